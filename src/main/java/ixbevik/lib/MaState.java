package ixbevik.lib;

import com.badlogic.gdx.Preferences;

/**
 * A screen's state: the screen that owns it loads it when it starts and saves it on pause.
 */
public abstract class MaState {

	public abstract void clear();

	public abstract void load(Preferences prefs);

	public abstract void save(Preferences prefs);
}
