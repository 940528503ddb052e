/*
 * Holds the pixels-per-metre scale shared by actors, walls and the world, and sets friction and
 * restitution on every fixture of a body.
 */
package ixbevik.lib;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

public class MaPhys {

	// pixels per Box2D metre
	public static float multiplier = 50;

	/**
	 * A body with no fixtures is left unchanged.
	 */
	public static void setFrictionAndRestitution(Body body, float friction, float restitution) {
		for(Fixture fix : body.getFixtureList()) {
			fix.setFriction(friction);
			fix.setRestitution(restitution);
		}
	}
}
