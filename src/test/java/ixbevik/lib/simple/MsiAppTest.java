/*
 * Drives a CassyApp under the headless backend through create, render, resize, pause, resume and
 * translation. The orders that reach the handler collect in a list, which is new for each test
 * because JUnit creates a fresh instance per test method.
 */
package ixbevik.lib.simple;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;

import ixbevik.GdxTest;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaScreen;
import ixbevik.libese.MaSystem;
import ixbevik.miniworld.CassyApp;
import ixbevik.newton.NePlatformerGame;

public class MsiAppTest extends GdxTest {

	ArrayList<String> orders = new ArrayList<String>();

	CassyApp createApp() {
		// The method reference acts as the IActivityHandler, so every actionOrder call lands in
		// the orders list.
		CassyApp app = new CassyApp(orders::add);
		app.create();
		return app;
	}

	static void renderAfter(MaApp app, long millis) throws InterruptedException {
		Thread.sleep(millis);
		app.render();
	}

	@Test
	public void opensWithTimedScreenThenRunsTheGameScreen() throws Exception {
		CassyApp app = createApp();
		assertEquals(MaScreen.class, app.screen.getClass());
		assertEquals(6, app.screen.finishIn);
		assertTrue(app.isInitialized);

		// 150 ms covers 9 steps at 60 per second, which is more than the opening screen's 6, so
		// the test expects the game screen afterwards.
		renderAfter(app, 150);
		assertTrue(app.screen instanceof NePlatformerGame);
		assertFalse(app.screen.paused);
		assertEquals(0, app.frame);
		app.dispose();
		// The test expects dispose to leave the loader finished.
		assertTrue(((MsiApp)app).loader.finished);
	}

	@Test
	public void renderStepsAtMostMaxFrameSkips() throws Exception {
		CassyApp app = createApp();
		app.MAX_FRAME_SKIPS = 3;
		// 200 ms would be 12 steps, but only 3 run, so finishIn goes from 6 to 3 and the screen is
		// not yet finished.
		renderAfter(app, 200);
		assertFalse(app.screen.isFinished());
		assertEquals(3, app.screen.finishIn);
		app.dispose();
	}

	@Test
	public void resizeTranslatesTheCameraOnlyWhenTheSizeChanges() {
		CassyApp app = createApp();
		// 1600×800 is wider than 1280×800, so the world grows to 1600 wide and px is (1280-1600)/2
		// = -160. The camera then sits at 800-160 = 640, the middle of the virtual width.
		app.resize(1600, 800);
		assertEquals(-160f, MaApp.px, 0.01f);
		assertEquals(0f, MaApp.py, 0.01f);
		float x = app.screen.stage.getCamera().position.x;
		assertEquals(1600/2f - 160f, x, 0.01f);
		app.resize(1600, 800);
		assertEquals(x, app.screen.stage.getCamera().position.x, 0.01f);
		app.dispose();
	}

	@Test
	public void pauseClosesSteamAndResumePartiallyResumes() {
		CassyApp app = createApp();
		// Only a pause on Steam sends "steam:close"; the GooglePlay pause sends nothing.
		MaApp.system = MaSystem.Steam;
		app.pause();
		MaApp.system = MaSystem.GooglePlay;
		app.pause();
		assertEquals(1, orders.size());
		assertEquals("steam:close", orders.get(0));
		assertTrue(app.screen.paused);
		MaScreen opening = app.screen;
		app.resume();
		assertSame(opening, app.screen);
		assertFalse(app.screen.paused);

		// With isInitialized false, resume is expected to build the game screen instead of
		// unpausing the old one.
		app.isInitialized = false;
		app.resume();
		assertTrue(app.screen instanceof NePlatformerGame);
		app.dispose();
	}

	@Test
	public void glTranslatesFromTheLocaleFile() {
		CassyApp app = createApp();
		app.locale = "test";
		assertEquals("Hei", app.gl("hello"));
		assertEquals("Pelaa", app.gl("play"));
		// A key the locale file does not translate comes back as given.
		assertEquals("no bar line", app.gl("no bar line"));
		assertEquals("missing", app.gl("missing"));

		CassyApp other = createApp();
		other.locale = "none";
		assertEquals("hello", other.gl("hello"));
		app.dispose();
		other.dispose();
	}
}
