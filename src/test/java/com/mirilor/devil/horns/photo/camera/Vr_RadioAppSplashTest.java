/*
 * Checks the launch path. The package manager's launch intent must name Vr_RadioAppSplash. After
 * two seconds of main-looper time, the splash must have started Vr_MainActivity and be finishing.
 */
package com.mirilor.devil.horns.photo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app from its launcher activity, as the README's start command does. */
@RunWith(RobolectricTestRunner.class)
public class Vr_RadioAppSplashTest {

	@Test
	public void launcherShowsSplashThenOpensMainScreen() {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Vr_RadioAppSplash.class.getName(), launch.getComponent().getClassName());

		Activity splash = Robolectric.buildActivity(Vr_RadioAppSplash.class, launch).setup().get();
		// idleFor moves the looper clock on by 2000 ms and runs the delayed messages due by then.
		// A splash delay longer than that fails the test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Vr_MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// The printed line only records the two screens in the run's output.
		System.out.println("Started " + splash.getClass().getSimpleName() + ", then "
				+ next.getComponent().getShortClassName());
	}
}
