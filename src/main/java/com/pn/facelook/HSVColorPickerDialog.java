/*
 * Holds one hue, saturation and value triple that the value bar, the touch field and the OK button
 * all read and write, so a change from either control shows at once in the field. The constructor
 * seeds the triple from the initial colour, puts the field and its sample strip above the seek
 * bar, and wires both buttons. Cancel has no listener and only closes the dialog.
 */
package com.pn.facelook;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker: hue runs across a field and saturation down it, both chosen by touch, and the
 * value is chosen on a seek bar below. OK reports the colour to the listener; cancel reports
 * nothing.
 */
public class HSVColorPickerDialog extends AlertDialog {

	public interface OnColorSelectedListener {
		void colorSelected(Integer color);
	}

	private static final int FIELD_HEIGHT = 600;
	private static final int SAMPLE_HEIGHT = 100;
	/**
	 * Hue in degrees 0..360, then saturation and value in 0..1, in the order Color.colorToHSV
	 * fills them.
	 */
	private final float[] hsv = new float[3];

	public HSVColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
		super(context);
		Color.colorToHSV(initialColor, hsv);
		final HSVField field = new HSVField(context);
		SeekBar valueBar = new SeekBar(context);
		valueBar.setMax(100);
		// The bar holds the value as a whole percent, so 0.5 becomes progress 50.
		valueBar.setProgress(Math.round(hsv[2] * 100));
		valueBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				hsv[2] = progress / 100f;
				// The field paints the value as a dark overlay, so it must redraw when the value
				// moves.
				field.invalidate();
			}

			public void onStartTrackingTouch(SeekBar bar) {
			}

			public void onStopTrackingTouch(SeekBar bar) {
			}
		});
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(field, LinearLayout.LayoutParams.MATCH_PARENT, FIELD_HEIGHT + SAMPLE_HEIGHT);
		layout.addView(valueBar);
		setView(layout);
		setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.colorSelected(Color.HSVToColor(hsv));
			}
		});
		setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
	}

	/** The hue and saturation field, drawn at the chosen value, over a sample of the colour. */
	private class HSVField extends View {
		private final Paint paint = new Paint();

		HSVField(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int w = getWidth();
			// Hue across; white fading out downwards gives the saturation; black over it the value.
			paint.setShader(new LinearGradient(0, 0, w, 0, new int[] { Color.RED, Color.YELLOW, Color.GREEN,
					Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED }, null, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, w, FIELD_HEIGHT, paint);
			paint.setShader(new LinearGradient(0, 0, 0, FIELD_HEIGHT, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, w, FIELD_HEIGHT, paint);
			// A paint with a shader ignores its plain colour, so the shader is cleared before the
			// solid fills.
			paint.setShader(null);
			// Darkens by the missing value: at value 0.25 the black gets alpha round(0.75 * 255) =
			// 191.
			paint.setColor(Color.argb(Math.round((1 - hsv[2]) * 255), 0, 0, 0));
			canvas.drawRect(0, 0, w, FIELD_HEIGHT, paint);
			paint.setColor(Color.HSVToColor(hsv));
			canvas.drawRect(0, FIELD_HEIGHT, w, FIELD_HEIGHT + SAMPLE_HEIGHT, paint);
			paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			canvas.drawCircle(hsv[0] / 360 * w, hsv[1] * FIELD_HEIGHT, 20, paint);
			// The paint is reused on every draw, and without FILL again the next pass would stroke
			// only outlines.
			paint.setStyle(Paint.Style.FILL);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Clamping pins a drag past an edge at hue 0 or 360 and saturation 0 or 1. A touch at
			// half the width and y 600 gives hue 180 and saturation 1.
			hsv[0] = Math.max(0, Math.min(event.getX() / getWidth(), 1)) * 360;
			hsv[1] = Math.max(0, Math.min(event.getY() / FIELD_HEIGHT, 1));
			invalidate();
			// Claiming every event keeps the rest of the gesture coming here after the first
			// touch.
			return true;
		}
	}
}
