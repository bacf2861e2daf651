// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Squares of pixel x pixel take the colour of their top left pixel. */
public class GPUImagePixelationFilter extends GPUImageFilter {
	private int pixel = 1;

	public void setPixel(float pixel) {
		// Rounds, minimum 1; the library keeps fractional sizes.
		this.pixel = Math.max(1, Math.round(pixel));
	}

	@Override
	int[] apply(int[] in, int w, int h) {
		int[] out = new int[in.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++)
				out[y * w + x] = in[y / pixel * pixel * w + x / pixel * pixel];
		}
		return out;
	}
}
