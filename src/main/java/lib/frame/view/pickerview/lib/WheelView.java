package lib.frame.view.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import lib.frame.view.pickerview.adapter.ArrayWheelAdapter;
import lib.frame.view.pickerview.listener.OnItemSelectedListener;

/**
 * A wheel of text rows, one of which is picked.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows the adapter's rows and picks the first.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = adapter.getItemText(i);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
    }

    /**
     * Picks a row without telling the listener.
     */
    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onItemSelected(newVal);
            }
        });
    }

    /**
     * Whether the wheel wraps from the last row to the first.
     */
    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        }
    }
}
