/*
 * Feeds an expandable list from a list of OrderInfo: each order is a group row, and each entry in
 * its getChild() list is a child row beneath it. setOrders only swaps the list reference, so the
 * caller has to refresh the list afterwards. Group rows are ItemOrderGroup views and child rows
 * are ItemOrder views; each is reused from convertView when one is passed and is rebound on every
 * call. Child binding resets padding and background each time, and hands the row its parent order
 * only when it is the group's last child.
 */
package com.gallania.amazing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.gallania.amazing.R;
import com.gallania.amazing.bean.OrderInfo;
import com.gallania.amazing.view.item.ItemOrder;
import com.gallania.amazing.view.item.ItemOrderGroup;

import java.util.List;

public class OrderExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<OrderInfo> orders;

    public OrderExpandableAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setOrders(List<OrderInfo> orders){
        this.orders = orders;
    }

    @Override
    public int getGroupCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return orders != null ? orders.get(groupPosition).getChild().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders != null ? orders.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders != null ? orders.get(groupPosition).getChild().get(childPosition) : "";
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the list does; hasStableIds below
        // reports false to match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemOrderGroup group;
        if (convertView == null) {
            group = new ItemOrderGroup(context);
        } else {
            // The cast relies on the list only handing back group views that this adapter created.
            group = (ItemOrderGroup) convertView;
        }
        // Both setInfo overloads run on every bind: first with the row's index and the total order
        // count, then with the order alone.
        group.setInfo(orders.get(groupPosition), groupPosition, orders.size());
        group.setInfo(orders.get(groupPosition));
        return group;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemOrder child;
        if (convertView == null) {
            child = new ItemOrder(context);
        } else {
            child = (ItemOrder) convertView;
        }
        //根据当前元素的位置，确定上边距
        int paddingTop = 0;
        // The first child of a group gets the larger new_22px top gap and later children get
        // new_13px; both branches assign a value, so a recycled view never keeps the gap from its
        // previous position.
        if (childPosition == 0) {
            paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.new_22px);
        } else {
            paddingTop = context.getResources().getDimensionPixelOffset(R.dimen.new_13px);
        }

        child.setPadding(0, paddingTop, 0, 0);

        //设置背景色
        int colorId = R.color.white;
        child.setBackgroundResource(colorId);

        // Only the last child receives its parent order; other children get null, which also
        // clears the order from a reused view that was last before.
        child.setLast(isLastChild ? orders.get(groupPosition) : null);
        child.setInfo(orders.get(groupPosition).getChild().get(childPosition), childPosition, orders.get(groupPosition).getChild().size());
        // setSend gets true unless the order type is 2.
        child.setSend(orders.get(groupPosition).getType() != 2).setInfo(orders.get(groupPosition).getChild().get(childPosition));
        return child;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
