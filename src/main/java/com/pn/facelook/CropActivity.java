package com.pn.facelook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

/**
 * Shows the image taken from {@link MainActivity} and lets the user rotate it
 * before confirming or cancelling.
 */
public class CropActivity extends Activity{

	private static final int ROTATE_NINETY_DEGREES = 90; // Rotation of 90 degrees
	private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
	private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
	private static final int ON_TOUCH = 1;
	ImageView cropImageView;
	public static Bitmap croppedImage;

	private int mAspectRatioX = DEFAULT_ASPECT_RATIO_VALUES; // Fixed X aspect ratio
	private int mAspectRatioY = DEFAULT_ASPECT_RATIO_VALUES; // Fixed Y aspect ratio
	/**
	 * Static, so it already has its value when the instance fields above are set from it.
	 */
	private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

	/**
	 * Save the state of the activity.
	 * 
	 * @param outState The bundle that has the activity state saved.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(ASPECT_RATIO_X, mAspectRatioX);
		outState.putInt(ASPECT_RATIO_Y, mAspectRatioY);
	}

	/**
	 * Restore the state of the activity if it was saved previously.
	 * 
	 * @param savedInstanceState The bundle where the state of the activity was saved.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getInt gives 0 for a missing key, which would replace the default of 10.
		mAspectRatioX = savedInstanceState.getInt(ASPECT_RATIO_X);
		mAspectRatioY = savedInstanceState.getInt(ASPECT_RATIO_Y);
	}

	/**
	 * Initialize the activity.
	 * 
	 * @param savedInstanceState The bundle where the previously saved state is retrieved from.
	 */
	@Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_crop);
		cropImageView= this.findViewById(R.id.CropImageView);
		cropImageView.setImageBitmap(MainActivity.cropBM);
		// Rotations assign new bitmaps to croppedImage. MainActivity.cropBM stays the bitmap that
		// was passed in.
		croppedImage=MainActivity.cropBM;
		changeLanguage(MainActivity.currentLang);

	}

	/**
	 * Confirm the current image and return to the caller.
	 * 
	 * @param v the current view
	 */
	public void onCropImage(View v) {
		// The result carries no extras. The rotated image is left in the static croppedImage.
		Intent i = getIntent();
		setResult(RESULT_OK, i);
		finish();				
	}

	/**
	 * Cancel the crop operation.
	 * 
	 * @param v the current view
	 */
	public void onCancelCrop(View v){
		// Finishing without setResult reports RESULT_CANCELED to the caller.
		finish();
	}

	/**
	 * Rotate the image.
	 * 
	 * @param v the current view
	 */
	public void rotateLeft(View v) {
		
		Matrix matrix = new Matrix();
		// 360 minus 90 gives 270 degrees, a quarter turn counterclockwise.
		matrix.postRotate(360f - ROTATE_NINETY_DEGREES);
		// Each call rotates the previous result, so turns accumulate, and width and height swap on
		// every quarter turn.
		croppedImage = Bitmap.createBitmap(croppedImage, 0, 0,
				croppedImage.getWidth(), croppedImage.getHeight(), matrix, true);
		cropImageView.setImageBitmap(croppedImage);				
	}
	public void rotateRight(View v) {
		
		cropImageView.getDrawingCache();
		Matrix matrix = new Matrix();
		matrix.postRotate(ROTATE_NINETY_DEGREES);
		croppedImage = Bitmap.createBitmap(croppedImage, 0, 0,
				croppedImage.getWidth(), croppedImage.getHeight(), matrix, true);
		cropImageView.setImageBitmap(croppedImage);				
	}
	
	public void changeLanguage(String lang)
	{
		Button btnConfirmCrop=findViewById(R.id.btnDoCrop);
		Button btnCancelCrop=findViewById(R.id.btnCancelCrop);
		Button btnRotateRight=findViewById(R.id.btnRotateRight);
		Button btnRotateLeft=findViewById(R.id.btnRotateLeft);
		// A language other than these five leaves the button texts from the layout unchanged.
		if(lang=="en"){
			btnConfirmCrop.setText(R.string.crop_en);
			btnCancelCrop.setText(R.string.cancel_en);
			btnRotateLeft.setText(R.string.rotateleft_en);
			btnRotateRight.setText(R.string.rotateright_en);
		}
		else if(lang=="vn"){
			btnConfirmCrop.setText(R.string.crop_vn);
			btnCancelCrop.setText(R.string.cancel_vn);
			btnRotateLeft.setText(R.string.rotateleft_vn);
			btnRotateRight.setText(R.string.rotateright_vn);
		}
		else if(lang=="kr"){
			btnConfirmCrop.setText(R.string.crop_kr);
			btnCancelCrop.setText(R.string.cancel_kr);
			btnRotateLeft.setText(R.string.rotateleft_kr);
			btnRotateRight.setText(R.string.rotateright_kr);
		}
		else if(lang=="jp"){
			btnConfirmCrop.setText(R.string.crop_jp);
			btnCancelCrop.setText(R.string.cancel_jp);
			btnRotateLeft.setText(R.string.rotateleft_jp);
			btnRotateRight.setText(R.string.rotateright_jp);
		}
		else if(lang=="id"){
			btnConfirmCrop.setText(R.string.crop_id);
			btnCancelCrop.setText(R.string.cancel_id);
			btnRotateLeft.setText(R.string.rotateleft_id);
			btnRotateRight.setText(R.string.rotateright_id);
		}			
	}
}
