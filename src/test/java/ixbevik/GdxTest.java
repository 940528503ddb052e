package ixbevik;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import ixbevik.lib.MaApp;

/**
 * Gives the tests libGDX's files, preferences and a GL that does nothing, on the test's thread.
 */
public abstract class GdxTest {

	static HeadlessApplication headless;

	@BeforeClass
	public static void startGdx() {
		headless = new HeadlessApplication(new ApplicationAdapter() {});
		Gdx.gl = Gdx.gl20 = AndroidApplication.noopGL20();
		MaApp.prefix = "test";
	}

	@AfterClass
	public static void endGdx() {
		headless.exit();
	}

	// an empty Preferences file of that name
	public static void clearPrefs(String name) {
		Gdx.app.getPreferences(name).clear();
		Gdx.app.getPreferences(name).flush();
	}
}
