package ixbevik.newton;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import ixbevik.lib.MaPhys;

/** A wall: a rectangle of the level (pixels) with its body, turned by r (radians). */
public class NeWall extends Rectangle {

	public float r;
	public NeNucleus nucleus;
	public NeElementType type;

	// follows its body
	public void update() {
		Vector2 p = nucleus.body.getPosition();
		x = p.x*MaPhys.multiplier-width/2;
		y = p.y*MaPhys.multiplier-height/2;
		r = nucleus.body.getAngle();
	}
}
