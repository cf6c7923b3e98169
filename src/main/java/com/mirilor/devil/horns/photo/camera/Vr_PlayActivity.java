/*
 * Lets the user dress a cropped photo with overlay images, then saves the composed screen as a
 * JPEG. onCreate shows the photo from a path extra and wires buttons that each launch
 * Vr_ObjectActivity with a type number and a request code. It also attaches a Touch listener to
 * each of six overlay views. onActivityResult routes the returned drawable id into the matching
 * overlay and leaves only that overlay enabled. Done snapshots the play layout, writes it to
 * external storage and opens Vr_ShareActivity with the file URI.
 */
package com.mirilor.devil.horns.photo.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mirilor.amazing.vampire.photo.camera.R;
import com.utils.Touch;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class Vr_PlayActivity extends Activity {

	/**
	 * These overlay views are assigned in setTouchListeners and read in onActivityResult and
	 * enableTouch.
	 */
	private ImageView ivWig, ivGoggle, ivMoustaches, ivMouth, ivCap, ivEye;

	/**
	 * Request codes only identify which button launched the picker; the overlay a code names is
	 * not the image type sent with it, for example REQUEST_CODE_WIG goes with type 103 (teeth).
	 */
	private static final int REQUEST_CODE_WIG = 1;
	private static final int REQUEST_CODE_GOGGLE = 2;
	private static final int REQUEST_CODE_MOUSTACHES = 3;
	private static final int REQUEST_CODE_MOUTH = 4;
	private static final int REQUEST_CODE_CAP = 5;
	private static final int REQUEST_CODE_EYE = 6;
	TranslateAnimation anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_play);
		
		// The helper is not kept; it loads its interstitial and shows it on its own once loaded.
		new IntertialAdd(Vr_PlayActivity.this);
		setCropedImage();
		handleClicks();
		// The overlay fields are assigned here in onCreate, before any picker result can arrive,
		// because onActivityResult and enableTouch dereference them.
		setTouchListeners();
		AdView adView = (AdView) this.findViewById(R.id.adViewplay);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);
	}

	@Override
	protected void onStart() {
		
		super.onStart();
	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	
	}



	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void setTouchListeners() {
		ivWig = (ImageView) findViewById(R.id.ivWig);
		ivGoggle = (ImageView) findViewById(R.id.ivGoogle);
		ivMoustaches = (ImageView) findViewById(R.id.ivMoustaches);
		ivMouth = (ImageView) findViewById(R.id.ivMouth);
		ivCap = (ImageView) findViewById(R.id.ivCap);
		ivEye = (ImageView) findViewById(R.id.ivEye);
		
		ivCap.setOnTouchListener(new Touch(this));
		ivWig.setOnTouchListener(new Touch(this));
		ivGoggle.setOnTouchListener(new Touch(this));
		ivMoustaches.setOnTouchListener(new Touch(this));
		ivMouth.setOnTouchListener(new Touch(this));
		ivEye.setOnTouchListener(new Touch(this) );

	}

	private void setCropedImage() {

		// The caller must pass extras; if "croped image path" is missing, the user image view is
		// left as laid out.
		String imgPath = getIntent().getExtras().getString("croped image path");
		if (imgPath != null) {
			Bitmap bitmap = null;
			try {
				// decodeFile returns null for an unreadable or non-image file, and that null is
				// then set on the view, leaving it blank.
				bitmap = BitmapFactory.decodeFile(imgPath);
			} catch (Exception e) {
			}
			((ImageView) findViewById(R.id.ivUserImage)).setImageBitmap(bitmap);
		}
	}

	private void handleClicks() {

		findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.done).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Vr_PlayActivity.this,
						Vr_ShareActivity.class);
				// saveImage returns null when storage is not mounted or writing throws, and the
				// share screen is then started with no data URI. Calling finish afterwards drops
				// this screen from the back stack.
				intent.setData(saveImage(getFinalBitmap()));
				startActivity(intent);
				finish();
			}
		});

		findViewById(R.id.btnGoggles).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Every picker button follows the same flow: send a type number and get
						// back a drawable id. Here type 101 shows devilArray, and its result
						// arrives under REQUEST_CODE_GOGGLE.
						Intent intent = new Intent(Vr_PlayActivity.this,
								Vr_ObjectActivity.class);
						intent.putExtra("object type", 101);
						startActivityForResult(intent, REQUEST_CODE_GOGGLE);
					}
				});

		findViewById(R.id.btnMouth).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Vr_PlayActivity.this,
						Vr_ObjectActivity.class);
				intent.putExtra("object type", 104);
				startActivityForResult(intent, REQUEST_CODE_MOUTH);
			}
		});

		findViewById(R.id.btnWig).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Vr_PlayActivity.this,
						Vr_ObjectActivity.class);
				intent.putExtra("object type", 103);
				startActivityForResult(intent, REQUEST_CODE_WIG);
			}
		});
		findViewById(R.id.btncap).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Vr_PlayActivity.this,
						Vr_ObjectActivity.class);
				intent.putExtra("object type", 105);
				startActivityForResult(intent, REQUEST_CODE_CAP);
			}
		});

		findViewById(R.id.Moustaches).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The button with id Moustaches opens the eye images (type 106) and fills
						// ivEye; the mteeth images come from btnMoustaches below.
						Intent intent = new Intent(Vr_PlayActivity.this,
								Vr_ObjectActivity.class);
						intent.putExtra("object type", 106);
						startActivityForResult(intent, REQUEST_CODE_EYE);
					}
				});
		findViewById(R.id.btnMoustaches).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Vr_PlayActivity.this,
								Vr_ObjectActivity.class);
						intent.putExtra("object type", 102);
						startActivityForResult(intent, REQUEST_CODE_MOUSTACHES);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("TAG", "Inside on activity result");
		// Only RESULT_OK carries data; a back press from the picker yields RESULT_CANCELED with
		// null data, which is ignored here.
		if (resultCode == RESULT_OK) {
			int objectID = data.getExtras().getInt("object id");
			Log.i("TAG", " received object id = " + objectID);
			// objectID is a drawable resource id, which is decoded into a bitmap here.
			Bitmap bit = BitmapFactory.decodeResource(getResources(), objectID);
			// Example: btnWig sends type 103 and the picker shows teethArray. The tapped teeth id
			// returns under REQUEST_CODE_WIG, so it is drawn into ivWig, and enableTouch(103)
			// leaves only ivWig enabled.
			switch (requestCode) {
			case REQUEST_CODE_WIG:
				ivWig.setImageBitmap(bit);
				enableTouch(103);
				break;
			case REQUEST_CODE_GOGGLE:
				ivGoggle.setImageBitmap(bit);
				enableTouch(101);
				break;
			case REQUEST_CODE_MOUSTACHES:
				ivMoustaches.setImageBitmap(bit);
				enableTouch(102);
				break;
			case REQUEST_CODE_MOUTH:
				ivMouth.setImageBitmap(bit);
				enableTouch(104);
				break;
			case REQUEST_CODE_CAP:
				ivCap.setImageBitmap(bit);
				enableTouch(105);
				break;
			case REQUEST_CODE_EYE:
				ivEye.setImageBitmap(bit);
				enableTouch(106);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Enables the one overlay for the given type (101 goggle, 102 moustaches, 103 wig, 104 mouth,
	 * 105 cap, 106 eye) and disables the other five. A disabled view does not deliver touches to
	 * its OnTouchListener, so only the newest pick can be moved. An unknown type changes nothing.
	 */
	private void enableTouch(int objectType) {
		if (objectType == 106) {
			ivEye.setEnabled(true);// eye
			ivGoggle.setEnabled(false);
			ivMoustaches.setEnabled(false);
			ivMouth.setEnabled(false);
			ivWig.setEnabled(false);
			ivCap.setEnabled(false);

		} else if (objectType == 101) {
			ivEye.setEnabled(false);
			ivGoggle.setEnabled(true);
			ivMoustaches.setEnabled(false);
			ivMouth.setEnabled(false);
			ivWig.setEnabled(false);
			ivCap.setEnabled(false);

		} else if (objectType == 102) {
			ivEye.setEnabled(false);
			ivGoggle.setEnabled(false);
			ivMoustaches.setEnabled(true);
			ivMouth.setEnabled(false);
			ivWig.setEnabled(false);
			ivCap.setEnabled(false);

		} else if (objectType == 104) {
			ivEye.setEnabled(false);
			ivGoggle.setEnabled(false);
			ivMoustaches.setEnabled(false);
			ivMouth.setEnabled(true);
			ivWig.setEnabled(false);
			ivCap.setEnabled(false);

		} else if (objectType == 103) {
			ivEye.setEnabled(false);
			ivGoggle.setEnabled(false);
			ivMoustaches.setEnabled(false);
			ivMouth.setEnabled(false);
			ivWig.setEnabled(true);
			ivCap.setEnabled(false);

		} else if (objectType == 105) {
			ivCap.setEnabled(true);
			ivEye.setEnabled(false);// eye
			ivGoggle.setEnabled(false);
			ivMoustaches.setEnabled(false);
			ivMouth.setEnabled(false);
			ivWig.setEnabled(false);

		}
	}

	/**
	 * Writes the bitmap as a JPEG into a FaceChanger folder on external storage and returns its
	 * file URI, or null.
	 */
	private Uri saveImage(Bitmap bitmapToBeSaved) {
		Uri outputUri = null;
		try {
			/**
			 * Checking for SD card before trying to write into it
			 */
			Boolean isSDPresent = android.os.Environment
					.getExternalStorageState().equals(
							android.os.Environment.MEDIA_MOUNTED);
			if (isSDPresent) {
				File f = new File(Environment.getExternalStorageDirectory()
						+ File.separator + "FaceChanger");

				if (!f.exists())
					f.mkdir();

				// The whole image is compressed in memory at quality 100 before any file is
				// opened.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				bitmapToBeSaved.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

				String extStorageDirectory = f.toString();
				SharedPreferences myPrefs = PreferenceManager
						.getDefaultSharedPreferences(this);

				// The file name comes from a counter kept in default preferences. With fno 0 the
				// file is faceochanger0.jpg and 1 is stored, so the next save writes
				// faceochanger1.jpg. The counter is committed before the write, so a failed write
				// still uses up its number.
				int fno = myPrefs.getInt("fno", 0);
				final int fno1 = fno + 1;
				final String filename = "faceochanger" + fno + ".jpg";
				SharedPreferences.Editor editor = myPrefs.edit();
				editor.putInt("fno", fno1);
				editor.commit();
				File output_file = new File(extStorageDirectory, filename);
				FileOutputStream fos = new FileOutputStream(output_file);
				try {
					fos.write(bytes.toByteArray());
					fos.flush();
				} finally {
					// Closing in finally releases the stream even if write or flush throws.
					fos.close();
				}
				// outputUri is set only after the file is closed, so an exception before this
				// point leaves it null.
				outputUri = Uri.fromFile(output_file);
				// Broadcasts the storage root as mounted so that receivers of that action, such as
				// the media scanner, rescan it and find the new file.
				this.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_MOUNTED,
						Uri.parse("file://"
								+ Environment.getExternalStorageDirectory())));
			} else
				Toast.makeText(this, "You Dont have SD card!!",
						Toast.LENGTH_SHORT).show();
		} catch (Exception e) {

			// Any exception is only printed, and the caller gets the URI as set so far.
			e.printStackTrace();
		}
		return outputUri;
	}

	private Bitmap getFinalBitmap() {
		// Captures the whole play layout as currently drawn, the photo plus every overlay.
		View view = findViewById(R.id.playLayout);
		view.setDrawingCacheEnabled(true);
		// buildDrawingCache renders the layout at its current size, and getDrawingCache then
		// returns that rendered bitmap.
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

}
