/*
 * List adapter for bid-rank rows. setRankList replaces the list and triggers a redraw, and getView
 * fills one ItemAuctionResultRanking per entry, reusing the view the list passes back when there
 * is one.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.MsgBidRankSubInfo;
import com.gallania.zenbetia.view.item.ItemAuctionResultRanking;

import java.util.List;

import lib.frame.adapter.BaseListAdapter;

public class AuctionRankAdapter extends BaseListAdapter {

    List<MsgBidRankSubInfo> rankList;

    public AuctionRankAdapter(Context context) {
        this.context = context;
    }

    public void setRankList(List<MsgBidRankSubInfo> rankList) {
        this.rankList = rankList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAuctionResultRanking itemAuctionResultRanking;
        if (convertView == null) {
            itemAuctionResultRanking = new ItemAuctionResultRanking(context);
        } else {
            // The cast of a recycled view depends on this adapter producing only one kind of row.
            itemAuctionResultRanking = (ItemAuctionResultRanking) convertView;
        }

        MsgBidRankSubInfo msgBidRankSubInfo = rankList.get(position);
        // The rank comes from the position, so entry 0 is shown as rank 1. The number is stored on
        // the entry object itself.
        msgBidRankSubInfo.setIndex(position + 1);
        itemAuctionResultRanking.setMsgBidRankSubInfo(msgBidRankSubInfo);
        return itemAuctionResultRanking;
    }

    @Override
    public int getCount() {
        // The count is zero while no list has been set.
        return rankList != null ? rankList.size() : 0;
    }
}
