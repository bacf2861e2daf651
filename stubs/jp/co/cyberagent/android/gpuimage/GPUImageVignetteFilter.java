// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/** Darkens towards black with the distance from the centre, from 0.3 to vignetteEnd. */
public class GPUImageVignetteFilter extends GPUImageFilter {
	/**
	 * Fixed at 0.3 here; the library has setVignetteStart.
	 */
	private static final float VIGNETTE_START = 0.3f;
	private PointF center = new PointF(0.5f, 0.5f);
	private float vignetteEnd = 0.75f;

	public void setVignetteCenter(PointF center) {
		this.center = center;
	}

	public void setVignetteEnd(float vignetteEnd) {
		this.vignetteEnd = vignetteEnd;
	}

	@Override
	void color(float[] rgba, float u, float v) {
		float t = Math.max(0, Math.min((PointF.length(u - center.x, v - center.y) - VIGNETTE_START) / (vignetteEnd - VIGNETTE_START), 1));
		float keep = 1 - t * t * (3 - 2 * t);
		for (int i = 0; i < 3; i++)
			rgba[i] *= keep;
	}
}
