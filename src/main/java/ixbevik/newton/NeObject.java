package ixbevik.newton;

/** An object of the level. */
public class NeObject {
}
