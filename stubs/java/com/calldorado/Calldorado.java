/*
 * Stand-in for the Calldorado caller-ID SDK, which no registry here serves: starting it only
 * logs.
 */
package com.calldorado;

import android.content.Context;
import android.util.Log;

public class Calldorado {

	public static void startCalldorado(Context context) {
		Log.i("Calldorado", "startCalldorado " + context.getPackageName());
	}
}
