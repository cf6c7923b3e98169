/*
 * Wraps one full-screen interstitial ad for a given activity. Constructing it builds the ad,
 * requests it and registers a listener, so the ad appears by itself once loading completes.
 * Callers need only create the object. displayInterstitial can also be called directly and does
 * nothing until the ad is ready.
 */
package com.mirilor.devil.horns.photo.camera;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class IntertialAdd {
	public InterstitialAd interstitial;
	Activity mContext;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public IntertialAdd(Activity act) {
		mContext=act;
		init();
	}

	private void init() {
		interstitial = new InterstitialAd(mContext);
		interstitial.setAdUnitId(AD_UNIT_ID);

		// The test-device entries tell the ads SDK to serve test ads on the emulator and on the
		// listed device instead of live ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
		interstitial.loadAd(adRequest);

		// Show the interstitial as soon as it has loaded
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {
		Log.e("LARGE ADD","Into display");
		// This guard means a call before loading finishes, or after a failed load, shows nothing
		// instead of calling show on an ad that is not ready.
		if (interstitial.isLoaded()) {
			Log.e("LARGE ADD","Into display "+interstitial.isLoaded());

			interstitial.show();
		}
	}
}
