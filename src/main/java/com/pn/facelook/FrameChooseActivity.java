/*
 * Shows a scrolling grid of frame thumbnails, four per row, and closes when one is tapped or when
 * cancel is pressed. onCreate reads the screen size before prepareFrames, because every cell is
 * sized from screenW and the scroll area from screenH. It then sets the header and cancel texts
 * from MainActivity.currentLang. A tap stores the frame index in the static frameChosen and
 * finishes with RESULT_OK. cancelChoose finishes with RESULT_CANCELED and leaves frameChosen as it
 * was.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

public class FrameChooseActivity extends Activity {
	
	/**
	 * Index of the last tapped frame, from 0 to 55; it is static, so its value outlives this
	 * activity.
	 */
	public static int frameChosen = 0;
	
	/* Framework elements */
	ScrollView framesList;
	public ViewGroup framesView;

	/* screen size */
	public int screenW, screenH;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_frame_choose);
		
		framesView = findViewById(R.id.frameView);
		framesList = findViewById(R.id.framesScroll);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
		
		prepareFrames();
		changeLanguage(MainActivity.currentLang);
	}
	
	/* prepare frame list */
	public void prepareFrames() {		
		// The grid is built only when no view with id 3001, the first button, is found, so a
		// second call does not add the buttons twice.
		ImageButton firstButton = findViewById(3001);
		if(firstButton == null) {	
	    	for(int i=0; i<15; i++) {
	    		FrameLayout.LayoutParams ll1 = new FrameLayout.LayoutParams(100,100);
				ll1.gravity = Gravity.TOP|Gravity.LEFT;
				// Rows are stacked by top margin, each one cell tall; with screenW 1080 a cell is
				// 270 pixels square and row 3 starts at 810.
				ll1.topMargin = screenW*i/4;
				ll1.height = screenW/4;
				ll1.width = screenW;
				FrameLayout row = new FrameLayout(this);
				row.setLayoutParams(ll1);
			   	for(int j=0; j<4; j++){
			   		// Frame indices stop at 55, so at most 56 buttons are made.
			   		if(i*4+j >= 56) break;
			   		ImageButton btnTag = new ImageButton(this);
			     	FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(100,100);
					ll.gravity = Gravity.TOP|Gravity.LEFT;
					ll.topMargin = 0;
					ll.leftMargin = screenW*j/4;
					ll.height = screenW/4;
					ll.width = screenW/4;
					btnTag.setLayoutParams(ll);
					// The image is the drawable named from the index, so index 9 loads f9t.
					btnTag.setImageResource(getResources().getIdentifier(String.format("f%dt",i*4+j), "drawable", getPackageName()));
					btnTag.setScaleType(ImageView.ScaleType.FIT_XY);
					btnTag.setOnClickListener(new View.OnClickListener() { 
	 				     public void onClick(View v) {
	 				    	// Undoes the id offset set below: button i=2, j=1 gets id 3010, and a
	 				    	// tap on it gives frameChosen 9.
	 				    	frameChosen = v.getId() - 3000 - 1; 
	 				    	chooseItem(v);
	 				     }
	 				});
					btnTag.setId(j+3000 + 1 + i*4);
					row.addView(btnTag);
			   	}
			   	framesView.addView(row);
	    	}
	    	FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams)framesList.getLayoutParams();
	    	// With a 1920-pixel-tall screen the list becomes 1420 pixels high.
	    	fl.height = screenH-500;
	    	framesList.setLayoutParams(fl);
		}
    }
	
	public void chooseItem(View v) {
		// The starting intent goes back unchanged; the chosen frame travels in frameChosen, not in
		// the intent.
		Intent intent = getIntent();
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public void cancelChoose(View v) {
		Intent intent = getIntent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
	public void changeLanguage(String lang) {
		TextView txtAddFrame = findViewById(R.id.txtFrameView);
		Button btnFrameCancel = findViewById(R.id.btnFrameCancel);
		// Any value other than these five, null included, leaves both texts as the layout set
		// them.
		if(lang == "en") {
			txtAddFrame.setText(R.string.addframe_en);
			btnFrameCancel.setText(R.string.cancel_en);
		}
		else if(lang == "vn") {
			txtAddFrame.setText(R.string.addframe_vn);
			btnFrameCancel.setText(R.string.cancel_vn);
		}
		else if(lang == "kr") {
			txtAddFrame.setText(R.string.addframe_kr);
			btnFrameCancel.setText(R.string.cancel_kr);
		}
		else if(lang == "jp") {
			txtAddFrame.setText(R.string.addframe_jp);
			btnFrameCancel.setText(R.string.cancel_jp);
		}
		else if(lang == "id") {
			txtAddFrame.setText(R.string.addframe_id);
			btnFrameCancel.setText(R.string.cancel_id);
		}
	}
}
