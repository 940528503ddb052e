package ixbevik.newton;

/** Moves an actor (and its body) by a step each logic step. */
public class NeMotion {

	public NeActor actor;
	// pixels per step
	public float stepX, stepY;

	public void update(NePlatformerGame game) {
		actor.setPos(actor.getX()+stepX, actor.getY()+stepY);
	}
}
