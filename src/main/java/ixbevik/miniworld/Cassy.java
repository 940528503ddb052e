/*
 * Android activity that switches music on, sets the platform to Google Play on phone or tablet,
 * turns off every ad flag, then builds a premium CassyApp and shows it at 1280x800 through
 * prepareView, clearing payments afterwards.
 */
package ixbevik.miniworld;

import android.os.Bundle;
import android.util.Log;

import ixbevik.android.AndPremium;
import ixbevik.lib.MaApp;
import ixbevik.libese.MaSystem;

public class Cassy extends AndPremium {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MaApp.isMusicOn=true;
        
        try {
	        // Loads AsyncTask early; a failure is only logged and startup continues.
	        Class.forName("android.os.AsyncTask");
	} catch(ClassNotFoundException e) {
	        Log.e("test", "Unable to load AsyncTask class, I will crash soon(TM)", e);
	}

        MaApp.system = MaSystem.GooglePlay;
    	MaApp.subsystem = MaSystem.PhoneTablet;
    	
    	viewAds = false;
    	viewAmazonAds = false;
    	viewMoPubAds = false;
    	viewAdMobAds = false;
    	
        onCreateDefault(0);
        
        CassyApp app = new CassyApp(this);

        CassyApp.premium = true;
        
        // Both branches show the view at 1280x800; the TV branch clears viewAds again first.
        if(MaApp.subsystem!=MaSystem.TV) prepareView(app, 1280,800,true);
        else {
	    viewAds = false;
            prepareView(app, 1280,800,true);
        }
        payments = null;
    }

	@Override
	public void actionOrder(String order) {
	}
}
