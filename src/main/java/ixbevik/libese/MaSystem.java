/*
 * The platforms the app runs on; MaApp.isSystem checks them against system and subsystem.
 */
package ixbevik.libese;

public enum MaSystem {
	Steam, GooglePlay, PhoneTablet, TV
}
