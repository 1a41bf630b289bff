/*
 * Row of four share buttons that shares a ShareInfo to the platform matching the tapped button.
 * setShareInfo must be called first; with no ShareInfo, a tap does nothing. The view passes itself
 * as the share listener, so onStart is ignored and result, error and cancel each show a matching
 * toast.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.ShareInfo;

import lib.frame.module.ui.OnClick;

public class BlockHelpPay extends BaseView implements UMShareListener {
    private ShareInfo shareInfo;

    public BlockHelpPay(Context context) {
        super(context);
    }

    public BlockHelpPay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockHelpPay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_helppay;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick({R.id.block_helppay_wechat, R.id.block_helppay_circle, R.id.block_helppay_qq, R.id.block_helppay_qzone})
    @Override
    public void onClick(View v) {
        // Defaults to WEIXIN, so an id outside the four cases still shares to that platform rather
        // than passing null.
        SHARE_MEDIA shareType = SHARE_MEDIA.WEIXIN;
        switch (v.getId()){
            case R.id.block_helppay_wechat:
                shareType = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.block_helppay_circle:
                shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.block_helppay_qq:
                shareType = SHARE_MEDIA.QQ;
                break;
            case R.id.block_helppay_qzone:
                shareType = SHARE_MEDIA.QZONE;
                break;
        }
        // Stays null until setShareInfo is called; until then a tap starts no share and shows no
        // toast.
        if(shareInfo != null) {
            shareInfo.doShare(context, shareType, this);
        }
    }

    public void setShareInfo(ShareInfo shareInfo){
        this.shareInfo = shareInfo;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Called by the share library when the share completes.
        showToast(R.string.share_suc);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        showToast(R.string.share_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast(R.string.share_cancel);
    }
}
