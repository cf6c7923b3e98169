/*
 * Shows a grid of five overlay images chosen by an int "object type" extra, and returns the tapped
 * image's drawable id to the caller as a result. setAdaptersAndListeners picks one of six fixed
 * arrays and hands that same array to an adapter that draws it and to a listener that reads from
 * it. Grid positions therefore map one-to-one onto array entries. A tap puts the id under "object
 * id", sets RESULT_OK and finishes.
 */
package com.mirilor.devil.horns.photo.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.mirilor.amazing.vampire.photo.camera.R;

public class Vr_ObjectActivity extends Activity {
	
	/**
	 * Each array holds five drawable ids; capEyeArray and eyeArray list the same eye images,
	 * served for types 105 and 106.
	 */
	private final int[] capEyeArray = { R.drawable.eye_1, R.drawable.eye_2,
			R.drawable.eye_3, R.drawable.eye_4, R.drawable.eye_5 };
	private final int[] eyeArray = { R.drawable.eye_1, R.drawable.eye_2,
			R.drawable.eye_3, R.drawable.eye_4, R.drawable.eye_5 };
	private final int[] skullArray = { R.drawable.skull_1, R.drawable.skull_2,
			R.drawable.skull_3, R.drawable.skull_4, R.drawable.skull_5 };
	private final int[] mteethArray = { R.drawable.mteeth_1, R.drawable.mteeth_2,
			R.drawable.mteeth_3, R.drawable.mteeth_4, R.drawable.mteeth_5 };
	private final int[] teethArray = { R.drawable.teeth_1, R.drawable.teeth_2,
			R.drawable.teeth_3, R.drawable.teeth_4, R.drawable.teeth_5 };
	private final int[] devilArray = { R.drawable.devil_1,
			R.drawable.devil_2, R.drawable.devil_3, R.drawable.devil_4,
			R.drawable.devil_5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vr_activity_objects);
		setAdaptersAndListeners();
	}

	private void setAdaptersAndListeners() {
		// The launching intent must carry extras; if the "object type" key is absent, getInt
		// yields 0, which matches no case below and leaves the grid without an adapter.
		int objectType = getIntent().getExtras().getInt("object type");
		GridView gvObjects = (GridView) findViewById(R.id.gvObjects);
		// Type numbers map to arrays as 101 devil, 102 mteeth, 103 teeth, 104 skull, 105 capEye
		// and 106 eye; Vr_PlayActivity sends these same numbers.
		switch (objectType) {

		case 101:
			// setting adapter and listener for each grid view items
			gvObjects.setAdapter(new ObjectAdapter(devilArray));
			gvObjects.setOnItemClickListener(new ObjectListener(
					devilArray, objectType));
			break;

		case 102:
			// setting adapter and listener for each grid view items
			gvObjects.setAdapter(new ObjectAdapter(mteethArray));
			gvObjects
					.setOnItemClickListener(new ObjectListener(mteethArray, objectType));
			break;

		case 103:
			// setting adapter and listener for each grid view items
			gvObjects.setAdapter(new ObjectAdapter(teethArray));
			gvObjects
					.setOnItemClickListener(new ObjectListener(teethArray, objectType));
			break;

		case 104:
			// setting adapter and listener for each grid view items
			gvObjects.setAdapter(new ObjectAdapter(skullArray));
			gvObjects.setOnItemClickListener(new ObjectListener(skullArray,
					objectType));
			break;

		case 105:
			// setting adapter and listener for each grid view items
			gvObjects.setAdapter(new ObjectAdapter(capEyeArray));
			gvObjects.setOnItemClickListener(new ObjectListener(capEyeArray,
					objectType));
			break;
		case 106:
			// setting adapter and listener for each grid view items
			gvObjects.setAdapter(new ObjectAdapter(eyeArray));
			gvObjects.setOnItemClickListener(new ObjectListener(eyeArray, objectType));
			break;
		}
	}

	/**
	 * The adapter is sized by the array length, and grid positions index straight into the array.
	 */
	class ObjectAdapter extends BaseAdapter {

		int[] objectArray;

		public ObjectAdapter(int[] objectArray) {
			this.objectArray = objectArray;
		}

		@Override
		public int getCount() {
			return objectArray.length;
		}

		@Override
		public Object getItem(int position) {
			// Item and id lookups are not needed, because the click listener indexes its own
			// reference to the same array by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new ImageView is built on every call and convertView is ignored, so no recycled
			// cell can carry an image from another position.
			ImageView iv = new ImageView(Vr_ObjectActivity.this);
			iv.setImageResource(objectArray[position]);
			return iv;
		}
	}

	class ObjectListener implements OnItemClickListener {

		int[] objectArray;
		int objectType;

		public ObjectListener(int[] objectArray, int objectType) {
			this.objectArray = objectArray;
			this.objectType = objectType;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Log.i("TAG", "seting object id = " + objectArray[position]);
			Intent data = new Intent();
			// Example: tapping the third cell for type 103 returns teethArray[2], the teeth_3
			// drawable id, under "object id".
			data.putExtra("object id", objectArray[position]);
			// RESULT_OK is what Vr_PlayActivity checks before reading the extra, and finishing
			// hands control straight back to it.
			setResult(RESULT_OK, data);
			finish();

		}

	}
}
