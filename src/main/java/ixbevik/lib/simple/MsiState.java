/*
 * Holds a game's progress: scores, difficulty, pause flag, level, episode, timing fields and a
 * status. clear() resets scores, times and status but keeps level, episode, paused and difficulty.
 * Only paused, level and episode are saved to and loaded from Preferences.
 */
package ixbevik.lib.simple;

import com.badlogic.gdx.Preferences;

import ixbevik.lib.MaApp;
import ixbevik.lib.MaState;

public abstract class MsiState extends MaState {

	public int tempscore;
	public int score;
	public int lastscore;
	public int difficulty = 0;
	
	public boolean paused = true;
	public int lastupdated;
	public int level = 1;
	public char episode = 'l';
	
	public long timeStart;
	public long timeEnd;
	public long timePaused;
	public long timePauseStarted;
	
	public MsiStatus status = MsiStatus.NotStarted;
	
	@Override
	public void clear() {
		score = 0;
		tempscore = 0;
		lastscore = 0;
		timePaused = 0;
		timeEnd = 0;
		timeStart = 0;
		lastupdated = 0;
		status = MsiStatus.NotStarted;
	}
	
	@Override
	public void load(Preferences prefs) {
		// Current values act as defaults when a key is absent; keys match those written by save().
		paused  = (Boolean)  MaApp.loadValue(prefs,"paused",paused);	
		level  = (Integer)  MaApp.loadValue(prefs,"level",level);	
		episode  = (Character)  MaApp.loadValue(prefs,"episode",episode);	
	}
	
	@Override
	public void save(Preferences prefs) {
		MaApp.saveValue(prefs, "paused", paused);		
		MaApp.saveValue(prefs, "level", level);		
		MaApp.saveValue(prefs, "episode", episode);		
	}
	
	// moves the displayed score (lastscore) a step towards the real score; returns true if they differed
	public boolean updateScore() {
		
		boolean updateConclusions = false;
		
		if(score!=lastscore) {
			updateConclusions = true;
			if(score<lastscore) lastscore = score;
			if(score>lastscore) {
				// Step is score/100 + 1, truncated, so the climb takes about 100 calls; score 250
				// from 0 steps by 3, capped at 250, while drops apply at once.
				lastscore += (int) (score / 100f + 1f);
				if(lastscore>score) lastscore = score;
			}
		}
		
		return updateConclusions;
		
	}
	
}
