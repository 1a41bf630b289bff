/*
 * List adapter that shows bidding records as ItemAuctionCaptureReccord rows. setRecords swaps the
 * list and refreshes, getCount returns its size (zero when null), and getView reuses or builds a
 * row, then fills it with the record and its one-based index.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.view.item.ItemAuctionCaptureReccord;

import java.util.List;

import lib.frame.adapter.BaseListAdapter;

public class CaptureRecordAdapter extends BaseListAdapter {

    List<BiddingRecordInfo> records;

    public void setRecords(List<BiddingRecordInfo> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public CaptureRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAuctionCaptureReccord itemAuctionCaptureReccord;
        if (convertView == null) {
            itemAuctionCaptureReccord = new ItemAuctionCaptureReccord(context);
        } else {
            // Only one row type exists here, so a recycled view is always this item class.
            itemAuctionCaptureReccord = (ItemAuctionCaptureReccord) convertView;
        }

        BiddingRecordInfo captureRecordInfo = records.get(position);
        // The index is set on the shared record object, so the same record shown through another
        // adapter carries whichever index was written last.
        captureRecordInfo.setIndex(position + 1);
        itemAuctionCaptureReccord.setData(captureRecordInfo);
        return itemAuctionCaptureReccord;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }
}
