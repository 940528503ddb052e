/*
 * Keeps per-level progress and builds level-select buttons. Values live in a libGDX Preferences
 * file named MaApp.prefix+"progress"+gamecode, with a level's status stored under code+number as
 * -2 locked, -1 unlocked, or 0 and up for stars. afterLoading walks a Group's MaInImage children
 * and reads their title and click strings. It animates or dims episode images, gates "requires"
 * buttons on other levels, and passes "level-" clicks to setLevelButton, which adds a label and
 * picks an atlas region by status. Regions are kept per episode char with ' ' as the fallback set.
 */
package ixbevik.lib.simple;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;

import ixbevik.lib.MaApp;
import ixbevik.lib.MaInImage;
import ixbevik.lib.MaScreen;
import ixbevik.lib.MaText;

public class MsiLevelData {
	HashMap<Character,String> levelnames = new HashMap<Character,String>();
	HashMap<Character,String> levelshortnames = new HashMap<Character,String>();
	public char currentepisode=' ';
	// indices into a region array
	final int reddot = 0;
	final int greendot = 1;
	final int level3 = 2;
	final int level2 = 3;
	final int level1 = 4;
	final int level0 = 5;
	final int levellocked = 6;
	final int levelunlocked = 7;
	/**
	 * Eight regions per episode char, indexed by the constants above. The ' ' entry is created in
	 * the constructor so getRegion has a fallback.
	 */
	HashMap<Character,TextureAtlas.AtlasRegion[]> regions = new HashMap<Character,TextureAtlas.AtlasRegion[]>();
	public String gamecode = "";
	public boolean paused = false;
	public float fontscale = 0.7f;
	public Color color=null; 
	public Color colornotactive=null; 
	public Color colorshadow=null; 
	public Color colorshadownotactive=null; 
	public float y=0;
	/**
	 * In setLevelButton, yshadow becomes each label's shadowY and y is added to the label's
	 * vertical position.
	 */
	public float yshadow = 5;
	/**
	 * When nonzero, getLevelCode zero-pads the number to this width, e.g. 3 gives "l007" for code
	 * 'l' and level 7.
	 */
	public int digits=0;
	/**
	 * Parallel lists: entry i of each belongs to the same label made by setLevelButton.
	 */
	public Array<Character> leveltypes = new Array<Character>();
	public Array<Integer> levelnumbers = new Array<Integer>();
	public Array<MaText> levellabels = new Array<MaText>();
	public BitmapFont font;

	
	public void newRegion(char id) {
		TextureAtlas.AtlasRegion[] reg = new TextureAtlas.AtlasRegion[8];
		regions.put(id, reg);
	}
	
	// falls back to the default ' ' regions when the id has none
	public TextureAtlas.AtlasRegion getRegion(char id,int number) {
		if(!regions.containsKey(id)) return regions.get(' ')[number];
		return regions.get(id)[number];
	}
	
	public MsiLevelData() {
		newRegion(' ');
	}
	
	/**
	 * Locked (-2) and unlocked-but-unplayed (-1) both count as 0 stars.
	 */
	public int countStars(char arena, int i) {
		int stars = loadLevelStatus(arena,i);
		if(stars<=0) stars = 0;

		return stars;
	}
	
	public void addLevelType(char code,String name, String shortname) {
		levelnames.put(code, name);
		levelshortnames.put(code, shortname);
	}
	
	public void setLevelRegions(TextureAtlas.AtlasRegion reddot,TextureAtlas.AtlasRegion greendot,TextureAtlas.AtlasRegion level3,TextureAtlas.AtlasRegion level2) {
		setLevelRegions(' ',reddot,greendot,level3,level2);
	}
	public void setLevelRegions(Character id, TextureAtlas.AtlasRegion reddot,TextureAtlas.AtlasRegion greendot,TextureAtlas.AtlasRegion clevel3,TextureAtlas.AtlasRegion clevel2) {
		TextureAtlas.AtlasRegion[] reg = regions.get(' ');
		reg[this.reddot] = reddot;
		reg[this.greendot] = greendot;
		reg[level3] = clevel3;
		reg[level0] = clevel2;
		reg[level2] = reg[level0];
		reg[level1] = reg[level0];
		reg[levelunlocked] = reg[level0];
		reg[levellocked] = reg[level0];	
	}
	
	public void setLevelRegions(TextureAtlas.AtlasRegion reddot,TextureAtlas.AtlasRegion greendot,TextureAtlas.AtlasRegion level3,TextureAtlas.AtlasRegion level2,TextureAtlas.AtlasRegion level1,TextureAtlas.AtlasRegion level0,TextureAtlas.AtlasRegion levelunlocked,TextureAtlas.AtlasRegion levellocked) {
		setLevelRegions(' ',reddot,greendot,level3,level2,level1,level0,levelunlocked,levellocked);
	}
	public void setLevelRegions(Character id, TextureAtlas.AtlasRegion reddot,TextureAtlas.AtlasRegion greendot,TextureAtlas.AtlasRegion level3,TextureAtlas.AtlasRegion level2,TextureAtlas.AtlasRegion level1,TextureAtlas.AtlasRegion level0,TextureAtlas.AtlasRegion levelunlocked,TextureAtlas.AtlasRegion levellocked) {
		if(!regions.containsKey(id)) newRegion(id);
		
		TextureAtlas.AtlasRegion[] reg = regions.get(id); 
		reg[this.reddot] = reddot;
		reg[this.greendot] = greendot;
		reg[this.level3] = level3;
		reg[this.level2] = level2;
		reg[this.level1] = level1;
		reg[this.level0] = level0;
		reg[this.levelunlocked] = levelunlocked;
		reg[this.levellocked] = levellocked;		
	}
	
	/**
	 * With large, the full name wins over the short one; without it only the short name is used.
	 * An unknown code gives "Mystery Level", and level 4 of a code named "Forest" gives "Forest
	 * 4".
	 */
	public String getLevelName(int i,char episode,boolean large) {
		if(large) {
			if(levelnames.containsKey(episode)) {
				return levelnames.get(episode)+" "+i;
			}
			if(levelshortnames.containsKey(episode)) {
				return levelshortnames.get(episode)+" "+i;
			}
			return "Mystery Level";
		} else {
			if(levelshortnames.containsKey(episode)) {
				return levelshortnames.get(episode)+" "+i;
			}
		}
		return "Mystery Level";
	}
	
	/**
	 * Clears the label lists first so they describe only the buttons of this group.
	 */
	public void afterLoading(Msi screen,Group gr) {
		clear();
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		
		Array<Actor> list = gr.getChildren();
		for(int i=0;i<list.size;i++)  {
			Actor ac = list.get(i);
			MaInImage im=null;
			if(ac instanceof MaInImage) im = (MaInImage)ac;
			else continue;
			String title = im.title;
			String click = im.click;
			if(title==null) title = "";
			int e = -2;
			if(title.startsWith("episode")) {
				e = getEpisodeStatus(title);
				// Unlocked but not yet entered (-1): after a 100-second delay the image wobbles
				// forever, and its rotation returns to the start after each 240-second cycle of
				// 30+60+60+60+30.
				if(e==-1) ac.addAction(Actions.sequence(
						Actions.delay(100),
						Actions.forever(Actions.sequence( 
								Actions.rotateBy(5,30),
								Actions.rotateBy(-10,60),
								Actions.rotateBy(10,60),
								Actions.rotateBy(-10,60),
								Actions.rotateBy(5,30)))));
				else if(e==-2) {
					// Locked episodes (-2) are drawn dark grey at 0.3 brightness.
					ac.getColor().r=0.3f;
					ac.getColor().g=0.3f;
					ac.getColor().b=0.3f;
					ac.getColor().a=1f;
				}
			}

			// "requires-levels-<code>-<code>...": active only when every listed level is unlocked
			if(title.startsWith("requires") || title.startsWith("bonusrequires")) {
				// For "requires-levels-l1-l2", s[2] onward are status keys. Any status below 0,
				// including -1, makes the button inactive, so each listed level needs a stored
				// star count. The title's first char ('r' or 'b') picks how the button changes.
				String[] s = title.split("\\-");
				if(s[1].equals("levels")) {
					boolean setToActive = true; 
					for(int j=0;j<s.length-2;j++) {
						int stat = p.getInteger(s[j+2], -2);
						if(stat<0) {
							setButtonNotActive(title.charAt(0), ac);
							setToActive = false;
							break;
						}
					}
					if(setToActive) {
						setButtonActive(title.charAt(0), ac, p.getInteger(click,-2));
					}
				}
			}
			
			if(click.startsWith("level-")) {
				// Drops "level-", so "l12" passes code 'l' and "12" through MaScreen.getInt.
				click=click.substring(6);
				setLevelButton(screen,p,gr,ac,MaScreen.getInt(click.substring(1)),click.charAt(0));
			}
		}
	}

	public int getEpisodeStatus(String title) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		int e = p.getInteger(title, -2);
		// Episode1 counts as unlocked (-1) while nothing is stored for it.
		if(title.equals("episode1") && e==-2)
			e = -1;
		return e;
	}

	public int setEpisodeStatus(String title, int status) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		p.putInteger(title, status);
		p.flush();
		// Reads back with the same episode1 rule as getEpisodeStatus, so saving -2 there still
		// reports -1.
		int e = p.getInteger(title, -2);
		if(title.equals("episode1") && e==-2)
			e = -1;
		return e;
	}
	
	// -2 locked, -1 unlocked, 0 and up: stars earned
	public int loadLevelStatus(char code,int number) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		int e = p.getInteger(getLevelCodeShort(code,number), -2);
		// Code 'l' levels 0 and 1 start unlocked even with nothing stored.
		if(number<=1 && code=='l' && e==-2)
			e = -1;			
		return e;
	}

	public void saveLevelStatus(char code, int number, int stars) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		p.putInteger(getLevelCodeShort(code,number), stars);
		p.flush();
	}

	public void saveSpecialValueLong(char code, int number, String name,
			long value) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		// Keys are code+number+"-"+name, e.g. 'l', 3, "coins" gives "l3-coins". The float variants
		// below share this format.
		p.putLong(""+code+number+"-"+name, value);
		p.flush();
	}

	public long loadSpecialValueLong(char code,int number,String name,long def) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		return p.getLong(""+code+number+"-"+name, def);
	}

	public void saveSpecialValue(char code, int number, String name,
			float value) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		p.putFloat(""+code+number+"-"+name, value);
		p.flush();
	}

	public float loadSpecialValue(char code,int number,String name,float def) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		return p.getFloat(""+code+number+"-"+name, def);
	}
	public float loadBestTime(char code,int number) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		// Stored under code+number+"bt", e.g. "l3bt", with 0 when nothing is stored.
		return p.getFloat(""+code+number+"bt",0);
	}
	
	public void saveBestTime(char code,int number,float time) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		p.putFloat(""+code+number+"bt",time);
		p.flush();
	}

	public int loadLevelHighscore(int number,char code) {
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		return p.getInteger(""+code+number+"hs",0);
	}

	public void saveLevelHighscore(int number,char code,int highscore) {
		Logg.list("HIGHSCORE",number,code,loadLevelHighscore(number,code),highscore);
		Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
		// Only a strictly higher score replaces the stored one; storing 500 over 500 changes
		// nothing.
		if(loadLevelHighscore(number,code)<highscore) {
			p.putInteger(""+code+number+"hs",highscore);
			p.flush();
		}
	}

	public String getLevelCodeShort(char code, int number) {
		return ""+code+number;
	}

	public String getLevelCode(char code, int number) {
		return digits==0 ? ""+code+number : String.format("%c%0"+digits+"d", code,number);
	}

	public void setLevelButton(Msi ma, Preferences p, Group gr,
			Actor ac, int level, char code) {
		
		if(font==null) font=ma.font;
		
		int e = loadLevelStatus(code,level);
		
		// A label is made for playable levels, and also for locked ones once colornotactive is
		// set, so they can be drawn in that color.
		if(e>=-1 || colornotactive!=null) {
		
			String text = ""+level;
			if(code=='b') text = "B"+level;
			else if(code=='a') text = "A"+level;
			else if(code=='t') text = "T"+level;
			
			// The text box is three button-widths wide and starts one width to the left, so its
			// center matches the button's center.
			MaText te = ma.addText( 
					gr, 
					new MaText(text, new Color(1,1,1,1), font), (int)ac.getX()-ac.getWidth(), (int)(ac.getY()), ac.getWidth()*3f, ac.getHeight(), fontscale, fontscale, Align.center, false);
			
			te.label.setBounds(0f, 0f, ac.getWidth()*3f,ac.getHeight());
			
			te.label.setWrap(true);
			te.label.setAlignment(Align.center,Align.center);
			// Black is the default, color overrides it, and locked levels switch to colornotactive
			// below.
			te.label.setColor(0, 0, 0, 1);
			if(color!=null) te.label.setColor(color);
			levellabels.add(te);
			levelnumbers.add(level);
			leveltypes.add(code); 

			te.label.shadowY = yshadow;
			te.label.setY(te.label.getY()+y);
			if(e<-1)  
			{
				te.label.setColor(colornotactive);
				te.label.shadow=colorshadownotactive;
			} else {
				te.label.shadow=colorshadow;
			}
		}

		// Locked levels stay visible but stop taking touches.
		if(e>=-1) {
			enableLevelButton(ac,e);
		} else {
			disableLevelButton(ac);
		}
	}

	public void setButtonNotActive(char code, Actor ac) {
		// For 'b' buttons, the reddot slot marks inactive and the greendot slot marks active. 'r'
		// buttons go through the level enable and disable path.
		if(code=='b') {
			((MaInImage)ac).region = getRegion(code,reddot);
		} else if(code=='r') {
			disableLevelButton(ac);
		}
	}

	public void setButtonActive(char code, Actor ac, int status) {
		if(code=='b') {
			((MaInImage)ac).region = getRegion(code,greendot);
		} else if(code=='r') {
			enableLevelButton(ac,status);
		}
		if(ac instanceof MaInImage) {
			MaInImage im = (MaInImage)ac;
			// "unlocks-<code>-<code>...": unlocks every listed level that is still locked
			if(im.focusin.startsWith("unlocks")) {
				Preferences p = Gdx.app.getPreferences(MaApp.prefix+"progress"+gamecode);
				String[] s = im.focusin.split("\\-");
				for(int i=0;i<s.length-1;i++) {
					int stat = p.getInteger(s[i+1], -2);
					// Only levels below -1 are raised to -1, so played levels keep their stars.
					if(stat<-1) p.putInteger(s[i+1], -1);
				}
				p.flush();
			}
		}
	}
	

	public void enableLevelButton(Actor ac, int e) {
		// Regions are looked up under currentepisode, so it must be set before buttons are built;
		// e.g. a status of 2 picks the level2 region. Only star states force full alpha. -1 and -2
		// change just the region, and a value below -2 leaves the button untouched.
		if(e>=3) {
			((MaInImage)ac).region = getRegion(currentepisode,level3);
			ac.getColor().a = 1;
		} else if(e>=2) {
			((MaInImage)ac).region = getRegion(currentepisode,level2);
			ac.getColor().a = 1;
		} else if(e>=1) {
			((MaInImage)ac).region = getRegion(currentepisode,level1);
			ac.getColor().a = 1;
		} else if(e>=0) {
			((MaInImage)ac).region = getRegion(currentepisode,level0);
			ac.getColor().a = 1;
		} else if(e>=-1) {
			((MaInImage)ac).region = getRegion(currentepisode,levelunlocked);
		} else if(e==-2) {
			((MaInImage)ac).region = getRegion(currentepisode,levellocked);
		}
	}
	
	public void disableLevelButton(Actor ac) {
		ac.setTouchable(Touchable.disabled);
	}

	public void clear() {
		levelnumbers.clear();
		leveltypes.clear();
		levellabels.clear();
		
	}

	public void unlock(char arena, int level) {
		// Levels with at least one star keep their count.
		int status = loadLevelStatus(arena, level);
		if(status<=0)
			saveLevelStatus(arena, level, -1);
	}

}
