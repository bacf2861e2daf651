/*
 * Shows a grid of 15 image effects, three per row, each as the launcher icon run through that
 * effect with its name beneath. onCreate reads the screen size before prepareFx, since cells are
 * sized from screenW and the scroll area from screenH. apllyFx maps an effect index to a make
 * method: most use a GPUImage filter, while the two oil paint effects and blur do not. A tap sets
 * the static fxChosen, fills fxImage from MainActivity.photoBM when there is one, and finishes
 * with RESULT_OK. Cancel changes neither value.
 */
package com.pn.facelook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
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

import com.jabistudio.androidjhlabs.filter.BlurFilter;
import com.jabistudio.androidjhlabs.filter.OilFilter;
import com.jabistudio.androidjhlabs.filter.util.AndroidUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class FxChooseActivity extends Activity {
	
	/**
	 * Index of the last tapped effect, from 0 to 14; cancel does not change it, so it keeps the
	 * previous choice.
	 */
	public static int fxChosen = 0;
	/** MainActivity.photoBM with effect fxChosen, set when an effect is chosen and there is a photo. */
	public static Bitmap fxImage;
	
	/* Framework elements */
	ScrollView fxList;
	public ViewGroup fxView;

	/* screen size */
	public int screenW, screenH;
	
	/* filters manager */
	public GPUImage mGPUImage;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_fx_choose);
		
		fxView = findViewById(R.id.fxView);
		fxList = findViewById(R.id.fxScroll);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenW = metrics.widthPixels;
		screenH = metrics.heightPixels;
		
		prepareFx();
		changeLanguage(MainActivity.currentLang);
	}
	
	/**
	 * Gives the label shown under each thumbnail. Its indices must stay in step with the cases in
	 * apllyFx, since both are keyed by the same effect index. Any index outside 0 to 14 yields an
	 * empty string.
	 */
	public static String getFxName(int fxIdx) {
        String fxName = "";
        switch (fxIdx) {
            case 0:
                fxName = "No Fx";
                break;
            case 1:
                fxName = "Contrast";
                break;
            case 2:
            	fxName = "Brightness";
                break;
            case 3:
            	fxName = "Colored";
                break;
            case 4:
                fxName = "Sepia";
                break;
            case 5:
                fxName = "Monochrome";
                break;
            case 6:
                fxName = "GrayScale";
                break;
            case 7:
                fxName = "Sharpen";
                break;
            case 8:
                fxName = "Vignette";
                break;
            case 9:
            	fxName = "ColorInvent";
            	break;
            case 10:
            	fxName = "Pixellate";
            	break;
            case 11:
            	fxName = "Silent";
            	break;
            case 12:
            	fxName = "OilPaint_A";
            	break;
            case 13:
            	fxName = "OilPaint_B";
            	break;
            case 14:
            	fxName = "Blur";
            	break;
            default:
            	fxName = "";
            	break;
        }
        return fxName;
	}
	
	/* prepare fx list */
	public void prepareFx() {		
		// The grid is built only when no view with id 6001, the first thumbnail, exists, so
		// repeated calls do not add it twice.
		ImageButton firstButton = findViewById(6001);
		if(firstButton == null) {	
			// One decoded icon is the source for all 15 thumbnails; apllyFx returns it as is for
			// index 0, so that button shows this same bitmap object.
			Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher); 
	    	for(int i=0; i<5; i++) {
	    		FrameLayout.LayoutParams ll1 = new FrameLayout.LayoutParams(100,100);
				ll1.gravity = Gravity.TOP|Gravity.LEFT;
				// Rows are a third of the screen width tall and stacked by top margin; with
				// screenW 1080 each row is 360 pixels and row 2 starts at 720.
				ll1.topMargin = screenW*i/3;
				ll1.height = screenW/3;
				ll1.width = screenW;
				FrameLayout row = new FrameLayout(this);
				row.setLayoutParams(ll1);
			   	for(int j=0; j<3; j++){
			   		// With i up to 4 and j up to 2 the index runs from 0 to 14, so this check
			   		// passes for every cell and each of the 15 effects gets a button.
			   		if(i*3+j >= 15) break;
			   		
			   		/* add a thumbnail */
			   		ImageButton btnTag = new ImageButton(this);
			     	FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(100,100);
					ll.gravity = Gravity.TOP|Gravity.LEFT;
					ll.topMargin = 0;
					ll.leftMargin = screenW*j/3;
					// The thumbnail is 50 pixels smaller than its cell each way, which leaves a
					// 50-pixel strip below it for the label; at screenW 1080 it is 310 pixels
					// square.
					ll.height = screenW/3 - 50;
					ll.width = screenW/3 - 50;
					btnTag.setLayoutParams(ll);
					// The effect runs while the grid is built, so all 15 filters run during
					// onCreate.
					btnTag.setImageBitmap(apllyFx(bm, i*3+j));
					btnTag.setScaleType(ImageView.ScaleType.FIT_XY);
					btnTag.setOnClickListener(new View.OnClickListener() { 
	 				     public void onClick(View v) {
	 				    	// Reverses the id offset: button i=3, j=2 gets id 6012, and a tap
	 				    	// gives fxChosen 11, the Silent effect.
	 				    	fxChosen = v.getId() - 6000 - 1; 
	 				    	chooseItem(v);
	 				     }
	 				});
					btnTag.setId(j+6000 + 1 + i*3);
					row.addView(btnTag);
				
					/* add a label */
					TextView lblTag = new TextView(this);
	     			FrameLayout.LayoutParams llt = new FrameLayout.LayoutParams(100,100);
	     			llt.gravity = Gravity.TOP|Gravity.LEFT;
	     			// The label starts where the thumbnail ends. Label ids start at 7001, so they
	     			// never clash with button ids from 6001 to 6015.
	     			llt.topMargin = screenW/3 - 50;
	     			llt.leftMargin = screenW*j/3;
	     			llt.height = 50;
	     			llt.width = screenW/3;
	     			lblTag.setLayoutParams(llt);
	     			lblTag.setText(getFxName(i*3+j));
	     			lblTag.setId(j+7000 + 1 + i*3);
	     			row.addView(lblTag);
			   	}
			   	
			   	fxView.addView(row);
	    	}
	    	FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams)fxList.getLayoutParams();
	    	// With a 1920-pixel-tall screen the list becomes 1420 pixels high.
	    	fl.height = screenH-500;
	    	fxList.setLayoutParams(fl);
		}
    }
	
	public void chooseItem(View v) {
		// The effect runs here, where apllyFx has a started activity, always on the photo as the
		// crop screen gave it, so effects do not stack.
		if (MainActivity.photoBM != null)
			fxImage = apllyFx(MainActivity.photoBM, fxChosen);
		Intent intent = getIntent();
		// The intent comes back unchanged; the caller reads the effect from the static fxChosen
		// and the photo it gives from fxImage.
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public void cancelChoose(View v) {
		Intent intent = getIntent();
		setResult(RESULT_CANCELED, intent);
		finish();
	}
	
	// filtering functions
	public Bitmap apllyFx(Bitmap bm, int fxIdx) {
		// Returns the input bitmap itself for index 0 and for any index outside 0 to 14; every
		// other case returns what its make method gives. Effects 3 and 11 both use makeSaturation,
		// at 1.9 and 0.6.
		switch(fxIdx) {		
			case 0:// No Fx
				break;
			case 1:// Contrast
				bm = makeContrast(bm, 1.8f);
				break;
			case 2:// Brightness
				bm = makeBrightness(bm, 0.3f);
				break;
			case 3:// Colored
				bm = makeSaturation(bm, 1.9f);
				break;
			case 4:// Sepia
				bm = makeSepia(bm, 1.0f);
				break;
			case 5:// Monochrome
				bm = makeMono(bm, 100, 100, 100);
				break;
			case 6:// GrayScale
				bm = makeGrayScale(bm);
				break;
			case 7:// Sharpen
				bm = makeSharpen(bm, 3);
				break;
			case 8:// Vignette
				bm = makeVignette(bm);
				break;
			case 9:// ColorInvent
				bm = makeColorInvent(bm);
				break;
			case 10:// Pixellate
				bm = makePixelation(bm);
				break;
			case 11:// Silent
				bm = makeSaturation(bm, 0.6f);
				break;
			case 12:// Painting1
				bm = makeOilPaint1(bm);
				break;
			case 13:// Painting2
				bm = makeOilPaint2(bm);
				break;
			case 14:// Blurring
				bm = makeBlur(bm);
				break;
		}
		return bm;
	}
	
	// filtering
    public Bitmap makeOilPaint1(Bitmap bm) {
    	return new Kuwahara().kuwaharaFilter(bm, 7);
    }
    
    public Bitmap makeOilPaint2(Bitmap bm) {
    	OilFilter filter = new OilFilter();
    	filter.setLevels(256); 
    	filter.setRange(3);
    	filter.setLevels(10);
    	// Converts the bitmap to an int pixel array, filters it at the bitmap's width and height,
    	// and wraps the result in a new ARGB_8888 bitmap of the same size; makeBlur follows the
    	// same path.
    	int[] src = AndroidUtils.bitmapToIntArray(bm);
        int[] dest = filter.filter(src, bm.getWidth(), bm.getHeight());
        return Bitmap.createBitmap(dest, bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
    }
    
    public Bitmap makeBlur(Bitmap bm) {
    	BlurFilter filter = new BlurFilter();
        int[] src = AndroidUtils.bitmapToIntArray(bm);
        int[] dest = filter.filter(src, bm.getWidth(), bm.getHeight());
        return Bitmap.createBitmap(dest, bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
    }
    
    public Bitmap makeContrast(Bitmap bm, float contrast) {
    	// Each GPUImage-based method builds a new GPUImage on this activity and sets a single
    	// filter on it. It then returns the bitmap that getBitmapWithFilterApplied gives, so no
    	// filter setting carries over from one call to the next.
    	GPUImage processing = new GPUImage(this);
    	GPUImageContrastFilter filter = new GPUImageContrastFilter();
    	filter.setContrast(contrast);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }

    public Bitmap makeBrightness(Bitmap bm, float brightness) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageBrightnessFilter filter = new GPUImageBrightnessFilter();
    	filter.setBrightness(brightness);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }

    public Bitmap makeHue(Bitmap bm, float hue) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageHueFilter filter = new GPUImageHueFilter();
    	filter.setHue(hue);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeSaturation(Bitmap bm, float sat) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageSaturationFilter filter = new GPUImageSaturationFilter();
    	filter.setSaturation(sat);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeSepia(Bitmap bm, float sat) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageSepiaFilter filter = new GPUImageSepiaFilter();
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeMono(Bitmap bm, int colorRed, int colorGreen, int colorBlue) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageMonochromeFilter filter = new GPUImageMonochromeFilter();
    	filter.setColorRed(colorRed, colorGreen, colorBlue);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeGrayScale(Bitmap bm) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageGrayscaleFilter filter = new GPUImageGrayscaleFilter();
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeSharpen(Bitmap bm, float sharp) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageSharpenFilter filter = new GPUImageSharpenFilter();
    	filter.setSharpness(sharp);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeVignette(Bitmap bm) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageVignetteFilter filter = new GPUImageVignetteFilter();
    	filter.setVignetteEnd(0.75f);
    	// The center is given as fractions of the image size, so (0.5, 0.5) puts the vignette in
    	// the middle of the image.
    	PointF p = new PointF(0.5f,0.5f);
    	filter.setVignetteCenter(p);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeColorInvent(Bitmap bm) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageColorInvertFilter filter = new GPUImageColorInvertFilter();
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makePixelation(Bitmap bm) {
    	GPUImage processing = new GPUImage(this);
    	GPUImagePixelationFilter filter = new GPUImagePixelationFilter();
    	filter.setPixel(5);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
    
    public Bitmap makeColorTemp(Bitmap bm, int red, int green, int blue) {
    	GPUImage processing = new GPUImage(this);
    	GPUImageColorMatrixFilter filter = new GPUImageColorMatrixFilter();
    	float[] cmt = {(float)red/255, 0, 0, 0, 0,
    					0, (float)green/255, 0, 0, 0,
    					0, 0, (float)blue/255, 0, 0,
    					0, 0, 0, 1, 0};
    	filter.setColorMatrix(cmt);
    	processing.setFilter(filter);
    	return processing.getBitmapWithFilterApplied(bm);
    }
	
	public void changeLanguage(String lang) {
		TextView txtChooseFx = findViewById(R.id.txtFxView);
		Button btnFxCancel = findViewById(R.id.btnFxCancel);
		// Any value other than these five, null included, leaves both texts as the layout set
		// them.
		if(lang == "en") {
			txtChooseFx.setText(R.string.choosefx_en);
			btnFxCancel.setText(R.string.cancel_en);
		}
		else if(lang == "vn") {
			txtChooseFx.setText(R.string.choosefx_vn);
			btnFxCancel.setText(R.string.cancel_vn);
		}
		else if(lang == "kr") {
			txtChooseFx.setText(R.string.choosefx_kr);
			btnFxCancel.setText(R.string.cancel_kr);
		}
		else if(lang == "jp") {
			txtChooseFx.setText(R.string.choosefx_jp);
			btnFxCancel.setText(R.string.cancel_jp);
		}
		else if(lang == "id") {
			txtChooseFx.setText(R.string.choosefx_id);
			btnFxCancel.setText(R.string.cancel_id);
		}
	}
}
