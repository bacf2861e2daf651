package com.pn.facelook;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

/**
 * The start: shows the photo with its items, frame, text and bubble, and opens the other screens.
 * Each screen leaves its choice in its own static fields, read here when it returns RESULT_OK.
 */
public class MainActivity extends Activity {

	/**
	 * These request codes are told apart in onActivityResult, so each must stay distinct.
	 */
	private static final int PICK_FROM_FILE = 1;
	private static final int CROP_PHOTO = 2;
	private static final int CHOOSE_ITEM = 3;
	private static final int CHOOSE_FRAME = 4;
	private static final int CHOOSE_TEXT = 5;
	private static final int CHOOSE_FX = 6;

	/** The picked image, handed to CropActivity. */
	public static Bitmap cropBM;
	/** The photo as CropActivity gave it back; effects always start from it. */
	public static Bitmap photoBM;
	/** One of "en", "vn", "kr", "jp", "id"; the screens compare it with ==. */
	public static String currentLang = "en";
	public static String saveText = "";
	public static int colorChoosen = Color.RED;
	public static Bitmap bmGenderF;
	public static Bitmap bmGenderM;
	public static Bitmap bmGenderU;

	ImageView imageCapture;
	ViewGroup itemView;
	ChibiItem selectedItem;
	TextView textView;
	CustomButton bubble;
	public int screenW;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		imageCapture = findViewById(R.id.imageCapture);
		itemView = findViewById(R.id.itemView);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenW = metrics.widthPixels;
		bmGenderF = BitmapFactory.decodeResource(getResources(), R.drawable.genf);
		bmGenderM = BitmapFactory.decodeResource(getResources(), R.drawable.genm);
		bmGenderU = BitmapFactory.decodeResource(getResources(), R.drawable.genu);
		// currentLang is static, so a new MainActivity shows the labels of the language chosen
		// before.
		changeLanguage(currentLang);
	}

	public void captureFromLib(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_FROM_FILE);
	}

	public void addItem(View v) {
		startActivityForResult(new Intent(this, ItemChooseActivity.class), CHOOSE_ITEM);
	}

	public void addFrame(View v) {
		startActivityForResult(new Intent(this, FrameChooseActivity.class), CHOOSE_FRAME);
	}

	public void addText(View v) {
		startActivityForResult(new Intent(this, FontChooseActivity.class), CHOOSE_TEXT);
	}

	public void applyFx(View v) {
		startActivityForResult(new Intent(this, FxChooseActivity.class), CHOOSE_FX);
	}

	public void flipItem(View v) {
		if (selectedItem != null) {
			selectedItem.flip = !selectedItem.flip;
			// A scale of -1 mirrors the item about its centre, and flip holds the state for the
			// next tap.
			selectedItem.setScaleX(selectedItem.flip ? -1 : 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from any screen changes nothing.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case PICK_FROM_FILE:
			Bitmap bm = null;
			// The stream is closed even when decoding fails.
			try (InputStream in = getContentResolver().openInputStream(data.getData())) {
				bm = BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				// An unreadable pick is treated as one that is not an image.
			}
			// A pick that is not an image leaves the photo as it was.
			if (bm != null) {
				cropBM = bm;
				// The crop result comes back to this method as CROP_PHOTO, and cropBM must be set
				// before the crop screen starts.
				startActivityForResult(new Intent(this, CropActivity.class), CROP_PHOTO);
			}
			break;
		case CROP_PHOTO:
			photoBM = CropActivity.croppedImage;
			imageCapture.setImageBitmap(photoBM);
			// Each new photo gets a fresh bubble, read from that photo.
			showBubble();
			break;
		case CHOOSE_ITEM:
			addChibi(ItemChooseActivity.chibiChosenType, ItemChooseActivity.chibiChosen);
			break;
		case CHOOSE_FRAME:
			// A frameChosen of 9 gives drawable "f9t". A name with no drawable gives identifier 0,
			// which clears the background.
			itemView.setBackgroundResource(getResources().getIdentifier(String.format("f%dt", FrameChooseActivity.frameChosen), "drawable", getPackageName()));
			break;
		case CHOOSE_TEXT:
			saveText = FontChooseActivity.textTyped;
			colorChoosen = FontChooseActivity.colorChoosen;
			// The text view is made once, and later choices only change its text, colour and font.
			if (textView == null) {
				textView = new TextView(this);
				textView.setTextSize(40);
				itemView.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
			}
			textView.setText(saveText);
			textView.setTextColor(colorChoosen);
			textView.setTypeface(Typeface.createFromAsset(getAssets(), FontChooseActivity.fontChooseName));
			break;
		case CHOOSE_FX:
			// FxChooseActivity applied the effect to photoBM and left the result in fxImage.
			if (photoBM != null)
				imageCapture.setImageBitmap(FxChooseActivity.fxImage);
			break;
		}
	}

	/**
	 * Adds the chosen item over the photo: drawable "c<idx>t" for type 0 (girls), "m<idx>t" for
	 * type 1 (boys). Items are set side by side; the new one, or the one tapped, is selected.
	 */
	public void addChibi(int type, int idx) {
		ChibiItem item = new ChibiItem(this);
		item.chibiType = type;
		item.chibiIdx = idx;
		// Type 0 with index 11 gives "c11t", and any other type takes the "m" prefix.
		item.setImageResource(getResources().getIdentifier(String.format(type == 0 ? "c%dt" : "m%dt", idx), "drawable", getPackageName()));
		item.setScaleType(ImageView.ScaleType.FIT_XY);
		item.setBackgroundColor(Color.TRANSPARENT);
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				selectedItem = (ChibiItem) v;
			}
		});
		// Each item is a square one third of the screen wide. The left margin cycles through three
		// slots by the number of children, and that count also includes the text view and the
		// bubble. With four children, the new item goes in the middle slot at screenW / 3.
		FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(screenW / 3, screenW / 3, Gravity.CENTER_VERTICAL | Gravity.LEFT);
		ll.leftMargin = itemView.getChildCount() % 3 * screenW / 3;
		itemView.addView(item, ll);
		selectedItem = item;
	}

	/**
	 * Puts one bubble over a new photo, replacing the last. Its base number is the photo's mean
	 * brightness (0..1), so one photo always gives the same reading. A tap steps it to the next type.
	 */
	void showBubble() {
		if (bubble != null)
			itemView.removeView(bubble);
		int[] pixels = AndroidUtils.bitmapToIntArray(photoBM);
		long sum = 0;
		for (int c : pixels)
			sum += Color.red(c) + Color.green(c) + Color.blue(c);
		// 765 is the most that one pixel can add (3 x 255), so the quotient is the mean
		// brightness, 0..1. A 4 x 2 photo with one red pixel and seven blue ones gives 2040 / 6120
		// = 1/3. The sum is a long because an int would overflow past about 2.8 million white
		// pixels.
		bubble = new CustomButton(this, 0, screenW / 3, screenW / 5, sum / (765f * pixels.length));
		bubble.setOnClickListener(new CustomButton.ClickListener() {
			public void onClick(CustomButton v) {
				// After the last type in the English list, the types wrap round to 0.
				v.setType((v.mType + 1) % getResources().getStringArray(R.array.type_en).length);
				v.invalidate();
			}
		});
		itemView.addView(bubble, new FrameLayout.LayoutParams(screenW / 3, screenW / 5, Gravity.TOP | Gravity.RIGHT));
	}

	public void chooseLanguage(View v) {
		switch (v.getId()) {
		case R.id.btnVietnam:
			currentLang = "vn";
			break;
		case R.id.btnKorean:
			currentLang = "kr";
			break;
		case R.id.btnJapan:
			currentLang = "jp";
			break;
		case R.id.btnIndonesian:
			currentLang = "id";
			break;
		default:
			currentLang = "en";
			break;
		}
		changeLanguage(currentLang);
	}

	public void changeLanguage(String lang) {
		Button btnLibrary = findViewById(R.id.btnLibrary);
		Button btnItems = findViewById(R.id.btnItems);
		Button btnFrames = findViewById(R.id.btnFrames);
		Button btnAddText = findViewById(R.id.btnAddText);
		Button btnFx = findViewById(R.id.btnFx);
		Button btnFlip = findViewById(R.id.btnFlip);
		// The strings are compared by reference, so only the literals set in chooseLanguage match,
		// and any other string leaves the labels unchanged.
		if (lang == "en") {
			btnLibrary.setText(R.string.captureLib_en);
			btnItems.setText(R.string.additem_en);
			btnFrames.setText(R.string.addframe_en);
			btnAddText.setText(R.string.addtext_en);
			btnFx.setText(R.string.applyfx_en);
			btnFlip.setText(R.string.flip_en);
		} else if (lang == "vn") {
			btnLibrary.setText(R.string.captureLib_vn);
			btnItems.setText(R.string.additem_vn);
			btnFrames.setText(R.string.addframe_vn);
			btnAddText.setText(R.string.addtext_vn);
			btnFx.setText(R.string.applyfx_vn);
			btnFlip.setText(R.string.flip_vn);
		} else if (lang == "kr") {
			btnLibrary.setText(R.string.captureLib_kr);
			btnItems.setText(R.string.additem_kr);
			btnFrames.setText(R.string.addframe_kr);
			btnAddText.setText(R.string.addtext_kr);
			btnFx.setText(R.string.applyfx_kr);
			btnFlip.setText(R.string.flip_kr);
		} else if (lang == "jp") {
			btnLibrary.setText(R.string.captureLib_jp);
			btnItems.setText(R.string.additem_jp);
			btnFrames.setText(R.string.addframe_jp);
			btnAddText.setText(R.string.addtext_jp);
			btnFx.setText(R.string.applyfx_jp);
			btnFlip.setText(R.string.flip_jp);
		} else if (lang == "id") {
			btnLibrary.setText(R.string.captureLib_id);
			btnItems.setText(R.string.additem_id);
			btnFrames.setText(R.string.addframe_id);
			btnAddText.setText(R.string.addtext_id);
			btnFx.setText(R.string.applyfx_id);
			btnFlip.setText(R.string.flip_id);
		}
	}
}
