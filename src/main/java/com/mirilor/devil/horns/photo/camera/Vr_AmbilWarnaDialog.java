/*
 * Builds an AlertDialog around an inflated layout whose three seek bars start at the red, green
 * and blue of the given colour. Every progress change repaints the preview view from getColor(),
 * which rebuilds the colour from the current bar positions. The dialog is built once in the
 * constructor, and show() only displays it. OK passes getColor() to the listener at the moment of
 * the tap.
 */
package com.mirilor.devil.horns.photo.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.mirilor.amazing.vampire.photo.camera.R;

/**
 * Colour picker: red, green and blue seek bars under a preview of the colour. OK hands the picked
 * opaque colour to the listener; Cancel tells it so.
 */
public class Vr_AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(Vr_AmbilWarnaDialog dialog);

		void onOk(Vr_AmbilWarnaDialog dialog, int color);
	}

	private final AlertDialog dialog;
	private final View viewNewColor;
	/**
	 * Indexes 0, 1 and 2 are red, green and blue, in the same order as the ids and values arrays
	 * below.
	 */
	private final SeekBar[] bars = new SeekBar[3];

	public Vr_AmbilWarnaDialog(Context context, int color,
			final OnAmbilWarnaListener listener) {
		View view = LayoutInflater.from(context).inflate(R.layout.vr_ambilwarna_dialog, null);
		viewNewColor = view.findViewById(R.id.ambilwarna_newColor);
		int[] ids = { R.id.ambilwarna_red, R.id.ambilwarna_green, R.id.ambilwarna_blue };
		// Alpha is dropped here: a starting colour of 0x80FF0000 sets red to 255 and returns as
		// opaque 0xFFFF0000 if nothing moves.
		int[] values = { Color.red(color), Color.green(color), Color.blue(color) };
		SeekBar.OnSeekBarChangeListener preview = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				viewNewColor.setBackgroundColor(getColor());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		for (int i = 0; i < 3; i++) {
			bars[i] = (SeekBar) view.findViewById(ids[i]);
			// The progress is set before the listener is attached, so no callback runs yet.
			// Reversed, bar 0's callback would call getColor() while bars[1] and bars[2] are still
			// null.
			bars[i].setProgress(values[i]);
			bars[i].setOnSeekBarChangeListener(preview);
		}
		// An explicit first paint is needed because the listener was not attached while the bars
		// were set.
		viewNewColor.setBackgroundColor(getColor());

		dialog = new AlertDialog.Builder(context).setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(Vr_AmbilWarnaDialog.this, getColor());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(Vr_AmbilWarnaDialog.this);
					}
				}).create();
	}

	private int getColor() {
		// Color.rgb always gives alpha 255.
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress());
	}

	public void show() {
		dialog.show();
	}
}
