package ixbevik.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * A screen of the app: a stage stepped at the app's fixed logic rate. It finishes by itself after
 * finishIn steps, or when an action names the screen to go to next.
 */
public class MaScreen {

	public static final float STEP = 1f/60f;

	public MaApp app;
	public Stage stage;
	// logic steps until the screen finishes by itself; none when 0 or less
	public int finishIn = 0;
	public boolean paused = false;
	protected boolean finished = false;
	protected String next = "start";

	public MaScreen(MaApp app) {
		this.app = app;
		stage = new Stage(new ExtendViewport(MaApp.width, MaApp.height));
	}

	// one logic step; none while paused
	public void update() {
		if(paused) return;
		stage.act(STEP);
		if(finishIn>0 && --finishIn==0) finished = true;
	}

	public void draw() {
		stage.draw();
	}

	public boolean isFinished() {
		return finished;
	}

	public String next() {
		return next;
	}

	// the action names the screen to go to next
	public void execute(Object element, String todo) {
		next = todo;
		finished = true;
	}

	public void pause() {
		paused = true;
	}

	public void partialResume() {
		paused = false;
		Gdx.input.setInputProcessor(stage);
	}

	public void resume() {
		partialResume();
	}

	public void dispose() {
		stage.dispose();
	}

	// the number in the text: "12" gives 12, "x3y" gives 3; 0 when there is none
	public static int getInt(String text) {
		String digits = text.replaceAll("[^0-9]", "");
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
