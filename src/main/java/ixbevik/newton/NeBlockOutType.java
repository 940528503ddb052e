package ixbevik.newton;

/** Where an item comes out of a block. */
public enum NeBlockOutType {
	Top
}
