// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Mixes each pixel with its luminance grey: 0 gives grey, 1 the pixel, more strengthens colour. */
public class GPUImageSaturationFilter extends GPUImageColorMatrixFilter {
	public void setSaturation(float saturation) {
		float[] m = scale(saturation, 0);
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++)
				m[row * 5 + col] += (1 - saturation) * LUMINANCE[col];
		}
		setColorMatrix(m);
	}
}
