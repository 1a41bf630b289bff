/*
 * Shows the dolls to be sent as order rows between a header that displays the delivery address and
 * a footer. The footer gets both lists and the header. initParams takes the full list and an
 * optional chosen list, and initData shows the chosen list when present, then checks the user's
 * stored address. With no saved address it opens AddressActivity for a result. onActivityResult
 * then either stores and shows the returned address or closes the page.
 */
package com.gallania.amazing.page.activity.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseListActivity;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.page.activity.personal.AddressActivity;
import com.gallania.amazing.view.block.BlockSendFooter;
import com.gallania.amazing.view.block.BlockSendHeader;
import com.gallania.amazing.view.item.ItemOrder;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.util.DisplayUtils;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

@SuppressWarnings("unchecked")
public class SendWawaActivity extends BaseListActivity<WawaInfo> {

    private List<WawaInfo> wawaList;
    private BlockSendHeader header;
    private BlockSendFooter footer;
    private List<WawaInfo> chosenWawas;
    private AddressInfo address;

    /**
     * Request code for the address picker; onActivityResult matches on it.
     */
    public static final int TYPE_SEND = 123;
    Topbar topBar;
    @Override
    protected void initView() {
        super.initView();
        topBar= (Topbar) findViewById(R.id.top_bar);
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int type) {
                switch (type) {
                    case Topbar.ACTION_BACK:
                        onBackPressed();
                        break;
                }
            }
        });

    }

    @Override
    protected BaseRecyclerAdapter<WawaInfo> createAdapter() {
        return new ListAdapter<WawaInfo>(context) {
            @Override
            protected ItemBase<WawaInfo> createItem(@NonNull Context context) {
                return new ItemOrder(context).setSend(true);
            }

            @Override
            protected void setupItemView(View rootView, int position) {
                super.setupItemView(rootView, position);
            }
        };
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.a_send_wawa_title);
    }

    /**
     * 该界面需要传递两个List
     */

    @Override
    public void initParams(String tag, Object... objects) {
        super.initParams(tag, objects);
        if (objects.length > 0) {
            wawaList = (List<WawaInfo>) objects[0];
        }
        // The second list is optional; without it initData shows the full list as rows.
        if (objects.length > 1) {
            chosenWawas = (List<WawaInfo>) objects[1];
        }
    }

    @Override
    protected void applyDivider(WgList<WawaInfo> list) {
        super.applyDivider(list);

        footer = new BlockSendFooter(context);
        header = new BlockSendHeader(context);
        list.setRefreshEnable(false);
        list.addHeader(this.header);
        list.addFooter(footer);
        list.getListView().setPadding(0, DisplayUtils.dp2px(this, 12), 0, DisplayUtils.dp2px(this, 12));
        // The footer keeps a reference to the header block built just above.
        footer.setHeader(this.header);
    }


    @Override
    protected void initData() {
        list.setList(chosenWawas == null ? wawaList : chosenWawas);
        footer.setList(wawaList, chosenWawas);
        // showContent is called at once because the rows are filled from the launch lists here,
        // with no request.
        showContent();

        address = app.getUserInfo().getAddressInfo();
        // An aid of 0 is treated as no address. The user is sent to AddressActivity with the
        // current address, and the answer comes back under TYPE_SEND.
        if (address.getAid() == 0) {
            showToast(R.string.a_wawa_address_tip);
            goToActivityForResult(AddressActivity.class, "INTENT_TAG", new AddressInfo[]{address}, TYPE_SEND);
        }else {
            header.setAddressInfo(app.getUserInfo().getAddressInfo());
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TYPE_SEND:
                    if (data != null) {
                        // The picker returns its values as a serialized Object array under the
                        // values extra; the first element is the chosen address.
                        Object[] objects = (Object[]) data.getSerializableExtra("values");
                        if (objects.length > 0) {
                            address = (AddressInfo) objects[0];
                            if (address != null && address.getAid() != 0) {

                                // The returned address becomes the user's saved one only if none
                                // was saved before. An existing saved address is left unchanged,
                                // though the header still shows the new one.
                                if (app.getUserInfo().getAddressInfo().getAid() == 0) {
                                    app.getUserInfo().setAddressInfo(address);
                                    app.updateUserInfo();
                                }
                                header.setAddressInfo(address);
                            } else {
                                // A returned address that is null or has aid 0 closes the page.
                                finish();
                            }
                        }
                    }
                    break;
            }
        } else {
            // When the picker is cancelled, the page closes only if address still has aid 0; a
            // user who already had an address stays on the page.
            if (address.getAid() == 0) {
                finish();
            }
        }
    }
}
