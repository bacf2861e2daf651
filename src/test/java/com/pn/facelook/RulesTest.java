package com.pn.facelook;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.Color;

/** The rules that the effects and the bubble's readings rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * Red and blue are far apart, so the quadrant means on either side of the edge differ clearly.
	 */
	static final int LEFT = Color.rgb(200, 10, 10);
	static final int RIGHT = Color.rgb(10, 10, 200);

	/** An 8 x 8 image, LEFT in its four left columns and RIGHT in the others. */
	static Bitmap twoColors() {
		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bm.eraseColor(RIGHT);
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 8; y++)
				bm.setPixel(x, y, LEFT);
		return bm;
	}

	@Test
	public void kuwaharaKeepsAreasAndEdgesAndRefusesAnEvenSize() {
		Bitmap bm = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.rgb(10, 120, 230));
		Bitmap out = new Kuwahara().kuwaharaFilter(bm, 7);
		for (int x = 0; x < 6; x++)
			for (int y = 0; y < 6; y++)
				assertEquals(Color.rgb(10, 120, 230), out.getPixel(x, y));

		// at the edge each pixel takes the mean of the quadrant that lies wholly on its side
		out = new Kuwahara().kuwaharaFilter(twoColors(), 7);
		assertEquals(LEFT, out.getPixel(3, 4));
		assertEquals(RIGHT, out.getPixel(4, 4));

		out = new Kuwahara().kuwaharaFilter(twoColors(), 6);
		// With an even size, every pixel comes out white, at the centre and at the corner alike.
		assertEquals(Color.WHITE, out.getPixel(3, 4));
		assertEquals(Color.WHITE, out.getPixel(7, 7));
	}

	static String reading(String lang, int type, float baseNumber) {
		MainActivity.currentLang = lang;
		// currentLang must be set before the bubble is made, because the reading depends on it.
		CustomButton bubble = new CustomButton(RuntimeEnvironment.getApplication(), 0, 150, 90, baseNumber);
		bubble.setType(type);
		return bubble.getValue();
	}

	@Test
	public void genderBands() {
		// type 0: x = baseNumber * 10000, read modulo 100
		assertEquals("♀", reading("vn", 0, 0.00390625f)); // 39.06
		assertEquals("?", reading("vn", 0, 0.0048828125f)); // 48.83
		assertEquals("?", reading("vn", 0, 0.005859375f)); // 58.59
		assertEquals("♂", reading("vn", 0, 0.0068359375f)); // 68.36
		// The same x falls into other bands in Korean.
		assertEquals("♀", reading("kr", 0, 0.0048828125f));
		assertEquals("♂", reading("kr", 0, 0.005859375f));
		assertEquals("♀", reading("en", 0, 0.0625f)); // 625
	}

	@Test
	public void percentReadings() {
		// x = 625 / prime of the type, modulo 101
		assertEquals("59%", reading("kr", 1, 0.0625f)); // 312.5 -> 9.5, raised by 50 for types 1 to 3
		assertEquals("86%", reading("en", 7, 0.0625f)); // 36.76, raised in English
		assertEquals("36%", reading("vn", 7, 0.0625f)); // not raised in other languages
		assertEquals("89%", reading("en", 4, 0.0625f)); // 89.29 stays
	}
}
