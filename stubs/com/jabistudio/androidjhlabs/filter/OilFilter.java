// Stand-in for the Android port of the JH Labs filters (com.jabistudio.androidjhlabs), which is
// not served: it hands the work on to the served com.jhlabs:filters. Only the members that
// facelook calls.
package com.jabistudio.androidjhlabs.filter;

import java.awt.Rectangle;

public class OilFilter extends com.jhlabs.image.OilFilter {

	/** Oil-paints w x h ARGB pixels into a new array (setRange, setLevels). */
	public int[] filter(int[] src, int w, int h) {
		return filterPixels(w, h, src, new Rectangle(w, h));
	}
}
