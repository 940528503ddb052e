/*
 * Starts the Cassy activity through Robolectric and checks its name, icon, ad flag and
 * MaApp.width. runUntil then waits until the platformer screen has drawn at least ten frames. The
 * test checks that the level has started with a physics world. Activity pause and resume must
 * toggle the game's paused flag, and destroy must clear the world.
 */
package ixbevik.miniworld;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

import ixbevik.lib.MaApp;
import ixbevik.lib.simple.MsiStatus;
import ixbevik.newton.NePlatformerGame;

@RunWith(RobolectricTestRunner.class)
public class CassyTest {

	// idles the main looper until the app has rendered that many frames on its game screen
	static CassyApp runUntil(Cassy cassy, int frames) throws InterruptedException {
		CassyApp app = (CassyApp) cassy.getApplicationListener();
		// The 20 second limit stops the wait; the app is returned either way, and the assertions
		// below report a timeout.
		long end = System.currentTimeMillis()+20000;
		// The frame count alone is not enough: the loop also waits until the screen is an
		// NePlatformerGame.
		while(!(app.screen instanceof NePlatformerGame && app.frame>=frames) && System.currentTimeMillis()<end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return app;
	}

	@Test
	public void startsRunsTheLevelPausesAndEnds() throws Exception {
		ActivityController<Cassy> controller = Robolectric.buildActivity(Cassy.class).setup();
		Cassy cassy = controller.get();
		assertEquals("Cassy", cassy.getString(R.string.app_name));
		ApplicationInfo info = cassy.getApplicationInfo();
		assertEquals(R.drawable.icon, info.icon);
		assertNotNull(cassy.getDrawable(R.drawable.icon));
		assertFalse(cassy.viewAds);
		assertEquals(1280f, MaApp.width, 0f);

		CassyApp app = runUntil(cassy, 10);
		assertTrue(app.screen instanceof NePlatformerGame);
		NePlatformerGame game = (NePlatformerGame) app.screen;
		assertTrue(app.frame>=10);
		assertEquals(MsiStatus.Started, game.state.status);
		assertNotNull(game.elements.world);

		// Pausing the activity must reach the game: paused is set on pause and cleared on resume.
		controller.pause();
		assertTrue(game.paused);
		controller.resume();
		assertFalse(game.paused);
		controller.pause().stop().destroy();
		// Destroy ends the level, so the elements drop their world.
		assertNull(game.elements.world);
	}
}
