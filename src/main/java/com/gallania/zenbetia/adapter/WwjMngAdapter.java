/*
 * Recycler adapter that builds an ItemWwjMng row for every holder and fills it with the entry at
 * that position from the base class item list.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.zenbetia.bean.WwjInfo;
import com.gallania.zenbetia.view.item.ItemWwjMng;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class WwjMngAdapter extends BaseRecyclerAdapter<WwjInfo> {

    public WwjMngAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemCount() {
        // A null item list gives an empty list.
        return items != null ? items.size() : 0;
    }

    @Override
    public void bindView(View parent, int position) {
        // createHolder makes only ItemWwjMng views, so this cast cannot meet another type.
        ItemWwjMng iwm = (ItemWwjMng) parent;
        iwm.setWwjInfo(items.get(position));
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(new ItemWwjMng(context));
    }
}
