// Stand-in for the Android port of the JH Labs filters (com.jabistudio.androidjhlabs), which is
// not served: it hands the work on to the served com.jhlabs:filters. Only the members that
// facelook calls.
package com.jabistudio.androidjhlabs.filter;

public class BlurFilter extends com.jhlabs.image.BlurFilter {

	/** Blurs w x h ARGB pixels with the 3 x 3 blur kernel into a new array; edges repeat. */
	public int[] filter(int[] src, int w, int h) {
		int[] dest = new int[src.length];
		convolve(kernel, src, dest, w, h, alpha, CLAMP_EDGES);
		return dest;
	}
}
