package com.gallania.amazing.base;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallania.amazing.R;
import com.gallania.zenbetia.view.widget.Topbar;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.recyclerView.WgList;

/**
 * A titled, paged list screen (the activity twin of PagedListFragment). Its layout (a_list unless
 * initLayout sets another) is a vertical LinearLayout with the Topbar top_bar; the WgList list is
 * added under it. createAdapter makes the adapter, applyDivider sets the list up, loadPage loads
 * each page the list asks for, and the first page is loaded in loadData.
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    protected WgList<T> list;
    protected BaseRecyclerAdapter<T> adapter;

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_list;
    }

    @Override
    protected void initView() {
        super.initView();
        Topbar topBar = (Topbar) findViewById(R.id.top_bar);
        String title = getTitleText();
        if (topBar != null && title != null) {
            topBar.setTitle(title);
        }
        list = new WgList<>(this);
        ((ViewGroup) rootView).addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        adapter = createAdapter();
        list.setAdapter(adapter);
        applyDivider(list);
    }

    @Override
    protected void initListener() {
        super.initListener();
        list.setLoadDataListener(new WgList.OnLoadDataListener() {
            @Override
            public void onLoadData(HttpHelper http, int pageIndex) {
                loadPage(pageIndex, http);
            }
        });
        list.setHandleDataListener(getHandleDataListener());
    }

    @Override
    protected void loadData() {
        super.loadData();
        list.refresh();
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected String getTitleText() {
        return null;
    }

    protected void applyDivider(WgList<T> list) {
    }

    protected void loadPage(int page, HttpHelper httpHelper) {
    }

    /**
     * Null by default: the list takes the reply's results as they are.
     */
    protected WgList.OnHandleDataListener<T> getHandleDataListener() {
        return null;
    }

    /**
     * Shows the rows set with list.setList.
     */
    public void showContent() {
        list.notifyDataChanged();
    }
}
