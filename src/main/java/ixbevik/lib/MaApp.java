package ixbevik.lib;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.util.HashMap;
import java.util.Locale;

import ixbevik.libese.IActivityHandler;
import ixbevik.libese.MaSystem;

/**
 * Base app: one screen whose logic steps at a fixed 60 per second, drawn once per render.
 */
public abstract class MaApp implements ApplicationListener {

	// the start of every Preferences name
	public static String prefix = "";
	// the real screen size
	public static int realwi, realhe;
	// the game's virtual size
	public static float width = 1280, height = 800;
	// the offset that centres the virtual area in the real screen
	public static float px, py;
	public static boolean isMusicOn = true;
	public static MaSystem system, subsystem;

	public MaScreen screen;
	public boolean isInitialized = false;
	public int frame = 0;
	public int MAX_FRAME_SKIPS = 5;
	public String locale;
	public HashMap<String,Sound> sounds = new HashMap<String,Sound>();

	IActivityHandler handler;
	long lastTime;
	float lag;

	public MaApp(IActivityHandler handler) {
		this.handler = handler;
	}

	/**
	 * Under an ExtendViewport(width,height) the world grows in one direction; px,py bring the
	 * virtual area back to the middle and are negative where the screen is wider or taller.
	 */
	public static void calculatePxy() {
		float worldWidth = width, worldHeight = height;
		if(realwi>0 && realhe>0) {
			if(realwi*height > realhe*width) worldWidth = height*realwi/realhe;
			else worldHeight = width*realhe/realwi;
		}
		px = (width-worldWidth)/2;
		py = (height-worldHeight)/2;
	}

	// typed by the default: Boolean, Integer, Long, Float, Character or String
	public static Object loadValue(Preferences prefs, String key, Object def) {
		if(!prefs.contains(key)) return def;
		if(def instanceof Boolean) return prefs.getBoolean(key);
		if(def instanceof Integer) return prefs.getInteger(key);
		if(def instanceof Long) return prefs.getLong(key);
		if(def instanceof Float) return prefs.getFloat(key);
		if(def instanceof Character) return (char)prefs.getInteger(key);
		return prefs.getString(key);
	}

	public static void saveValue(Preferences prefs, String key, Object value) {
		if(value instanceof Boolean) prefs.putBoolean(key, (Boolean)value);
		else if(value instanceof Integer) prefs.putInteger(key, (Integer)value);
		else if(value instanceof Long) prefs.putLong(key, (Long)value);
		else if(value instanceof Float) prefs.putFloat(key, (Float)value);
		else if(value instanceof Character) prefs.putInteger(key, (Character)value);
		else prefs.putString(key, String.valueOf(value));
	}

	// the app's own settings
	public void reloadDefaultPrefs() {
		Preferences p = Gdx.app.getPreferences(prefix+"settings");
		locale = (String) loadValue(p, "locale", Locale.getDefault().getLanguage());
		isMusicOn = (Boolean) loadValue(p, "music", isMusicOn);
	}

	// loads the sound files under sounds/<folder>, by name without extension
	public void loadSounds(String folder) {
		FileHandle dir = Gdx.files.internal("sounds/"+folder);
		for(FileHandle file : dir.list()) {
			if(file.isDirectory()) continue;
			Sound sound = Gdx.audio.newSound(file);
			synchronized(sounds) {
				sounds.put(file.nameWithoutExtension(), sound);
			}
		}
	}

	@Override
	public void create() {
		lastTime = System.nanoTime();
	}

	@Override
	public void render() {
		frame++;
		long now = System.nanoTime();
		lag += (now-lastTime)/1000000000f;
		lastTime = now;
		int steps = 0;
		while(lag>=MaScreen.STEP && steps<MAX_FRAME_SKIPS) {
			screen.update();
			lag -= MaScreen.STEP;
			steps++;
		}
		// steps beyond MAX_FRAME_SKIPS are dropped, not caught up later
		if(steps==MAX_FRAME_SKIPS) lag = 0;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		screen.draw();
	}

	@Override
	public void pause() {
		if(screen!=null) screen.pause();
	}

	// the time while paused is not caught up
	@Override
	public void resume() {
		lastTime = System.nanoTime();
		lag = 0;
	}

	@Override
	public void dispose() {
		if(screen!=null) screen.dispose();
		synchronized(sounds) {
			for(Sound sound : sounds.values()) sound.dispose();
			sounds.clear();
		}
	}

	public boolean isSystem(MaSystem s) {
		return system==s || subsystem==s;
	}

	public void order(String s) {
		if(handler!=null) handler.actionOrder(s);
	}

	// the untranslated default
	public String gl(String def) {
		return def;
	}
}
