// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Spreads each channel away from mid-grey by the factor contrast. */
public class GPUImageContrastFilter extends GPUImageColorMatrixFilter {
	public void setContrast(float contrast) {
		setColorMatrix(scale(contrast, (1 - contrast) / 2));
	}
}
