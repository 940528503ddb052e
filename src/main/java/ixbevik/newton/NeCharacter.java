/*
 * A character actor that follows its body, keeps its lives and drives its NeAnimated: act advances
 * the animation time and draw paints the frame over the actor's own region.
 */
package ixbevik.newton;

import com.badlogic.gdx.graphics.g2d.Batch;

/** A player's character: its lives, its animation and its data. */
public class NeCharacter extends NeActor {

	public boolean isDead;
	public int lives;
	public NeAnimated animated;
	public NeCharacterData idata = new NeCharacterData();

	/**
	 * isDead stays as it was until updateLives is called.
	 */
	public void loseLife(int n) {
		lives -= n;
	}

	public void updateLives(NePlatformerGame game) {
		isDead = lives<=0;
	}

	/**
	 * animated must be set before the first act or draw.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		animated.time += delta;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		animated.draw(batch, parentAlpha);
	}
}
