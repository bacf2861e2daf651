// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Turns every colour's hue by the given degrees around the grey axis. */
public class GPUImageHueFilter extends GPUImageColorMatrixFilter {
	public void setHue(float hue) {
		float c = (float) Math.cos(Math.toRadians(hue)), s = (float) Math.sin(Math.toRadians(hue));
		// The library turns hue in YIQ space; results differ.
		setColorMatrix(new float[] {
				0.213f + 0.787f * c - 0.213f * s, 0.715f - 0.715f * c - 0.715f * s, 0.072f - 0.072f * c + 0.928f * s, 0, 0,
				0.213f - 0.213f * c + 0.143f * s, 0.715f + 0.285f * c + 0.140f * s, 0.072f - 0.072f * c - 0.283f * s, 0, 0,
				0.213f - 0.213f * c - 0.787f * s, 0.715f - 0.715f * c + 0.715f * s, 0.072f + 0.928f * c + 0.072f * s, 0, 0,
				0, 0, 0, 1, 0 });
	}
}
