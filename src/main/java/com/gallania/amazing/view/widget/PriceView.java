/*
 * Text view that can draw a straight line across its text, from upper left to lower right, in the
 * text's default colour. Every constructor builds the paint, and onDraw adds the line after the
 * normal text drawing while lineVisible is true.
 */
package com.gallania.amazing.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.gallania.amazing.R;

public class PriceView extends AppCompatTextView {

	private Paint linePaint;
	private Context context;
	private boolean lineVisible = true;

	public PriceView(Context context) {
		super(context);
		this.context = context;
		initPaint();
	}

	public PriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaint();
	}

	public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initPaint();
	}

	/**
	 * The colour is read once here, so later text colour changes do not reach the line. The stroke
	 * width comes from a dimension resource.
	 */
	private void initPaint() {
		linePaint = new Paint();
		linePaint.setColor(getTextColors().getDefaultColor());
		linePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.new_1px));
		linePaint.setAntiAlias(true);
	}

	/**
	 * Only stores the flag, so the line appears or disappears on the next draw.
	 */
	public void setLine(boolean isLine) {
		this.lineVisible = isLine;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (lineVisible) {
			// Both ends are inset by half the spare height plus 3 px. Height 40 and text size 20
			// give space 13, so the line runs from (0,13) to (width,27).
			float space = (getMeasuredHeight() - getTextSize()) / 2 + 3;
			canvas.drawLine(0, space, getMeasuredWidth(), getMeasuredHeight() - space, linePaint);
		}

	}
}
