package ixbevik.lib;

import com.badlogic.gdx.Gdx;

public class TimeLogger {

	static long last = System.nanoTime();

	// logs the time since the last gather under the label, at debug level
	public static void gatherLog(String label) {
		long now = System.nanoTime();
		Gdx.app.debug("time", label+": "+(now-last)/1000000f+" ms");
		last = now;
	}
}
