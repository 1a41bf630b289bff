/*
 * Displays the auction rules as an image loaded from a URL, with a close button that dismisses the
 * dialog. setDetailInfo stores the info and passes its bidding-rule URL to the bound image widget.
 * It should be called after the views are bound, because a null widget skips the load. Clicks
 * reach onClick through the BindView click registration of the close button.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.zenbetia.bean.AuctionDetailInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 竞拍规则界面弹窗
 *
 */
public class AuctionDetailDialog extends BaseDialog {
    @BindView(value = R.id.dlg_auction_rules_close, click = true)
    private ImageView closeButton;

    @BindView(R.id.dlg_auction_rules)
    private WgImageViewTx rulesImage;

    private AuctionDetailInfo detailInfo;

    public AuctionDetailDialog(@NonNull Context context) {
        super(context);
    }

    public AuctionDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AuctionDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_auction_rules;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            dismiss();
        }
    }

    public void setDetailInfo(AuctionDetailInfo info) {
        detailInfo = info;
        // A null info or an unbound image view leaves the image unchanged, though the info is
        // still stored.
        if (info != null && rulesImage != null) {
            rulesImage.setUrl(info.getBidding_rule());
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
