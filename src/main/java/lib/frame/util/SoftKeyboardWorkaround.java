/*
 * Resizes the first child of a content frame to the area left visible by the soft keyboard. A
 * global layout listener recomputes the visible height on every layout pass. Only when that height
 * changed since the last pass does it set the child's height, request a layout and tell the
 * listener. The child must carry FrameLayout.LayoutParams, or the cast in the constructor fails.
 */
package lib.frame.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardWorkaround
{
	private View contentView;
	private int currentHeight = 0, previousHeight;
	private KeyboardListener listener;
	private FrameLayout.LayoutParams contentParams;

	public static interface KeyboardListener
	{
		void onKeyboardHeightChanged(int height);
	}

	public SoftKeyboardWorkaround(Activity activity)
	{
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			public void onGlobalLayout()
			{
				adjustLayout();
			}
		});
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

	}

	public SoftKeyboardWorkaround(ViewGroup content)
	{
		contentView = content.getChildAt(0);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			public void onGlobalLayout()
			{
				adjustLayout();
			}
		});
		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

	}

	public int getCurrentHeight()
	{
		return currentHeight;
	}

	public static void attach(Activity activity)
	{
		new SoftKeyboardWorkaround(activity);
	}

	private void adjustLayout()
	{
		currentHeight = computeVisibleHeight();
		if(currentHeight != previousHeight)
		{


			// Example: a root height of 1920 and a visible height of 1000 give a difference of
			// 920, above 480, so the content gets 1000 px; a visible height of 1800 gives 120, so
			// the content gets the full 1920.
			int usableHeightSansKeyboard = contentView.getRootView().getHeight();
			int heightDifference = usableHeightSansKeyboard - currentHeight;
			// A difference above a quarter of the screen means the keyboard is showing
			if(heightDifference > (usableHeightSansKeyboard / 4))
			{

				contentParams.height = usableHeightSansKeyboard - heightDifference;
			}
			else
			{

				contentParams.height = usableHeightSansKeyboard;
			}

			contentView.requestLayout();
			// Recorded after the resize, so the layout pass this resize triggers reports the same
			// height and does not resize again.
			previousHeight = currentHeight;
			if(listener != null)
				listener.onKeyboardHeightChanged(currentHeight);
		}
	}

	private int computeVisibleHeight()
	{
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		// Adds the status bar height when the visible frame starts below the top of the screen,
		// and always adds the navigation bar height, to the frame's own height.
		return (r.bottom - r.top) + (r.top > 0 ? DisplayUtils.statusBarHeight : 0) + DisplayUtils.navigationBarHeight;
	}

	public void setListener(KeyboardListener l)
	{
		listener = l;
	}

}
