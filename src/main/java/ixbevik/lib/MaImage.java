package ixbevik.lib;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws its region, when it has one, with its colour, origin, scale and rotation.
 */
public class MaImage extends Actor {

	public TextureRegion region;

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(region==null) return;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a*parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
