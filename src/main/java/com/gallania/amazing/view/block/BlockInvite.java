/*
 * Invite panel that binds a ShareInfo for display and either shares a bitmap or copies the invite
 * code. setInfo stores the ShareInfo and makes it the binding's view model. setBitmap supplies the
 * image the share buttons send, and setShareListner registers a callback fired on each share tap.
 * Sharing goes through shareImage, which requests the external storage write permission on the
 * hosting activity and builds and sends the share only once it is granted. The view is its own
 * share listener and reports result, error and cancel with toasts.
 */
package com.gallania.amazing.view.block;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.ShareInfo;
import com.gallania.amazing.databinding.InviteBlockBinder;
import com.gallania.amazing.permission.PermissionCallback;
import com.gallania.amazing.permission.PermissionHelper;

import lib.frame.util.ClipboardUtils;
import lib.frame.module.ui.OnClick;

public class BlockInvite extends BaseMvvmView<InviteBlockBinder> implements UMShareListener {
    private Bitmap bitmap;

    /**
     * Notified when a share button is tapped, before the permission request and the share start.
     */
    public interface ShareCallback{
        void onShare();
    }
    private ShareCallback shareListener;

    public void setShareListner(ShareCallback shareListner) {
        this.shareListener = shareListner;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Stored by setInfo; the copy branch reads the same object back through the binding's view
     * model instead.
     */
    private ShareInfo shareInfo;

    public BlockInvite(Context context) {
        super(context);
    }

    public BlockInvite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockInvite(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_invite;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void setInfo(ShareInfo shareInfo){
        this.shareInfo = shareInfo;
        binding.setViewModel(shareInfo);
    }

    @OnClick({R.id.block_invite_wechat, R.id.block_invite_circle, R.id.block_invite_qq,
            R.id.a_invite_copy, R.id.block_invite_qzone})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the copy id leaves early. Each of the four share ids sets a platform here, and an
        // id not in the switch leaves it null.
        SHARE_MEDIA share_media = null;
        switch (view.getId()) {
            case R.id.a_invite_copy:
                // Always returns, so the copy button never fires the share callback or starts a
                // share, even before the invite info has loaded.
                if (binding != null && binding.getViewModel() != null) {
                    ClipboardUtils.copy(context, binding.getViewModel().getQrcode());
                    showToast(R.string.block_invite_copy_tip);
                }
                return;
            case R.id.block_invite_wechat:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.block_invite_circle:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.block_invite_qq:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.block_invite_qzone:
                share_media = SHARE_MEDIA.QZONE;
                break;
        }
        // Fires on every share tap, even if the permission is later denied and nothing is shared.
        if(shareListener != null) {
            shareListener.onShare();
        }
        // Passes this view as the listener, so the toast methods below report the outcome of the
        // share.
        shareImage(context, share_media, this, bitmap);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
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

    public void shareImage(final Context context, final SHARE_MEDIA share_media, final UMShareListener callback, final Bitmap bitmap) {
        // The context is cast to BaseActivity, so the view must be hosted in one. The share itself
        // runs only inside permissionGranted.
        PermissionHelper.requestPermissions((BaseActivity) context, new
                PermissionCallback() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        UMImage img = new UMImage(context, bitmap);

                        // ShareAction is built on the same context, this time cast to Activity.
                        new ShareAction((Activity) context)
                                .setPlatform(share_media)
                                .withMedia(img)
                                .setCallback(callback).share();
                    }

                    // Denial is silent: nothing is shared and no toast is shown.
                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }
}
