/*
 * Header that shows the delivery address on a send screen, with a tap that opens the address
 * picker for a result. setAddressInfo puts the address into the binding and writes the recipient
 * label. getAddressInfo returns whatever address the binding holds, and BlockSendFooter reads that
 * to get the address id when sending.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.databinding.BlockSendHeaderBinding;
import com.gallania.amazing.page.activity.change.SendWawaActivity;
import com.gallania.amazing.page.activity.personal.AddressActivity;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class BlockSendHeader extends BaseMvvmView<BlockSendHeaderBinding> {
    @BindView(R.id.item_address_name)
    TextView nameView;

    public BlockSendHeader(Context context) {
        super(context);
    }

    public BlockSendHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockSendHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_send_header;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick(R.id.block_send_header_root)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.block_send_header_root:
                // Launched with a new, empty AddressInfo under "INTENT_TAG".
                goToActivityForResult(AddressActivity.class, "INTENT_TAG", new Object[]{new AddressInfo()}, SendWawaActivity.TYPE_SEND);
                break;
        }
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        binding.setAddress(addressInfo);
        // Besides the binding, the name view is set directly with a fixed label placed in front of
        // getAname.
        nameView.setText("收货人：" + addressInfo.getAname());
    }

    public AddressInfo getAddressInfo(){
        // Reads back from the binding, so it reflects the last setAddressInfo call.
        return binding.getAddress();
    }
}
