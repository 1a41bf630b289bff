package com.gallania.amazing.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Inner list (the chat list of a game room, the input dialog's list). The touch listener that its
 * owner sets decides when the enclosing list may take the drag.
 */
public class ChildList extends RecyclerView {

    public ChildList(Context context) {
        super(context);
    }

    public ChildList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
