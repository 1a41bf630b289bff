/*
 * Shows one prize line inside an order: the WawaInfo goes to data binding, while setLast
 * optionally attaches the enclosing OrderInfo and shows its note. The item also carries a send
 * flag that a caller sets, and getOrderinfo exposes the attached order.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemOrderBinding;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.OrderInfo;
import com.gallania.amazing.bean.WawaInfo;

import lib.frame.module.ui.BindView;

public class ItemOrder extends BaseMvvmItem<ItemOrderBinding, WawaInfo> {

    @BindView(id = R.id.item_order_remark)
    private TextView remarkText;

    /**
     * Stays null until setLast receives a non-null order.
     */
    private OrderInfo orderInfo;

    public ItemOrder(Context context) {
        super(context);
    }

    public ItemOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemOrder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_order;
    }

    @Override
    public void setInfo(@NonNull WawaInfo info) {
        binding.setViewModel(this);
        binding.executePendingBindings();
    }

    public void setLast(OrderInfo info) {
        orderInfo = info;
        // A null order is stored, but the remark view keeps whatever text and visibility it had
        // before.
        if (info != null) {
            remarkText.setText("备注：" + info.getNote());
            // An empty or null note hides the remark, so the prefix is never shown alone.
            remarkText.setVisibility(TextUtils.isEmpty(info.getNote()) ? View.GONE : View.VISIBLE);
        }
    }

    private boolean send = false;

    public boolean isSend() {
        return send;
    }

    /**
     * Returns this so calls can be chained while an item is set up.
     */
    public ItemOrder setSend(boolean send) {
        this.send = send;
        return this;
    }

    /**
     * 获取订单数据（会为null）
     */
    public OrderInfo getOrderinfo() {
        return orderInfo;
    }

    public String getImage() {
        // Thumbnail sized to the pixel width of new_80px.
        return BaseView.getThumbnailUrlByWidth(info.getPthumb(), getResources().getDimensionPixelOffset(R.dimen.new_80px));
    }

}
