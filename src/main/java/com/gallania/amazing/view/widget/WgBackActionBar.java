/*
 * Action bar variant with a back icon on the left that sends a back press to the hosting activity.
 * Its applyStyle override runs from the parent constructors in place of the parent's version. It
 * therefore sets text sizes and padding itself, and the parent's text appearances and theme
 * background are not applied.
 */
package com.gallania.amazing.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;

public class WgBackActionBar extends WgActionBar
{
	public WgBackActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WgBackActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WgBackActionBar(Context context) {
		super(context);
	}

	@Override
	protected void applyStyle() {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.new_16px));
		// The padding sits only on the outer edge of each side layout: the left edge of the left
		// layout and the right edge of the right layout.
		leftLayout.setPadding(getResources().getDimensionPixelSize(R.dimen.new_20px), 0, 0, 0);
		rightLayout.setPadding(0,0,getResources().getDimensionPixelSize(R.dimen.new_20px),0);
		rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.new_12px));
		leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.new_12px));
		setBarLeft(R.drawable.back,null);
		// The cast requires the view to be created with a BaseActivity context.
		this.setOnWgActionBarBaseListener((type) -> {
            // Only left-side taps are handled, and other positions do nothing.
            switch(type){
                case POSITION_LEFT:
                    ((BaseActivity)context).onBackPressed();
                    break;
            }
        });
	}
}
