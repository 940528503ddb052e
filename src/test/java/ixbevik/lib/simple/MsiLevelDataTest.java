/*
 * Tests how MsiLevelData keeps level, episode, best-time, highscore and special values under the
 * game code "g", how it builds level names and codes, and how afterLoading marks a group's buttons
 * from that progress. Before each test, clearProgress builds a fresh Msi screen, sets the game
 * code and clears the matching progress preferences. As a result, values saved by one test never
 * reach the next. JUnit builds a new test object for each test method, so the data field also
 * starts fresh each time.
 */
package ixbevik.lib.simple;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import org.junit.Before;
import org.junit.Test;

import ixbevik.GdxTest;
import ixbevik.lib.MaApp;
import ixbevik.lib.MaInImage;
import ixbevik.miniworld.CassyApp;

public class MsiLevelDataTest extends GdxTest {

	MsiLevelData data = new MsiLevelData();
	Msi screen;

	@Before
	public void clearProgress() {
		screen = new Msi(new CassyApp(null));
		data.gamecode = "g";
		// The name cleared here ends in the game code set on the line above, so every test starts
		// with no stored progress.
		clearPrefs(MaApp.prefix+"progressg");
	}

	@Test
	public void levelStatusUnlockAndStars() {
		// With nothing saved, l1 reads -1, while l2 and the first level of episode b read -2;
		// unlock then turns l2 into -1 with zero stars.
		assertEquals(-1, data.loadLevelStatus('l', 1));
		assertEquals(-2, data.loadLevelStatus('l', 2));
		assertEquals(-2, data.loadLevelStatus('b', 1));
		data.unlock('l', 2);
		assertEquals(-1, data.loadLevelStatus('l', 2));
		assertEquals(0, data.countStars('l', 2));
		data.saveLevelStatus('l', 2, 3);
		// A second unlock after saving status 3 must not lower it: countStars still gives 3.
		data.unlock('l', 2);
		assertEquals(3, data.countStars('l', 2));
	}

	@Test
	public void episodeStatusIsStored() {
		// Only episode1 defaults to -1; other episodes read -2 until setEpisodeStatus stores a
		// value.
		assertEquals(-1, data.getEpisodeStatus("episode1"));
		assertEquals(-2, data.getEpisodeStatus("episode2"));
		data.setEpisodeStatus("episode2", -1);
		assertEquals(-1, data.getEpisodeStatus("episode2"));
	}

	@Test
	public void bestTimeHighscoreAndSpecialValues() {
		// With no best time saved the result is 0.
		assertEquals(0f, data.loadBestTime('l', 3), 0f);
		data.saveBestTime('l', 3, 12.5f);
		assertEquals(12.5f, data.loadBestTime('l', 3), 0f);
		// The highscore methods take the level before the episode, unlike the others; saving 50
		// after 100 leaves 100, so only a higher score replaces the stored one.
		data.saveLevelHighscore(3, 'l', 100);
		data.saveLevelHighscore(3, 'l', 50);
		assertEquals(100, data.loadLevelHighscore(3, 'l'));
		data.saveSpecialValue('l', 3, "coins", 4f);
		data.saveSpecialValueLong('l', 3, "time", 9L);
		assertEquals(4f, data.loadSpecialValue('l', 3, "coins", 0f), 0f);
		assertEquals(9L, data.loadSpecialValueLong('l', 3, "time", 0L));
		// Level 4 has no "time" stored, so the passed default 7 comes back.
		assertEquals(7L, data.loadSpecialValueLong('l', 4, "time", 7L));
	}

	@Test
	public void levelNamesAndCodes() {
		data.addLevelType('l', "Forest", "F");
		// The boolean picks the long name "Forest" or the short "F"; an episode with no registered
		// type gives "Mystery Level".
		assertEquals("Forest 2", data.getLevelName(2, 'l', true));
		assertEquals("F 2", data.getLevelName(2, 'l', false));
		assertEquals("Mystery Level", data.getLevelName(2, 'x', true));
		assertEquals("l7", data.getLevelCode('l', 7));
		// digits pads the level number in getLevelCode (7 becomes "007"), but getLevelCodeShort
		// keeps it unpadded.
		data.digits = 3;
		assertEquals("l007", data.getLevelCode('l', 7));
		assertEquals("l7", data.getLevelCodeShort('l', 7));
	}

	/**
	 * Adds a button to the group with fixed bounds; its title, click and focusin strings are what
	 * afterLoading reads in this test.
	 */
	static MaInImage button(Group gr, String title, String click, String focusin) {
		MaInImage im = new MaInImage();
		im.title = title; im.click = click; im.focusin = focusin;
		im.setBounds(100, 200, 50, 40);
		gr.addActor(im);
		return im;
	}

	@Test
	public void afterLoadingMarksTheButtons() {
		Texture texture = new Texture(4, 4, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
		AtlasRegion[] r = new AtlasRegion[8];
		// Each region starts at a different x, so assertSame can tell which of the eight
		// afterLoading put on a button.
		for(int i=0;i<8;i++) r[i] = new AtlasRegion(texture, i, 0, 1, 1);
		data.setLevelRegions(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7]);
		data.colornotactive = Color.GRAY;
		// l2 gets status 2 and episode2 is set to -2, so the buttons below cover reached,
		// unreached and locked cases.
		data.saveLevelStatus('l', 2, 2);
		data.setEpisodeStatus("episode2", -2);

		Group gr = new Group();
		MaInImage episode1 = button(gr, "episode1", "", "");
		MaInImage episode2 = button(gr, "episode2", "", "");
		MaInImage level2 = button(gr, "", "level-l2", "");
		MaInImage level5 = button(gr, "", "level-l5", "");
		// The title names l2 as required, which is saved above; focusin names l9 to unlock.
		MaInImage bonus = button(gr, "bonusrequires-levels-l2", "", "unlocks-l9");
		// Requires both l2 and l3, but only l2 has a status.
		MaInImage blocked = button(gr, "requires-levels-l2-l3", "level-l3", "");

		data.afterLoading(screen, gr);

		// episode1, left at -1, gets one action; episode2, at -2, is tinted to red 0.3.
		assertEquals(1, episode1.getActions().size);
		assertEquals(0.3f, episode2.getColor().r, 0.001f);
		// l2 with status 2 gets region r[3] and stays touchable; l5 was never unlocked, so it gets
		// no region and is disabled.
		assertSame(r[3], level2.region);
		assertNull(level5.region);
		assertEquals(Touchable.disabled, level5.getTouchable());
		assertEquals(Touchable.enabled, level2.getTouchable());
		// One label for each button whose click names a level (l2, l5, l3), in group order: the
		// first reads "2", and the second, for the locked l5, takes colornotactive.
		assertEquals(3, data.levellabels.size);
		assertEquals("2", data.levellabels.get(0).label.getText().toString());
		assertEquals(Color.GRAY, data.levellabels.get(1).label.getColor());
		// The bonus button's requirement is met, so it gets r[1], and its unlock target l9 now
		// reads -1.
		assertSame(r[1], bonus.region);
		assertEquals(-1, data.loadLevelStatus('l', 9));
		assertEquals(Touchable.disabled, blocked.getTouchable());
	}
}
