/*
 * Draws a stroked arc clockwise from the top, covering the fraction value/maxValue of a full
 * circle. Both setters call invalidate, so any change is redrawn.
 */
package com.zalmelix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalmelix.team10.R;

/**
 * The progress circle around the record button: the elapsed part of the maximum, drawn as an arc.
 */
public class RecordTimerview extends View {
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	/**
	 * Starts at 1 so that the division in onDraw has a nonzero divisor before setMaxValue is
	 * called.
	 */
	private int mMaxValue = 1;
	private int mValue;

	public RecordTimerview(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setStyle(Paint.Style.STROKE);
		// A stroke 8 dp wide, converted to pixels by the screen density.
		mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
		mPaint.setColor(getResources().getColor(R.color.record));
	}

	public void setMaxValue(int maxValue) {
		mMaxValue = maxValue;
		invalidate();
	}

	public void setValue(int value) {
		mValue = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is centred on the oval's edge, so insetting by half its width keeps the
		// stroke inside the view.
		float inset = mPaint.getStrokeWidth() / 2;
		mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
		// The sweep is 360·value/maxValue degrees starting at -90, the top. For example, value 75
		// with maximum 300 gives 90 degrees, a clockwise quarter circle.
		canvas.drawArc(mOval, -90, 360f * mValue / mMaxValue, false, mPaint);
	}
}
