/*
 * Lists the backpack dolls and passes the checked ones to a ship, exchange-for-gold or
 * exchange-for-goods screen. The list loads through its load-data listener, which the refresh call
 * in loadData fires. onClick collects every checked WawaInfo from the list and stops with a toast
 * when none is checked. For shipping and the goods exchange, it opens PhoneActivity instead when
 * the user has no mobile number. Otherwise the chosen dolls go to the next screen as its extra.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.page.activity.change.ChangeGoldActivity;
import com.gallania.amazing.page.activity.change.RecoveryActivity;
import com.gallania.amazing.page.activity.change.SendWawaActivity;
import com.gallania.amazing.page.activity.login.PhoneActivity;
import com.gallania.amazing.view.item.ItemMyWawa;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.ListAdapter;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 我的娃娃: the backpack with a check box on each doll. The checked dolls are shipped, exchanged
 * for gold or exchanged for other goods; shipping needs a bound mobile. The exchange and shipping
 * screens come back here with CLEAR_TOP, which loads the backpack again.
 */
public class MyWawaActivity extends BaseActivity {

    @BindView(R.id.a_my_wawa_list)
    private WgList<WawaInfo> wawaListView;

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_my_wawa;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each row is an ItemMyWawa.
        wawaListView.setAdapter(new ListAdapter<WawaInfo>(context) {
            @Override
            protected ItemBase<WawaInfo> createItem(@NonNull Context context) {
                return new ItemMyWawa(context);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((Topbar) findViewById(R.id.top_bar)).setOnBackListener(type -> {
            if (type == Topbar.ACTION_BACK) {
                goBack();
            }
        });
        // The backpack comes whole, so only the first page is asked for.
        wawaListView.setLoadDataListener((httpHelper, page) -> {
            if (page == 1) {
                AmazingApi.loadBackpack(httpHelper);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fires the load listener with page 1, so reopening or refreshing the screen reloads the
        // whole backpack.
        wawaListView.refresh();
    }

    @Override
    @OnClick({R.id.a_my_wawa_send, R.id.a_my_wawa_gold, R.id.a_my_wawa_recovery})
    public void onClick(View v) {
        super.onClick(v);
        // Built fresh on each tap from the check flags held in the items, so the screen keeps no
        // selection field of its own.
        List<WawaInfo> chosenWawas = new ArrayList<>();
        // getList may be null before the first load. A null list counts as nothing checked and
        // ends at the toast.
        if (wawaListView.getList() != null) {
            for (WawaInfo wawaInfo : wawaListView.getList()) {
                if (wawaInfo.isCheck()) {
                    chosenWawas.add(wawaInfo);
                }
            }
        }
        if (chosenWawas.isEmpty()) {
            showToast(R.string.a_my_wawa_tip);
            return;
        }
        // Shipping, directly or after an exchange for goods, needs the user's mobile.
        if (v.getId() != R.id.a_my_wawa_gold && TextUtils.isEmpty(app.getUserInfo().getMobile())) {
            // The tap ends here: the user info and the "isMyWaWa" extra go to PhoneActivity, and
            // the chosen dolls are not passed on.
            openActivity(PhoneActivity.class, app.getUserInfo(), "isMyWaWa");
            return;
        }
        // Each button opens its own screen with the same list of chosen dolls.
        switch (v.getId()) {
            case R.id.a_my_wawa_send:
                openActivity(SendWawaActivity.class, chosenWawas);
                break;
            case R.id.a_my_wawa_gold:
                openActivity(ChangeGoldActivity.class, chosenWawas);
                break;
            case R.id.a_my_wawa_recovery:
                openActivity(RecoveryActivity.class, chosenWawas);
                break;
        }
    }
}
