/*
 * Tests the share screen started as Done starts it, with a file URI of a 200×200 JPEG and native
 * graphics. Buttons are pressed by their visible label and dialogs are reached through
 * ShadowDialog.getLatestDialog. The entered text is expected as the first child of the imageView8
 * frame, and that frame's background is the picture. The tests cover entering text, colour, font,
 * size and placement, plus saving and sharing.
 */
package com.mirilor.devil.horns.photo.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mirilor.amazing.vampire.photo.camera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Vr_ShareActivityTest {

	private Vr_ShareActivity share;
	private FrameLayout frame;

	@Before
	public void startAsDoneDoes() throws Exception {
		// The file has the name Done writes but sits in the app's files directory.
		File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "faceochanger0.jpg");
		FileOutputStream out = new FileOutputStream(picture);
		Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		share = Robolectric.buildActivity(Vr_ShareActivity.class,
				new Intent().setData(Uri.fromFile(picture))).setup().get();
		frame = share.findViewById(R.id.imageView8);
	}

	private void press(String label) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches labels containing the given text, ignoring case. The first
		// match in tree order is clicked.
		share.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private void enterText(String text) {
		press("Text");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editTextId)).setText(text);
		dialog.findViewById(R.id.goButtonId).performClick();
		// Idling lets anything the Go button posted run before the frame is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private TextView text() {
		return (TextView) frame.getChildAt(0);
	}

	private void touchFrame(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// This is a single-pointer event at (x,y).
		frame.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void savedPictureIsFrameBackground() {
		// The width of 200 shows that the background is the picture decoded at full size.
		assertEquals(200, ((BitmapDrawable) frame.getBackground()).getBitmap().getWidth());
	}

	@Test
	public void goPutsWhiteTextInFrameAndEmptyLeavesNone() {
		enterText("Boo");
		assertEquals("Boo", text().getText().toString());
		assertEquals(Color.WHITE, text().getCurrentTextColor());
		// getTextSize is in pixels. The expected 50 assumes the test display maps the text size to
		// pixels one to one.
		assertEquals(50f, text().getTextSize(), 0.01f);
		enterText("");
		// Entering empty text must leave the frame with no child at all.
		assertEquals(0, frame.getChildCount());
	}

	@Test
	public void colourAndFontAskForTextFirst() {
		press("Colour");
		assertEquals("Please Enter Text First", ShadowToast.getTextOfLatestToast());
		// The reset keeps the second check from passing on the first toast.
		ShadowToast.reset();
		press("Font");
		assertEquals("Please Enter Text First", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickedColourColoursTextAndCancelLeavesIt() {
		enterText("Boo");
		press("Colour");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.ambilwarna_red)).setProgress(255);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.MAGENTA, text().getCurrentTextColor());

		press("Colour");
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.ambilwarna_green)).setProgress(255);
		// Green at 255 would turn the colour white, but Cancel must keep the text magenta.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.MAGENTA, text().getCurrentTextColor());
	}

	@Test
	public void fontDialogListsEachFontAndTapSetsIt() {
		enterText("Boo");
		Typeface before = text().getTypeface();
		press("Font");
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = dialog.findViewById(R.id.listView1);
		// Idling lets the list lay out its rows, so getChildAt(0) exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(share.font_array.length, list.getAdapter().getCount());
		assertEquals("Boo", ((TextView) list.getChildAt(0)).getText().toString());
		// Position 9 requires font_array to hold at least ten fonts.
		list.performItemClick(null, 9, 9);
		assertNotSame(before, text().getTypeface());
		// Tapping a font also dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void seekBarSetsSizeOfTouchedText() {
		enterText("Boo");
		// A tap at (5,5) on the text picks it as the view the seek bar resizes.
		touchFrame(MotionEvent.ACTION_DOWN, 5, 5);
		touchFrame(MotionEvent.ACTION_UP, 5, 5);
		((SeekBar) share.findViewById(R.id.seekBarButtonId)).setProgress(10);
		// The size is not the raw progress: progress 10 gives 21 px.
		assertEquals(21f, text().getTextSize(), 0.01f);
	}

	@Test
	public void touchAndMovePlaceText() {
		enterText("Boo");
		touchFrame(MotionEvent.ACTION_DOWN, 20, 20);
		// From a down at (20,20) and a move to (120,150), the margins become 50 and 80, which is
		// 70 less than the move point on each axis.
		touchFrame(MotionEvent.ACTION_MOVE, 120, 150);
		touchFrame(MotionEvent.ACTION_UP, 120, 150);
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) text().getLayoutParams();
		assertEquals(50, lp.leftMargin);
		assertEquals(80, lp.topMargin);

		// A later touch away from the text leaves it where it was dropped.
		touchFrame(MotionEvent.ACTION_DOWN, 250, 250);
		touchFrame(MotionEvent.ACTION_MOVE, 260, 260);
		assertEquals(lp, text().getLayoutParams());
	}

	@Test
	public void saveWritesSquareJpegAndSaysWhere() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		press("Save");
		// After one press there is exactly one file in the Facechanger folder.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Facechanger").listFiles();
		assertEquals(1, saved.length);
		// The name is Image followed by digits.
		assertTrue(saved[0].getName().matches("Image\\d+\\.jpg"));
		assertEquals("Image Saved to:" + saved[0], ShadowToast.getTextOfLatestToast());
		BitmapFactory.Options options = new BitmapFactory.Options();
		BitmapFactory.decodeFile(saved[0].getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		// Equal sides show that the saved image is square.
		assertEquals(options.outWidth, options.outHeight);
	}

	@Test
	public void shareOpensChooserWithSavedFile() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		press("Share");
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual ACTION_SEND intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Share writes the picture first, so the streamed file already holds bytes.
		assertTrue(new File(stream.getPath()).length() > 0);
	}
}
