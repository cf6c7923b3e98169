/*
 * Tests the play screen started as the main screen starts it: the setup writes a 100×100 JPEG to
 * the crop path and passes that path in the same extra. The pick helper round-trips through
 * Vr_ObjectActivity by clicking a button, building the picker from the started intent, tapping its
 * first item and returning that result. The tests cover which overlay each pick shows and enables,
 * a cancelled pick, an unknown type, drag and pinch on an overlay, the numbered files Done writes,
 * storage failures and Cancel.
 */
package com.mirilor.devil.horns.photo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.mirilor.amazing.vampire.photo.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Vr_PlayActivityTest {

	/**
	 * These are the six overlay ImageViews whose drawable and enabled state every check looks at.
	 */
	private static final int[] OVERLAYS = { R.id.ivWig, R.id.ivGoogle, R.id.ivMoustaches,
			R.id.ivMouth, R.id.ivCap, R.id.ivEye };

	private Vr_PlayActivity play;

	@Before
	public void startAsMainScreenDoes() throws Exception {
		File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "croped_image.jpg");
		FileOutputStream out = new FileOutputStream(photo);
		Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		play = Robolectric.buildActivity(Vr_PlayActivity.class,
				new Intent().putExtra("croped image path", photo.getPath())).setup().get();
		// Idling runs anything the activity posted to the main thread during setup before a test
		// touches it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the button, taps the first grid item in the picker it opens and hands the result back. */
	private void pick(int button, int type, int expectedDrawable) {
		play.findViewById(button).performClick();
		Intent request = shadowOf(play).getNextStartedActivity();
		// The default of 0 means a missing type extra fails this check.
		assertEquals(type, request.getIntExtra("object type", 0));
		Activity objects = Robolectric.buildActivity(Vr_ObjectActivity.class, request).setup().get();
		GridView grid = objects.findViewById(R.id.gvObjects);
		// Every type used here has a grid of exactly five entries.
		assertEquals(5, grid.getAdapter().getCount());
		// A null view is passed, so the picker's item handler must need only the position.
		grid.performItemClick(null, 0, 0);
		Intent result = shadowOf(objects).getResultIntent();
		assertEquals(expectedDrawable, result.getIntExtra("object id", 0));
		// The picker's own result code and intent are handed back, as the system would do.
		shadowOf(play).receiveResult(request, shadowOf(objects).getResultCode(), result);
	}

	@Test
	public void eachButtonShowsItsPickAloneEnabled() {
		// The columns are button, the type it requests, the drawable of that type's first item,
		// and the overlay that shows it. For example, btnWig requests 103, whose first item is
		// teeth_1, shown on ivWig.
		int[][] cases = { { R.id.btnWig, 103, R.drawable.teeth_1, R.id.ivWig },
				{ R.id.btnGoggles, 101, R.drawable.devil_1, R.id.ivGoogle },
				{ R.id.btnMoustaches, 102, R.drawable.mteeth_1, R.id.ivMoustaches },
				{ R.id.btnMouth, 104, R.drawable.skull_1, R.id.ivMouth },
				{ R.id.btncap, 105, R.drawable.eye_1, R.id.ivCap },
				{ R.id.Moustaches, 106, R.drawable.eye_1, R.id.ivEye } };
		for (int[] c : cases) {
			pick(c[0], c[1], c[2]);
			assertNotNull(((ImageView) play.findViewById(c[3])).getDrawable());
			for (int overlay : OVERLAYS)
				assertEquals(overlay == c[3], play.findViewById(overlay).isEnabled());
		}
	}

	@Test
	public void pickerLeftWithBackChangesNothing() {
		play.findViewById(R.id.btnMouth).performClick();
		// A cancelled result with null data must leave every overlay empty and enabled.
		shadowOf(play).receiveResult(shadowOf(play).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		for (int overlay : OVERLAYS) {
			assertNull(((ImageView) play.findViewById(overlay)).getDrawable());
			assertTrue(play.findViewById(overlay).isEnabled());
		}
	}

	@Test
	public void unknownTypeLeavesGridEmpty() {
		Activity objects = Robolectric.buildActivity(Vr_ObjectActivity.class,
				new Intent().putExtra("object type", 107)).setup().get();
		assertNull(((GridView) objects.findViewById(R.id.gvObjects)).getAdapter());
	}

	/**
	 * The xy values come in x,y pairs, one per pointer, with pointer ids 0, 1 and so on. The event
	 * is dispatched to the view so that its touch listener receives it.
	 */
	private void touch(ImageView view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void dragMovesAndPinchScalesEnabledOverlay() {
		pick(R.id.btnMouth, 104, R.drawable.skull_1);
		ImageView skull = play.findViewById(R.id.ivMouth);
		float[] values = new float[9];

		// A drag from (10,10) to (40,30) on an identity matrix gives a translation of (30,20).
		touch(skull, MotionEvent.ACTION_DOWN, 10, 10);
		touch(skull, MotionEvent.ACTION_MOVE, 40, 30);
		touch(skull, MotionEvent.ACTION_UP, 40, 30);
		skull.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);

		touch(skull, MotionEvent.ACTION_DOWN, 100, 100);
		// Pointer index 1 is packed into the pointer-index bits of the action. The spacing of 50
		// becomes the base. Moving the second finger to x=200 doubles the spacing, so the scale
		// becomes 2.
		touch(skull, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 100);
		touch(skull, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
		skull.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
	}

	@Test
	public void doneSavesNumberedPicturesAndOpensShareScreen() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The second pass rebuilds a fresh play screen, which must write faceochanger1.jpg, so the
		// number survives from one activity to the next.
		for (int n = 0; n < 2; n++) {
			if (n > 0)
				startAsMainScreenDoes();
			play.findViewById(R.id.done).performClick();
			Intent share = shadowOf(play).getNextStartedActivity();
			assertEquals(Vr_ShareActivity.class.getName(), share.getComponent().getClassName());
			File saved = new File(share.getData().getPath());
			assertEquals(new File(Environment.getExternalStorageDirectory(), "FaceChanger/faceochanger" + n + ".jpg"), saved);
			assertTrue(saved.length() > 0);
			// Done also finishes the play screen.
			assertTrue(play.isFinishing());
		}
	}

	@Test
	public void doneWithoutStorageSaysSoAndSendsNoData() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		play.findViewById(R.id.done).performClick();
		// The toast text must match exactly, spelling included.
		assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
		// The share screen still starts, but with no picture URI.
		assertNull(shadowOf(play).getNextStartedActivity().getData());
	}

	@Test
	public void doneWhenFileCannotBeWrittenSendsNoData() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Making a directory at the picture's own path makes writing that file fail.
		new File(Environment.getExternalStorageDirectory(), "FaceChanger/faceochanger0.jpg").mkdirs();
		play.findViewById(R.id.done).performClick();
		assertNull(shadowOf(play).getNextStartedActivity().getData());
	}

	@Test
	public void cancelClosesPlayScreen() {
		play.findViewById(R.id.cancel).performClick();
		assertTrue(play.isFinishing());
	}
}
