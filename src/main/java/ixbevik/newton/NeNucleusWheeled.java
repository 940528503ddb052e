package ixbevik.newton;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

/** A character's nucleus: an upright box body with its sides as fixtures, and a wheel jointed under it. */
public class NeNucleusWheeled extends NeNucleus {

	public Body wheel;
	// the body's sides, upper (1) and lower (2)
	public Fixture left1, right1, left2, right2;

	// the wheel moves along with the body
	@Override
	public void setTransform(float x, float y, float angle) {
		wheel.setTransform(wheel.getPosition().x+x-body.getPosition().x, wheel.getPosition().y+y-body.getPosition().y, wheel.getAngle());
		super.setTransform(x, y, angle);
	}
}
