// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Raises each pixel by sharpness times its difference from its four neighbours; edges repeat. */
public class GPUImageSharpenFilter extends GPUImageFilter {
	private float sharpness = 0;

	public void setSharpness(float sharpness) {
		this.sharpness = sharpness;
	}

	@Override
	int[] apply(int[] in, int w, int h) {
		int[] out = new int[in.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = y * w + x;
				int[] near = { in[y * w + Math.max(x - 1, 0)], in[y * w + Math.min(x + 1, w - 1)],
						in[Math.max(y - 1, 0) * w + x], in[Math.min(y + 1, h - 1) * w + x] };
				out[i] = in[i] & 0xff000000;
				for (int shift = 0; shift < 24; shift += 8) {
					float value = channel(in[i], shift) * (1 + 4 * sharpness);
					for (int n : near)
						value -= sharpness * channel(n, shift);
					out[i] |= level(value) << shift;
				}
			}
		}
		return out;
	}
}
