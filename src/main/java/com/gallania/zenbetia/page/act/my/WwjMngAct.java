/*
 * Lists claw-machine status entries, with problem machines shown first. `initData` attaches the
 * adapter and requests all machines for the user's uid, and a pull from the top repeats that
 * request. The response handler rebuilds the shared `wwjList` from the problem and normal groups,
 * reorders it with `moveAbnormalToFront`, and passes it to the adapter. The back action on the
 * action bar leaves the screen.
 */
package com.gallania.zenbetia.page.act.my;

import android.widget.LinearLayout;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.view.widget.WgActionBar;
import com.gallania.zenbetia.adapter.WwjMngAdapter;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.bean.MachineInfo;
import com.gallania.zenbetia.bean.WwjInfo;
import com.gallania.zenbetia.pay.AppConfigApi;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.widget.WgActionBarBase;

public class WwjMngAct extends BaseActivity {

    @BindView(id = R.id.a_wwj_info_root)
    protected LinearLayout rootLayout;
    @BindView(id = R.id.a_wwj_info_actionbar)
    protected WgActionBar actionBar;
    @BindView(id = R.id.a_wwj_info_body)
    protected SwipyRefreshLayout refreshLayout;
    @BindView(id = R.id.a_wwj_info_list)
    protected RecyclerView recyclerView;

    private WwjMngAdapter adapter;
    /**
     * A single list instance is reused across refreshes and handed to the adapter each time.
     */
    private List<WwjInfo> wwjList = new ArrayList<>();

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_wwj_info;
    }

    @Override
    protected void initView() {
        super.initView();
        actionBar.setTitle("娃娃机");
        actionBar.setBarLeft(com.libtx.R.mipmap.back, "");
        recyclerView.setDefaultDivider();
    }

    @Override
    protected void initListener() {
        super.initListener();
        actionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onBarClick(int position) {
                switch (position) {
                    case WgActionBarBase.POSITION_LEFT:
                        goBack();
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; other directions are ignored here.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // The numeric uid is turned into a string by concatenating it with "".
                    AppConfigApi.getMachineAllAction(ApiCode.getWwjStatues.ordinal(), app.getUserInfo().getUid() + "", getHttpHelper());
                }
            }
        });
    }

    /**
     * 把所有异常娃娃机放最前面显示
     */
    protected void moveAbnormalToFront() {
        // Each matching entry is removed at `i` and inserted at 0. Entries before `i` shift right
        // by one, so the next unchecked entry is still at `i + 1` and none are skipped. For
        // example, [N, A1, A2] becomes [A1, N, A2], then [A2, A1, N]. Abnormal entries end up in
        // reverse order, while normal ones keep their order.
        for (int i = 0; i < wwjList.size(); i++) {
            WwjInfo wwjInfo = wwjList.get(i);
            // An entry counts as abnormal if any of the five status getters returns 0, or if the
            // stream0/wawa status is 2.
            if (wwjInfo.getMachine_stream0_status() == 0
                    || wwjInfo.getMachine_stream1_status() == 0
                    || wwjInfo.getMachine_im_status() == 0
                    || wwjInfo.getMachine_status() == 0
                    || wwjInfo.getMachine_stream0_and_isadd_wawa_status() == 0
                    || wwjInfo.getMachine_stream0_and_isadd_wawa_status() == 2) {
                wwjList.remove(i);
                wwjList.add(0, wwjInfo);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is attached before the first request, so the response has a target.
        adapter = new WwjMngAdapter(context);
        recyclerView.setAdapter(adapter);
        AppConfigApi.getMachineAllAction(ApiCode.getWwjStatues.ordinal(), app.getUserInfo().getUid() + "", getHttpHelper());
    }

    @Override
    public void onHttpCallBack(int httpId, int httpTag, String httpResult, Object httpParams, HttpResult result) {
        super.onHttpCallBack(httpId, httpTag, httpResult, httpParams, result);
        if(httpTag == ApiCode.getWwjStatues.ordinal()){
            // Stops the spinner for both the initial load and pull refreshes.
            refreshLayout.setRefreshing(false);
            // Emptied on every response so entries do not pile up across refreshes.
            wwjList.clear();
            MachineInfo machineInfo = (MachineInfo) result.getResults();
            if(machineInfo != null){
                // A null group is skipped; problem machines are added before normal ones.
                if(machineInfo.getDie_or_has_question_machine() != null){
                    wwjList.addAll(machineInfo.getDie_or_has_question_machine());
                }
                if(machineInfo.getNormal_machine() != null){
                    wwjList.addAll(machineInfo.getNormal_machine());
                }
                moveAbnormalToFront();
                // The adapter is updated only when a `MachineInfo` was parsed.
                adapter.setData(wwjList);
            }
        }
    }
}
