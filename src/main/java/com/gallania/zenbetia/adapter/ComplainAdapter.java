/*
 * Recycler adapter that shows complaint records as ItemComplain rows, filled from the base class
 * item list.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.RecordInfo;
import com.gallania.zenbetia.view.item.ItemComplain;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class ComplainAdapter extends BaseRecyclerAdapter<RecordInfo> {

    public ComplainAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public int getItemCount() {
        // A null item list means no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void bindView(View parent, int position) {
        ItemComplain itemComplain = (ItemComplain) parent;
        // The row receives its position along with the record.
        itemComplain.setRecordInfo(items.get(position), position);
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every holder wraps an ItemComplain, which is what bindView's cast relies on.
        return new RecyclerViewHolder(new ItemComplain(context));
    }
}
