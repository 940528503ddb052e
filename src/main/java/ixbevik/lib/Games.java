/*
 * The games built on this library; CassyApp sets Msi.game to Cassy.
 */
package ixbevik.lib;

public enum Games {
	CatUp, Cassy
}
