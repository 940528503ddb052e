/*
 * Tests MsiState through an empty anonymous subclass. clear resets the score and status but keeps
 * the level. save and load round-trip through libGDX Preferences, and an empty preference set
 * loads defaults. updateScore moves lastscore toward score.
 */
package ixbevik.lib.simple;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Test;

import ixbevik.GdxTest;

public class MsiStateTest extends GdxTest {

	@Test
	public void clearKeepsProgressAndSaveLoadRoundTrips() {
		clearPrefs("teststate");
		MsiState state = new MsiState() {};
		state.score = 5; state.lastscore = 3; state.status = MsiStatus.Started;
		state.paused = false; state.level = 7; state.episode = 'b';
		// clear zeroes score and lastscore and resets status, but level 7 survives.
		state.clear();
		assertEquals(0, state.score);
		assertEquals(0, state.lastscore);
		assertEquals(MsiStatus.NotStarted, state.status);
		assertEquals(7, state.level);

		Preferences p = Gdx.app.getPreferences("teststate");
		state.save(p);
		// The flush writes the values out before a new Preferences object reads them back.
		p.flush();
		MsiState loaded = new MsiState() {};
		loaded.load(Gdx.app.getPreferences("teststate"));
		assertFalse(loaded.paused);
		assertEquals(7, loaded.level);
		assertEquals('b', loaded.episode);

		MsiState fresh = new MsiState() {};
		clearPrefs("teststate");
		fresh.load(Gdx.app.getPreferences("teststate"));
		// Empty preferences load as paused, in episode 'l'.
		assertTrue(fresh.paused);
		assertEquals('l', fresh.episode);
	}

	@Test
	public void updateScoreStepsUpAndDropsAtOnce() {
		MsiState state = new MsiState() {};
		// With score equal to lastscore there is nothing to do, so the result is false. Going up
		// from 0 to 250 moves lastscore only to 3 in one call, and from 249 it reaches 250. A
		// lower score is taken at once: 10.
		assertFalse(state.updateScore());
		state.score = 250;
		assertTrue(state.updateScore());
		assertEquals(3, state.lastscore);
		state.lastscore = 249;
		state.updateScore();
		assertEquals(250, state.lastscore);
		state.score = 10;
		state.updateScore();
		assertEquals(10, state.lastscore);
	}
}
