package ixbevik.libese;

/**
 * The platform side of the app (the Activity) that takes the orders the game sends it.
 */
public interface IActivityHandler {
	public void actionOrder(String order);
}
