/*
 * Runs the app through Robolectric's activity lifecycle, without JUnit assertions. After setup,
 * for each second it idles the main looper in 20 ms steps, then prints the current screen's class,
 * the frame count and the paused flag. The lifecycle is then driven to destroy.
 */
package ixbevik.miniworld;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, runs it for -Dseconds (5 by default) while printing what it
 * shows, then ends it: mvn -q test -Dtest=CassyStart
 */
@RunWith(RobolectricTestRunner.class)
public class CassyStart {

	@Test
	public void run() throws Exception {
		// Sends Android Log output to standard output, so it shows next to the printed lines.
		ShadowLog.stream = System.out;
		ActivityController<Cassy> controller = Robolectric.buildActivity(Cassy.class).setup();
		Cassy cassy = controller.get();
		System.out.println("started "+cassy.getString(R.string.app_name));
		CassyApp app = (CassyApp) cassy.getApplicationListener();
		// Long.getLong gives 5 when the "seconds" system property is absent or not a number.
		long seconds = Long.getLong("seconds", 5);
		for(long s=1; s<=seconds; s++) {
			long end = System.currentTimeMillis()+1000;
			while(System.currentTimeMillis()<end) {
				// Idling runs the work posted to the main looper; the sleep lets wall-clock time
				// pass between idles, so frames can advance.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
			System.out.println(s+"s: screen "+app.screen.getClass().getSimpleName()+", frame "+app.frame+", paused "+app.screen.paused);
		}
		// Pause, stop and destroy follow the order Android uses to end an activity.
		controller.pause().stop().destroy();
		System.out.println("ended");
	}
}
