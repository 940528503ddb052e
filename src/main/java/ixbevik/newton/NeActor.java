package ixbevik.newton;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import ixbevik.lib.MaImage;
import ixbevik.lib.MaPhys;

/** An actor of the level that takes its physics body's place each frame. */
public class NeActor extends MaImage {

	public NeNucleus nucleus;
	public boolean followPhysics = true;

	@Override
	public void act(float delta) {
		super.act(delta);
		if(followPhysics && nucleus!=null) {
			Vector2 p = nucleus.body.getPosition();
			setPosition(p.x*MaPhys.multiplier-getWidth()/2, p.y*MaPhys.multiplier-getHeight()/2);
			setRotation(nucleus.body.getAngle()*MathUtils.radDeg);
		}
	}

	// moves the body to the actor
	public void updateNucleus() {
		if(nucleus!=null) nucleus.setTransform(centerX()/MaPhys.multiplier, centerY()/MaPhys.multiplier, getRotation()*MathUtils.degRad);
	}

	public void setPos(float x, float y) {
		setPosition(x, y);
		updateNucleus();
	}

	// r in radians, as the bodies take it
	public void set(float x, float y, float w, float h, float r) {
		setBounds(x, y, w, h);
		setOrigin(w/2, h/2);
		setRotation(r*MathUtils.radDeg);
		updateNucleus();
	}

	public float centerX() {
		return getX()+getWidth()/2;
	}

	public float centerY() {
		return getY()+getHeight()/2;
	}

	public float dst(NeActor actor) {
		return dstc(actor);
	}

	// between the centres
	public float dstc(Actor actor) {
		return Vector2.dst(centerX(), centerY(), actor.getX()+actor.getWidth()/2, actor.getY()+actor.getHeight()/2);
	}
}
