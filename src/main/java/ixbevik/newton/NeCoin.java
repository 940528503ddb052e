package ixbevik.newton;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import ixbevik.lib.MaImage;

/** A coin: where it first was, whether it has been seen, and a turning image kept on it. */
public class NeCoin extends NeActor {

	public Vector2 originalPosition;
	public boolean firstseen;
	// the game gives it its region and adds it to the level
	public Actor rotator = new MaImage();

	public void update(NePlatformerGame game) {
		rotator.setBounds(getX(), getY(), getWidth(), getHeight());
		rotator.setOrigin(Align.center);
		rotator.rotateBy(3);
	}
}
