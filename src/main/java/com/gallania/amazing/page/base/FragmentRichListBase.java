/*
 * Runs a paged list in a fragment whose replies also carry a detail object of type A beside the B
 * items. initData binds the shared items list to the adapter, shows the spinner and loads page 1.
 * A pull from the top then reloads page 1 and load-more asks for the next page. Requests use reqId
 * 1 with reqObject -1 for the first page or 200 for later pages. The success callback passes that
 * flag to JsonParser.handleRichList, keeps the returned RichListInfo, takes detail only from the
 * first page and then calls onDataLoaded. A 10-second handler message hides the spinner if no
 * callback arrives.
 */
package com.gallania.amazing.page.base;

import android.os.Message;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.bean.RichListInfo;
import lib.frame.logic.JsonParser;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

/**
 * A subclass must set adapter before initList, which calls adapter.setData at once, and parseType
 * before loadData will post.
 */
public class FragmentRichListBase<A, B> extends BaseFragment {
    @BindView(id = R.id.fm_list_base_root)
    protected LinearLayout rootLayout;
    @BindView(id = R.id.fm_list_base_body)
    protected SwipyRefreshLayout refreshLayout;
    @BindView(id = R.id.fm_list_base_list)
    protected RecyclerView recyclerView;
    public BaseRecyclerAdapter adapter;
    protected String apiUrl;// 列表接口;
    /**
     * Replaced by every successful list reply, later pages included, and may be null when
     * handleRichList returns null.
     */
    protected RichListInfo<A, B> richInfo;//列表内容
    protected TypeToken parseType;// 解析类型
    protected boolean loginRequired;//需要登录才能调针口

    /**
     * Sent with every request: page is rewritten on each loadData, pageSize is put once in
     * initList, and keys a subclass adds stay for all pages.
     */
    protected Map<String, String> params = new TreeMap<>();// 查询参数
    protected List<B> items = new ArrayList<>();// 数据列表
    /**
     * Public, so code outside the class can read or change which page loadData asks for next;
     * load-more raises it and a failed later page lowers it.
     */
    public int page = 1;// 第一次请求
    private final int firstPage = 1;

    /**
     * Stays null until a first-page reply succeeds with a non-null richInfo; later pages leave it
     * as it is.
     */
    protected A detail;// 列表附带的详情，第一页请求时获取

    /*--------------------- Handler：计时器延时处理 begin ---------------------*/
    private final int timeoutWhat = 100000;// 默认请求超时

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Fires 10 seconds after loadData unless a callback removed it; it only hides the
            // spinner.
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
        rootLayout=(LinearLayout) rootView.findViewById(R.id.fm_list_base_root);
        refreshLayout=(SwipyRefreshLayout) rootView.findViewById(R.id.fm_list_base_body);
        recyclerView=(RecyclerView) rootView.findViewById(R.id.fm_list_base_list);
    }

    @Override
    protected void initData() {
        super.initData();

        initList();
    }

    protected void initList() {
        params.put("pageSize", "20");
        recyclerView.setAdapter(adapter);
        adapter.setData(items);
        // Shown for the first load; a callback or the timeout hides it again.
        refreshLayout.setRefreshing(true);
        loadData();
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
        // E.g. page 1 posts page=1 with reqObject -1, and page 4 posts page=4 with 200.
        getHttpHelper().post(1, apiUrl, params, page == firstPage ? -1 : 200, false, parseType);
    }

    /*--------------------- 请求数据 end ---------------------*/
    /*--------------------- 设置监听 begin ---------------------*/
    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                page = firstPage;
                loadData();
            }
        });
        recyclerView.setOnRecyclerViewListener(() -> {
            // Raised before loadData so the next page is posted; if that page fails,
            // onHttpErrorCallBack lowers it again.
            page++;
            loadData();
        });
    }

    /*--------------------- 设置listener end ---------------------*/
    /*--------------------- 初始化 end ---------------------*/
    /*--------------------- 默认布局配置 begin ---------------------*/
    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        // Assigned after super.setLayoutId, so it replaces any layoutId the base chose.
        layoutId= R.layout.fm_list_base;
    }

    /*--------------------- 默认布局配置 end ---------------------*/
    /*--------------------- 回调  begin ---------------------*/
    public void onDataLoaded() {
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        handler.removeMessages(timeoutWhat);
        // Checked before the result type, so the spinner also stops on failed results.
        if (reqId == 1 && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (resultType != HttpHelper.RESULT_SUCCESS) {
            return;
        }
        switch (reqId) {
            case 1:
                richInfo = JsonParser.getInstance(context).handleRichList(refreshLayout, adapter, (Integer) reqObject, items, httpResult);
                // Only the first-page reply (-1) sets detail, so loading page 2 keeps the detail
                // from page 1.
                if ((Integer) reqObject == -1 && null != richInfo) {
                    detail = richInfo.getDetail();
                }
                // Hook for subclasses, run after each successful list reply even when richInfo is
                // null; errors skip it.
                onDataLoaded();
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        handler.removeMessages(timeoutWhat);
        if (reqId == 1 && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // equals is false for a null or non-Integer reqObject, and a failed first page (-1) leaves
        // page at 1.
        if (reqId == 1 && Integer.valueOf(200).equals(reqObject) && page > firstPage) {
            page--;
        }
    }
    /*--------------------- 回调 end ---------------------*/
}
