/*
 * List adapter that turns bidding records into ItemAuctionRecord rows. getView reuses the recycled
 * row when one is offered, numbers the record by its position and hands it over. setRecords
 * replaces the list and redraws, and getCount gives its size.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.view.item.ItemAuctionRecord;

import java.util.List;

import lib.frame.adapter.BaseListAdapter;

public class AuctionRecordAdapter extends BaseListAdapter {
    List<BiddingRecordInfo> records;


    public AuctionRecordAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAuctionRecord itemAuctionRecord;
        if (convertView == null) {
            itemAuctionRecord = new ItemAuctionRecord(context);
        } else {
            itemAuctionRecord = (ItemAuctionRecord) convertView;
        }

        // This read assumes the list is non-null. That holds while getCount reports rows, because
        // getCount returns zero for a null list.
        BiddingRecordInfo biddingRecordInfo = records.get(position);
        // One-based numbering: the record at position 2 gets index 3.
        biddingRecordInfo.setIndex(position + 1);
        itemAuctionRecord.setData(biddingRecordInfo);
        return itemAuctionRecord;
    }

    public void setRecords(List<BiddingRecordInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }
}
