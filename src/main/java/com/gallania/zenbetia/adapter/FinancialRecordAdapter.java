/*
 * Recycler adapter that builds an ItemFinancialRecord for every holder and fills it with the
 * financial record at that position from the base class item list.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.FinancialRecordInfo;
import com.gallania.zenbetia.view.item.ItemFinancialRecord;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class FinancialRecordAdapter extends BaseRecyclerAdapter<FinancialRecordInfo> {

    public FinancialRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemCount() {
        // This returns zero rows until the base class has a list.
        return items != null ? items.size() : 0;
    }

    @Override
    public void bindView(View parent, int position) {
        // The cast holds because createHolder creates only ItemFinancialRecord views.
        ItemFinancialRecord ifr = (ItemFinancialRecord) parent;
        ifr.setFinancialRecordInfo(items.get(position));
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(new ItemFinancialRecord(context));
    }
}
