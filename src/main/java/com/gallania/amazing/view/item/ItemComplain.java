/*
 * A plain BaseView subclass with no behaviour of its own; its three constructors hand the standard
 * Android view arguments straight to BaseView.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.base.BaseView;

public class ItemComplain extends BaseView {

    public ItemComplain(Context context) {
        super(context);
    }

    public ItemComplain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemComplain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
