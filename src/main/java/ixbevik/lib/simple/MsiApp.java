/*
 * Runs the app lifecycle on top of MaApp. create builds the first screen and starts loading sounds
 * on a background thread. render replaces a finished screen whose next is "start" with a new one
 * from createScreen. dispose waits for that sound thread, and gl translates strings through a
 * dictionary read lazily from locale/<locale>.
 */
package ixbevik.lib.simple;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.util.HashMap;

import ixbevik.lib.MaApp;
import ixbevik.lib.MaScreen;
import ixbevik.libese.IActivityHandler;
import ixbevik.libese.MaSystem;

public abstract class MsiApp extends MaApp {

	int maxFpsCount = 0;
	public int fpsCount = 0;
	long startCount=0;
	boolean needsSleep = false;
	
	int rotation = 0;
	public MsiApp(IActivityHandler handler,String code) {
		super(handler);
		MaApp.prefix=code;
	}
	
	HashMap<String,String> localeDictionary = null; 
	
	/**
	 * Acts only when the size really changes. The viewport update recenters the camera, which is
	 * then shifted by the px/py offsets that calculatePxy just derived from the new size.
	 */
	public void resize(int wi,int he) { 
		if(MaApp.realwi!=wi || MaApp.realhe!=he) {
			MaApp.realwi=wi;
			MaApp.realhe=he;
			
			MaApp.calculatePxy();
			screen.stage.getViewport().update(wi,he,true);
			screen.stage.getCamera().translate(MaApp.px,MaApp.py,0f);
		}	
	}
	
	SoundLoader loader;

	@Override
	public void create() {
		super.create();
		
		if(!isInitialized)
		{
			frame=0;
			screen = new MaScreen( this );
			screen.finishIn=6;
		}
		
		reloadDefaultPrefs();
		
		initialize();
		MAX_FRAME_SKIPS=35;
		
		loadSounds();
	}
	
	// loads the sounds on a background thread
	public void loadSounds() {
		loader = new SoundLoader();
		new Thread(loader).start();
	}

	public class SoundLoader implements Runnable {
		boolean finished;
		
		public SoundLoader() {
			finished=false;
		}
		
		@Override
		public void run() {
			Gdx.app.log("test","loadingSounds");
			try {
				loadSounds("");
			} finally {
				// The flag is set in finally, so dispose, which waits on it, is released even if
				// loading throws.
				synchronized(this) {
					finished=true;
					notifyAll();
				}
			}
			Gdx.app.log("test","finishedLoadingSounds");
		} 
	}
	
	@Override
	public void dispose() {
		// Blocks until the sound thread reports finished, so super.dispose runs after loading ends
		// unless the wait is interrupted.
		if(loader!=null && !loader.finished) 
		try {
			synchronized(loader) {
				while(!loader.finished) loader.wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		super.dispose();
	}
	
	public abstract void createScreen();
	
	public void initialize() {
		isInitialized=true;
	}
	
	@Override
	public void pause() {
		if(isSystem(MaSystem.Steam)) order("steam:close");
		if(screen!=null) screen.pause();
	}
	
	@Override 
	public void resume() {	
		super.resume();
		// Before initialize has run, the screen is rebuilt from scratch; otherwise the existing
		// screen only partially resumes.
		if(!isInitialized) {
			resumeState();
		} else {
			if(screen!=null) screen.partialResume();
		}
	}
	
	public void resumeState() {
		createScreen();
		screen.resume();
	}
	
	@Override
	public void render () 
	{	
		super.render();
		
		
		if(screen.isFinished()) {
		  frame=0;
		  if(screen.next().equals("start")) {
			  screen.dispose();
			  createScreen();
			  screen.resume();	
		  }			
		}
	}
	
	// reads "key|value" lines from locale/<locale>
	public void loadLocaleDictionary() {
		// Built once and cached. With no file for the locale the map stays empty and gl returns
		// its argument unchanged. A line "Start|Begin" maps Start to Begin; lines without '|' are
		// skipped and text after a second '|' is dropped.
		if(localeDictionary==null) {
			localeDictionary = new HashMap<String,String>();
			if(Gdx.files.internal("locale/"+locale).exists()) {
				FileHandle file = Gdx.files.internal("locale/"+locale);
				String[] lines = file.readString().split("\\r?\\n");
				if(lines!=null && lines.length>0)
					for(int i=0;i<lines.length;i++) {
						String[] parts = lines[i].split("\\|");
						if(parts.length>1)
							localeDictionary.put(parts[0], parts[1]);
					}
			}
		}
	}
	
	@Override
	public String gl(String def) {
		loadLocaleDictionary();
		if(localeDictionary.containsKey(def)) return localeDictionary.get(def);
		return def;
	}
}
