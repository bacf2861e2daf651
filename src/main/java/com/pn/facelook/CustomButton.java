package com.pn.facelook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Bubble-shaped view that shows a type title and a value derived from baseNumber and mType.
 */
public class CustomButton extends ViewGroup 
{
	final private InternalListener listenerAdapter = new InternalListener();
	public int mType=0;
	private Bitmap bmGender;

	private String label;
	private final int imageResId;
	private int mWidth;
	private int mHeight;
	private int mValue;
	private float baseNumber;
	public CustomButton(Context context, final int imageResId, final int width, final int height, float bNum) {
		super(context);
		
		this.imageResId = imageResId;
		this.baseNumber=bNum;
		this.mHeight=height;
		this.mWidth=width;
		setFocusable(true);
		setBackgroundColor(Color.WHITE);
		setOnClickListener(listenerAdapter);
		setClickable(true);
		// Sets label from the title array, so mType must be a valid index into it.
		setType(mType);
		// Called for its side effect: for type 0 it picks bmGender before the first draw.
		getValue();
	}
	
	public void setLabel(String newLabel) 
	{
		this.label = newLabel;
	}
	public void setType(int newType) 
	{
		this.mType = newType;
		this.label=getTitle();
	}
	public void addButton(Context context, final int imageResId)
	{
		ImageView btnTag= new ImageView (context);
		FrameLayout.LayoutParams ll= new FrameLayout.LayoutParams( mWidth, mHeight);
		ll.gravity=android.view.Gravity.TOP|android.view.Gravity.LEFT;
		ll.width=mWidth;
		ll.height=mHeight;
		btnTag.setLayoutParams(ll);
		btnTag.setScaleType(ImageView.ScaleType.FIT_XY);
		btnTag.setImageResource(imageResId);
		this.addView(btnTag);
	}
	
	/**
	 * Children are never positioned here, so views added by addButton get no layout.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
	}
	
	@Override
	protected void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) 
	{
		if (hasFocus) 
		{
			// Orange background while focused, white otherwise.
			setBackgroundColor(Color.rgb(255, 165, 0));
		} 
		else 
		{
			setBackgroundColor(Color.WHITE);
		}
	}
	public String getTitle()
	{
		String strTitle[]= null;
		if(MainActivity.currentLang=="vn")
			strTitle= this.getResources().getStringArray(R.array.type_vn);
		else
			strTitle= this.getResources().getStringArray(R.array.type_en);
		
		// Throws if mType is past the end of the string array.
		return strTitle[mType];
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint= new Paint();
		float textShift=0;
		drawDialog(canvas);
		paint.setColor(0xffdc712e);

		// The text size is chosen so the sample string fills mWidth-12 pixels, leaving 6 on each
		// side.
		textShift=setTextSizeForWidth(paint, mWidth-12, "ANghiêm TúA");
		// Centres the label by its length. A 12-character label gets no shift, and shorter ones
		// move right. For mWidth 152 and a 5-character label, cl is 7*140/14 = 70, so the text
		// starts at x = 41.
		int cl=((12-label.length())*(mWidth-12))/14;
		canvas.drawText(label, 6+cl/2, 3+textShift, paint);
		drawValue(canvas);
	}
	
	private void drawValue(Canvas canvas)
	{
		Paint paint= new Paint();
		paint.setColor(0xffdc712e);
		if(mType==0){
			if(bmGender!=null)
			{
				canvas.drawBitmap(bmGender, mWidth/3, mHeight/4, paint);
			}
		}
		else{
			paint.setTextSize((float) mHeight/2);						
			// getValue runs on every draw, so bmGender is re-picked each time.
			canvas.drawText( getValue(), mWidth/4-10, mHeight*3/4, paint);
		}
	}
	
	private float setTextSizeForWidth(Paint paint, float desiredWidth, String text)  
	{
	       paint.setTextSize(48);
	       Rect bounds = new Rect();
	       paint.getTextBounds(text, 0, text.length(), bounds);
	       // Scales linearly from the width measured at size 48. Text 96 px wide with a desired
	       // width of 48 gives size 24.
	       float desiredTextSize = 48*desiredWidth/bounds.width();
	       paint.setTextSize(desiredTextSize);
	       return desiredTextSize;
	}
	
	public void drawDialog(Canvas canvas)
	{
		final int width = mWidth;
		final int height = mHeight;
		
		Paint shadowpaint= new Paint();
		shadowpaint.setColor(0x77000000);
		// The shadow is offset 5 px right and down, and the bubble stops 5 px short of the right
		// edge so the shadow shows.
		canvas.drawRect(5, 5, width, (int)(0.9*height+5), shadowpaint);

		Paint paint= new Paint();
		paint.setColor(0xffdfc205);
		paint.setStrokeWidth(4);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		
		// The triangle spans from the middle height down to the bottom centre, forming the pointer
		// below the rectangle that covers the top 90%.
		Point pointOne = new Point(0, height/2);
		Point pointTwo = new Point(width-5, height/2);
		Point pointThird = new Point(width/2, height);
		
		//Draw the triangle pointer
		Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // The path starts at the origin, so the first segment runs from the top-left corner.
        path.lineTo(pointTwo.x, pointTwo.y);
        path.lineTo(pointThird.x, pointThird.y);
        path.lineTo(pointOne.x, pointOne.y);
        path.close();        
        canvas.drawPath(path, paint);
		
		canvas.drawRect(0, 0, width-5, (int)(0.9*height), paint);
		
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
        // The view's own handling turns a tap into a click for the ClickListener.
        return super.onTouchEvent(event);
	}

	
	/**
	 * EXACTLY uses the spec size, AT_MOST caps the preferred size by it, and any other mode uses
	 * the preferred size.
	 */
	private int getMeasurement(int measureSpec, int preferred) {
		int specSize = MeasureSpec.getSize(measureSpec);
		int measurement = 0;

		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			// This means the width of this view has been given.
			measurement = specSize;
			break;
		case MeasureSpec.AT_MOST:
			// Take the minimum of the preferred size and what we were told to
			// be.
			measurement = Math.min(preferred, specSize);
			break;
		default:
			measurement = preferred;
			break;
		}

		return measurement;
	}

	/**
	 * Register a callback to be invoked when this view is clicked. If this view
	 * is on touch mode, it will be called when this view is touched.
	 * 
	 * @param newListener
	 *            The callback that will run
	 */
	public void setOnClickListener(ClickListener newListener) {
		listenerAdapter.setListener(newListener);
	}

	/**
	 * Interface to listen for a click on this button.
	 * 
	 */
	public interface ClickListener {
		/**
		 * Called when the button is clicked
		 * 
		 * @param v
		 */
		void onClick(CustomButton v);
	}

	/** This class translates and dispatches view's onClick to the ClickListener */
	private class InternalListener implements View.OnClickListener {
		/**
		 * Null until setOnClickListener is called; clicks are ignored while it is null.
		 */
		private ClickListener listener = null;

		/**
		 * Set the internal listener to the inputed listener.
		 * 
		 * @param newListener
		 */
		public void setListener(ClickListener newListener) {
			listener = newListener;
		}
		/**
		 * From View.OnClickListener. Called when the view is clicked. Calls the
		 * internal ClickListener with this view that was supplied
		 * 
		 */
		public void onClick(View v) {
			if (listener != null) {
				listener.onClick(CustomButton.this);
			}
		}
	}

	/**
	 * Get the label for the item. The label can be null if there is no label
	 * 
	 * @return The label
	 */
	public String getLabel() {
		return this.label;
	}

	/**
	 * Get the resource id for the image of this view.
	 * 
	 * @return The resource id for the image of the view.
	 */
	public int getImageResId() {
		return this.imageResId;
	}

	
	public String getValue()
	{
		String txt="";
		float x;

		// scale value to from 0 -> 100
		// hash type to float
		int prime=10;
		switch(mType)
		{
		case 0: prime = 1; break;
		case 1: prime = 2; break;
		case 2: prime = 3; break;
		case 3: prime = 5; break;
		case 4: prime = 7; break;
		case 5: prime = 9; break;
		case 6: prime = 13; break;
		case 7: prime = 17; break;
		case 8: prime = 23; break;
		case 9: prime = 29; break;
		case 10: prime = 31; break;
		case 11: prime = 37; break;
		case 12: prime = 41;break;
		case 13: prime = 43;break;
		case 14: prime = 47;break;
		default:prime = 10;break;
		}
		// Dividing by a per-type prime gives each type a different value from one baseNumber. For
		// baseNumber 0.5 and type 3, x is 5000/5 = 1000.
		x = baseNumber*10000/prime;

		if(mType==0){
			if(MainActivity.currentLang=="vn")
			{
			// Vietnamese uses three bands of x mod 100: 0 to 40 is female, 60 and above is male,
			// and anything in between is unknown.
			if(x %100<=40)
			{
				bmGender=MainActivity.bmGenderF;
				txt = "♀"; // female
			}
			else if(x%100 >= 60)
			{
				bmGender=MainActivity.bmGenderM;
				txt = "♂"; // male
			}
			else
			{
				bmGender=MainActivity.bmGenderU;
				txt = "?";
			}
			}
			else
			{
			// Other languages have no unknown band and split at 50.
			if(x %100<=50)
			{
				bmGender=MainActivity.bmGenderF;
				txt = "♀"; // female
			}
			else
			{
				bmGender=MainActivity.bmGenderM;
				txt = "♂"; // male
			}
			}
				
		}
		else
		{
			// raise low values into the 50..100 range for some types
			if(mType>0 && mType <4 && x%101<50)
			{
				x= x%101+50;
				txt = String.format("%d%%", (int)x);
			}
			else if(MainActivity.currentLang=="en" && x%101<50)
			{
				x= x%101+50;
				txt = String.format("%d%%", (int)x);
			}
			else
			{
				// hash using prime construct a value
				 
				 x = (int)x%101; // make sure this number contains less than 3 digis
					
				 txt = String.format("%d%%", (int)x);
			}
			
			
		}
		return txt;
	}
}
