/*
 * Lists the user's saved addresses and lets them add, edit and delete entries. It doubles as a
 * picker when it is opened with an address. Add and edit open AddressEditActivity for a result,
 * and RESULT_OK reloads the list. Delete asks for confirmation, sends the request and reloads once
 * a response arrives. Every load also picks the session's current address from the returned list.
 * In picker mode every load also stores the chosen address as this screen's result.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseListActivity;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.view.block.BlockEmpty;
import com.gallania.amazing.view.item.ItemAddress;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.dlg.DialogUtils;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

public class AddressActivity extends BaseListActivity<AddressInfo> {
    /**
     * Non-null only when an address was passed in through initParams; it switches the screen into
     * picker mode.
     */
    private AddressInfo selectedAddress;
    private AddressInfo deletingAddress;
    /**
     * Set when a delete is confirmed and cleared when that request finishes; while set, further
     * delete taps open no dialog.
     */
    private boolean isDeleting = false;
    public static final int REQUEST_EDIT_ADDRESS = 123;

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_address;
    }

    @Override
    protected void initView() {
        super.initView();
        Topbar vTopBar = (Topbar) findViewById(R.id.top_bar);
        vTopBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int direction) {
                if (direction == Topbar.ACTION_BACK) {
                    onBackPressed();
                } else if (direction == Topbar.ACTION_RIGHT) {
                    // Adding is allowed only while fewer than 10 addresses are listed; at 10 a
                    // toast explains the limit instead.
                    if (list.getList().size() < 10) {
                        goToActivityForResult(AddressEditActivity.class, "INTENT_TAG", null, REQUEST_EDIT_ADDRESS);
                    } else {
                        AddressActivity.this.showToast(R.string.a_address_num_limit);
                    }
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<AddressInfo> createAdapter() {
        return new ListAdapter<AddressInfo>(context) {
            @Override
            protected ItemBase<AddressInfo> createItem(@NonNull Context context) {
                return new ItemAddress(context)
                        .setItemListener((id, pos, objects) -> {
                            switch (id) {
                                case R.id.item_address_edit:
                                    if (objects.length > 0) {
                                        AddressInfo addressInfo = (AddressInfo) objects[0];
                                        goToActivityForResult(AddressEditActivity.class, "INTENT_TAG", new Object[]{addressInfo}, REQUEST_EDIT_ADDRESS);
                                    }
                                    break;
                                case R.id.item_address_holder:
                                    // Tapping a row returns it and closes the screen only in
                                    // picker mode; in manage mode the tap does nothing.
                                    if (selectedAddress != null && objects.length > 0) {
                                        returnSelection((AddressInfo) objects[0]);
                                        AddressActivity.this.finish();
                                    }
                                    break;
                                case R.id.item_address_delete:
                                    // The flag is checked when the row is tapped but set only
                                    // after the user confirms, so cancelling leaves deletes
                                    // enabled.
                                    if (objects.length > 0 && !isDeleting) {
                                        AddressInfo addressInfo = (AddressInfo) objects[0];
                                        DialogUtils.showDialog(context,
                                                context.getString(R.string.dlg_delete_title),
                                                context.getString(R.string.dlg_delete_msg),
                                                context.getString(R.string.confirm), (dialog, which) -> {
                                                    deletingAddress = addressInfo;
                                                    isDeleting = true;
                                                    AmazingApi.deleteAddress(ApiCode.deteleAddress.ordinal(), addressInfo, getHttpHelper());
                                        }, context.getString(R.string.cancel), null);
                                    }
                                    break;
                            }
                        });
            }
        };
    }

    @Override
    public void initParams(String tag, Object... objects) {
        super.initParams(tag, objects);
        // Passing an address as the first argument is what turns on picker mode.
        if (objects.length > 0) {
            selectedAddress = (AddressInfo) objects[0];
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.a_address_title);
    }

    @Override
    protected void applyDivider(WgList<AddressInfo> list) {
        super.applyDivider(list);
        // Rows get a fixed spacing, and the empty block is shown when the user has no addresses.
        list.setGridSpace(getResources().getDimensionPixelSize(R.dimen.new_15px), false);

        BlockEmpty blockEmpty = new BlockEmpty(context);
        blockEmpty.setImg(R.mipmap.empty_wawa);
        blockEmpty.setText(getString(R.string.a_address_empty));
        list.setEmptyView(blockEmpty);
    }

    @Override
    protected void loadPage(int page, HttpHelper v) {
        super.loadPage(page, v);
        // The page number is not passed on, so every load asks for the whole address list.
        AmazingApi.loadAddresses(v);
    }

    @Override
    protected WgList.OnHandleDataListener<AddressInfo> getHandleDataListener() {
        return httpResult -> {
            List<AddressInfo> addressInfos = (List<AddressInfo>) HttpResult.getResults(httpResult);
            int i = 0;
            // Looks for the address whose aid matches the user's; after the loop, i equal to the
            // list size means no match. With aids 5 and 8 and user aid 8 the loop stops at i = 1;
            // with user aid 3 it ends at i = 2, so the first address (aid 5) becomes the session
            // address.
            for (i = 0; i < addressInfos.size(); i++) {
                if (app.getUserInfo().getAid() == addressInfos.get(i).getAid()) {
                    app.getUserInfo().setAddressInfo(addressInfos.get(i));
                    break;
                }
            }
            if (i == addressInfos.size()) {
                if (addressInfos.size() != 0)
                    app.getUserInfo().setAddressInfo(addressInfos.get(0));
                else
                    app.getUserInfo().setAddressInfo(null);
            }
            // Runs after the session address is chosen, including when it was set to null for an
            // empty list.
            app.updateUserInfo();
            // In picker mode, the selection is swapped for the freshly loaded object with the same
            // aid. If that aid is gone it falls back to the first entry. On an empty list it takes
            // the session address, which the user info rebuilds from its own fields once set to null.
            if (selectedAddress != null) {
                for (i = 0; i < addressInfos.size(); i++) {
                    if (selectedAddress.getAid() == addressInfos.get(i).getAid()) {
                        selectedAddress = addressInfos.get(i);
                        break;
                    }
                }

                if (i == addressInfos.size()) {
                    if (addressInfos.size() != 0)
                        selectedAddress = addressInfos.get(0);
                    else
                        selectedAddress = app.getUserInfo().getAddressInfo();
                }
                // The result is set on every load, so leaving with back still returns the
                // refreshed selection.
                returnSelection(selectedAddress);
                return addressInfos;
            }
            return addressInfos;
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_ADDRESS:
                    // Only results that the edit screen ends with RESULT_OK trigger a reload;
                    // cancelled edits leave the list untouched.
                    list.refresh();
                    break;
            }
        }
    }

    private void returnSelection(AddressInfo addressInfo) {
        // The result reuses the launching intent and puts the address under "values" as a
        // one-element Object array; this sets the result but does not finish the screen.
        Intent intent = getIntent();
        intent.putExtra("values", new Object[]{addressInfo});
        setResult(RESULT_OK, intent);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == ApiCode.deteleAddress.ordinal()) {
            // Reloads the list, so the session address and a picked address that was just deleted
            // are replaced as on any reload.
            list.refresh();
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject,
                                         HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == ApiCode.deteleAddress.ordinal()) {
            isDeleting = false;
        }
    }
}
