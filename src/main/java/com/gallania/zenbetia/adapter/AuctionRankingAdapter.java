/*
 * List adapter that shows bidding rank entries as ItemAuctionRanking rows. setRankings replaces
 * the list and redraws, and getView recycles or creates a row and gives it the entry at that
 * position.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.view.item.ItemAuctionRanking;

import java.util.List;

import lib.frame.adapter.BaseListAdapter;

public class AuctionRankingAdapter extends BaseListAdapter {
    List<BidddingRandInfo> rankings;

    public AuctionRankingAdapter(Context context) {
        this.context = context;
    }

    public void setRankings(List<BidddingRandInfo> rankings) {
        this.rankings = rankings;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAuctionRanking itemAuctionRanking;
        if (convertView == null) {
            itemAuctionRanking = new ItemAuctionRanking(context);
        } else {
            // This is safe to cast because every row this adapter returns is an
            // ItemAuctionRanking.
            itemAuctionRanking = (ItemAuctionRanking) convertView;
        }

        BidddingRandInfo rand = rankings.get(position);
        // The displayed rank is position plus one, so position 4 shows as 5. It is stored on the
        // entry itself.
        rand.setIndex(position + 1);
        itemAuctionRanking.setData(rand);
        return itemAuctionRanking;
    }

    @Override
    public int getCount() {
        return rankings != null ? rankings.size() : 0;
    }
}
