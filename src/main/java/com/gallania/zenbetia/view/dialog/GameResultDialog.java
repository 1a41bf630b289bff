/*
 * Shows either an auction game's results or a list of bidding records in one dialog list. initView
 * creates an AuctionGameResultAdapter and attaches it to the ListView. After that, showGameResult
 * or showBiddingRecords load rows into that same adapter and resize the list to its content with
 * ViewUtils.setListViewHeight. The close button calls dismiss, which also sends a back press to
 * the current activity when it is a GameAct, so closing the dialog also leaves the game screen.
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
import com.gallania.zenbetia.adapter.AuctionGameResultAdapter;
import com.gallania.zenbetia.bean.AuctionGameResultInfo;
import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.page.act.game.GameAct;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.util.ViewUtils;

public class GameResultDialog extends BaseDialog {

    @BindView(click = true, value = R.id.dlg_game_result_close)
    ImageView closeButton;

    AuctionGameResultAdapter adapter;
    @BindView(R.id.dlg_game_result_list)
    ListView resultList;


    AuctionGameResultInfo resultInfo;

    List<BiddingRecordInfo> biddingRecords;

    public GameResultDialog(@NonNull Context context) {
        super(context);
    }

    public GameResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected GameResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_game_result;
    }

    @Override
    protected void initView() {
        super.initView();

        adapter = new AuctionGameResultAdapter(context);
        resultList.setAdapter(adapter);
    }

    public void showGameResult(AuctionGameResultInfo msgAuctionGameResult) {
        resultInfo = msgAuctionGameResult;

        // Before initView has run, this method only stores resultInfo. showBiddingRecords has no
        // such check, so it needs initView to have created the adapter first.
        if(null!=adapter) {
            adapter.setRecords(msgAuctionGameResult.getData());
            ViewUtils.setListViewHeight(resultList);
        }
    }

    public void showBiddingRecords(List<BiddingRecordInfo> biddingRecordInfos) {
        biddingRecords = biddingRecordInfos;
        adapter.setRecords(biddingRecordInfos);
        ViewUtils.setListViewHeight(resultList);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if(v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if(app.getCurActivity() instanceof GameAct) {
            app.getCurActivity().onBackPressed();
        }
    }
}
