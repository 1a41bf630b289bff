/*
 * List adapter that shows bidding records as result rows. setRecords stores the list and asks the
 * list view to redraw. getCount reports the list's size, and getView reuses a recycled row or
 * builds a new one, then gives it the record at that position.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.view.item.ItemAuctionGameResult;

import java.util.List;

import lib.frame.adapter.BaseListAdapter;

public class AuctionGameResultAdapter extends BaseListAdapter {
    List<BiddingRecordInfo> records;

    public AuctionGameResultAdapter(Context context) {
        // The context is stored in the base class field, and getView uses it to build new rows.
        this.context = context;
    }

    public void setRecords(List<BiddingRecordInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAuctionGameResult auctionGameResult;
        if (convertView == null) {
            auctionGameResult = new ItemAuctionGameResult(context);
        } else {
            auctionGameResult = (ItemAuctionGameResult) convertView;
        }

        BiddingRecordInfo biddingRecordInfo = records.get(position);
        // The rank is written into the record object itself from its position, so the record at
        // position 0 shows as 1 and list order decides the numbering.
        biddingRecordInfo.setIndex(position + 1);
        auctionGameResult.setBiddingRecordInfo(biddingRecordInfo);

        return auctionGameResult;
    }

    @Override
    public int getCount() {
        // There are no rows until setRecords supplies a non-null list.
        return records != null ? records.size() : 0;
    }
}
