/*
 * Stand-in for libGDX's Android backend, whose real one needs a device's OpenGL ES: an Activity
 * that runs the app on libGDX's headless backend, with a GL20 that does nothing for the renderer.
 * Only the members that this project calls.
 */
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AndroidApplication extends Activity {

	Loop gdx;
	ApplicationListener listener;
	volatile boolean paused;
	boolean firstResume = true;

	public void initialize(ApplicationListener app, AndroidApplicationConfiguration config) {
		listener = app;
		final DisplayMetrics screen = getResources().getDisplayMetrics();
		// As on a device: create and the surface's size first; the first resume is not passed on.
		gdx = new Loop(new ApplicationListener() {
			public void create() {
				Gdx.gl = Gdx.gl20 = noopGL20();
				listener.create();
				listener.resize(screen.widthPixels, screen.heightPixels);
			}
			public void resize(int width, int height) {
				listener.resize(width, height);
			}
			public void render() {
				if(!paused) listener.render();
			}
			public void pause() {
				listener.pause();
			}
			public void resume() {
				listener.resume();
			}
			public void dispose() {
				listener.dispose();
			}
		});
		// an exception in the app ends the loop: it is logged, not lost
		gdx.thread().setUncaughtExceptionHandler((thread, e) -> Log.e("AndroidApplication", "the app failed", e));
	}

	static class Loop extends HeadlessApplication {
		Loop(ApplicationListener listener) {
			super(listener, new HeadlessApplicationConfiguration());
		}

		Thread thread() {
			return mainLoopThread;
		}
	}

	public ApplicationListener getApplicationListener() {
		return listener;
	}

	// runs on the app's thread and waits for it, as the GL thread does on a device
	void runOnGdx(Runnable runnable) {
		CountDownLatch done = new CountDownLatch(1);
		gdx.postRunnable(() -> {
			try {
				runnable.run();
			} finally {
				done.countDown();
			}
		});
		try {
			done.await(5, TimeUnit.SECONDS);
		} catch(InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected void onPause() {
		if(gdx!=null && !paused && gdx.thread().isAlive()) runOnGdx(() -> {
			paused = true;
			listener.pause();
		});
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(gdx==null) return;
		if(firstResume) firstResume = false;
		else if(paused) runOnGdx(() -> {
			listener.resume();
			paused = false;
		});
	}

	// the loop pauses and disposes the app as it ends
	@Override
	protected void onDestroy() {
		if(gdx!=null) {
			gdx.exit();
			try {
				gdx.thread().join(10000);
			} catch(InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		super.onDestroy();
	}

	/**
	 * A GL20 whose calls do nothing but hand out names and report shaders, programs and frame
	 * buffers as ready, so that batches, stages, fonts and textures can be made.
	 */
	public static GL20 noopGL20() {
		int[] names = {0};
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if(name.equals("glCreateShader") || name.equals("glCreateProgram") || name.startsWith("glGen") && method.getReturnType()==int.class)
				return ++names[0];
			if(name.startsWith("glGen") && args.length==2 && args[1] instanceof IntBuffer) {
				IntBuffer buffer = (IntBuffer) args[1];
				for(int i=0;i<(Integer)args[0];i++) buffer.put(buffer.position()+i, ++names[0]);
				return null;
			}
			if(name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer)args[1];
				((IntBuffer)args[2]).put(0, pname==GL20.GL_COMPILE_STATUS || pname==GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			if(name.equals("glGetIntegerv")) {
				((IntBuffer)args[1]).put(0, (Integer)args[0]==GL20.GL_MAX_TEXTURE_SIZE ? 4096 : 0);
				return null;
			}
			if(name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
			Class<?> type = method.getReturnType();
			if(type==int.class) return 0;
			if(type==boolean.class) return false;
			if(type==float.class) return 0f;
			return null;
		});
	}
}
