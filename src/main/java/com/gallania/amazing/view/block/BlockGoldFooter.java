/*
 * Footer for exchanging a list of wawa items for gold. setList stores the list, sums each item's
 * discount price into total and notifies the binding, which reads getTotal and getGold through the
 * view model set in initView. The button sends the stored list to the exchange API. On the
 * REQUEST_BUY response the user's gold is updated if the server returned a value, an update event
 * is posted on the default EventBus, and MyWawaActivity is opened with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.databinding.GoldFooterBlockBinder;
import com.gallania.amazing.page.activity.personal.MyWawaActivity;
import com.gallania.zenbetia.constant.NotifyType;

import java.util.List;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;

import org.greenrobot.eventbus.EventBus;

public class BlockGoldFooter extends BaseMvvmView<GoldFooterBlockBinder> {
    private List<WawaInfo> wawaList;
    private long total;

    /**
     * Request id that ties the exchange call in onClick to its branch in onHttpCallBack.
     */
    private static final int REQUEST_BUY = 123;

    public BlockGoldFooter(Context context) {
        super(context);
    }

    public BlockGoldFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGoldFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_gold_footer;
    }

    @Override
    protected void initView() {
        super.initView();
        binding.setViewModel(this);
    }

    public void setList(List<WawaInfo> list){
        this.wawaList = list;
        // Reset before summing so each call starts from zero; for example, discount prices 30 and
        // 20 give a total of 50. A null list leaves total at 0 and skips notifyChange.
        total = 0;
        if(wawaList != null){
            for(WawaInfo w : wawaList){
                total += w.getDiscount_price();
            }
            notifyChange();
        }
    }

    public long getTotal(){
        return total;
    }

    public long getGold(){
        return app.getUserInfo().getGold();
    }

    @OnClick(R.id.block_gold_footer_btn)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.block_gold_footer_btn:
                AmazingApi.exchangeGoodsForGold(REQUEST_BUY, wawaList, getHttpHelper());
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent,
                                   Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId){
            case REQUEST_BUY:{
                // The result is read as a boxed Long. A null result leaves the stored gold
                // unchanged, but the event is still posted and the navigation still happens.
                Long gold = (Long) HttpResult.getResults(httpResult);
                if (gold != null) {
                    app.updateGold(gold);
                }
                EventBus.getDefault().post(new EventBase(NotifyType.evenUpdata.ordinal(), 1));
                // Set before openActivity so that launch carries FLAG_ACTIVITY_CLEAR_TOP and
                // clears activities above an existing MyWawaActivity.
                intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
                openActivity(MyWawaActivity.class);
            }
            break;
        }
    }
}
