// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** The plain filter leaves each pixel as it is; the others override color, or apply as a whole. */
public class GPUImageFilter {

	/** Filters w x h ARGB pixels into a new array, one pixel at a time through color. */
	int[] apply(int[] in, int w, int h) {
		int[] out = new int[in.length];
		float[] c = new float[4];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				c[0] = channel(in[i], 16);
				c[1] = channel(in[i], 8);
				c[2] = channel(in[i], 0);
				c[3] = channel(in[i], 24);
				color(c, (x + 0.5f) / w, (y + 0.5f) / h);
				out[i] = level(c[3]) << 24 | level(c[0]) << 16 | level(c[1]) << 8 | level(c[2]);
			}
		}
		return out;
	}

	/** Changes one pixel's red, green, blue and alpha (0..1) at position u, v (0..1). */
	void color(float[] rgba, float u, float v) {
	}

	static float channel(int argb, int shift) {
		return (argb >> shift & 0xff) / 255f;
	}

	/** A 0..1 value clamped and turned into 0..255. */
	static int level(float value) {
		return Math.round(Math.max(0, Math.min(value, 1)) * 255);
	}
}
