package ixbevik.newton;

/** The kinds of block; the first commit names none. */
public enum NeBlockType {
}
