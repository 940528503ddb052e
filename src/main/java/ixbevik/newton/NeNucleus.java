package ixbevik.newton;

import com.badlogic.gdx.physics.box2d.Body;

/** The physics body of an element; it is the body's user data, with the element's type, value and owner. */
public class NeNucleus {

	public Body body;
	public NeElementType type;
	public int value;
	public Object owner;

	public void setData(NeElementType type, int value, Object owner) {
		this.type = type;
		this.value = value;
		this.owner = owner;
		body.setUserData(this);
	}

	// places the body's centre (in metres) and angle (radians)
	public void setTransform(float x, float y, float angle) {
		body.setTransform(x, y, angle);
	}
}
