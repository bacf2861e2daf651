// Stand-in for the GPUImage library for Android (jp.co.cyberagent.android.gpuimage), whose 1.x
// package is not served and which needs OpenGL: the same per-pixel work, done on the CPU. Only the
// members that facelook calls.
package jp.co.cyberagent.android.gpuimage;

/** Each pixel's luminance, overlaid with one colour (channels 0..1; larger values clamp). */
public class GPUImageMonochromeFilter extends GPUImageFilter {
	private final float[] color = { 0.6f, 0.45f, 0.3f };

	public void setColorRed(float red, float green, float blue) {
		color[0] = red;
		color[1] = green;
		color[2] = blue;
	}

	@Override
	void color(float[] rgba, float u, float v) {
		float lum = 0;
		for (int i = 0; i < 3; i++)
			lum += rgba[i] * GPUImageColorMatrixFilter.LUMINANCE[i];
		for (int i = 0; i < 3; i++)
			rgba[i] = lum < 0.5f ? 2 * lum * color[i] : 1 - 2 * (1 - lum) * (1 - color[i]);
	}
}
