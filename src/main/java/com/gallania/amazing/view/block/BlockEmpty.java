/*
 * Empty-state view that hands itself to its data-binding layout as the view model, so the layout
 * reads the text and image through getText and getImg. initView sizes the view through
 * DisplayUtils and then sets the binding. The setters only store their values and send the binding
 * no change notification.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.databinding.BlockEmptyBinding;

import lib.frame.util.DisplayUtils;

public class BlockEmpty extends BaseMvvmView<BlockEmptyBinding> {

    private String text;
    private int img;

    public BlockEmpty(Context context) {
        super(context);
    }

    public BlockEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_empty;
    }

    @Override
    protected void initView() {
        super.initView();
        DisplayUtils.setViewSize(this, -1, -1);
        binding.setViewModel(this);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
