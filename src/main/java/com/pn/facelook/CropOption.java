/*
 * Plain holder pairing a title and icon with an Intent.
 */
package com.pn.facelook;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {
	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;	
}
