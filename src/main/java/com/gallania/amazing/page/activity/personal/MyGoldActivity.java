/*
 * Lists the recharge packages between a gold header and a footer, and pays for the package the
 * user checks. Tapping an item sets chosenPackage and rebinds every row, so only that object shows
 * as checked. A pay button copies the choice into payingPackage and requests an order under
 * REQ_WECHAT or REQ_ALIPAY. onHttpCallBack routes the order by request id to PayManager. A later
 * paySuccess event credits that package's gold and clears payingPackage. The header gold is set in
 * initData and follows onUserInfoChanged.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.bean.WxPayInfo;
import com.gallania.amazing.view.block.BlockMyGoldFooter;
import com.gallania.amazing.view.block.BlockMyGoldHeader;
import com.gallania.amazing.view.item.ItemChargeGold;
import com.gallania.zenbetia.bean.RechargePackages;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.pay.PayManager;
import com.gallania.zenbetia.view.widget.Topbar;

import lib.frame.adapter.ListAdapter;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 我的G币: the user's gold and the recharge packages. The checked package is paid with WeChat or
 * Alipay through PayManager; a paid package adds its gold.
 */
public class MyGoldActivity extends BaseActivity {
    /**
     * Request ids that onHttpCallBack routes on. The WeChat request returns a WxPayInfo; the
     * Alipay request returns an order string.
     */
    private static final int REQ_WECHAT = 2;
    private static final int REQ_ALIPAY = 3;

    @BindView(R.id.a_my_gold_list)
    private WgList<RechargePackages> packageListView;

    /**
     * Shows the user's gold. It is set from the app's user info in initData and again on each
     * non-null user info change.
     */
    private BlockMyGoldHeader header;
    /**
     * The package whose row is checked. It stays null until the user taps an item, and while it is
     * null the pay buttons only show a toast.
     */
    private RechargePackages chosenPackage;
    /**
     * The package of the payment in progress, fixed when a pay button is tapped. Tapping another
     * item afterwards therefore does not change what a success credits. It is cleared after
     * crediting, so a second paySuccess event adds nothing.
     */
    private RechargePackages payingPackage;

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_my_gold;
    }

    @Override
    protected void initView() {
        super.initView();
        header = new BlockMyGoldHeader(context);
        packageListView.addHeader(header);
        packageListView.addFooter(new BlockMyGoldFooter(context));
        packageListView.setAdapter(new ListAdapter<RechargePackages>(context) {
            @Override
            protected ItemBase<RechargePackages> createItem(@NonNull Context context) {
                return new ItemChargeGold(context).setItemListener((id, pos, objects) -> {
                    // items and notifyDataSetChanged belong to the adapter. Rebinding all rows
                    // lets setupItemView uncheck the old choice and check the new one.
                    chosenPackage = items.get(pos);
                    notifyDataSetChanged();
                });
            }

            @Override
            protected void setupItemView(View rootView, int position) {
                super.setupItemView(rootView, position);
                ((ItemChargeGold) rootView).setChecked(items.get(position) == chosenPackage);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        header.setGold(app.getUserInfo().getGold());
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((Topbar) findViewById(R.id.top_bar)).setOnBackListener(type -> {
            if (type == Topbar.ACTION_BACK) {
                goBack();
            }
        });
        // Only page 1 asks for packages, so the list never loads more than one page.
        packageListView.setLoadDataListener((httpHelper, page) -> {
            if (page == 1) {
                AmazingApi.loadRechargePackages(1, httpHelper);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // refresh triggers the load listener above with page 1.
        packageListView.refresh();
    }

    @Override
    @OnClick({R.id.a_my_gold_wechat, R.id.a_my_gold_alipay})
    public void onClick(View v) {
        super.onClick(v);
        // Without a chosen package, nothing is requested.
        if (chosenPackage == null) {
            showToast(R.string.a_my_gold_tip);
            return;
        }
        // Snapshot of the choice, so the credit in onEvent matches the package that was ordered.
        payingPackage = chosenPackage;
        switch (v.getId()) {
            case R.id.a_my_gold_wechat:
                AmazingApi.payWithWechat(REQ_WECHAT, payingPackage.getId(), getHttpHelper());
                break;
            case R.id.a_my_gold_alipay:
                AmazingApi.payWithAlipay(REQ_ALIPAY, payingPackage.getId(), getHttpHelper());
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Other request ids pass through unchanged. The result type depends on the id: a WxPayInfo
        // for WeChat, a String order for Alipay.
        switch (reqId) {
            case REQ_WECHAT:
                PayManager.getInstance(context).payWithWeChat((WxPayInfo) HttpResult.getResults(httpResult));
                break;
            case REQ_ALIPAY:
                PayManager.getInstance(context).payWithAlipay((String) HttpResult.getResults(httpResult));
                break;
        }
    }

    @Override
    public void onEvent(int type, Object[] data) {
        super.onEvent(type, data);
        // A paySuccess event counts only while a payment from this screen is in progress. Gold is
        // raised locally by recharge_get: for example, 100 held plus a package giving 60 gives
        // 160.
        if (type == NotifyType.paySuccess.ordinal() && payingPackage != null) {
            app.updateGold(app.getUserInfo().getGold() + payingPackage.getRecharge_get());
            payingPackage = null;
        }
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        // A null user info leaves the header showing the last gold value.
        if (userInfo != null) {
            header.setGold(userInfo.getGold());
        }
    }
}
