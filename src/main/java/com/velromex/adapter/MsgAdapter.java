/*
 * Backs a ListView of chat rows from a list kept newest first, and getItem flips each position so
 * that row 0 is the list's last element. Each row type combines side and kind: left types run from
 * 0 to 2 and right types from 3 to 5. getView reuses the recycled row of that type, or builds one
 * through newRow, and then hands it the message.
 */
package com.velromex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velromex.bean.MsgInfo;
import com.velromex.view.item.ItemChatLeftBase;
import com.velromex.view.item.ItemChatLeftImg;
import com.velromex.view.item.ItemChatLeftText;
import com.velromex.view.item.ItemChatLeftVoice;
import com.velromex.view.item.ItemChatRightBase;
import com.velromex.view.item.ItemChatRightImg;
import com.velromex.view.item.ItemChatRightText;
import com.velromex.view.item.ItemChatRightVoice;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat rows: received messages on the left, own ones on the right, each as text, image or voice.
 * The list holds the newest message first; it is shown oldest at the top, newest at the bottom.
 */
public class MsgAdapter extends BaseAdapter {

    /**
     * The number of content kinds; right-side view types are offset by this amount.
     */
    private static final int KINDS = 3;

    private Context context;
    private List<MsgInfo> data = new ArrayList<>();

    public MsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference. It must not be null, because getCount calls size on
     * it.
     */
    public void setData(List<MsgInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MsgInfo getItem(int position) {
        // Reverses the index: with 5 messages, position 0 reads element 4 and position 4 reads
        // element 0.
        return data.get(data.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the message's local index as the row id.
        return getItem(position).getIndex();
    }

    @Override
    public int getViewTypeCount() {
        // Six types, two sides times three kinds, so that every value getItemViewType returns is
        // covered.
        return 2 * KINDS;
    }

    @Override
    public int getItemViewType(int position) {
        MsgInfo msg = getItem(position);
        // msgType 1 moves a message into the right-side range. For example, an own image is 3 + 1
        // = 4, while a received voice clip is 0 + 2 = 2.
        return (msg.getMsgType() == 1 ? KINDS : 0) + msg.getKind();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgInfo msg = getItem(position);
        int type = getItemViewType(position);
        View row = convertView;
        // The ListView passes back a recycled row of the same view type, so a reused row already
        // matches and only needs new data.
        if (row == null) {
            row = newRow(type);
        }
        // The cast holds only if the row that newRow builds for a type below KINDS is an
        // ItemChatLeftBase.
        if (type < KINDS) {
            ((ItemChatLeftBase) row).setMsgInfo(msg);
        } else {
            ((ItemChatRightBase) row).setMsgInfo(msg);
        }
        return row;
    }

    private View newRow(int type) {
        // Maps a view type to its row class; type 0 (left text), and any value outside 0 to 5,
        // falls to the default left text row.
        switch (type) {
            case MsgInfo.KIND_IMG:
                return new ItemChatLeftImg(context);
            case MsgInfo.KIND_VOICE:
                return new ItemChatLeftVoice(context);
            case KINDS + MsgInfo.KIND_TEXT:
                return new ItemChatRightText(context);
            case KINDS + MsgInfo.KIND_IMG:
                return new ItemChatRightImg(context);
            case KINDS + MsgInfo.KIND_VOICE:
                return new ItemChatRightVoice(context);
            default:
                return new ItemChatLeftText(context);
        }
    }
}
