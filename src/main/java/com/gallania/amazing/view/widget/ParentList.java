package com.gallania.amazing.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Outer list of a game room's screen; a ChildList inside it keeps the drag while it can still
 * scroll.
 */
public class ParentList extends RecyclerView {

    public ParentList(Context context) {
        super(context);
    }

    public ParentList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
