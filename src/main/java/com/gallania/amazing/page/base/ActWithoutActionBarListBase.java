/*
 * Base for paged list screens that have no action bar: a root layout holds a swipe-refresh area
 * around a recycler list of T. Subclasses set url, parser, requiresLogin and adapter before
 * initData; initList then shows the spinner and requests page 1. A top pull restarts at page 1 and
 * load-more asks for the next page. Results go to handleList together with dataList, the adapter
 * and a page marker. A 10-second handler message stops the spinner if no response cancels it.
 */
package com.gallania.amazing.page.base;

import android.os.Message;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.logic.JsonParser;
import lib.frame.util.DisplayUtils;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

/**
 * 标准的去掉默认actionbar的列表页面基类
 */
public class ActWithoutActionBarListBase<T> extends BaseActivity {

    @BindView(id = R.id.act_list_without_actionbar_base_root)
    protected LinearLayout rootLayout; // 根布局
    @BindView(id = R.id.act_list_without_actionbar_base_body)
    protected SwipyRefreshLayout refreshLayout; // 需要刷新的部分
    @BindView(id = R.id.act_list_without_actionbar_base_list)
    protected RecyclerView recyclerView; // 内容部分

    /**
     * Request parameters in key order. pageSize is fixed once, and page is rewritten on each
     * request.
     */
    protected Map<String, String> params = new TreeMap<>();
    protected String url;
    protected boolean requiresLogin;
    protected List<T> dataList = new ArrayList<>();
    /**
     * A null parser makes every request show a toast instead of loading.
     */
    protected TypeToken parser;
    public BaseRecyclerAdapter adapter;

    // 控制分页
    private int page = 1; // 当前页码
    private final int startPage = 1; // 起始页码

    /**
     * Handler message code for the timeout; final so handleMessage can use it as a case label.
     */
    private final int timeoutWhat = 100000;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case timeoutWhat:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                break;
        }
    }


    @Override
    protected void initView() {
        super.initView();
        rootLayout = (LinearLayout) findViewById(R.id.act_list_without_actionbar_base_root);
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.act_list_without_actionbar_base_body);
        recyclerView = (RecyclerView) findViewById(R.id.act_list_without_actionbar_base_list);
    }


    @Override
    protected void initData() {
        super.initData();
        initList();
    }

    /**
     * 初始化列表的相关信息
     */
    protected void initList() {
        params.put("pageSize", "20");
        recyclerView.setAdapter(adapter);
        // adapter has to be set by the subclass before initData runs. handleList later works on
        // this same dataList.
        adapter.setData(dataList);
        refreshLayout.setRefreshing(true);
        requestData();
    }

    @Override
    protected void afterInit() {
        super.afterInit();
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // Scheduled whether or not a request is actually sent below.
        handler.sendEmptyMessageDelayed(timeoutWhat, 1000 * 10); // 每次请求数据均设置超时时间
        if (parser != null && (!requiresLogin || app.isLogin())) {
            params.put("page", "" + page);
            // Marker -1 means page 1 and 200 means a load-more. It comes back as reqObject and is
            // cast to int for handleList.
            getHttpHelper().post(1, url, params, page == startPage ? -1 : 200, false, parser);
        } else {
            if (parser == null) DisplayUtils.showToast(context, "未设置解析类型");
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // 刷新界面
        refreshLayout.setOnRefreshListener(direction -> {
            // Only the top direction reloads; load-more comes from the recycler listener instead.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                page = 1;
                requestData();
            }
        });
        // 加载更多
        recyclerView.setOnRecyclerViewListener(() -> {
            page++;
            requestData();
        });

    }

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.act_list_without_actionbar_base;
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Cancels the timeout once any response arrives.
        handler.removeMessages(timeoutWhat);
        switch (reqId) {
            case 1:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                break;
        }
        if (resultType == HttpHelper.RESULT_SUCCESS) {
            switch (reqId) {
                case 1:
                    // Unlike the other list bases there is no hook before or after handling the
                    // list.
                    JsonParser.getInstance(context).handleList(refreshLayout, adapter, (int) reqObject, dataList, httpResult);
                    break;
            }
        }
    }


    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        handler.removeMessages(timeoutWhat);
        // Only a failed load-more with marker 200 steps the page back, and equals keeps a null
        // reqObject from being unboxed. Example: page 2 fails and becomes 1, so the next load-more
        // asks for page 2 again.
        if (reqId == 1 && Integer.valueOf(200).equals(reqObject) && page > startPage) page--;
        switch (reqId) {
            case 1:
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                break;
        }
    }

}
