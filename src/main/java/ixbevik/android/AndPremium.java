package ixbevik.android;

import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ixbevik.lib.MaApp;
import ixbevik.libese.IActivityHandler;

/**
 * The Activity that a game starts from. Ads and billing are services that are not part of this
 * project: with the ad flags off no ad is shown, and payments stays empty.
 */
public abstract class AndPremium extends AndroidApplication implements IActivityHandler {

	public boolean viewAds = true;
	public boolean viewAmazonAds = true;
	public boolean viewMoPubAds = true;
	public boolean viewAdMobAds = true;
	public Object payments;

	// the default set-up: the screen kept on in the given orientation (0 is landscape)
	public void onCreateDefault(int orientation) {
		setRequestedOrientation(orientation);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// sets the game's virtual size and starts libGDX with the app
	public void prepareView(MaApp app, int width, int height, boolean immersive) {
		MaApp.width = width;
		MaApp.height = height;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useImmersiveMode = immersive;
		initialize(app, config);
	}
}
