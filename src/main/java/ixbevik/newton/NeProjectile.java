package ixbevik.newton;

import com.badlogic.gdx.math.Vector2;

import ixbevik.lib.MaPhys;
import ixbevik.lib.MaScreen;

/** A projectile that flies at its velocity. */
public class NeProjectile extends NeActor {

	// pixels per second
	public Vector2 velocity = new Vector2();

	public void update(NePlatformerGame game) {
		if(nucleus!=null) nucleus.body.setLinearVelocity(velocity.x/MaPhys.multiplier, velocity.y/MaPhys.multiplier);
		else moveBy(velocity.x*MaScreen.STEP, velocity.y*MaScreen.STEP);
	}
}
