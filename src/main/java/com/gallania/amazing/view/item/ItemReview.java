/*
 * Shows one review entry through data binding, with fixed side margins set in initView. The button
 * opens ReviewActivity with this entry's ReviewInfo, and getTime gives the layout a formatted
 * creation time.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemReviewBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.page.activity.game.ReviewActivity;

import lib.frame.util.TimeUtils;
import lib.frame.module.ui.OnClick;

public class ItemReview extends BaseMvvmItem<ItemReviewBinding, ReviewInfo> {

    public ItemReview(Context context) {
        super(context);
    }

    public ItemReview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemReview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setInfo(@NonNull ReviewInfo info) {
        binding.setViewModel(this);
        binding.executePendingBindings();
    }

    @Override
    protected int getLayout() {
        return R.layout.item_review;
    }

    @Override
    protected void initView() {
        super.initView();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; these params replace any set
        // earlier.
        ViewGroup.MarginLayoutParams p = new FrameLayout.LayoutParams(-1, -2);
        // Both margins use new_15px, so the row is inset equally on each side.
        p.leftMargin = getResources().getDimensionPixelSize(R.dimen.new_15px);
        p.rightMargin = getResources().getDimensionPixelSize(R.dimen.new_15px);
        setLayoutParams(p);
    }

    @OnClick({ R.id.item_review_btn })
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_review_btn:
                // The bound ReviewInfo is passed as the only argument to the opened screen.
                openActivity(ReviewActivity.class, new Object[] { info });
                break;
        }
    }

    /**
     * Formats the creation time through TimeUtils.
     */
    public String getTime() {
        return TimeUtils.formatTime(info.getCreatetime());
    }


}
