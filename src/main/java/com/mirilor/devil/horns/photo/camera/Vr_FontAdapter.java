/*
 * Feeds a list with one row per entry of the hosting Vr_ShareActivity's font_array. Every row is a
 * reused or new TextView that shows the same text at size 30 in the typeface loaded from that
 * asset path. Item and id both come straight from the position.
 */
package com.mirilor.devil.horns.photo.camera;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the font dialog: the given text in each font of Vr_ShareActivity's font_array, in its
 * order, so a tapped position indexes that array.
 */
public class Vr_FontAdapter extends BaseAdapter {

	private final Context context;
	private final String text;
	private final String[] fonts;

	public Vr_FontAdapter(Context context, String text) {
		this.context = context;
		this.text = text;
		// The context must be a Vr_ShareActivity, or this cast throws. The field holds that
		// activity's array itself.
		this.fonts = ((Vr_ShareActivity) context).font_array;
	}

	@Override
	public int getCount() {
		return fonts.length;
	}

	@Override
	public Object getItem(int position) {
		return fonts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Casting convertView is sound only because this adapter never creates anything but
		// TextViews.
		TextView tv = convertView == null ? new TextView(context) : (TextView) convertView;
		tv.setText(text);
		tv.setTextSize(30);
		tv.setPadding(10, 10, 10, 10);
		// A new Typeface is loaded from the asset path each time a row is bound.
		tv.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
		return tv;
	}
}
