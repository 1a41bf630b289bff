/*
 * Row view for a catch record. It inflates item_catch_record and binds three child views. setData
 * shows the record's avatar as a round image, the nickname, and the creation time formatted by
 * TimeUtils.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.ReviewInfo;

import lib.frame.module.ui.BindView;
import lib.frame.util.TimeUtils;
import lib.frame.view.widget.WgImageViewTx;

public class ItemCatchRecord extends BaseView {

    @BindView(id = R.id.iv_head)
    WgImageViewTx headImage;

    @BindView(id = R.id.tv_name)
    TextView nameText;
    @BindView(id = R.id.tv_time)
    TextView timeText;

    /**
     * The three constructors match the standard View constructors, so the row can be created in
     * code or inflated from XML.
     */
    public ItemCatchRecord(Context context) {
        super(context);
    }

    public ItemCatchRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCatchRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_catch_record;
    }

    public void setData(ReviewInfo reviewInfo) {
        // The thumbnail URL is drawn with round cropping rather than set as a plain image.
        headImage.setRoundImg(reviewInfo.getThumb());
        nameText.setText(reviewInfo.getNick_name());
        // The raw creation time goes straight to TimeUtils.formatTime, which decides its unit and
        // the output format.
        timeText.setText(TimeUtils.formatTime(reviewInfo.getCreatetime()));

    }
}
