/*
 * Shows a ranked list of auction results in a ListView, with a close button. initView creates the
 * adapter and attaches it to the list, so setResultInfo may be called only after initView has run.
 * It hands the message's rank entries to the adapter and then passes the list to
 * ViewUtils.setListViewHeight.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.zenbetia.adapter.AuctionRankAdapter;
import com.gallania.zenbetia.bean.MsgBidRankInfo;

import lib.frame.module.ui.BindView;
import lib.frame.util.ViewUtils;

/**
 * 竞拍结果界面弹窗
 *
 */
public class AuctionResultDialog extends BaseDialog {
    @BindView(R.id.dlg_bid_result_list)
    ListView resultList;

    @BindView(value = R.id.dlg_bid_result_close, click = true)
    ImageView closeButton;

    AuctionRankAdapter adapter;
    MsgBidRankInfo resultInfo;

    public AuctionResultDialog(@NonNull Context context) {
        super(context);
    }

    public AuctionResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AuctionResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_bid_result;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created here rather than in a constructor, so adapter stays null until
        // initView runs.
        adapter = new AuctionRankAdapter(context);
        resultList.setAdapter(adapter);
    }

    public void setResultInfo(MsgBidRankInfo msgBidRankInfo) {
        resultInfo = msgBidRankInfo;
        // msgBidRankInfo must be non-null; its getText() result is what setRankList receives.
        adapter.setRankList(msgBidRankInfo.getText());
        // Runs after the adapter has received the new entries.
        ViewUtils.setListViewHeight(resultList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            dismiss();
        }
    }
}
