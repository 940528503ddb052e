/*
 * Stand-in for libGDX's Android backend configuration, whose real backend needs a device's
 * OpenGL ES. Only the members that this project sets.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {

	public boolean useImmersiveMode = false;
}
