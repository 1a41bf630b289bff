/*
 * Requests a list of dolls for the dolls passed in at launch and lets the user tick rows from it.
 * The passed-in dolls are sent with each list request. The reply's list fills the rows, and its
 * detail becomes the shop info exposed to data binding. The exchange button checks that the ticked
 * rows cost no more than the passed-in dolls are worth, then opens SendWawaActivity with both
 * lists.
 */
package com.gallania.amazing.page.activity.change;

import android.content.Context;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.ShopInfo;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.databinding.RecoveryActivityBinding;
import com.gallania.amazing.page.activity.H5PageActivity;
import com.gallania.amazing.view.item.ItemRecovery;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.ListAdapter;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 回收界面
 */
@SuppressWarnings("unchecked")
public class RecoveryActivity extends BaseMvvmActivity<RecoveryActivityBinding>  {

    @BindView(R.id.a_recovery_choose1_list)
    private WgList<WawaInfo> wawaListView;

    /**
     * Set at launch; the sum of their discount prices is the budget that the ticked rows must fit.
     */
    private List<WawaInfo> selectedWawas;
    private ShopInfo shopInfo;

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId= R.layout.a_recovery;
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must be configured before data loads; loadData triggers the first refresh.
        wawaListView.setLayoutType(1, 0);
        wawaListView.setRefreshEnable( false);
        wawaListView.setDividerDecration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.transparent)
                .sizeResId(R.dimen.new_7px).build());
        wawaListView.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        wawaListView.setAdapter(new ListAdapter<WawaInfo>(context) {
            @Override
            protected ItemBase<WawaInfo> createItem(@NonNull Context context) {
                return new ItemRecovery(context);
            }
        });
    }

    @Override
    public void initParams(String tag, Object... objects) {
        super.initParams(tag, objects);
        if (objects.length > 0) {
            selectedWawas = (List<WawaInfo>) objects[0];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Each load sends the selectedWawas passed in, so initParams must run first.
        wawaListView.setLoadDataListener((httpHelper, page) -> AmazingApi.exchangeCashToWawa(selectedWawas, httpHelper));
        wawaListView.setHandleDataListener(resultHttpResult -> {
            // The reply must hold a RichListInfo whose detail is a ShopInfo. Notifying BR.shopInfo
            // refreshes bound views that read getShopInfo, and the returned list becomes the rows.
            RichListInfo info = (RichListInfo) HttpResult.getResults(resultHttpResult);
            shopInfo = (ShopInfo) info.getDetail();
            notifyPropertyChanged(BR.shopInfo);
            return info.getList();
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        wawaListView.refresh();

        // Bound views see shopInfo as null until a reply has been handled.
        binding.setViewModel(this);
    }

    /**
     *可以用id来区别点击事件
     */
    @Override
    @OnClick({R.id.a_recovery_choose2_btn, R.id.a_recovery_exchange_btn})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_recovery_choose2_btn:
                // Until the first reply sets shopInfo, this button does nothing.
                if (shopInfo != null) {
                    openActivity(H5PageActivity.class, new Object[]{shopInfo.getUrl(), shopInfo.getName()});
                }
                break;
            case R.id.a_recovery_exchange_btn:
                List<WawaInfo> chosenWawas = new ArrayList<>();
                int totalPrice = 0;
                for (WawaInfo wawaInfo : wawaListView.getList()) {
                    if (wawaInfo.isCheck()) {
                        chosenWawas.add(wawaInfo);
                        // Example: ticked rows priced 30 and 50 give 80. If the passed-in dolls
                        // are worth 100 the check passes; if they are worth 70, the
                        // a_recovery_nogold_tip toast shows instead.
                        totalPrice += wawaInfo.getDiscount_price();
                    }
                }
                if (chosenWawas.size() > 0) {
                    if (totalPrice <= getTotalPrice()) {
                        // SendWawaActivity receives the passed-in list first and the ticked list
                        // second, matching the order its initParams reads them.
                        openActivity(SendWawaActivity.class, new Object[]{selectedWawas, chosenWawas});
                    } else {
                        showToast(R.string.a_recovery_nogold_tip);
                    }
                } else {
                    showToast(R.string.a_recovery_tip);
                }
                break;
        }
    }

    public int getSelectedCount() {
        // Returns 0 until initParams has set the list.
        return selectedWawas != null ? selectedWawas.size() : 0;
    }

    /**
     * Sums as an int and widens to long on return; unlike getSelectedCount, the loop needs
     * selectedWawas to be set.
     */
    public long getTotalPrice() {
        int totalPrice = 0;
        for (WawaInfo wawaInfo : selectedWawas) {
            totalPrice += wawaInfo.getDiscount_price();
        }
        return totalPrice;
    }

    @Bindable
    public ShopInfo getShopInfo() {
        return shopInfo;
    }
}
