/*
 * Shows the help-pay records as a list under a BlockHelpPay header. BaseListActivity drives
 * loading through loadPage and passes each response to the listener from getHandleDataListener.
 * That listener splits one RichListInfo result: its ShareInfo detail goes to the header, and its
 * list becomes the rows, each drawn by ItemHelpPay. The header is created in applyDivider, and the
 * listener writes to it, so applyDivider must have run before the first response is handled.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Context;
import android.support.annotation.NonNull;

import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseListActivity;
import com.gallania.amazing.bean.HelpPayInfo;
import com.gallania.amazing.bean.ShareInfo;
import com.gallania.amazing.view.block.BlockHelpPay;
import com.gallania.amazing.view.item.ItemHelpPay;
import com.gallania.zenbetia.view.widget.Topbar;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.adapter.ListAdapter;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.WgList;

/**
 * 助力记录: share buttons asking friends to pay (BlockHelpPay), and the gold they paid.
 */
@SuppressWarnings("unchecked")
public class HelpPayActivity extends BaseListActivity<HelpPayInfo> {
    /**
     * Assigned only in applyDivider and null before that. The data listener dereferences it on
     * every response.
     */
    private BlockHelpPay blockHelpPay;

    @Override
    protected BaseRecyclerAdapter<HelpPayInfo> createAdapter() {
        return new ListAdapter<HelpPayInfo>(context) {
            @Override
            protected ItemBase<HelpPayInfo> createItem(@NonNull Context context) {
                return new ItemHelpPay(context);
            }
        };
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.a_help_pay_title);
    }

    @Override
    protected void applyDivider(WgList<HelpPayInfo> list) {
        super.applyDivider(list);
        // The header is created and attached in this hook, which is the only place blockHelpPay is
        // assigned.
        blockHelpPay = new BlockHelpPay(context);
        list.addHeader(blockHelpPay);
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
        // The list comes whole, so only the first page is asked for.
        if (page == 1) {
            AmazingApi.loadGenerationList(httpHelper);
        }
    }

    @Override
    protected WgList.OnHandleDataListener<HelpPayInfo> getHandleDataListener() {
        return httpResult -> {
            // One response carries both the header data and the rows. The unchecked cast, covered
            // by the class-level suppression, assumes the result is a RichListInfo with ShareInfo
            // detail and HelpPayInfo items.
            RichListInfo<ShareInfo, HelpPayInfo> info = (RichListInfo<ShareInfo, HelpPayInfo>) HttpResult.getResults(httpResult);
            blockHelpPay.setShareInfo(info.getDetail());
            // The returned list becomes the rows. Since page 1 is the only page requested, this is
            // the whole list.
            return info.getList();
        };
    }
}
