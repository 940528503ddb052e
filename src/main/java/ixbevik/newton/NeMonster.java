package ixbevik.newton;

import ixbevik.lib.MaPhys;
import ixbevik.lib.MaScreen;

/** A monster that walks at its speed. */
public class NeMonster extends NeActor {

	// pixels per second, to the right when positive
	public float speed;

	public void update(NePlatformerGame game) {
		if(nucleus!=null) nucleus.body.setLinearVelocity(speed/MaPhys.multiplier, nucleus.body.getLinearVelocity().y);
		else moveBy(speed*MaScreen.STEP, 0);
	}
}
