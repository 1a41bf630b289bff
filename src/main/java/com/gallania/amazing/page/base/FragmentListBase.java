/*
 * Runs a paged list inside a fragment. initData hands the shared items list to the adapter, shows
 * the spinner and loads page 1. After that, a pull from the top reloads page 1 and the recycler's
 * load-more asks for the next page. Every list request uses reqId 1, and its reqObject flag is
 * read back in the callbacks, where successful replies go to JsonParser.handleList. A 10-second
 * delayed handler message stops the spinner if no callback arrives first, and both callbacks
 * remove it. On an error for a later page the counter steps back, so the same page is asked for
 * again.
 */
package com.gallania.amazing.page.base;

import android.os.Bundle;
import android.os.Message;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.logic.JsonParser;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

/**
 * A subclass must assign adapter before initList, which calls adapter.setData directly; without
 * parseType, loadData posts nothing and shows a toast.
 */
public class FragmentListBase<T> extends BaseFragment {
    @BindView(id = R.id.fm_list_base_body)
    protected SwipyRefreshLayout refreshLayout;
    @BindView(id = R.id.fm_list_base_list)
    protected RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    protected String apiUrl;// 列表接口;
    protected TypeToken parseType;// 解析类型
    /**
     * Sent with every request: page is rewritten on each loadData, pageSize is put once in
     * initList, and keys a subclass adds stay for all pages.
     */
    protected Map<String, String> params = new TreeMap<>();// 查询参数
    protected boolean loginRequired;//需要登录才能调针口
    protected List<T> items = new ArrayList<>();// 数据列表
    /**
     * Load-more raises this before requesting, a top pull resets it to firstPage, and an error on
     * a later page lowers it again.
     */
    protected int page = 1;// 第一次请求
    private final int firstPage = 1;

    /*--------------------- Handler：计时器延时处理 begin ---------------------*/
    private final int timeoutWhat = 100000;// 默认请求超时

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Fires 10 seconds after loadData unless a callback removed it; it only hides the
            // spinner, and nothing here cancels the request itself.
            case timeoutWhat:
                // 执行等待超时后的动作
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                break;
        }

    }
    /*--------------------- Handler：计时器延时处理 end ---------------------*/
    /*--------------------- 初始化 begin ---------------------*/
    @Override
    protected void initView() {
        super.initView();
         refreshLayout=(SwipyRefreshLayout) rootView.findViewById(R.id.fm_list_base_body);
        recyclerView=(RecyclerView) rootView.findViewById(R.id.fm_list_base_list);
    }
    @Override
    protected void initData() {
        super.initData();
        initList();
    }

    protected void initList() {
        // pageSize stays 20 for every later page, since only the page key is rewritten after this.
        params.put("pageSize", "20");
        recyclerView.setAdapter(adapter);

        // The adapter shares the same items list that handleList fills, so replies show without
        // copying.
        adapter.setData(items);
        refreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null == adapter) {
            initList();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }
    /*--------------------- 请求数据 begin ---------------------*/
    public void loadData() {
        // Queued before the guard below, so a skipped request still leaves a timeout pending.
        handler.sendEmptyMessageDelayed(timeoutWhat, 1000 * 10);// 10s 超时刷新
        // A missing login skips the request without a toast; only a missing parseType is reported.
        if (parseType == null || (loginRequired && !app.isLogin())) {
            if (parseType == null) {
                DisplayUtils.showToast(context, "未设置解析类型");
            }
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            return;
        }
        // 刷新当前页的
        params.put("page", "" + page);
        // The reqObject is -1 for page 1 and 200 for later pages. It comes back as reqObject and
        // is passed to handleList.
        getHttpHelper().post(1, apiUrl, params, page == firstPage ? -1 : 200, false, parseType);
    }

    /*--------------------- 请求数据 end ---------------------*/
    /*--------------------- 设置监听 begin ---------------------*/
    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // A top pull always restarts at page 1, so the reply carries reqObject -1.
                    page = firstPage;
                    loadData();
                }
            }
        });
        recyclerView.setOnRecyclerViewListener(new RecyclerView.OnRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                // E.g. page 2 becomes 3 before the request; if page 3 fails, the error callback
                // sets it back to 2 and the next load-more asks for 3 again.
                page++;
                loadData();
            }
        });
    }

    /*--------------------- 设置listener end ---------------------*/
    /*--------------------- 初始化 end ---------------------*/
    /*--------------------- 默认布局配置 begin ---------------------*/
    @Override
    protected void setLayoutId() {
        // super runs first, so the assignment after it replaces any layoutId the base chose.
        super.setLayoutId();
        // 默认布局配置
         layoutId= R.layout.fm_list_base;
    }

    /*--------------------- 默认布局配置 end ---------------------*/
    /*--------------------- 回调  begin ---------------------*/
    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Removes every pending timeout of this what, including those queued by earlier requests.
        handler.removeMessages(timeoutWhat);
        if (reqId == 1 && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);

        }
        // The spinner has already been stopped for any result of reqId 1.
        if (resultType != HttpHelper.RESULT_SUCCESS) {
            return;
        }
        // Only reqId 1 is parsed here; other request ids get just the super handling.
        switch (reqId) {
            case 1:
                JsonParser.getInstance(context).handleList(refreshLayout, adapter, (Integer) reqObject, items, httpResult);
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        handler.removeMessages(timeoutWhat);
        // equals is false for a null or non-Integer reqObject, and a failed first page (-1) leaves
        // page at 1.
        if (reqId == 1 && Integer.valueOf(200).equals(reqObject) && page > firstPage) {
            page--;
        }
        // As on success, the spinner stops for any reqId 1 error.
        if (reqId == 1 && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
    /*--------------------- 回调 end ---------------------*/
}
