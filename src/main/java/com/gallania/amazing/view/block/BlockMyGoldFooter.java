/*
 * Footer with two buttons, frequently and rule, that forwards each tap to the listener set on the
 * base view. It passes the tapped view's id and a fixed position of 0, so the receiver tells the
 * buttons apart by id alone. With no listener set, the tap reaches only the base class's onClick.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;

import lib.frame.module.ui.OnClick;

public class BlockMyGoldFooter extends BaseView {
    public BlockMyGoldFooter(Context context) {
        super(context);
    }

    public BlockMyGoldFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockMyGoldFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_my_gold_footer;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick({R.id.block_my_gold_footer_frequently, R.id.block_my_gold_footer_rule})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(listener != null){
            listener.onItemClick(v.getId(), 0);
        }
    }
}
