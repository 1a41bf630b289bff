/*
 * Shows the user's orders as a paged list that refreshes on pull-down and loads more on scroll.
 * loadData sends the request for the current pageNum and sets the loading flag. onHttpCallBack
 * replaces the list on page 1 and appends on later pages. onHttpFinishCallBack clears the spinner
 * and the flag, which lets the scroll listener ask for the next page again. Each row binds its
 * order's status, address, goods sub-list and discount total.
 */
package com.gallania.amazing.page.activity.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gallania.adapter.RecyclerAdapter;
import com.gallania.adapter.ViewHolder;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.view.block.BlockEmpty;
import com.gallania.zenbetia.bean.OrderBean;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class OrderActivity extends BaseActivity {
    private static final int REQUEST_ORDER_LIST = 123;
    /**
     * Page sent with the next request, starting at 1; refresh resets it to 1 and loadNextPage
     * increments it before the request goes out.
     */
    int pageNum = 1;
    /**
     * True from loadData until the order-list request finishes, so scrolling cannot stack a second
     * page request on top of one still pending.
     */
    private boolean loading;
    /**
     * Becomes false once a page comes back empty, which stops scroll paging until a refresh
     * returns a non-empty first page.
     */
    private boolean hasMore = true;
    @BindView(R.id.top_bar) private Topbar topBar;
    @BindView(R.id.a_order_refresh) private SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    @BindView(R.id.a_order_empty) private BlockEmpty emptyView;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapter<OrderBean> adapter;
    /**
     * Shared backing list of the outer adapter; it is cleared or appended to in onHttpCallBack,
     * then the adapter is notified.
     */
    ArrayList<OrderBean> orders = new ArrayList<>();

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_order;
    }

    @Override
    protected void initView() {
        super.initView();
        // refreshLayout and emptyView are not looked up here and depend on the @BindView
        // injection.
        topBar = (Topbar) findViewById(R.id.top_bar);
        recyclerView = (RecyclerView) findViewById(R.id.a_order_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Scrolling is left to this list itself rather than a nested parent, so onScrolled
        // receives the dy values the paging check relies on.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled: dy " + dy);
                // Asks for the next page only on a downward scroll that brings the last loaded
                // order fully into view, while no request is pending and more pages remain.
                if (dy > 0 && !loading && hasMore && layoutManager.findLastCompletelyVisibleItemPosition() == orders.size() - 1) {
                    loadNextPage();
                }
            }
        });
        refreshLayout.setColorSchemeResources(R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page 1 before loading makes the response branch clear the old orders
                // instead of appending to them.
                OrderActivity.this.pageNum = 1;
                loadData();
            }
        });
        adapter = new RecyclerAdapter<OrderBean>(context, R.layout.item_order2, orders) {
            @Override
            public void convert(ViewHolder holder, OrderBean orderBean) {
                int order_status = orderBean.getOrder_status();
                // An order whose status is 2 gets none of its views set by this method.
                if (order_status != 2) {
                    //子订单
                    if (orderBean.getGoods().size() > 0) {
                        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_order_sub);
                        // Each bind gives the nested list a fresh layout manager and adapter over
                        // this order's goods.
                        recyclerView.setLayoutManager(new LinearLayoutManager(OrderActivity.this.context));
                        recyclerView.setNestedScrollingEnabled(false);
                        RecyclerAdapter<OrderBean.GoodsBean> subAdapter =
                                new RecyclerAdapter<OrderBean.GoodsBean>(
                                        OrderActivity.this.context, R.layout.order_sub_item, orderBean.getGoods()) {
                            @Override
                            public void convert(ViewHolder holder, OrderBean.GoodsBean goodsBean) {
                                WgImageViewTx shop_img = (WgImageViewTx) holder.getView(R.id.iv_shop_img);
                                shop_img.setUrl(goodsBean.getPthumb());
                                holder.setText(R.id.tv_titile, goodsBean.getPname());
                                // A positive discount price shows the coin icon and amount;
                                // otherwise both become INVISIBLE, which keeps their space in the
                                // row.
                                if (goodsBean.getDiscount_price() > 0) {
                                    holder.setVisible(R.id.iv_g_coin, true);
                                    holder.getView(R.id.tv_coin).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.tv_coin, ""+goodsBean.getDiscount_price());
                                } else {
                                    holder.getView(R.id.iv_g_coin).setVisibility(View.INVISIBLE);
                                    holder.getView(R.id.tv_coin).setVisibility(View.INVISIBLE);
                                }
                            }
                        };
                        recyclerView.setAdapter(subAdapter);
                    } else {
                        ((RecyclerView) holder.getView(R.id.rv_order_sub)).setAdapter(null);
                    }
                    //状态 0-未发货,1-已发货,3-已兑换
                    switch (order_status) {
                        case 0://未发货
                            // Status 0 shows address and goods, hides the sum and logistics rows,
                            // and shows the remark and its divider only when the order has
                            // content.
                            holder.setTextColor(R.id.tv_order_status, ContextCompat.getColor(OrderActivity.this.context, R.color.confirm_color));
                            holder.setText(R.id.tv_order_status, "未发货");
                            holder.setVisible(R.id.rl_address, true);
                            holder.setVisible(R.id.rl_sum, false);
                            holder.setVisible(R.id.rv_order_sub, true);
                            if (TextUtils.isEmpty(orderBean.getContent())) {
                                holder.setVisible(R.id.tv_remark, false);
                                holder.setVisible(R.id.div3, false);
                            } else {
                                holder.setVisible(R.id.tv_remark, true);
                                holder.setVisible(R.id.div3, true);
                            }
                            holder.setVisible(R.id.div1, true);
                            holder.setVisible(R.id.div2, true);
                            holder.setVisible(R.id.rl_logistics, false);
                            break;
                        case 1://已发货
                            // Status 1 is laid out like status 0 except that the logistics row
                            // with the tracking number is shown.
                            holder.setTextColor(R.id.tv_order_status, ContextCompat.getColor(OrderActivity.this.context, R.color.order_status_no_send));
                            holder.setText(R.id.tv_order_status, "已发货");
                            holder.setVisible(R.id.rl_address, true);
                            holder.setVisible(R.id.rv_order_sub, true);
                            holder.setVisible(R.id.rl_sum, false);
                            if (TextUtils.isEmpty(orderBean.getContent())) {
                                holder.setVisible(R.id.tv_remark, false);
                                holder.setVisible(R.id.div3, false);
                            } else {
                                holder.setVisible(R.id.tv_remark, true);
                                holder.setVisible(R.id.div3, true);
                            }
                            holder.setVisible(R.id.div1, true);
                            holder.setVisible(R.id.div2, true);
                            holder.setVisible(R.id.rl_logistics, true);
                            break;
                        case 3://已兑换
                            // Status 3 hides address, remark, logistics and all dividers; goods
                            // and the sum row appear only when the order has goods.
                            holder.setTextColor(R.id.tv_order_status, ContextCompat.getColor(OrderActivity.this.context, R.color.order_status_has_change));
                            holder.setText(R.id.tv_order_status, "已兑换");
                            holder.setVisible(R.id.rl_address, false);
                            holder.setVisible(R.id.tv_remark, false);
                            holder.setVisible(R.id.rv_order_sub, false);
                            holder.setVisible(R.id.rl_logistics, false);

                            if (orderBean.getGoods().size() > 0) {
                                holder.setVisible(R.id.rv_order_sub, true);
                                holder.setVisible(R.id.rl_sum, true);
                            } else {
                                holder.setVisible(R.id.rl_sum, false);
                                holder.setVisible(R.id.rv_order_sub, false);
                            }
                            holder.setVisible(R.id.div1, false);
                            holder.setVisible(R.id.div2, false);
                            holder.setVisible(R.id.div3, false);
                            break;
                        // Any other status keeps the visibility from the row's previous bind,
                        // though the texts below are still set.
                        default:
                            break;
                    }
                    holder.setText(R.id.tv_order_num, "订单编号：" + orderBean.getOsn());
                    holder.setText(R.id.tv_consignee, "收货人：" + orderBean.getAname());
                    holder.setText(R.id.tv_phone, orderBean.getAmobile());
                    holder.setText(R.id.tv_address, "收货地址：" + orderBean.getProvince()
                            + orderBean.getCity() + orderBean.getArea()
                            + orderBean.getAddress());
                    holder.setText(R.id.tv_logistics, "快递单号：" + orderBean.getTransportid());
                    holder.setOnClickListener(R.id.iv_copy, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Nothing is copied and no toast shows when the order has no tracking
                            // number.
                            if (!TextUtils.isEmpty(orderBean.getTransportid())) {
                                copyToClipboard(orderBean.getTransportid(), OrderActivity.this.context);
                                showToast("复制成功");
                            }
                        }
                    });
                    holder.setText(R.id.tv_remark, "备注：" + orderBean.getContent());
                    // Adds up the discount prices of every goods item; for example items at 30 and
                    // 20 show 50, and an order with no goods shows 0.
                    int sum = 0;
                    for (int i = 0; i < orderBean.getGoods().size(); i++) {
                        OrderBean.GoodsBean goodsBean = orderBean.getGoods().get(i);
                        sum += goodsBean.getDiscount_price();
                    }
                    holder.setText(R.id.tv_sum, "" + sum);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void loadNextPage() {
        // The increment happens before loadData, so the request and the response branch both see
        // the new page number.
        pageNum ++;
        loadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int direction) {
                if (direction == Topbar.ACTION_BACK) {
                    goBack();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Set before the request is sent so any scroll event in the meantime sees a request in
        // flight.
        loading = true;
        AmazingApi.loadOrdersPage(REQUEST_ORDER_LIST, pageNum, getHttpHelper());
        refreshLayout.setRefreshing(true);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject,
                                   HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case REQUEST_ORDER_LIST:
            {
                // Page 1 replaces the whole list and later pages append; for example page 3
                // returning no orders leaves the list as it was and sets hasMore false.
                if (pageNum == 1) {
                    List<OrderBean> list = (List<OrderBean>) HttpResult.getResults(httpResult);
                    orders.clear();
                    orders.addAll(list);
                    hasMore = !list.isEmpty();
                    adapter.notifyDataSetChanged();
                } else {
                    List<OrderBean> list = (List<OrderBean>) HttpResult.getResults(httpResult);
                    orders.addAll(list);
                    hasMore = !list.isEmpty();
                    adapter.notifyDataSetChanged();

                }
            }
            break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject,
                                         HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // The spinner is hidden for any request id, but only the order-list request clears
        // loading, which is what reopens scroll paging.
        refreshLayout.setRefreshing(false);
        if (reqId == REQUEST_ORDER_LIST) {
            loading = false;
        }
    }

    //复制到剪贴板
    public static void copyToClipboard(String str, Context c) {
        // The text is trimmed before copying, so callers must not pass null; the click handler
        // checks for empty text first.
        ClipboardManager cmb = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str.trim());
    }
}
