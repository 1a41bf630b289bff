/*
 * Base for paged list screens under a custom action bar whose response can carry a detail object
 * of type A next to list items of type B. Subclasses set url, parser, requiresLogin and adapter
 * before initData, which sends page 1 through initList. A top pull restarts at page 1, and the
 * recycler's load-more listener asks for the next page. Successful responses go to handleRichList
 * together with dataList and the adapter. Only first-page responses update detail, and
 * onDetailLoaded follows every success. Every request arms a 10-second handler message that stops
 * the spinner unless a callback removes it.
 */
package com.gallania.amazing.page.base;

import android.os.Message;
import android.widget.LinearLayout;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.logic.JsonParser;
import lib.frame.util.DisplayUtils;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

/**
 * 标准的去掉默认actionbar的列表页面基类，配合自定义的actionbar使用
 * 多出了获取类详情的部分，具体业务逻辑可以在多出来的部分完成，例如按钮监听
 */
public class ActRichListBase2<A, B> extends BaseActivity {

    @BindView(id = R.id.act_list_with_actionbar_base_root)
    protected LinearLayout rootLayout; // 根布局
    @BindView(id = R.id.act_list_with_actionbar_base_actionbar)
    protected WgActionBar actionBar; // 自定义的顶部栏
    @BindView(id = R.id.act_list_with_actionbar_base_body)
    protected SwipyRefreshLayout refreshLayout; // 需要刷新的部分-->内容部分
    @BindView(id = R.id.act_list_with_actionbar_base_list)
    protected RecyclerView recyclerView; // 内容部分

    /**
     * Null until a first-page response returns a non-null result, and replaced only by later
     * first-page responses.
     */
    protected A detail;
    protected Map<String, String> params = new TreeMap<>();
    protected String url;
    /**
     * When true, requestData sends nothing unless app.isLogin() is true, and only stops the
     * spinner.
     */
    protected boolean requiresLogin;
    protected List<B> dataList = new ArrayList<>();
    protected TypeToken parser;
    /**
     * Takes a plain BaseRecyclerAdapter, which is why the callback uses
     * handleRichList.
     */
    public BaseRecyclerAdapter adapter;

    // 控制分页
    private int page = 1; // 当前页码
    private final int startPage = 1; // 起始页码

    /**
     * Message code of the 10-second timeout; final so handleMessage can switch on it.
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
        rootLayout = (LinearLayout) findViewById(R.id.act_list_with_actionbar_base_root);
        actionBar = (WgActionBar) findViewById(R.id.act_list_with_actionbar_base_actionbar);
        refreshLayout = (SwipyRefreshLayout) findViewById(R.id.act_list_with_actionbar_base_body);
        recyclerView = (RecyclerView) findViewById(R.id.act_list_with_actionbar_base_list);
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
        // Needs adapter already assigned by the subclass at initData time. The same dataList
        // object is later passed to handleRichList.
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
        // Armed before the request checks, so even a skipped request leaves a timeout message
        // pending.
        handler.sendEmptyMessageDelayed(timeoutWhat, 1000 * 10); // 每次请求数据均设置超时时间
        if (parser != null && (!requiresLogin || app.isLogin())) {
            params.put("page", "" + page);
            // The fourth argument marks the load: -1 for the first page, 200 for any later page.
            // Example: a load-more from page 2 sends page=3 with 200.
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
        layoutId = R.layout.act_list_with_actionbar_base;
    }

    /**
     * Empty hook for subclasses; it is called after every successful list response, not only after
     * first pages.
     */
    public void onDetailLoaded() {
    }

    public A getDetail() {
        return detail;
    }

    /**
     * Gives subclasses the same list instance the adapter shows.
     */
    public List<B> getList() {
        return dataList;
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Cancels the timeout as soon as any response arrives.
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
                    RichListInfo richListInfo = JsonParser.getInstance(context).handleRichList(refreshLayout, adapter, (int) reqObject, dataList, httpResult);
                    // A load-more response never touches detail. The unchecked cast to A relies on
                    // parser describing the right detail type.
                    if ((int) reqObject == -1 && richListInfo != null) {
                        detail = (A) richListInfo.getDetail();
                    }
                    // Called even when richListInfo is null, so subclasses may see a detail that
                    // did not change.
                    onDetailLoaded();
                    break;
            }
        }
    }


    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        handler.removeMessages(timeoutWhat);
        switch (reqId) {
            case 1:
                // instanceof rules out both null and non-Integer values before the cast. A failed
                // load-more rolls page back before the spinner is stopped. Example: a failed page
                // 5 leaves page at 4.
                if (reqObject instanceof Integer && (int) reqObject != -1 && page > startPage) {
                    page--;
                }
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                break;
        }
    }

}
