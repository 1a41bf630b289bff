/*
 * Lists ReviewInfo items in a RecyclerView below one header row that shows the room's thumbnail.
 * getItemViewType reports position 0 as TYPE_HEAD. createHolder builds the header view for that
 * type and an item view for any other type. bindView fills each view according to its class, so
 * every item sits one row lower than its index.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.bean.RoomInfo;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class CatchRecordAdapter extends BaseRecyclerAdapter<ReviewInfo> {
        public static final int TYPE_HEAD = 209989;
        RoomInfo room;


    public CatchRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Binding the header reads room, so room must be non-null by then. Item rows read items at
     * type minus one, so a type of 1 binds the first item.
     */
    @Override
    public void bindView(View view, int type) {
        if(view instanceof CatchRecordHead){
            CatchRecordHead head = (CatchRecordHead) view;
            head.setData(room.getPthumb());
        }else if(view instanceof ItemCatchRecord){
            ItemCatchRecord itemCatchRecord = (ItemCatchRecord) view;
            itemCatchRecord.setData(items.get(type - 1));
        }
    }

    // one extra row for the header
    @Override
    public int getItemCount() {
        // A null list gives no header row either, so the view shows nothing.
        return items != null ? items.size() + 1 : 0;
    }


    @Override
    public RecyclerViewHolder createHolder(ViewGroup viewGroup, int type) {
        if (type == TYPE_HEAD) {
            return new RecyclerViewHolder(new CatchRecordHead(context));
        }else{
            return new RecyclerViewHolder(new ItemCatchRecord(context));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : super.getItemViewType(position);
    }
}
