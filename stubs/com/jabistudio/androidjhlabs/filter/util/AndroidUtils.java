// Stand-in for the Android port of the JH Labs filters (com.jabistudio.androidjhlabs), which is
// not served: it hands the work on to the served com.jhlabs:filters. Only the members that
// facelook calls.
package com.jabistudio.androidjhlabs.filter.util;

import android.graphics.Bitmap;

public class AndroidUtils {

	/** The bitmap's ARGB pixels, row by row. */
	public static int[] bitmapToIntArray(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		return pixels;
	}
}
