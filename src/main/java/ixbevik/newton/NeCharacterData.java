package ixbevik.newton;

/** A character's data: its settings, and what it keeps during a level. */
public class NeCharacterData {

	// how fast a dead character is steered back into view (a setting: clear keeps it)
	public float bubbledSpeed;
	// its death has been shown (NePlatformerGame.addPoof)
	public boolean poofed;

	// the per-level data
	public void clear() {
		poofed = false;
	}
}
