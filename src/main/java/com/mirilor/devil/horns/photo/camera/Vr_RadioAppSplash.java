/*
 * Shows a splash layout for a fixed delay, then opens Vr_MainActivity and closes itself. onCreate
 * first starts the imported third-party SDK and then sets the layout. It then posts a delayed task
 * on a Handler for the main thread that launches the main screen.
 */
package com.mirilor.devil.horns.photo.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.calldorado.Calldorado;
import com.mirilor.amazing.vampire.photo.camera.R;

public class Vr_RadioAppSplash extends Activity {

	/**
	 * The delay is in milliseconds, so the splash stays up for about two seconds.
	 */
	private static final int SPLASH_DISPLAY_TIME = 2000;

	/**
	 * Starts Calldorado before the splash screen is shown
	 */
	private void initializeCalldorado() {
		Calldorado.startCalldorado(this);
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeCalldorado();
		setContentView(R.layout.vr_activity_radio_app_splash);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent mainIntent = new Intent(Vr_RadioAppSplash.this,
						Vr_MainActivity.class);
				Vr_RadioAppSplash.this.startActivity(mainIntent);
				// Finishing removes the splash from the back stack, so Back from the main screen
				// does not return here.
				Vr_RadioAppSplash.this.finish();
			}
		}, SPLASH_DISPLAY_TIME);

	}
}
