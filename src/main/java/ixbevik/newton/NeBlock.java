package ixbevik.newton;

/** A block that can hold an actor. */
public class NeBlock extends NeActor {

	// moves the actor to the block's centre; a faraway one has had its original place recorded
	public void putin(NeActor what, boolean faraway) {
		what.setPos(centerX()-what.getWidth()/2, centerY()-what.getHeight()/2);
	}
}
