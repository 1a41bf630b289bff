/*
 * Shows the rooms of one class as a two-column grid of ItemWawa cells in a paged list fragment.
 * initParams stores the class, bindList sets the columns, spacing and bottom padding, and loadPage
 * requests the rooms for the class id through AmazingApi.
 */
package com.gallania.amazing.page.room;

import android.content.Context;
import android.support.annotation.NonNull;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import lib.frame.base.PagedListFragment;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.view.item.ItemWawa;
import com.gallania.zenbetia.bean.ClassInfo;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.module.http.HttpHelper;
import lib.frame.util.DisplayUtils;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 房间列表
 */
@SuppressWarnings("unchecked")
public class RoomListPage extends PagedListFragment<RoomInfo> {

    /**
     * Set only by initParams; loadPage dereferences it, so the page needs a ClassInfo argument.
     */
    private ClassInfo classInfo;

    @Override
    protected void setupList() {
        super.setupList();
        // setFitsSystemWindows(false) keeps the list from padding itself for system bar insets.
        list.setFitsSystemWindows(false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initParams(Object... objects) {
        super.initParams(objects);
        if (objects.length > 0) {
            classInfo = (ClassInfo) objects[0];
        }
    }

    @SuppressWarnings( "unchecked" )
    @Override
    protected BaseRecyclerAdapter<RoomInfo> createAdapter() {
          return new ListAdapter<RoomInfo>(context){
              @Override
              protected ItemBase<RoomInfo> createItem(@NonNull Context context) {
                  return new ItemWawa(context).setFragment(RoomListPage.this);
              }
          };
    }

    @Override
    protected void bindList(final WgList<RoomInfo> list) {
        list.setColumnCount(2);
        // A 57dp bottom padding with setClipToPadding(false) lets the last row scroll clear of the
        // bottom edge, while rows still draw through the padding.
        list.getListView().setPadding( 0,0,0, DisplayUtils.dp2px(context,57));
        list.getListView().setClipToPadding(false);
        list.setGridSpace(getResources().getDimensionPixelOffset(R.dimen.new_15px), true);
    }


    @Override
    protected void loadPage(int page, HttpHelper httpHelper) {
        // 1 is the request id: the room list is not paged, one answer holds every room of the
        // class.
        AmazingApi.loadRoomList(1,String.valueOf(classInfo.getId()),httpHelper);
    }
}
