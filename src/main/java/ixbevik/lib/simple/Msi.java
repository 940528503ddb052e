package ixbevik.lib.simple;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

import ixbevik.lib.Games;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaScreen;
import ixbevik.lib.MaText;

/**
 * A screen of a game: its font and its action queue, run every logic step.
 */
public class Msi extends MaScreen {

	public static Games game;

	public BitmapFont font;
	public MsiToDo todo = new MsiToDo();

	public Msi(MaApp app) {
		super(app);
		font = new BitmapFont();
	}

	@Override
	public void update() {
		super.update();
		if(!paused) todo.update(this);
	}

	// places the text in the group with those bounds, font scale, alignment and wrap
	public MaText addText(Group gr, MaText te, float x, float y, float w, float h, float scaleX, float scaleY, int align, boolean wrap) {
		te.setBounds(x, y, w, h);
		te.label.setSize(w, h);
		te.label.setFontScale(scaleX, scaleY);
		te.label.setAlignment(align);
		te.label.setWrap(wrap);
		gr.addActor(te);
		return te;
	}

	@Override
	public void dispose() {
		super.dispose();
		font.dispose();
	}
}
