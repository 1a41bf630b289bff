/*
 * Shows review entries inside a card. setReviews rebuilds the list with one ItemRecord per entry,
 * each told its index, and hides the card when the list is null or empty. setCardVisibility lets a
 * caller show or hide the card directly.
 */
package com.gallania.zenbetia.page.fm.game;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.zenbetia.adapter.ReviewAdapter;
import com.gallania.zenbetia.view.item.ItemRecord;

import java.util.List;

import lib.frame.module.ui.BindView;

public class FmReviewPage extends BaseFragment {
    @BindView(id = R.id.fm_review_list)
    private LinearLayout reviewList;
    @BindView(id = R.id.fm_review)
    private CardView reviewCard;

    private ReviewAdapter reviewAdapter;

    private List<ReviewInfo> reviews;

    public void setCardVisibility(int visibility) {
        reviewCard.setVisibility(visibility);
    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        layoutId = R.layout.fm_review;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    public void setReviews(List<ReviewInfo> reviews) {
        this.reviews = reviews;
        // On null or empty input the card is hidden, but rows from an earlier call stay in the
        // hidden list.
        if (reviews != null && reviews.size() > 0) {
            reviewCard.setVisibility(View.VISIBLE);
            // Old rows are removed first, so repeated calls replace the list rather than appending
            // duplicates.
            reviewList.removeAllViews();
            for (int i = 0; i < reviews.size(); i++) {
                ItemRecord itemRecord = new ItemRecord(context);
                itemRecord.setPosition(i);
                itemRecord.setReviewInfo(reviews.get(i));
                reviewList.addView(itemRecord);
            }
        } else {
            reviewCard.setVisibility(View.GONE);
        }
    }
}
