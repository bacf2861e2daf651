/*
 * Drives MainActivity through its screens in Robolectric, the way a user would. Tapping a button
 * queues a started intent, and the helpers take that intent from the queue. The helpers then build
 * the next screen from it, or answer it directly, and hand the finished screen's result back with
 * receiveResult. Each test then checks what MainActivity shows. The screens pass their choices
 * through static fields, and those fields survive from one test to the next, so each test first
 * resets them.
 */
package com.pn.facelook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/** Each job run through MainActivity, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Files made here are deleted after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	MainActivity main;

	@Before
	public void start() {
		// These static fields outlive the activity and would otherwise carry one test's choices
		// into the next.
		MainActivity.currentLang = "en";
		MainActivity.photoBM = null;
		MainActivity.saveText = "";
		MainActivity.colorChoosen = Color.RED;
		main = Robolectric.setupActivity(MainActivity.class);
	}

	static void tap(Activity screen, int id) {
		shadowOf((View) screen.findViewById(id)).checkedPerformClick();
		// Clicks post work to the main looper, and idling runs that work before the test checks
		// anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a button of MainActivity and starts the screen that it asked for. */
	<T extends Activity> T open(int button, Class<T> screen) {
		tap(main, button);
		return started(screen);
	}

	<T extends Activity> T started(Class<T> screen) {
		// Peek leaves the intent queued so that back can later take it, together with its request
		// code.
		Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The started intent is only recorded, so the screen is built from it here.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Hands what the finished screen set back to MainActivity. */
	void back(Activity screen) {
		// The screen must already have called finish, or its result code and intent would not be
		// final.
		assertTrue(screen.isFinishing());
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
				shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Library: answers the picker with the file. */
	void pick(File file) {
		tap(main, R.id.btnLibrary);
		// Taking the picker intent off the queue leaves CropActivity's intent next, for started to
		// find.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, intent.getAction());
		assertEquals("image/*", intent.getType());
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	/** A 4 x 2 blue PNG whose top left pixel is red. */
	File photoFile() throws Exception {
		// The lone red corner shows where a rotation moves the first pixel.
		Bitmap bm = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		bm.eraseColor(Color.BLUE);
		bm.setPixel(0, 0, Color.RED);
		File file = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	Bitmap pickPhoto() throws Exception {
		pick(photoFile());
		CropActivity crop = started(CropActivity.class);
		tap(crop, R.id.btnDoCrop);
		back(crop);
		return shownPhoto();
	}

	Bitmap shownPhoto() {
		return ((BitmapDrawable) main.imageCapture.getDrawable()).getBitmap();
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	int drawable(String name) {
		return main.getResources().getIdentifier(name, "drawable", main.getPackageName());
	}

	@Test
	public void languageRelabelsMainAndLaterScreens() {
		tap(main, R.id.btnVietnam);
		assertEquals("vn", MainActivity.currentLang);
		assertEquals(main.getString(R.string.captureLib_vn), ((TextView) main.findViewById(R.id.btnLibrary)).getText().toString());
		assertEquals(main.getString(R.string.flip_vn), ((TextView) main.findViewById(R.id.btnFlip)).getText().toString());
		FrameChooseActivity frames = open(R.id.btnFrames, FrameChooseActivity.class);
		assertEquals(main.getString(R.string.addframe_vn), ((TextView) frames.findViewById(R.id.txtFrameView)).getText().toString());
		assertEquals(main.getString(R.string.cancel_vn), ((TextView) frames.findViewById(R.id.btnFrameCancel)).getText().toString());
	}

	@Test
	public void pickedPhotoIsTurnedOnTheCropScreen() throws Exception {
		pick(photoFile());
		CropActivity crop = started(CropActivity.class);
		Bitmap shownForCrop = ((BitmapDrawable) ((android.widget.ImageView) crop.findViewById(R.id.CropImageView)).getDrawable()).getBitmap();
		assertSame(MainActivity.cropBM, shownForCrop);
		tap(crop, R.id.btnRotateRight);
		tap(crop, R.id.btnDoCrop);
		back(crop);
		Bitmap photo = shownPhoto();
		assertEquals(2, photo.getWidth());
		assertEquals(4, photo.getHeight());
		// Turning the 4 x 2 photo right makes it 2 x 4, and the corner pixel (0,0) moves to (h - 1
		// - y, x) = (1, 0).
		assertEquals(Color.RED, photo.getPixel(1, 0));
		assertEquals(Color.BLUE, photo.getPixel(0, 0));

		pick(photoFile());
		crop = started(CropActivity.class);
		tap(crop, R.id.btnRotateLeft);
		tap(crop, R.id.btnDoCrop);
		back(crop);
		// Turning it left moves (0,0) to (y, w - 1 - x) = (0, 3).
		assertEquals(Color.RED, shownPhoto().getPixel(0, 3));
	}

	@Test
	public void cancelOrANonImageKeepsThePhoto() throws Exception {
		Bitmap photo = pickPhoto();
		pick(photoFile());
		CropActivity crop = started(CropActivity.class);
		tap(crop, R.id.btnRotateRight);
		tap(crop, R.id.btnCancelCrop);
		back(crop);
		assertSame(photo, shownPhoto());

		File text = folder.newFile();
		try (FileOutputStream out = new FileOutputStream(text)) {
			out.write("not an image".getBytes());
		}
		pick(text);
		// A file that does not decode starts no crop screen.
		assertNull(shadowOf(main).peekNextStartedActivityForResult());
		assertSame(photo, shownPhoto());
	}

	@Test
	public void itemsAreAddedSelectedAndFlipped() {
		ItemChooseActivity items = open(R.id.btnItems, ItemChooseActivity.class);
		// The test expects button id 1012 to give girl item 11.
		tap(items, 1012);
		back(items);
		ChibiItem girl = main.selectedItem;
		assertSame(main.itemView, girl.getParent());
		assertEquals(0, girl.chibiType);
		assertEquals(11, girl.chibiIdx);
		assertEquals(drawable("c11t"), resId(girl.getDrawable()));

		items = open(R.id.btnItems, ItemChooseActivity.class);
		tap(items, R.id.btnBoys);
		tap(items, 2001);
		back(items);
		ChibiItem boy = main.selectedItem;
		assertEquals(1, boy.chibiType);
		assertEquals(0, boy.chibiIdx);
		assertEquals(drawable("m0t"), resId(boy.getDrawable()));

		tap(main, R.id.btnFlip);
		assertTrue(boy.flip);
		assertEquals(-1f, boy.getScaleX(), 0);
		// Tapping an item selects it, so the flips below act on the girl alone.
		shadowOf(girl).checkedPerformClick();
		assertSame(girl, main.selectedItem);
		tap(main, R.id.btnFlip);
		tap(main, R.id.btnFlip);
		assertFalse(girl.flip);
		assertEquals(1f, girl.getScaleX(), 0);
		assertTrue(boy.flip);

		int count = main.itemView.getChildCount();
		items = open(R.id.btnItems, ItemChooseActivity.class);
		tap(items, R.id.btnItemChooseCancel);
		back(items);
		// A cancelled choice returns before anything is added.
		assertEquals(count, main.itemView.getChildCount());
	}

	@Test
	public void frameIsShownOverThePhoto() {
		FrameChooseActivity frames = open(R.id.btnFrames, FrameChooseActivity.class);
		tap(frames, 3010);
		back(frames);
		// The test expects frame button 3010 to give drawable f9t.
		assertEquals(drawable("f9t"), resId(main.itemView.getBackground()));

		frames = open(R.id.btnFrames, FrameChooseActivity.class);
		tap(frames, R.id.btnFrameCancel);
		back(frames);
		assertEquals(drawable("f9t"), resId(main.itemView.getBackground()));
	}

	/** Color, touch the picker at the middle of its bottom row (hue 180, full saturation), then OK or cancel. */
	static void pickColor(FontChooseActivity font, int button) {
		tap(font, R.id.btnColorChoose);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The field is the first child of the dialog's layout, above the value bar.
		View field = ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		// At y 600 the saturation clamps to 1, and half the width gives hue 180. With value 1 that
		// is Color.CYAN.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, field.getWidth() / 2f, 600, 0));
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void textIsWrittenInTheChosenFontAndColor() {
		FontChooseActivity font = open(R.id.btnAddText, FontChooseActivity.class);
		((EditText) font.findViewById(R.id.textEdit)).setText("Hello");
		tap(font, 4003);
		pickColor(font, AlertDialog.BUTTON_NEGATIVE);
		// Cancel leaves the colour as it was.
		assertEquals(Color.RED, FontChooseActivity.colorChoosen);
		pickColor(font, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.CYAN, FontChooseActivity.colorChoosen);
		tap(font, R.id.btnFontChoose);
		back(font);
		assertEquals("Hello", main.textView.getText().toString());
		assertEquals(Color.CYAN, main.textView.getCurrentTextColor());
		assertEquals("fonts/BRINGTHANOIZE.TTF", FontChooseActivity.fontChooseName);
		assertNotNull(main.textView.getTypeface());
		assertSame(main.itemView, main.textView.getParent());

		font = open(R.id.btnAddText, FontChooseActivity.class);
		EditText edit = font.findViewById(R.id.textEdit);
		// The field starts with the text last typed.
		assertEquals("Hello", edit.getText().toString());
		edit.setText("Other");
		tap(font, R.id.btnFontCancel);
		back(font);
		assertEquals("Hello", main.textView.getText().toString());
	}

	@Test
	public void effectIsAppliedToThePhotoWithoutStacking() throws Exception {
		FxChooseActivity fx = open(R.id.btnFx, FxChooseActivity.class);
		for (int i = 0; i < 15; i++) {
			// Effect buttons take ids 6001 to 6015, and their labels take 7001 to 7015.
			assertNotNull(((ImageButton) fx.findViewById(6001 + i)).getDrawable());
			assertEquals(FxChooseActivity.getFxName(i), ((TextView) fx.findViewById(7001 + i)).getText().toString());
		}
		assertNull(fx.findViewById(6016));
		assertEquals("five rows of three, no empty rows below", 5, fx.fxView.getChildCount());
		// with no photo yet, an effect changes nothing
		tap(fx, 6010);
		back(fx);
		// Without a photo the effect result is not shown.
		assertNull(main.imageCapture.getDrawable());

		Bitmap photo = pickPhoto();
		fx = open(R.id.btnFx, FxChooseActivity.class);
		tap(fx, 6010);
		back(fx);
		// Effect 6010 turns red into cyan and blue into yellow, which is each channel taken from
		// 255.
		assertEquals(Color.CYAN, shownPhoto().getPixel(0, 0));
		assertEquals(Color.YELLOW, shownPhoto().getPixel(1, 0));

		fx = open(R.id.btnFx, FxChooseActivity.class);
		tap(fx, 6001);
		back(fx);
		// The first effect must return the very same bitmap as the photo. That proves each effect
		// starts from the picked photo, not from the last effect.
		assertSame(photo, shownPhoto());
	}

	CustomButton bubble() {
		CustomButton found = null;
		for (int i = 0; i < main.itemView.getChildCount(); i++) {
			if (main.itemView.getChildAt(i) instanceof CustomButton) {
				// More than one bubble in the item view fails the test.
				assertNull("one bubble", found);
				found = (CustomButton) main.itemView.getChildAt(i);
			}
		}
		return found;
	}

	@Test
	public void bubbleReadsThePhotoAndStepsOnATap() throws Exception {
		assertNull(bubble());
		pickPhoto();
		CustomButton bubble = bubble();
		assertEquals(0, bubble.mType);
		String reading = bubble.getValue();
		// The test photo's mean brightness is (255 + 7 * 255) / (765 * 8) = 1/3.
		assertTrue(reading, reading.equals("♀") || reading.equals("♂"));
		bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, bubble.mType);
		String[] types = main.getResources().getStringArray(R.array.type_en);
		assertEquals(types[1], bubble.getLabel());
		// Counting on from type 1, length - 1 more clicks wrap the type to 0.
		for (int i = 1; i < types.length; i++)
			bubble.performClick();
		assertEquals(types[0], bubble.getLabel());

		pickPhoto();
		// Picking the same photo again gives the same reading, and bubble() confirms the old
		// bubble was replaced.
		assertEquals(reading, bubble().getValue());
		tap(main, R.id.btnVietnam);
		pickPhoto();
		// A new bubble takes its labels from the current language.
		assertEquals(main.getResources().getStringArray(R.array.type_vn)[0], bubble().getLabel());
	}
}
