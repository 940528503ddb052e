/*
 * Writes its values on one line under the tag "Logg", spaced by log and comma-separated by list.
 */
package ixbevik.lib.simple;

import com.badlogic.gdx.Gdx;

/**
 * Writes values on one log line.
 */
public class Logg {

	public static void log(Object... values) {
		Gdx.app.log("Logg", join(" ", values));
	}

	public static void list(Object... values) {
		Gdx.app.log("Logg", join(", ", values));
	}

	/**
	 * A null value appends as "null", and no values give an empty string.
	 */
	static String join(String separator, Object... values) {
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<values.length;i++) {
			if(i>0) sb.append(separator);
			sb.append(values[i]);
		}
		return sb.toString();
	}
}
