/*
 * Whether a screen's state has started; NePlatformerGame sets Started on resume.
 */
package ixbevik.lib.simple;

public enum MsiStatus {
	NotStarted, Started
}
