/*
 * Lets the user pick an image through an ACTION_GET_CONTENT request. When the result arrives, the
 * activity decodes the image, cuts the largest centred square, writes it as a quality-100 JPEG
 * into the app's files directory, and starts Vr_PlayActivity with that path under the "croped
 * image path" extra. choosePhoto takes a View so that a layout button can name it as its click
 * handler.
 */
package com.mirilor.devil.horns.photo.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.mirilor.amazing.vampire.photo.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Asks for a photo from the gallery, crops its centred square and opens the play screen with it.
 */
public class Vr_MainActivity extends Activity {

	private static final int REQUEST_CODE_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_main);
	}

	public void choosePhoto(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, REQUEST_CODE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the main screen as it is.
		if (requestCode != REQUEST_CODE_PHOTO || resultCode != RESULT_OK)
			return;
		try {
			// On RESULT_OK the returned intent and its URI are assumed present.
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap photo = BitmapFactory.decodeStream(in);
			in.close();
			// For a 90×60 photo, side is 60, the x offset is (90−60)/2 = 15 and the y offset is 0,
			// so the middle 60×60 is kept.
			int side = Math.min(photo.getWidth(), photo.getHeight());
			Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2,
					(photo.getHeight() - side) / 2, side, side);
			// The same file name is reused, so each pick overwrites the previous crop.
			File file = new File(getFilesDir(), "croped_image.jpg");
			FileOutputStream out = new FileOutputStream(file);
			square.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();

			Intent intent = new Intent(this, Vr_PlayActivity.class);
			intent.putExtra("croped image path", file.getPath());
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
