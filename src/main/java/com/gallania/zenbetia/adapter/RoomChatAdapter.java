/*
 * Recycler adapter that shows chat messages as ItemRoomChat rows from a list held by this class.
 * setChats replaces that list and redraws, and getItemCount reports its size.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gallania.amazing.bean.ChatInfo;
import com.gallania.zenbetia.view.item.ItemRoomChat;

import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class RoomChatAdapter extends BaseRecyclerAdapter {

    private List<ChatInfo> chats;

    public RoomChatAdapter(Context context) {
        super(context);
    }

    public void setChats(List<ChatInfo> chats) {
        // Only the reference is kept, so later changes the caller makes to the same list appear
        // only after another notify call.
        this.chats = chats;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(View view, int position) {
        // The cast holds because createHolder only produces ItemRoomChat views.
        ItemRoomChat chatItem = (ItemRoomChat) view;
        chatItem.setChatInfo(this.chats.get(position));
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(new ItemRoomChat(context));
    }

    @Override
    public int getItemCount() {
        // The count is zero until setChats receives a non-null list.
        return this.chats != null ? this.chats.size() : 0;
    }
}
