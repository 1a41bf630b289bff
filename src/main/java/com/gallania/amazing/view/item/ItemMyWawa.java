/*
 * Shows one owned prize with a price and an auto-exchange date, and lets the user select it. Data
 * binding covers the image and check state, while two views are filled directly in setInfo. A tap
 * on the root flips the check flag stored on the WawaInfo and reports the new state to the
 * listener, so the selection lives in the data and outlasts view recycling.
 */
package com.gallania.amazing.view.item;

import android.content.Context;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.databinding.ItemMyWawaBinding;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmItem;
import com.gallania.amazing.bean.WawaInfo;

import java.util.Date;

import lib.frame.util.TimeUtils;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class ItemMyWawa extends BaseMvvmItem<ItemMyWawaBinding, WawaInfo> {

    @BindView(id = R.id.item_my_wawa_gold_price)
    TextView goldPriceText;
    @BindView(id = R.id.my_wawa_exchange)
    TextView exchangeText;

    public ItemMyWawa(Context context) {
        super(context);
    }

    public ItemMyWawa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMyWawa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_my_wawa;
    }

    @Override
    public void setInfo(@NonNull WawaInfo info) {
        binding.setViewModel(this);
        binding.executePendingBindings();
        // A positive bidding_id shows pgold; otherwise discount_price is shown. Appending "" turns
        // the number into text.
        goldPriceText.setText((info.getBidding_id() > 0 ? info.getPgold() : info.getDiscount_price()) + "");
        long expire = info.getExpire_time();
        // expire_time is multiplied by 1000 because Date takes milliseconds, so the value is read
        // as seconds; 1000 becomes 1,000,000 ms.
        exchangeText.setText(TimeUtils.formatDate(new Date(expire * 1000)) +" 后自动兑换");
    }

    @OnClick(R.id.item_my_wawa_root)
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.item_my_wawa_root:
                // Toggled before the listener call, so the listener receives the new state, not
                // the old one.
                setCheck(!isCheck());
                if (listener != null) {
                    listener.onItemClick(R.id.item_my_wawa_root, position, isCheck());
                }
                break;
        }
    }

    public void setCheck(boolean check) {
        info.setCheck(check);
        // Tells the binding that check changed, so views bound to isCheck refresh without a full
        // rebind.
        notifyPropertyChanged(BR.check);
    }

    @Bindable
    public boolean isCheck() {
        return info.isCheck();
    }

    public String getImage() {
        // Thumbnail sized to the pixel width of new_100px.
        return BaseView.getThumbnailUrlByWidth(info.getPthumb(), getResources().getDimensionPixelOffset(R.dimen.new_100px));
    }

    public String getPgold() {
        return info.getPgold() + "";
    }

}
