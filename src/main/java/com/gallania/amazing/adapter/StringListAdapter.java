/*
 * Shows a list of strings as plain TextViews; addItem appends one and notifies the list so it
 * redraws with the new row. Text size and colour are set only when a view is first created, and
 * reused views keep them.
 */
package com.gallania.amazing.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gallania.amazing.R;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends lib.frame.adapter.BaseListAdapter {

    private List<String> items;

    public StringListAdapter(Context context) {
        super();
        // context is a field inherited from BaseListAdapter; items starts as an empty list and is
        // only ever appended to.
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView == null) {
            view = new TextView(context);
            // The unit is COMPLEX_UNIT_PX because getDimensionPixelSize already returns pixels; a
            // scaled unit here would scale the size a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_14px));
            view.setTextColor(ContextCompat.getColor(context, R.color.block_game_chat));
        } else {
            view = (TextView) convertView;
        }
        view.setText(items.get(position));
        return view;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addItem(String item) {
        items.add(item);
        notifyDataSetChanged();
    }
}
