/*
 * Activity whose onCreate only calls the superclass, setting no layout or state.
 */
package com.mirilor.devil.horns.photo.camera;

import android.app.Activity;
import android.os.Bundle;

public class Vr_TextActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
