package ixbevik.lib.simple;

/**
 * The gestures of a level; nothing uses it yet.
 */
public class MaGestures {
}
