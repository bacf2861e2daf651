package com.pn.facelook;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The README's start command: starts MainActivity in Robolectric and writes a picture of its
 * screen to target/facelook.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist.
		screenshot(Robolectric.setupActivity(MainActivity.class), "target/facelook.png");
	}

	static void screenshot(Activity activity, String file) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// setupActivity has laid the window out. A zero width or height would make createBitmap
		// throw.
		Bitmap bm = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bm));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
