/*
 * Action bar that restyles its base bar's title, side texts, side padding and background right
 * after construction. Each constructor calls applyStyle after the base constructor, and applyStyle
 * uses titleText, leftText, rightText and the two side layouts from the base bar.
 */
package com.gallania.amazing.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.R;

import lib.frame.view.widget.WgActionBarBase;

public class WgActionBar extends WgActionBarBase
{
	/**
	 * A subclass may override this to replace the whole style. The constructor call then runs the
	 * override instead of this version.
	 */
	protected void applyStyle() {
		titleText.setTextAppearance(context, R.style.TEXT_WHITE_18PX_100A);
		leftText.setTextAppearance(context, R.style.TEXT_WHITE_12PX_100A);
		rightText.setTextAppearance(context, R.style.TEXT_WHITE_12PX_100A);
		int padding = getResources().getDimensionPixelOffset(R.dimen.new_15px);
		leftLayout.setPadding(padding, 0, padding, 0);
		rightLayout.setPadding(padding, 0, padding, 0);
		setBackgroundResource(R.color.theme_color);
	}

	public WgActionBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		applyStyle();
	}

	public WgActionBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		applyStyle();
	}

	public WgActionBar(Context context)
	{
		super(context);
		applyStyle();
	}

}
