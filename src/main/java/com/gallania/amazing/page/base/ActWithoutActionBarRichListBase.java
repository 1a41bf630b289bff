/*
 * Drives a paged list screen in an activity. initData binds the shared items list to the adapter,
 * shows the spinner and requests the first page. After that, a pull from the top reloads page 1
 * and the recycler's load-more asks for the next page. Each list request goes out with reqId 1 and
 * a reqObject of -1 for the first page or 200 for later pages. The HTTP callbacks read that flag
 * back to feed JsonParser.handleRichList and, on the first page only, to keep the detail of type
 * A. A delayed handler message stops the spinner after 10 seconds unless a callback removes it
 * first.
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
 * A subclass must set adapter before initList runs, since initList calls adapter.setData at once;
 * without parseType, requestData posts nothing.
 */
public class ActWithoutActionBarRichListBase<A, B> extends BaseActivity {
	@BindView(id = R.id.act_list_without_actionbar_base_root)
	protected LinearLayout rootLayout;
	@BindView(id = R.id.act_list_without_actionbar_base_body)
	protected SwipyRefreshLayout refreshLayout;
	@BindView(id = R.id.act_list_without_actionbar_base_list)
	protected RecyclerView recyclerView;
	public BaseRecyclerAdapter adapter;
	protected String apiUrl;// 列表接口;
	protected TypeToken parseType;// 解析类型
	protected boolean loginRequired;//需要登录才能调针口

	/**
	 * Sent with every request: page is rewritten on each requestData, pageSize is put once in
	 * initList, and any key a subclass adds stays for all pages.
	 */
	protected Map<String, String> params = new TreeMap<>();// 查询参数
	protected List<B> items = new ArrayList<>();// 数据列表
	/**
	 * Load-more raises this before requesting, a top pull resets it to firstPage, and an error on
	 * a later page lowers it again.
	 */
	protected int page = 1;// 第一次请求
	private final int firstPage = 1;

	protected A detail;// 列表附带的详情，第一页请求时获取

	/*--------------------- Handler：计时器延时处理 begin ---------------------*/
	private final int timeoutWhat = 100000;// 默认请求超时

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			// timeoutWhat is a compile-time constant, which lets it serve as a case label here.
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
		refreshLayout = (SwipyRefreshLayout) findViewById(R.id.act_list_without_actionbar_base_body);
		recyclerView = (RecyclerView) findViewById(R.id.act_list_without_actionbar_base_list);
		rootLayout = (LinearLayout) findViewById(R.id.act_list_without_actionbar_base_root);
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
		refreshLayout.setRefreshing(true);
		requestData();
	}

	/*--------------------- 请求数据 begin ---------------------*/
	public void requestData() {
		// Queued before the guard below, so a skipped request still leaves a timeout pending; when
		// it fires it only stops the spinner.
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
		// E.g. page 1 posts page=1 with reqObject -1, and page 3 posts page=3 with 200; the
		// callbacks tell the two apart by that value.
		getHttpHelper().post(1, apiUrl, params, page == firstPage ? -1 : 200, false, parseType);
	}

	/*--------------------- 请求数据 end ---------------------*/
	/*--------------------- 设置监听 begin ---------------------*/
	@Override
	protected void initListener() {
		super.initListener();
		refreshLayout.setOnRefreshListener(direction -> {
			if (direction == SwipyRefreshLayoutDirection.TOP) {
				page = firstPage;
				requestData();
			}
		});
		recyclerView.setOnRecyclerViewListener(() -> {
			// Raised before requestData so the next page is posted; if that page fails,
			// onHttpErrorCallBack brings it back.
			page++;
			requestData();
		});
	}

	/*--------------------- 设置listener end ---------------------*/
	/*--------------------- 初始化 end ---------------------*/
	/*--------------------- 默认布局配置 begin ---------------------*/
	@Override
	protected void initLayout() {
		super.initLayout();
		layoutId = R.layout.act_list_without_actionbar_base;
	}

	/**
	 * Stays null until a first-page reply succeeds with a non-null RichListInfo; later pages never
	 * replace it.
	 */
	public A getDetail() {
		return detail;
	}

	public List<B> getItems() {
		return items;
	}

	/*--------------------- 默认布局配置 end ---------------------*/
	/*--------------------- 回调  begin ---------------------*/

	public void onDataLoaded() {
	}

	@Override
	public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
		super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
		// Removes every pending timeout of this what, including those queued by earlier requests.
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
				RichListInfo<A, B> richInfo = JsonParser.getInstance(context).handleRichList(refreshLayout, adapter, (Integer) reqObject, items, httpResult);
				// Only the first-page reply (-1) sets detail, so loading page 2 keeps the detail
				// fetched with page 1.
				if ((Integer) reqObject == -1 && null != richInfo) {
					detail = richInfo.getDetail();
				}
				// Hook for subclasses, run after each successful list reply even when richInfo is
				// null; failed results and error callbacks skip it.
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
		// A failed later page gives back the page raised before loading.
		if (reqId == 1 && reqObject instanceof Integer && (Integer) reqObject == 200 && page > firstPage) {
			page--;
		}
	}
	/*--------------------- 回调 end ---------------------*/
}
