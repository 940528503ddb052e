package ixbevik.newton;

/** A place of the level. */
public class NePlace {
}
