/*
 * Lists the dolls passed in at launch as order rows under a top bar, with pull-to-refresh turned
 * off. A footer block receives the same list. initParams stores the list, applyDivider builds the
 * footer and sets the list padding, and initData hands the list to both the rows and the footer.
 */
package com.gallania.amazing.page.activity.change;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseListActivity;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.view.block.BlockGoldFooter;
import com.gallania.amazing.view.item.ItemOrder;
import com.gallania.zenbetia.view.widget.Topbar;

import java.util.List;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

@SuppressWarnings("unchecked")
public class ChangeGoldActivity extends BaseListActivity<WawaInfo> {

    private List<WawaInfo> wawaList;
    private BlockGoldFooter footer;
    private Topbar topBar;

    @Override
    protected void initView() {
        super.initView();
        topBar= (Topbar) findViewById(R.id.top_bar);
    }



    @Override
    protected void initListener() {
        super.initListener();
        //点击顶栏左边退出
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int type) {
                // Other top bar actions are ignored; only back leaves the page.
                if(type==Topbar.ACTION_BACK){
                    goBack();
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<WawaInfo> createAdapter() {
        return new ListAdapter<WawaInfo>(context) {
            @Override
            protected ItemBase<WawaInfo> createItem(@NonNull Context context) {
                return new ItemOrder(context);
            }

            @Override
            protected void setupItemView(View rootView, int position) {
                super.setupItemView(rootView, position);
                // The first row gets only a new_22px top padding. Every later row also gets a
                // white background and a smaller new_13px top padding.
                if (position == 0) {
                    rootView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.new_22px), 0, 0);
                } else {
                    rootView.setBackgroundResource(R.color.white);
                    rootView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.new_13px), 0, 0);
                }
            }
        };
    }


    @Override
    public void initParams(String tag, Object... objects) {
        super.initParams(tag, objects);
        // With no argument, wawaList stays null and initData passes null to both the list and the
        // footer.
        if (objects.length > 0) {
            wawaList = (List<WawaInfo>) objects[0];
        }
    }

    //设置界面标题
    @Override
    protected String getTitleText() {
        return getString(R.string.a_change_gold_title);
    }

    //选中要兑换的娃娃列表
    @Override
    protected void applyDivider(WgList<WawaInfo> list) {
        super.applyDivider(list);
        list.setRefreshEnable(false);
        footer = new BlockGoldFooter(context);
        list.addFooter(footer);
        // Top padding combined with setClipToPadding(false) lets rows scroll through the padded
        // gap instead of being cut off at it.
        list.getListView().setPadding(0, getResources().getDimensionPixelOffset(R.dimen.new_13px), 0, 0);
        list.getListView().setClipToPadding(false);

    }


    @Override
    protected void initData() {
        // footer is only created in applyDivider, so that must run before this method, or footer
        // is null here.
        list.setList(wawaList);
        footer.setList(wawaList);
    }
}
