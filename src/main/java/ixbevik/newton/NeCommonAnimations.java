package ixbevik.newton;

/** The animations an element can start with. */
public enum NeCommonAnimations {
	None
}
