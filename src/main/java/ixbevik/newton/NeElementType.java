package ixbevik.newton;

/** What a physics body of the level is, as its user data tells contacts. */
public enum NeElementType {
	PlaceHidden, ActionBarrier, WallSlippery, Character
}
