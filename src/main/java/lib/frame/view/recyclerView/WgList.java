package lib.frame.view.recyclerView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.base.AppBase;
import lib.frame.logic.JsonParser;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.recyclerView.decoration.SpaceItemDecoration;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

/**
 * A list with pull to refresh, paging and an empty view. Each load asks the load-data listener
 * to post its request for a page with the list's HttpHelper; pulling loads page 1 and reaching
 * the end of the list loads the next page. The reply is turned into rows by the handle-data
 * listener (or taken as the reply's list when there is none); as in JsonParser.handleList, a
 * request posted with reqObject JsonParser.FIRST_PAGE (or none) replaces the rows, others add.
 */
public class WgList<T> extends FrameLayout implements HttpHelper.OnHttpCallBack {
    /** setLayoutType type of a vertical list; any other type makes a grid. */
    public static final int LAYOUT_LINEAR = 1;
    private static final int FIRST_PAGE = 1;

    private final SwipyRefreshLayout refreshLayout;
    private final RecyclerView listView;
    private View emptyView;
    private BaseRecyclerAdapter<T> adapter;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private HttpHelper httpHelper;
    private OnLoadDataListener loadDataListener;
    private OnHandleDataListener<T> handleDataListener;
    private int page = FIRST_PAGE;
    private int loadingPage;

    public WgList(Context context) {
        this(context, null);
    }

    public WgList(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipyRefreshLayout(context);
        listView = new RecyclerView(context);
        refreshLayout.addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                load(FIRST_PAGE);
            }
        });
        listView.setOnRecyclerViewListener(new RecyclerView.OnRecyclerViewListener() {
            @Override
            public void onLoadMore() {
                load(page + 1);
            }
        });
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setAdapter(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
        for (View header : headers) {
            adapter.addHeader(header);
        }
        for (View footer : footers) {
            adapter.addFooter(footer);
        }
        listView.setAdapter(adapter);
        updateEmptyView();
    }

    public void setLoadDataListener(OnLoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    public void setHandleDataListener(OnHandleDataListener<T> handleDataListener) {
        this.handleDataListener = handleDataListener;
    }

    /**
     * Loads the first page again.
     */
    public void refresh() {
        if (refreshLayout.isEnabled()) {
            refreshLayout.setRefreshing(true);
        }
        load(FIRST_PAGE);
    }

    private void load(int pageIndex) {
        if (loadDataListener == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        if (httpHelper == null) {
            httpHelper = ((AppBase) getContext().getApplicationContext()).createHttpHelper(getContext());
            httpHelper.setOnHttpCallBack(this);
        }
        loadingPage = pageIndex;
        loadDataListener.onLoadData(httpHelper, pageIndex);
    }

    public void setRefreshEnable(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void addHeader(View view) {
        headers.add(view);
        if (adapter != null) {
            adapter.addHeader(view);
        }
    }

    public void addFooter(View view) {
        footers.add(view);
        if (adapter != null) {
            adapter.addFooter(view);
        }
    }

    public RecyclerView getListView() {
        return listView;
    }

    /**
     * Shows these rows; the list is kept, not copied.
     */
    public void setList(List<T> list) {
        adapter.setData(list);
        updateEmptyView();
    }

    public List<T> getList() {
        return adapter == null ? null : adapter.getData();
    }

    /**
     * Lays the rows out in a grid of this many columns; headers and footers span the width.
     */
    public void setColumnCount(int columnCount) {
        setLayoutType(0, columnCount);
    }

    /**
     * Gaps of px between rows and columns, and at the outer edges when includeEdge is set.
     */
    public void setGridSpace(int px, boolean includeEdge) {
        listView.addItemDecoration(new SpaceItemDecoration(RecyclerView.VERTICAL, px, includeEdge));
    }

    /**
     * Shown in place of the rows while there are none.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * @param type        LAYOUT_LINEAR for a vertical list, another value for a grid
     * @param columnCount the grid's number of columns; a list ignores it
     */
    public void setLayoutType(int type, final int columnCount) {
        if (type == LAYOUT_LINEAR) {
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
            return;
        }
        GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter != null && adapter.isExtraView(position) ? columnCount : 1;
            }
        });
        listView.setLayoutManager(manager);
    }

    public void setDividerDecration(android.support.v7.widget.RecyclerView.ItemDecoration decoration) {
        listView.addItemDecoration(decoration);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            List<T> rows = getList();
            emptyView.setVisibility(rows == null || rows.isEmpty() ? VISIBLE : GONE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <R> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<R> httpResult) {
        List<T> rows = handleDataListener != null ? handleDataListener.onHandleData(httpResult) : (List<T>) HttpResult.getResults(httpResult);
        if (adapter == null) {
            return;
        }
        page = loadingPage;
        boolean firstPage = !(reqObject instanceof Integer) || (Integer) reqObject == JsonParser.FIRST_PAGE;
        if (firstPage || adapter.getData() == null) {
            adapter.setData(rows == null ? new ArrayList<T>() : new ArrayList<>(rows));
        } else if (rows != null) {
            adapter.getData().addAll(rows);
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    @Override
    public <R> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<R> httpResult) {
        updateEmptyView();
    }

    @Override
    public <R> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<R> httpResult) {
        refreshLayout.setRefreshing(false);
    }

    public interface OnLoadDataListener {
        void onLoadData(HttpHelper http, int page);
    }

    public interface OnHandleDataListener<T> {
        List<T> onHandleData(HttpResult result);
    }

    public interface ResultParser<T> extends OnHandleDataListener<T> {
    }
}
