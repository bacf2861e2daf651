/*
 * Builds a picker screen with two scrollable grids of image buttons, one for girls and one for
 * boys, and shows one grid at a time. onCreate reads the screen size before building either grid,
 * because every row and button is sized from screenW. Each button's id encodes its grid and index.
 * A click decodes that id into the static chibiChosen and chibiChosenType fields, then chooseItem
 * finishes with RESULT_OK, so the choice travels in those fields rather than in the returned
 * intent.
 */
package com.pn.facelook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.ScrollView;
import android.widget.TextView;

public class ItemChooseActivity extends Activity {
	
	/**
	 * Zero-based index of the last clicked button within its grid; it is static, so it keeps its
	 * value after this activity finishes.
	 */
	public static int chibiChosen = 0;
	/**
	 * 0 when the choice came from the girls grid, 1 when it came from the boys grid.
	 */
	public static int chibiChosenType = 0;
	public ViewGroup girlsView;
	public ViewGroup boysView;
	ScrollView girlsList;
	ScrollView boysList;
	/**
	 * Set in onCreate before the grids are built; each button is a square screenW/4 pixels on a
	 * side.
	 */
	public int screenW, screenH;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_item_choose);
		girlsView = findViewById(R.id.girlView);
		boysView = findViewById(R.id.boyView);
		girlsList = findViewById(R.id.girlsScroll);
		boysList = findViewById(R.id.boysScroll);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;

		// Must run after the metrics are read, since screenW is 0 until then and every row and
		// button would get zero size.
		prepareGirls();
		prepareBoys();
		
		// The girls grid is the one visible at start.
		boysList.setVisibility(View.INVISIBLE);
		
		changeLanguage(MainActivity.currentLang);
	}
	
	public void prepareGirls() {
		// Buttons already exist when the first one can be found
		ImageButton firstButton = findViewById(1001);
		if (firstButton == null) {
			// 56 rows of 4 give 224 slots, but the break stops at index 219, so there are 220
			// buttons: row 54 holds indices 216 to 219 and row 55 stays empty.
			for (int i = 0; i < 56; i++) {
				LayoutParams ll1 = new LayoutParams(100, 100);
				ll1.gravity = Gravity.TOP | Gravity.LEFT;
				// Rows are stacked by margin, not by a linear layout; with screenW 1080, row 3
				// starts at 810.
				ll1.topMargin = screenW * i / 4;
				ll1.height = screenW / 4;
				ll1.width = screenW;
				FrameLayout row = new FrameLayout(this);
				row.setLayoutParams(ll1);
				for (int j = 0; j < 4; j++) {
					if(j + i * 4 > 219)
						break;
					ImageButton btnTag = new ImageButton(this);
					LayoutParams ll = new LayoutParams(100, 100);
					ll.gravity = Gravity.TOP | Gravity.LEFT;
					// position by column j, four square buttons per row
					ll.topMargin = 0;
					ll.leftMargin = screenW * j / 4;
					ll.height = screenW / 4;
					ll.width = screenW / 4;
					btnTag.setLayoutParams(ll);
					// The drawable is looked up by a name built from the index, e.g. i=2, j=1
					// gives "c9t".
					btnTag.setImageResource(getResources().getIdentifier(String.format("c%dt", (i * 4 + j)), "drawable", getPackageName()));
					btnTag.setScaleType(ScaleType.FIT_XY);
					btnTag.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							// Reverses the id scheme below, e.g. id 1010 gives index 9.
							chibiChosen = v.getId() - 1000 - 1;
							chibiChosenType = 0;
							chooseItem(v);
						}
					});
					// The first button gets id 1001, which is the id the guard at the top of this
					// method looks for, so the grid is not built twice.
					btnTag.setId(j + 1000 + 1 + i * 4);
					row.addView(btnTag);
				}
				girlsView.addView(row);
			}
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams)girlsList.getLayoutParams();
			fl.height = screenH - 500;
			girlsList.setLayoutParams(fl);
		}
	}
	
	public void prepareBoys() {
		// Buttons already exist when the first one can be found
		ImageButton firstButton = findViewById(2001);
		if (firstButton == null) {
			// The break stops at index 126, giving 127 buttons; the last row, row 31, holds only
			// indices 124 to 126.
			for (int i = 0; i < 32; i++) {
				LayoutParams ll1 = new LayoutParams(100, 100);
				ll1.gravity = Gravity.TOP | Gravity.LEFT;
				ll1.topMargin = screenW * i / 4;
				ll1.height = screenW / 4;
				ll1.width = screenW;
				FrameLayout row = new FrameLayout(this);
				row.setLayoutParams(ll1);
				for (int j = 0; j < 4; j++) {
					if(j + i * 4 > 126)
						break;
					ImageButton btnTag = new ImageButton(this);
					LayoutParams ll = new LayoutParams(100, 100);
					ll.gravity = Gravity.TOP | Gravity.LEFT;
					// position by column j, four square buttons per row
					ll.topMargin = 0;
					ll.leftMargin = screenW * j / 4;
					ll.height = screenW / 4;
					ll.width = screenW / 4;
					btnTag.setLayoutParams(ll);
					btnTag.setImageResource(getResources().getIdentifier(String.format("m%dt", (i * 4 + j)), "drawable", getPackageName()));
					btnTag.setScaleType(ScaleType.FIT_XY);
					btnTag.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							// Boys ids start at 2001, so id 2001 gives index 0.
							chibiChosen = v.getId() - 2000 - 1;
							chibiChosenType = 1;
							chooseItem(v);
						}
					});
					btnTag.setId(j + 2000 + 1 + i * 4);
					row.addView(btnTag);
				}
				boysView.addView(row);
			}
			FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams)boysList.getLayoutParams();
			fl.height = screenH - 500;
			boysList.setLayoutParams(fl);
		}
	}
	
	public void chooseItem(View v) {
		Intent intent = getIntent();
		// The launching intent is returned without extras, so the selection is read only from the
		// static fields.
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	public void cancelChoose(View v) {
		Intent intent = getIntent();
		// Cancelling leaves chibiChosen and chibiChosenType at their previous values.
		setResult(Activity.RESULT_CANCELED, intent);
		finish();
	}
	
	public void showGirls(View v) {
		boysList.setVisibility(View.INVISIBLE);
		girlsList.setVisibility(View.VISIBLE);
	}
	
	public void showBoys(View v) {
		boysList.setVisibility(View.VISIBLE);
		girlsList.setVisibility(View.INVISIBLE);
	}
	
	public void changeLanguage(String lang) {
		TextView txtItemType = findViewById(R.id.txtItemTypeView);
		TextView txtItemChoose = findViewById(R.id.txtItemView);
		Button btnCancelChoose = findViewById(R.id.btnItemChooseCancel);
		
		// If lang matches none of the five branches, the three texts keep their values from the
		// layout.
		if (lang == "en") {
			txtItemType.setText(R.string.chooseitemtype_en);
			txtItemChoose.setText(R.string.chooseitem_en);
			btnCancelChoose.setText(R.string.cancel_en);
		} else if (lang == "vn") {
			txtItemType.setText(R.string.chooseitemtype_vn);
			txtItemChoose.setText(R.string.chooseitem_vn);
			btnCancelChoose.setText(R.string.cancel_vn);
		} else if (lang == "kr") {
			txtItemType.setText(R.string.chooseitemtype_kr);
			txtItemChoose.setText(R.string.chooseitem_kr);
			btnCancelChoose.setText(R.string.cancel_kr);
		} else if (lang == "jp") {
			txtItemType.setText(R.string.chooseitemtype_jp);
			txtItemChoose.setText(R.string.chooseitem_jp);
			btnCancelChoose.setText(R.string.cancel_jp);
		} else if (lang == "id") {
			txtItemType.setText(R.string.chooseitemtype_id);
			txtItemChoose.setText(R.string.chooseitem_id);
			btnCancelChoose.setText(R.string.cancel_id);
		}
	}
}
