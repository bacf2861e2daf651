// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Adds brightness (-1..1) to each channel. */
public class GPUImageBrightnessFilter extends GPUImageColorMatrixFilter {
	public void setBrightness(float brightness) {
		setColorMatrix(scale(1, brightness));
	}
}
