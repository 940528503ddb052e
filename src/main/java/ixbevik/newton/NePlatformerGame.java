/*
 * The platformer screen reuses the base stage as stGame, with grLevel on it holding the level's
 * actors. resume loads the state from the "<prefix>state" preferences, starts the elements and
 * marks the state Started. pause saves and flushes the state. Each unpaused logic step runs the
 * stage, the action queue and then the elements. Drawing paints the stage and then the elements.
 * Atlases are cached by name until dispose.
 */
package ixbevik.newton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.HashMap;

import ixbevik.lib.MaApp;
import ixbevik.lib.MaImage;
import ixbevik.lib.simple.Msi;
import ixbevik.lib.simple.MsiState;
import ixbevik.lib.simple.MsiStatus;

/** The platformer's screen: the level on its stage, run by its elements. A game overrides the character hooks. */
public class NePlatformerGame extends Msi {

	public NePlatformerElements elements = new NePlatformerElements();
	public Stage stGame;
	public Group grLevel = new Group();
	public MsiState state = new MsiState(){};
	public NePostProcessing postprocessing = NePostProcessing.None;

	HashMap<String,TextureAtlas> atlases = new HashMap<String,TextureAtlas>();

	public NePlatformerGame(MaApp app) {
		super(app);
		stGame = stage;
		stage.addActor(grLevel);
	}

	Preferences prefs() {
		return Gdx.app.getPreferences(MaApp.prefix+"state");
	}

	@Override
	public void resume() {
		super.resume();
		state.load(prefs());
		elements.start(this);
		// The state counts as started only once the elements are running.
		state.status = MsiStatus.Started;
	}

	@Override
	public void pause() {
		super.pause();
		Preferences prefs = prefs();
		state.save(prefs);
		// Without a flush, libGDX preferences are not written to storage.
		prefs.flush();
	}

	@Override
	public void update() {
		super.update();
		if(!paused) elements.update();
	}

	@Override
	public void draw() {
		super.draw();
		elements.draw();
	}

	@Override
	public void dispose() {
		elements.end();
		for(TextureAtlas atlas : atlases.values()) atlas.dispose();
		// Going last, super disposes the stage and font only after the elements have ended and the
		// atlases are freed.
		super.dispose();
	}

	public NeNucleusWheeled createNeCharacterNucleus(float x, float y, float w, float h, float r) {
		return elements.world.createWheeledNucleus(x, y, w, h, r);
	}

	// animations/<name>.atlas, loaded once
	public TextureAtlas getAnimationAtlas(String name) {
		// A second request for the same name returns the cached atlas instead of loading the file
		// again.
		TextureAtlas atlas = atlases.get(name);
		if(atlas==null) {
			atlas = new TextureAtlas(Gdx.files.internal("animations/"+name+".atlas"));
			atlases.put(name, atlas);
		}
		return atlas;
	}

	// the animation (atlas) of character number nr
	public String selectCharacter(String name, int nr) {
		return name;
	}

	public String selectCharacterSkin(String name, int nr) {
		return "default";
	}

	/**
	 * Gives a character 3 lives and a bubbledSpeed of 5.
	 */
	public void setupCharacterDefault(String name, NeCharacter ch) {
		ch.lives = 3;
		ch.idata.bubbledSpeed = 5;
	}

	// character number nr: the base names the actor after its character
	public void setupCharacter(String name, NeCharacter ch, int nr) {
		ch.setName(name);
	}

	// a puff from the character's atlas where it has just died, fading out
	public void addPoof(NeCharacter ch) {
		// When death and poofed already agree, there is nothing new to show, so one death gives
		// one poof. If the character is alive again after a poof, poofed goes back to false and
		// its next death shows a puff. The puff needs ch.animated to have its atlas.
		if(ch.isDead==ch.idata.poofed) return;
		ch.idata.poofed = ch.isDead;
		if(!ch.isDead) return;
		MaImage poof = new MaImage();
		poof.region = ch.animated.atlas.findRegion("poof");
		poof.setBounds(ch.getX(), ch.getY(), ch.getWidth(), ch.getHeight());
		poof.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
		grLevel.addActor(poof);
	}
}
