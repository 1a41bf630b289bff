/*
 * Base fragment for a paged list. initView builds the list widget and makes it the content view.
 * setupList attaches the adapter and current page, and bindListeners sends each page request to
 * the subclass's loadPage. Both dereference list, so initView must run first.
 */
package lib.frame.base;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.recyclerView.WgList;

public abstract class PagedListFragment<T> extends BaseFragment {
    protected WgList<T> list;
    protected BaseRecyclerAdapter<T> adapter;
    /**
     * Updated on every load and reapplied in setupList, so a rebuilt view resumes at the last
     * requested page.
     */
    protected int page = 1;

    @Override
    protected void initView() {
        super.initView();
        list = createList();
        contentView = list;
    }

    @Override
    protected void setupList() {
        super.setupList();
        // Created only once, so the adapter and its data survive view rebuilds.
        if (adapter == null) {
            adapter = createAdapter();
        }
        list.setPage(page);
        list.setAdapter(adapter);
        bindList(list);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        list.setLoadDataListener(new WgList.OnLoadDataListener() {
            @Override
            public void onLoadData(HttpHelper http, int pageIndex) {
                page = pageIndex;
                loadPage(pageIndex, http);
            }
        });
        list.setHandleDataListener(createHandleDataListener());
    }

    protected WgList<T> createList() {
        return new WgList<>(context);
    }

    /**
     * Returns null by default, so no data handler is set unless a subclass overrides this.
     */
    protected WgList.OnHandleDataListener<T> createHandleDataListener() {
        return null;
    }

    protected abstract BaseRecyclerAdapter<T> createAdapter();

    protected abstract void bindList(WgList<T> list);

    protected abstract void loadPage(int pageIndex, HttpHelper http);

    @Override
    protected void reloadData() {
        list.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the list's child views when the fragment's view is torn down.
        list.removeAllViews();
    }
}
