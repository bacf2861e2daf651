// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Each channel becomes 1 minus itself. */
public class GPUImageColorInvertFilter extends GPUImageColorMatrixFilter {
	public GPUImageColorInvertFilter() {
		setColorMatrix(scale(-1, 1));
	}
}
