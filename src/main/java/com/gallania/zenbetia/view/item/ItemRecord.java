/*
 * Shows one entry of a review list: a round thumbnail, a nickname, a formatted creation time and a
 * 1-based index. Its reply button opens the review screen for the entry that setReviewInfo last
 * stored.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.page.activity.game.ReviewActivity;

import lib.frame.module.ui.BindView;
import lib.frame.util.TimeUtils;
import lib.frame.view.widget.WgImageViewTx;

public class ItemRecord extends BaseView {

    @BindView(id = R.id.item_record_header)
    private WgImageViewTx headerImage;
    @BindView(id = R.id.item_record_index)
    private TextView indexView;
    @BindView(id = R.id.item_record_time)
    private TextView timeView;
    @BindView(id = R.id.item_record_name)
    private TextView nameView;
    @BindView(id = R.id.item_record_btn, click = true)
    private TextView replyBtn;
    private ReviewInfo reviewInfo;

    public ItemRecord(Context context) {
        super(context);
    }

    public ItemRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemRecord(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(int position) {
        // Converts the 0-based list position to a 1-based label, so position 0 shows as 1.
        indexView.setText("" + (position + 1));
    }

    public void setReviewInfo(ReviewInfo rInfo) {
        // The stored ReviewInfo is what the reply button passes on later, so this must be called
        // before the button can work.
        this.reviewInfo = rInfo;
        headerImage.setRoundImg(reviewInfo.getThumb());
        nameView.setText(reviewInfo.getNick_name());
        // The raw creation time goes through TimeUtils.formatTime rather than being shown as
        // received.
        timeView.setText(TimeUtils.formatTime(reviewInfo.getCreatetime()));
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onClick(View view) {
        // Only the reply button is handled here; taps on other views do nothing.
        if (view == replyBtn) {
            openActivity(ReviewActivity.class, reviewInfo);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.item_record;
    }
}
