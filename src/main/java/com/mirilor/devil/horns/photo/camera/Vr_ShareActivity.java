/*
 * Lets the user place one text label on a picture and then save or share the result. The picture
 * comes from the launching intent and becomes the frame's background. Text entered in a dialog
 * becomes the frame's only child, and its size, colour and font are changed in place. Dragging
 * takes two listeners: the label's listener records the grab point and the selected view on press,
 * and the frame's listener moves that view on later move events. Saving draws the whole frame into
 * a square bitmap held in Vr_Constant.final_bitmap and writes it as a JPEG to external storage;
 * sharing does the same, then hands the file to a send chooser.
 */
package com.mirilor.devil.horns.photo.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mirilor.amazing.vampire.photo.camera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;

public class Vr_ShareActivity extends Activity {

	public static Drawable drawable;
	FrameLayout frameLayout;
	int mWidth;
	int mHeight;
	int nowDone;
	boolean flags;
	Point p;
	private ImageView image;
	private TextView textView;
	/**
	 * The view being dragged. The label's press sets it, and a lift in either listener clears it;
	 * the frame moves a view only while this is non-null.
	 */
	private View selected_item = null;
	private Bitmap cs = null;

	/**
	 * Touch point inside the label at press time, in the label's own coordinates; a move subtracts
	 * it from the frame-relative point.
	 */
	private int offset_x = 0;
	private int offset_y = 0;
	private String selectedText = "Enter Text";

	/**
	 * Stays 0 until a colour is confirmed; textClick treats 0 as no choice and uses white.
	 */
	private int selected_color;
	private int flag = 0;
	/**
	 * Child index of the label, recorded on each touch of it; it stays -1 until the label is first
	 * touched and is read by the seek bar.
	 */
	private int viewIndex = -1;
	private int[] location = new int[2];
	private int x1;
	private int y1;
	private int position;

	private Uri fileUri;

	/**
	 * Text size in scaled pixels, 50 until the seek bar changes it.
	 */
	private float font_size = 50.0f;
	private Paint paint;
	private Typeface tyf;

	private ArrayList<ImageView> imarr = new ArrayList<ImageView>();

	/**
	 * Indexed by the row position picked in the font dialog, so a position above 9 would overflow
	 * this array in setFont.
	 */
	String[] font_array = { "font1.ttf", "font2.ttf", "font3.ttf",
			"font4.ttf", "font5.ttf", "font6.ttf", "font7.ttf", "font8.ttf",
			"font9.ttf", "font10.ttf" };

	private String font_value;
	SeekBar seekBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_share);

		textView = new TextView(this);
		frameLayout = (FrameLayout) findViewById(R.id.imageView8);

		Display display = getWindowManager().getDefaultDisplay();
		mWidth = display.getWidth();
		mHeight = display.getHeight();

		// Square frame, as wide as the display, matching the mWidth by mWidth bitmap that
		// createImage draws into.
		LinearLayout.LayoutParams layoutParams_share = new LinearLayout.LayoutParams(
				mWidth, mWidth);
		layoutParams_share.setMargins(10, 20, 10, 0);
		frameLayout.setLayoutParams(layoutParams_share);

		seekBar = (SeekBar) findViewById(R.id.seekBarButtonId);
		// The listener is attached after this call, so this does not change font_size.
		seekBar.setProgress(20);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				try {
					if (textView.length() > 0) {
						// Maps progress p to 2p+1; for example, progress 20 gives size 41.
						font_size = progress * 2 + 1;

						textView.setTextSize(font_size);
						// Removes the child at the recorded index and re-adds the label at the end
						// so it lays out with the new size.
						frameLayout.removeViewAt(viewIndex);
						frameLayout.addView(textView);
						frameLayout.invalidate();

						seekBar.setVerticalScrollbarPosition(progress);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		// Ads
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID").build();
		adView.loadAd(adRequest);

		// Dragging of the selected text view
		try {
			// The frame, not the text, handles moves and the lift; the text's listener returns
			// false, so the gesture passes up to here.
			frameLayout.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					switch (event.getActionMasked()) {

					case MotionEvent.ACTION_DOWN:
						flag = 0;
						Log.d("framLayout Flag Value:: ", "" + flag);
						break;

					case MotionEvent.ACTION_MOVE:
						Log.d("event point(x,y)", "event point" + event.getX()
								+ "," + event.getY());
						Log.d("offsetpoint point(x,y)", "offset point"
								+ offset_x + "," + offset_y);
						// Example: a touch at (300,400) with a grab offset of (20,30) gives
						// (280,370); the margins below become (230,320).
						int x_cord = (int) event.getX() - offset_x;
						int y_cord = (int) event.getY() - offset_y;
						Log.d(x_cord + " X", "" + y_cord);

						// Only the right and bottom limits are clamped, to the display size minus
						// 100; a drag near the left or top edge gives negative margins.
						int w = getWindowManager().getDefaultDisplay()
								.getWidth() - 100;
						int h = getWindowManager().getDefaultDisplay()
								.getHeight() - 100;

						if (x_cord > w)
							x_cord = w;
						if (y_cord > h)
							y_cord = h;

						// Fresh wrap-content params each move; the label's position comes from its
						// left and top margins alone.
						FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
								new ViewGroup.MarginLayoutParams(
										FrameLayout.LayoutParams.WRAP_CONTENT,
										FrameLayout.LayoutParams.WRAP_CONTENT));
						lp.setMargins(x_cord - 50, y_cord - 50, 0, 0);
						if (selected_item != null) {
							selected_item.setLayoutParams(lp);
							v.invalidate();

						}
						break;

					// After the lift, moves in the frame do nothing until the label is pressed
					// again.
					case MotionEvent.ACTION_UP:
						selected_item = null;
						break;
					}
					return true;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		setFinalPic();
	}

	private void setFinalPic() {

		try {
			// The URI's path is decoded as a plain file path, so the data must point to a local
			// file.
			fileUri = getIntent().getData();
			if (fileUri != null) {

				Bitmap finalBitmap = BitmapFactory
						.decodeFile(fileUri.getPath());
				Drawable d = new BitmapDrawable(getResources(), finalBitmap);
				frameLayout.setBackground(d);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Color Picker
	public void colorClick(View v) {

		if (textView.length() > 0)
			colorpicker();
		else
			Toast.makeText(getApplicationContext(),
					"Please Enter Text First", Toast.LENGTH_SHORT).show();

	}

	public void colorpicker() {

		// The picker opens at blue; on OK the colour is kept in selected_color, so a later
		// re-entry of text keeps it.
		final Vr_AmbilWarnaDialog dialog = new Vr_AmbilWarnaDialog(this,
				Color.BLUE, new Vr_AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(Vr_AmbilWarnaDialog dialog, int color) {
						selected_color = color;
						textView.setTextColor(selected_color);

						// Removing and re-adding puts the label last among the children, so it is
						// drawn on top and redrawn.
						frameLayout.removeView(textView);
						frameLayout.addView(textView);
						frameLayout.invalidate();
					}

					@Override
					public void onCancel(Vr_AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();

	}

	// Font Click
	public void fontClick(View v) {

		if (textView.length() > 0) {

			final Dialog dialog;
			dialog = new Dialog(this);
			dialog.getWindow();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.vr_select_font);
			dialog.setTitle("Choose Text Font");

			ListView list = (ListView) dialog.findViewById(R.id.listView1);

			Vr_FontAdapter font = new Vr_FontAdapter(this, textView.getText()
					.toString());

			list.setAdapter(font);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					dialog.dismiss();
					// The row position becomes the index into font_array.
					setFont(position);
				}
			});
			dialog.show();
		}

		else
			Toast.makeText(getApplicationContext(),
					"Please Enter Text First", Toast.LENGTH_SHORT).show();
	}

	public void setFont(int item) {

		// The typeface is kept in tyf so that textClick applies it again to newly entered text.
		tyf = Typeface.createFromAsset(getAssets(), font_array[item]);
		textView.setTypeface(tyf);
		frameLayout.removeView(textView);
		frameLayout.addView(textView);
		frameLayout.invalidate();
	}

	public void textClick(View v) {

		final Dialog dialog;
		dialog = new Dialog(this);
		dialog.getWindow();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.vr_enter_text);
		dialog.setTitle("Choose Text Font");

		final EditText editText = (EditText) dialog
				.findViewById(R.id.editTextId);

		Button cancelButton = (Button) dialog.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Button goButton = (Button) dialog.findViewById(R.id.goButtonId);
		goButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				selectedText = editText.getText().toString();

				try {

					// Clears every child, so the frame never holds more than one label; the
					// picture is the background and stays.
					frameLayout.removeAllViews();

					// Empty input leaves the frame empty and the label blank, so the colour and
					// font buttons then show only the toast.
					if (selectedText.length() > 0) {
						textView.setText(selectedText);
						textView.setTextSize(font_size);
						if (tyf != null)
							textView.setTypeface(tyf);
						if(selected_color!=0)
							textView.setTextColor(selected_color);
						else
							textView.setTextColor(Color.WHITE);
						textView.setGravity(Gravity.CENTER);
						textView.setPadding(10, 10, 10, 10);

						textView.setLayoutParams(new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));

						// Attaches the drag listener; a repeat call replaces the earlier listener
						// on the same view.
						createDynamicTextView(textView);
						frameLayout.addView(textView);
						frameLayout.invalidate();
					} else 
						textView.setText("");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		dialog.show();
	}

	// OnTouch Method

	private void createDynamicTextView(View v) {

		v.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Runs on every touch event and replaces the padding of 10 set in textClick.
				v.setPadding(5, 5, 5, 5);
				viewIndex = frameLayout.indexOfChild(v);

				switch (event.getActionMasked()) {

				case MotionEvent.ACTION_DOWN:

					// Moves the label to the end so it is drawn on top; with a single child the
					// index stays 0.
					frameLayout.removeViewAt(viewIndex);
					frameLayout.addView(v);
					flag = 1;
					Log.d("text Flag Value: ", "" + flag);
					selected_item = v;
					// Offsets are relative to the label and are read by the frame's move handler.
					x1 = offset_x = (int) event.getX();
					y1 = offset_y = (int) event.getY();
					Log.d(y1 + " X1--", "" + x1);
					break;

				case MotionEvent.ACTION_UP:
					selected_item = null;
					Log.d("Action_UP:::", "selected_item = null");
					break;
				}
				v.invalidate();

				return false;
			}
		});
	}

	public void save(View v) {
		// true shows the saved-path toast; share sets false to suppress it.
		flags = true;
		saveImageToSdCard();

	}

	private File saveImageToSdCard() {
		// Redraws the frame first so the saved bitmap reflects the current label.
		createImage();
		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Facechanger");
		if (myDir.exists()) {
			myDir.delete();
		}
		myDir.mkdirs();

		// Name built from the current time in milliseconds, so two saves within the same
		// millisecond would write the same file.
		final String fname = "Image" + (new Date()).getTime() + ".jpg";

		File file = new File(myDir, fname);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				Vr_Constant.final_bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
						out);
				out.flush();
			} finally {
				out.close();
			}
			if (flags)
				Toast.makeText(getApplicationContext(), "Image Saved to:" + file,
						Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Image not saved",
					Toast.LENGTH_LONG).show();
			// null tells share that there is nothing to send.
			return null;
		}
		return file;
	}

	private void createImage() {
		// Drawing the frame renders its background picture and the label into this bitmap.
		Bitmap cs = Bitmap.createBitmap(mWidth, mWidth, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(cs);

		frameLayout.draw(comboImage);
		Vr_Constant.final_bitmap = cs;
	}

	public void share(View v) {
		flags = false;
		// Writes the file without a toast, and stops if writing failed.
		File sdfile = saveImageToSdCard();
		if (sdfile == null)
			return;
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("image/*");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(sdfile);
		i.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(i, "Share Photo"));
	}
}
