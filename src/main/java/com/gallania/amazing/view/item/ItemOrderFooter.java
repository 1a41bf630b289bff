/*
 * Shows the footer row of an order group on the item_order_group_footer layout. setInfo only
 * passes the item itself as view model, so the layout reads the OrderInfo through this item and
 * its base class.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemOrderGroupFooterBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.OrderInfo;

public class ItemOrderFooter extends BaseMvvmItem<ItemOrderGroupFooterBinding, OrderInfo> {

    public ItemOrderFooter(Context context) {
        super(context);
    }

    public ItemOrderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemOrderFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_order_group_footer;
    }

    @Override
    public void setInfo(@NonNull OrderInfo info) {
        // The binding is not flushed here, so the row updates when data binding next runs its
        // pending bindings.
        binding.setViewModel(this);
    }

}
