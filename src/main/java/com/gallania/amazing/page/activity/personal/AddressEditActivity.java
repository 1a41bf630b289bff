/*
 * Holds a form for adding or editing one address, with this activity serving as the data-binding
 * view model. initParams supplies the address to edit or a new one, and an aid of 0 marks it as
 * new. The bound setters and the location picker write straight into that object and notify the
 * binding. Save sends an add or an edit request depending on the aid. The top bar can delete an
 * existing address after confirmation. Any response to REQUEST_SAVE_ADDRESS ends the screen with
 * RESULT_OK, which makes the address list reload.
 */
package com.gallania.amazing.page.activity.personal;

import android.databinding.Bindable;
import android.text.TextUtils;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.databinding.AddressEditBinding;
import com.gallania.amazing.view.widget.locpicker.DlgLocPicker;
import com.gallania.zenbetia.view.widget.Topbar;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.view.dlg.DialogUtils;

public class AddressEditActivity extends BaseMvvmActivity<AddressEditBinding> {
    private Topbar topBar;
    private DlgLocPicker locPicker;
    /**
     * Never null after initParams, which every other method and the binding getters rely on.
     */
    private AddressInfo address;

    private static final int REQUEST_SAVE_ADDRESS = 123;

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_address_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        locPicker = new DlgLocPicker(context);
        topBar = (Topbar) findViewById(R.id.top_bar);
    }

    @Override
    protected void initData() {
        super.initData();
        // This relies on initParams having already set address.
        locPicker.setLocInfo(address.getProvince(), address.getCity(), address.getArea());
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A picked province, city and district are written into the address through setRegion,
        // which also refreshes the bound views.
        locPicker.setOnCityPickListner((province, city, district, pos) -> {
            setRegion(province, city, district);
        });
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int direction) {
                switch (direction) {
                    case 1:
                        onBackPressed();
                        break;
                    case 2:
                        // Only a saved address (nonzero aid) can be deleted; a new one has no
                        // delete action here.
                        if (address.getAid() != 0) {
                            DialogUtils.showDialog(context,
                                    context.getString(R.string.dlg_delete_title),
                                    context.getString(R.string.dlg_delete_msg),
                                    context.getString(R.string.confirm), (dialog, which) -> {
                                        // The delete reuses the save request id, so its response
                                        // also sets RESULT_OK and closes the screen.
                                        AmazingApi.deleteAddress(REQUEST_SAVE_ADDRESS, address, getHttpHelper());
                                    },
                                    context.getString(R.string.cancel), null);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initParams(String tag, Object... objects) {
        super.initParams(tag, objects);
        if (objects.length > 0) {
            address = (AddressInfo) objects[0];
        } else {
            // A new empty address keeps aid 0, which selects the add request, the new-address
            // title and an empty menu text.
            address = new AddressInfo();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The binding reads the getters only from here on, so address must already be set by
        // initParams.
        binding.setViewModel(this);
    }

    @Override
    @OnClick({R.id.a_address_edit_btn, R.id.a_address_edit_location})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_address_edit_location:
                // The keyboard is hidden first so it does not cover the picker dialog.
                hideKeyboard();
                locPicker.show();
                break;
            case R.id.a_address_edit_btn:
                // The aid decides between creating a new address and updating the existing one.
                if (address.getAid() == 0) {
                    AmazingApi.addAddress(REQUEST_SAVE_ADDRESS, address, getHttpHelper());
                } else {
                    AmazingApi.editAddress(REQUEST_SAVE_ADDRESS, address, getHttpHelper());
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case REQUEST_SAVE_ADDRESS:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /*data binding bellow*/
    public String getTitleText() {
        return getString(address.getAid() == 0 ?
                R.string.a_address_edit_address_new : R.string.a_address_edit_address_edit);
    }

    public String getMenuText() {
        // An empty menu text for a new address matches the delete handler, which only acts on
        // saved addresses.
        return address.getAid() == 0 ? "" : getString(R.string.a_address_edit_menu);
    }

    public String getReceiverName() {
        return address.getAname();
    }

    public void setReceiverName(String aname) {
        address.setAname(aname);
        notifyPropertyChanged(BR.enable);
    }

    public String getMobile() {
        return address.getAmobile();
    }

    public void setMobile(String amobile) {
        address.setAmobile(amobile);
        notifyPropertyChanged(BR.enable);
    }

    public String getDetailAddress() {
        return address.getAddress();
    }

    public void setDetailAddress(String addressText) {
        address.setAddress(addressText);
        notifyPropertyChanged(BR.enable);
    }

    @Bindable
    public String getRegionText() {
        // Joins the non-empty parts with a space after province and after city; for example
        // province P and city C with no area gives "P C ", with a trailing space.
        String result = "";
        if (!TextUtils.isEmpty(address.getProvince())) {
            result += address.getProvince()+" ";
        }
        if (!TextUtils.isEmpty(address.getCity())) {
            result += address.getCity()+" ";
        }
        if (!TextUtils.isEmpty(address.getArea())) {
            result += address.getArea();
        }
        return result;
    }

    public void setRegion(String province, String city, String area) {
        address.setProvince(province);
        address.setCity(city);
        address.setArea(area);
        notifyPropertyChanged(BR.enable);
        notifyPropertyChanged(BR.location);
    }

    @Bindable
    public boolean getCanSubmit() {
        // Saving is enabled only when name, mobile, region and detail address are all non-empty;
        // the region counts as set if any one of its three parts is.
        return !TextUtils.isEmpty(getReceiverName())
                && !TextUtils.isEmpty(getMobile())
                && !TextUtils.isEmpty(this.getRegionText())
                && !TextUtils.isEmpty(getDetailAddress());
    }
}
