package lib.frame.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

/**
 * Gson parsing that answers null for missing or bad JSON, and the paging of list replies into a
 * list that an adapter shows.
 */
public class JsonParser {
    /** reqObject of a first-page request: its rows replace the list. Other pages add theirs. */
    public static final int FIRST_PAGE = -1;

    private static final JsonParser INSTANCE = new JsonParser();
    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return INSTANCE;
    }

    public static JsonParser getInstance(Context context) {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return json == null ? null : gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public <T> T fromJson(String json, TypeToken<T> type) {
        try {
            return json == null ? null : gson.<T>fromJson(json, type.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Puts the reply's list into dataList (replacing it for the first page, adding to it
     * otherwise), stops the refresh spinner and refreshes the adapter.
     */
    @SuppressWarnings("unchecked")
    public <T> void handleList(SwipyRefreshLayout refreshLayout, BaseRecyclerAdapter adapter, int reqObject, List<T> dataList, HttpResult httpResult) {
        fill(refreshLayout, adapter, reqObject, dataList, (List<T>) HttpResult.getResults(httpResult));
    }

    /**
     * Like handleList for a reply that holds a detail and a list; returns the reply's data.
     */
    @SuppressWarnings("unchecked")
    public <A, B> RichListInfo<A, B> handleRichList(SwipyRefreshLayout refreshLayout, BaseRecyclerAdapter adapter, int reqObject, List<B> dataList, HttpResult httpResult) {
        RichListInfo<A, B> info = (RichListInfo<A, B>) HttpResult.getResults(httpResult);
        fill(refreshLayout, adapter, reqObject, dataList, info == null ? null : info.getList());
        return info;
    }

    private <T> void fill(SwipyRefreshLayout refreshLayout, BaseRecyclerAdapter adapter, int reqObject, List<T> dataList, List<T> rows) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (reqObject == FIRST_PAGE) {
            dataList.clear();
        }
        if (rows != null) {
            dataList.addAll(rows);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
