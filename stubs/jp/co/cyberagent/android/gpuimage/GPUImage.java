// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
	private GPUImageFilter filter = new GPUImageFilter();

	/**
	 * Unlike GPUImage, no OpenGL ES 2.0 check here.
	 */
	public GPUImage(Context context) {
	}

	public void setFilter(GPUImageFilter filter) {
		this.filter = filter;
	}

	/** Returns a new bitmap of the same size with the filter applied; the input stays as it is. */
	public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		return Bitmap.createBitmap(filter.apply(pixels, w, h), w, h, Bitmap.Config.ARGB_8888);
	}
}
