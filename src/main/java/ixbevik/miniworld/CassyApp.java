/*
 * The Cassy game: its app passes the handler and the name "cassy" to MsiApp and opens the
 * platformer screen.
 */
package ixbevik.miniworld;

import ixbevik.lib.Games;
import ixbevik.lib.simple.Msi;
import ixbevik.lib.simple.MsiApp;
import ixbevik.libese.IActivityHandler;
import ixbevik.newton.NePlatformerGame;

public class CassyApp extends MsiApp {

	public static boolean premium = false;

	public CassyApp(IActivityHandler handler) {
		super(handler, "cassy");
	}

	@Override
	public void createScreen() {
		Msi.game = Games.Cassy;
		screen = new NePlatformerGame(this);
	}
}
