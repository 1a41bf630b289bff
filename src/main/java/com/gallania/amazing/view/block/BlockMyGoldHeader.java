/*
 * Header for the gold screen that shows a gold amount and opens the help-pay screen. setGold
 * writes the number as plain decimal text; for example, 1250 shows as "1250". The help-pay button
 * launches HelpPayActivity through the base view's openActivity.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.page.activity.personal.HelpPayActivity;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class BlockMyGoldHeader extends BaseView {
    public BlockMyGoldHeader(Context context) {
        super(context);
    }

    public BlockMyGoldHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockMyGoldHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_my_gold_header;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    /**
     * Filled from the layout through the BindView annotation; setGold writes into this view.
     */
    @BindView(R.id.a_my_gold_num)
    private TextView goldView;

    @OnClick({R.id.a_my_gold_helppay})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.a_my_gold_helppay:
                openActivity(HelpPayActivity.class);
                break;
        }
    }

    public void setGold(long num){
        goldView.setText(String.valueOf(num));
    }
}
