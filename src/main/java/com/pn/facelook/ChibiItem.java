/*
 * An ImageButton that also carries an integer type, an index and a flip flag.
 */
package com.pn.facelook;

import android.content.Context;
import android.widget.ImageButton;

public class ChibiItem extends ImageButton{

	public int chibiType=0;
	public int chibiIdx = 1;
	public boolean flip = false;
	public ChibiItem(Context context) 
	{
		super(context);
	}
	

}
