/*
 * Recycler adapter that shows review entries as ItemRecord rows. setReviews replaces the list and
 * redraws, and bindView gives each row its position and then its review.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.zenbetia.view.item.ItemRecord;

import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class ReviewAdapter extends BaseRecyclerAdapter {

    /**
     * This is kept apart from the base class item list, so getItemCount and bindView read only
     * this field.
     */
    private List<ReviewInfo> reviews;

    public ReviewAdapter(Context context) {
        super(context);
    }

    public void setReviews(List<ReviewInfo> reviews) {
        this.reviews = reviews;
        // The whole list is replaced, so every row is rebound rather than single items being
        // updated.
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, int position) {
        if (view instanceof ItemRecord) {
            ItemRecord itemReview = (ItemRecord) view;
            // The position is set before the review info.
            itemReview.setPosition(position);
            itemReview.setReviewInfo(this.reviews.get(position));
        } else {
            TextView item = (TextView) view;
            item.setText("position == " + position);
        }
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(new ItemRecord(context));
    }

    @Override
    public int getItemCount() {
        // There are no rows until setReviews provides a non-null list.
        return this.reviews != null ? this.reviews.size() : 0;
    }
}
