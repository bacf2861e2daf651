/*
 * Edits a text for the caller: the user types into an EditText, taps one of seventeen buttons,
 * each drawn in its own bundled font, to preview that font, and picks a color from an HSV dialog.
 * Results are not put in the returned Intent; they live in the public static fields, which
 * onCreate first seeds from MainActivity's saved text and color. changeLanguage must run before
 * prepareFonts, since the font buttons take their caption from the string it caches.
 */
package com.pn.facelook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * Lets the user type a text, pick one of the bundled fonts and choose a text color.
 */
public class FontChooseActivity extends Activity{
	/**
	 * The color picker writes this at once, so it holds the new color even after cancelChoose.
	 */
	public static int colorChoosen;	
	public static String fontChooseName;
	/**
	 * Set only by chooseText; after a cancel it keeps the text copied from MainActivity.saveText
	 * in onCreate.
	 */
	public static String textTyped;
	/**
	 * Index 0..16 into getFontName, set by the font buttons' click handler.
	 */
	public static int fontChosen = 0;
	EditText editText;
	public ViewGroup fontView;
	/**
	 * Display size in pixels, filled in onCreate before prepareFonts uses it to size the rows and
	 * the scroll list.
	 */
	public int screenW;
	public int screenH;
	ScrollView fontList;
	String txtFontBtn;
	String txtPickColor;
	String txtOK;
	String txtCancel;
	@Override	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_font_choose);
		// fontView receives the rows built by prepareFonts, and fontList is the view whose height
		// prepareFonts sets.
		fontView= findViewById(R.id.fontView);
		fontList =findViewById(R.id.fontsScroll);
		editText= findViewById(R.id.textEdit); 
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenH=displaymetrics.heightPixels;
		screenW=displaymetrics.widthPixels;
		
		changeLanguage(MainActivity.currentLang);
		prepareFonts();
		// Starts the preview in font 0, matching the fontChooseName set below.
		Typeface face=Typeface.createFromAsset(getAssets(), getFontName(0));
		editText.setTypeface(face);
		textTyped=MainActivity.saveText;
		colorChoosen=MainActivity.colorChoosen;
		fontChooseName=getFontName(0);
		editText.setText(textTyped);
		editText.setTextColor(colorChoosen);
		editText.setBackgroundColor(Color.GRAY);
		hideSoftKeyboard(this,editText);
	}
	
	public static void hideSoftKeyboard(Activity activity, View view) {
	    InputMethodManager imm = (InputMethodManager) activity.getSystemService(
	        Activity.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
	    // Before the view is attached there is no window token, so the window is also told to
	    // keep the keyboard hidden when it opens.
	    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	public void prepareFonts(){
		Button firstButton;	
		// 4001 is the id given to the first font button (4000 + 1 + 0), so finding it means the
		// rows already exist.
		firstButton=findViewById(4001);
		// build the font buttons only once
		if(firstButton==null){
			// One row per font index 0..16, the full range getFontName maps.
			for(int i=0;i<17;i++){
				FrameLayout.LayoutParams ll1= new FrameLayout.LayoutParams( 0, 0);
				ll1.gravity=android.view.Gravity.TOP|Gravity.CENTER_HORIZONTAL;
				// Rows are stacked by margin, 200 px apart: row 3 starts at 600, and the 17 rows
				// span 3400 px.
				ll1.topMargin=200*i;
				ll1.height=200;
				ll1.width=screenW;
				FrameLayout row= new FrameLayout(this);
				row.setLayoutParams(ll1);

				// Runs once, so j is always 0 and each row holds a single button.
				for(int j=0;j<1;j++)
				{
					Button btnTag=new Button(this);
					FrameLayout.LayoutParams ll=new FrameLayout.LayoutParams( 0, 0);
					ll.gravity=android.view.Gravity.TOP|Gravity.CENTER_HORIZONTAL;
					// The button spans three quarters of the screen width, centred in its
					// full-width row.
					ll.width=screenW*3/4;
					ll.topMargin=0;
					ll.height=200;
					btnTag.setLayoutParams(ll);		
					// The id is 4001 + i; e.g. i = 5 gives 4006, which the click handler turns
					// back into 4006 - 4000 - 1 = 5.
					btnTag.setId(4000+1+(j+i));
					// Each button shows txtFontBtn in its own font, so it previews that font.
					Typeface face=Typeface.createFromAsset(getAssets(), getFontName(i));
					btnTag.setText(txtFontBtn);
					btnTag.setTypeface(face);
					btnTag.setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									fontChosen=v.getId()-4000-1;
									fontChooseName=getFontName(fontChosen);
									// Order matters: chooseItem reads the static fontChosen set
									// just above, not its view argument.
									chooseItem(v);
								}
							});
					row.addView(btnTag);
				}
				fontView.addView(row);
			}
			
			FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams)fontList.getLayoutParams();
			// Makes the scroll list 500 px shorter than the screen; e.g. a 1920 px screen gives
			// 1420 px.
			fl.height=this.screenH-500;
			
			fontList.setLayoutParams(fl);
			
		}
	}
	
	/**
	 * Maps an index to an asset path; indexes outside 0..16 match no case and leave name empty.
	 */
	public static String getFontName(int index)
	{
		String name="";
		switch(index)
		{
		case 0:
			name="fonts/animeace.ttf";
			break;
		case 1:
			name="fonts/animeace_b.ttf";
			break;
		case 2:
			name="fonts/BRINGTHANOIZE.TTF";
			break;
		case 3:
			name="fonts/cuteness.ttf";
			break;
		case 4:
			name="fonts/Flottflott.ttf";
			break;
		case 5:
			name="fonts/Gorditas-Bold.ttf";
			break;
		case 6:
			name="fonts/GrandStylus.ttf";
			break;
		case 7:
			name="fonts/GraphicCAT.ttf";
			break;
		case 8:
			name="fonts/JUNEBUG.TTF";
			break;
		case 9:
			name="fonts/muchomacho.ttf";
			break;
		case 10:
			name="fonts/musicals.ttf";
			break;
		case 11:
			name="fonts/njnaruto.ttf";
			break;
		case 12:
			name="fonts/NOCONSEQUENCE.ttf";
			break;
		case 13:
			name="fonts/RUBBERNECK.TTF";
			break;
		case 14:
			name="fonts/samuraicabcooutbb.ttf";
			break;
		case 15:
			name="fonts/SchneidlerMaxim.ttf";
			break;
		case 16:
			name="fonts/WORDSOFLOVE.ttf";
			break;
		}
		return name;
	}
	
	/**
	 * Ignores v and applies the font at fontChosen to the text being edited.
	 */
	public void chooseItem(View v){
		Typeface face=Typeface.createFromAsset(getAssets(), getFontName(fontChosen));
		editText.setTypeface(face);
	}
	/**
	 * Keep the typed text and return to the caller.
	 * 
	 * @param v the current view
	 */
	public void chooseText(View v) {
		// Captures the text only on confirm; the launching Intent itself is returned, carrying
		// nothing new.
		textTyped=editText.getText().toString();
		Intent i = getIntent();
		setResult(RESULT_OK, i);
		finish();			
	}

	/**
	 * Cancel the text choice.
	 * 
	 * @param v the current view
	 */
	public void cancelChoose(View v){
		Intent i = getIntent();
		// Cancel does not undo a color already picked, since chooseColor writes colorChoosen
		// straight away.
		setResult(RESULT_CANCELED, i);
		finish();
	}
	/**
	 * Pick the text color.
	 * 
	 * @param v the current view
	 */
	public void chooseColor(View v) {
		
		// Opens on the current color; each selection updates both the static result and the
		// preview's text color.
		HSVColorPickerDialog cpd = new HSVColorPickerDialog(FontChooseActivity.this, 
        		colorChoosen, 
                new HSVColorPickerDialog.OnColorSelectedListener() {
 
                    @Override
                    public void colorSelected(Integer color) {
                        colorChoosen = color.intValue();
                        editText.setTextColor(colorChoosen);
                    }
        });
        // The title is the string changeLanguage cached for the current language.
        cpd.setTitle(txtPickColor);
        cpd.show();
	}
	/**
	 * Sets the three button captions and caches translated strings for later use; when lang
	 * matches none of the five codes, the buttons keep their layout text and the cached strings
	 * stay null.
	 */
	public void changeLanguage(String lang)
	{
		Button btnAdd=findViewById(R.id.btnFontChoose);
		Button btnCancel=findViewById(R.id.btnFontCancel);
		Button btnColor=findViewById(R.id.btnColorChoose);
		if(lang=="en"){			
			btnAdd.setText(R.string.addtextbutton_en);
			btnCancel.setText(R.string.cancel_en);
			btnColor.setText(R.string.color_en);
			txtFontBtn=getResources().getString(R.string.usefonttext_en);
			txtPickColor=getResources().getString(R.string.colorpick_en);
			txtOK=getResources().getString(R.string.ok_en);
			txtCancel=getResources().getString(R.string.cancel_en);
		}
		else if(lang=="vn"){
			btnAdd.setText(R.string.addtextbutton_vn);
			btnCancel.setText(R.string.cancel_vn);
			btnColor.setText(R.string.color_vn);	
			txtFontBtn=getResources().getString(R.string.usefonttext_vn);
			txtPickColor=getResources().getString(R.string.colorpick_vn);
			txtOK=getResources().getString(R.string.ok_vn);
			txtCancel=getResources().getString(R.string.cancel_vn);
		}
		else if(lang=="kr"){
			btnAdd.setText(R.string.addtextbutton_kr);
			btnCancel.setText(R.string.cancel_kr);
			btnColor.setText(R.string.color_kr);
			txtFontBtn=getResources().getString(R.string.usefonttext_kr);
			txtPickColor=getResources().getString(R.string.colorpick_kr);
			txtOK=getResources().getString(R.string.ok_kr);
			txtCancel=getResources().getString(R.string.cancel_kr);
		}
		else if(lang=="jp"){
			btnAdd.setText(R.string.addtextbutton_jp);
			btnCancel.setText(R.string.cancel_jp);
			btnColor.setText(R.string.color_jp);
			txtFontBtn=getResources().getString(R.string.usefonttext_jp);
			txtPickColor=getResources().getString(R.string.colorpick_jp);
			txtOK=getResources().getString(R.string.ok_jp);
			txtCancel=getResources().getString(R.string.cancel_jp);
		}
		else if(lang=="id"){
			btnAdd.setText(R.string.addtextbutton_id);
			btnCancel.setText(R.string.cancel_id);
			btnColor.setText(R.string.color_id);
			txtFontBtn=getResources().getString(R.string.usefonttext_id);
			txtPickColor=getResources().getString(R.string.colorpick_id);
			txtOK=getResources().getString(R.string.ok_id);
			txtCancel=getResources().getString(R.string.cancel_id);
		}			
	}	
}
