/*
 * Shows the user's invite code in a BlockInvite header above the list of invited friends.
 * BaseListActivity drives loading through loadPage and passes each response to the listener from
 * getHandleDataListener. That listener puts the ShareInfo detail into the header and returns the
 * InviteInfo rows, each drawn by ItemInvite. When a share is triggered, the header turns itself
 * into the bitmap to be shared. The header is created in applyDivider, and the listener writes to
 * it, so applyDivider must run first.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseListActivity;
import com.gallania.amazing.bean.InviteInfo;
import com.gallania.amazing.bean.ShareInfo;
import com.gallania.amazing.view.block.BlockInvite;
import com.gallania.amazing.view.item.ItemInvite;
import com.gallania.zenbetia.view.widget.Topbar;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 邀请好友: the user's invite code to copy or share (BlockInvite), and the friends it brought in.
 */
@SuppressWarnings("unchecked")
public class InviteActivity extends BaseListActivity<InviteInfo> {
    /**
     * Assigned only in applyDivider. Both the share listener and the data listener use it.
     */
    private BlockInvite blockInvite;

    @Override
    protected BaseRecyclerAdapter<InviteInfo> createAdapter() {
        return new ListAdapter<InviteInfo>(context) {
            @Override
            protected ItemBase<InviteInfo> createItem(@NonNull Context context) {
                return new ItemInvite(context);
            }
        };
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.a_invite_title);
    }

    @Override
    protected void applyDivider(WgList<InviteInfo> list) {
        super.applyDivider(list);
        blockInvite = new BlockInvite(context);
        // The shared image is the block as drawn when a share button is tapped.
        blockInvite.setShareListner(() -> {
            // Caching is enabled and the cache built before reading it, because getDrawingCache
            // returns null while caching is disabled. The bitmap handed to the block is the
            // block's own cached image.
            blockInvite.setDrawingCacheEnabled(true);
            blockInvite.buildDrawingCache();
            blockInvite.setBitmap(blockInvite.getDrawingCache());
        });
        // Added as a list header, so the invite block scrolls together with the friend rows.
        list.addHeader(blockInvite);
    }

    @Override
    protected void initListener() {
        super.initListener();
        ((Topbar) findViewById(R.id.top_bar)).setOnBackListener(type -> {
            if (type == Topbar.ACTION_BACK) {
                goBack();
            }
        });
    }

    @Override
    protected void loadPage(int page, HttpHelper httpHelper) {
        super.loadPage(page, httpHelper);
        // The invitation list comes whole, so only the first page is asked for.
        if (page == 1) {
            AmazingApi.loadInvitation(httpHelper);
        }
    }

    @Override
    protected WgList.OnHandleDataListener<InviteInfo> getHandleDataListener() {
        return httpResult -> {
            // The same RichListInfo shape as the help-pay list. The unchecked cast assumes
            // ShareInfo detail and InviteInfo items.
            RichListInfo<ShareInfo, InviteInfo> info = (RichListInfo<ShareInfo, InviteInfo>) HttpResult.getResults(httpResult);
            // The detail fills the header's invite code and share data; only the list is returned
            // as rows.
            blockInvite.setInfo(info.getDetail());
            return info.getList();
        };
    }
}
