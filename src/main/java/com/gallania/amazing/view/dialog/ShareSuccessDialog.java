/*
 * Dialog that shows a room's thumbnail and lets the user share that room to WeChat, WeChat
 * Moments, QQ or Qzone through the Umeng share SDK, with itself as the view model. The close
 * button sends a game-result deletion request carrying csid and isCatch, then dismisses. A share
 * button picks a SHARE_MEDIA target and hands it to the room's share info, with this dialog as the
 * listener. Success, error and cancel each show a toast and dismiss. Without a room or its share
 * info, the share buttons do nothing.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.databinding.SuccessDialogBinding;
import com.gallania.zenbetia.constant.ApiCode;

import lib.frame.module.ui.OnClick;
import lib.frame.util.DisplayUtils;

public class ShareSuccessDialog extends BaseMvvmDialog<SuccessDialogBinding> implements UMShareListener {

    private RoomInfo roomInfo;

    /**
     * csid stays 0 and isCatch stays null unless their setters are called before the close button
     * is pressed.
     */
    private long csid;
    private String isCatch;

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public void setIsCatch(String isCatch) {
        this.isCatch = isCatch;
    }

    public ShareSuccessDialog(@NonNull Context context) {
        super(context);
    }

    public ShareSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareSuccessDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_success;
    }

    @Override
    @OnClick({R.id.dlg_invitecode_close, R.id.dlg_success_share_wechat, R.id.dlg_success_share_circle, R.id.dlg_success_share_qq, R.id.dlg_success_share_qzone})
    public void onClick(View v) {
        // Stays null for the close button, so the share check below is skipped in that case.
        SHARE_MEDIA share_media = null;
        switch (v.getId()) {
            case R.id.dlg_invitecode_close:
                // The ordinal of gameDeleteResult serves as the request code, and the dialog's
                // HTTP helper receives the response.
                AmazingApi.deleteGameResultCountdown(ApiCode.gameDeleteResult.ordinal(), csid, isCatch, getHttpHelper());
                dismiss();
                break;
            case R.id.dlg_success_share_wechat:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.dlg_success_share_circle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.dlg_success_share_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.dlg_success_share_qzone:
                share_media = SHARE_MEDIA.QZONE;
                break;
        }
        // A share runs only when a target was picked and the room carries share info; otherwise
        // the click is silently ignored.
        if (share_media != null && roomInfo != null && roomInfo.getShare_info() != null) {
            roomInfo.getShare_info().doShare(context, share_media, this);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        binding.setViewModel(this);
    }

    /**
     * Returns this, so the call can be chained right after the constructor, for example new
     * ShareSuccessDialog(ctx).setRoomInfo(info).
     */
    public ShareSuccessDialog setRoomInfo(RoomInfo roominfo) {
        this.roomInfo = roominfo;
        return this;
    }

    /**
     * Nothing is shown when a share starts; only its outcome is reported below.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Every outcome closes the dialog, so each share attempt is made at most once per showing.
        DisplayUtils.showToast(context, R.string.share_suc);
        dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        DisplayUtils.showToast(context, R.string.share_fail);
        dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        DisplayUtils.showToast(context, R.string.share_cancel);
        dismiss();
    }

    public String getThumb() {
        // The thumbnail URL is chosen by width: the new_180px dimension converted to whole pixels
        // by getDimensionPixelOffset.
        return BaseView.getThumbnailUrlByWidth(roomInfo.getPthumb(), context.getResources().getDimensionPixelOffset(R.dimen.new_180px));
    }
}
