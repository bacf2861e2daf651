// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorMatrixFilter extends GPUImageFilter {
	static final float[] LUMINANCE = { 0.2125f, 0.7154f, 0.0721f };

	/** Rows for red, green, blue and alpha: a factor for each of r, g, b, a, then an offset (0..1). */
	private float[] matrix = scale(1, 0);

	/**
	 * GPUImage takes 16 floats (4 x 4, no offsets); this reads 20.
	 */
	public void setColorMatrix(float[] colorMatrix) {
		matrix = colorMatrix;
	}

	/** Each of red, green and blue times factor plus offset; alpha kept. */
	static float[] scale(float factor, float offset) {
		return new float[] { factor, 0, 0, 0, offset, 0, factor, 0, 0, offset, 0, 0, factor, 0, offset, 0, 0, 0, 1, 0 };
	}

	@Override
	void color(float[] rgba, float u, float v) {
		float r = rgba[0], g = rgba[1], b = rgba[2], a = rgba[3];
		for (int row = 0; row < 4; row++) {
			int k = row * 5;
			rgba[row] = matrix[k] * r + matrix[k + 1] * g + matrix[k + 2] * b + matrix[k + 3] * a + matrix[k + 4];
		}
	}
}
