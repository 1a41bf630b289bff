/*
 * Shows the header of an order group, whose status text is built by getTransStr. That getter also
 * recolors the status view, so the text and its colour are set together whenever the binding reads
 * it. stateText is found once in initView, and getTransStr depends on it for any order whose type
 * is not 2.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemOrderGroupBinding;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.OrderInfo;

public class ItemOrderGroup extends BaseMvvmItem<ItemOrderGroupBinding, OrderInfo> {

    public ItemOrderGroup(Context context) {
        super(context);
    }

    public ItemOrderGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemOrderGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Looked up after super.initView, which provides rootView.
        stateText = (TextView) rootView.findViewById(R.id.item_order_state);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_order_group;
    }

    @Override
    public void setInfo(@NonNull OrderInfo info) {
        binding.setViewModel(this);
        binding.executePendingBindings();
    }

    TextView stateText;

    public String getTransStr() {
        StringBuilder sb = null;
        // Orders of type 2 get an empty status line and leave the colour unchanged.
        if (info.getType() == 2) {
            sb = new StringBuilder("");
        } else {
            sb = new StringBuilder();
            // An unknown status adds no label and no colour change, but express and transport id
            // are still appended.
            switch (info.getStatus()) {
                case 0:
                    sb.append(getString(R.string.order_status_unsend));
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.confirm_color));
                    break;
                case 1:
                    sb.append(getString(R.string.order_status_sended));
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.order_status_no_send));
                    break;
                case 2:
                    sb.append(getString(R.string.order_status_got));
                    stateText.setTextColor(ContextCompat.getColor(context, R.color.order_status_has_change));
                    break;
            }
            if (!TextUtils.isEmpty(info.getExpress())) {
                // Example: status 1, express "X" and transport id "123" give the sent label, then
                // "，X 123".
                sb.append("，").append(info.getExpress()).append(" ");
            }
            if (!TextUtils.isEmpty(info.getTransportid())) {
                sb.append(info.getTransportid());
            }
        }
        return sb.toString();
    }

}
