/*
 * Drives Vr_MainActivity under Robolectric with native graphics, so bitmaps really encode and
 * decode. The setup clicks the choose-photo button and keeps the picker intent it starts. Each
 * test then feeds a result back for that intent and inspects what starts next.
 */
package com.mirilor.devil.horns.photo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Vr_MainActivityTest {

	private Vr_MainActivity main;
	private Intent pick;

	@Before
	public void choosePhoto() {
		main = Robolectric.buildActivity(Vr_MainActivity.class).setup().get();
		FrameLayout root = main.findViewById(android.R.id.content);
		((Button) ((FrameLayout) root.getChildAt(0)).getChildAt(0)).performClick();
		pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
	}

	@Test
	public void pickedPhotoIsCroppedSquareForPlayScreen() throws Exception {
		// A 90×60 photo must come back as the 60×60 centre square.
		Bitmap photo = Bitmap.createBitmap(90, 60, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		File file = new File(main.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		// A file URI is used so that the activity's content resolver can open the PNG directly.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(Vr_PlayActivity.class.getName(), play.getComponent().getClassName());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the out fields of the options are checked. They show the written format and size.
		BitmapFactory.decodeFile(play.getStringExtra("croped image path"), options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(60, options.outWidth);
		assertEquals(60, options.outHeight);
	}

	@Test
	public void cancelledPickStartsNothing() {
		// The data intent is null here, which works only because the activity returns before
		// reading it.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
