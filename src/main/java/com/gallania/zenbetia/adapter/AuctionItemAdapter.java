/*
 * Recycler adapter that builds an ItemAuction row for each auction item entry and fills it from
 * the base class item list. Each new row receives the service time this adapter holds at the
 * moment the row is created.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.view.item.ItemAuction;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class AuctionItemAdapter extends BaseRecyclerAdapter<AuctionItemInfo> {
    /**
     * Read only in createHolder, so a later setServiceTime call reaches newly created rows but not
     * rows that are already built and being reused.
     */
    private long serviceTime = 0;

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public AuctionItemAdapter(Context mContext) {
        super(mContext);
    }


    public AuctionItemAdapter(Context mContext, long serviceTime) {
        super(mContext);
        this.serviceTime = serviceTime;
    }

    @Override
    public int getItemCount() {
        // A null item list gives zero rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public void bindView(View parent, int position) {
        // This cast works because createHolder builds nothing but ItemAuction views.
        ItemAuction itemAuction = (ItemAuction) parent;
        itemAuction.setData(items.get(position));
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(new ItemAuction(context, serviceTime));
    }
}
