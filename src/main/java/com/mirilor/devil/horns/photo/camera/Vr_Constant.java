/*
 * Keeps a single process-wide bitmap slot, which is null until some code assigns it.
 */
package com.mirilor.devil.horns.photo.camera;

import android.graphics.Bitmap;

public class Vr_Constant {
	public static Bitmap  final_bitmap= null;
}
