/*
 * Header view that inflates the catch-record header layout and shows a single goods image; setData
 * loads the given URL into it.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class CatchRecordHead extends BaseView {

    /**
     * Bound by the BindView annotation to the iv_goods view inside the layout that getLayout
     * returns.
     */
    @BindView(id = R.id.iv_goods)
    WgImageViewTx goodsImage;

    public CatchRecordHead(Context context) {
        super(context);


    }

    @Override
    protected int getLayout() {
        return R.layout.head_catch_record;
    }

    public void setData(String imageUrl) {
        goodsImage.setUrl(imageUrl);
    }
}
