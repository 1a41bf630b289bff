/*
 * Bottom share sheet that turns a layout showing the user's invite code and avatar into an image
 * and posts it through the UMeng share SDK. A click on one of four platform icons picks a
 * SHARE_MEDIA value, snapshots cl_share from its drawing cache and passes it to shareImage.
 * shareImage asks for storage permission before starting a ShareAction with this dialog as
 * listener. The SDK callbacks each show a toast and dismiss; only a successful result notifies the
 * dialog listener.
 */
package com.gallania.amazing.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.permission.PermissionCallback;
import com.gallania.amazing.permission.PermissionHelper;

import lib.frame.module.ui.OnClick;
import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgImageViewTx;

/**
 * Description: 游戏分享页面
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener, UMShareListener {
    private RoomInfo roomInfo;
    /**
     * Looked up in initView, so these are null before the view is built.
     */
    ConstraintLayout shareLayout;
    TextView shareCode;
    WgImageViewTx shareHead;

    public ShareDialog(@NonNull Context context) {
        super(context);
    }

    public ShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ShareDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_share;
    }

    @Override
    protected void initView() {
        super.initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width at the bottom, with the height set by content, makes the dialog a bottom
            // sheet.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }


        shareLayout = findViewById(R.id.cl_share);
        shareCode = findViewById(R.id.share_code);
        shareHead = findViewById(R.id.share_head);

        // app.getUserInfo() must be non-null when the view is created.
        shareCode.setText(app.getUserInfo().getInvite_code());
        shareHead.setRoundImg(app.getUserInfo().getThumb());
    }

    @Override
    @OnClick({R.id.rl_shre, R.id.share_weixin_icon, R.id.share_friends_icon, R.id.share_qq_icon, R.id.share_space_icon, R.id.dlg_share_cancel})
    public void onClick(View v) {
        super.onClick(v);
        // Each platform icon sets one value here; any id not listed leaves it null.
        SHARE_MEDIA share_media = null;
        switch (v.getId()) {
            case R.id.rl_shre:
                dismiss();
                break;
            case R.id.share_weixin_icon:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.share_friends_icon:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq_icon:
                share_media = SHARE_MEDIA.QQ;
                break;
            case R.id.share_space_icon:
                share_media = SHARE_MEDIA.QZONE;
                break;
            case R.id.dlg_share_cancel:
                dismiss();
                break;
        }
        // 关闭或取消时没有分享平台，不再分享
        if (share_media == null) {
            return;
        }
        // Enabling and building the drawing cache renders cl_share as it is on screen into the
        // bitmap passed on.
        shareLayout.setDrawingCacheEnabled(true);
        shareLayout.buildDrawingCache();
        shareImage(context, share_media, this, shareLayout.getDrawingCache());
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }


    /**
     * 获取存储权限后分享图片
     */
    public void shareImage(final Context context, final SHARE_MEDIA share_media, final UMShareListener callback, final Bitmap bitmap) {
        // The context is cast to BaseActivity for the request and to Activity for ShareAction, so
        // it must be a BaseActivity.
        PermissionHelper.requestPermissions((BaseActivity) context, new PermissionCallback() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                UMImage img = new UMImage(context, bitmap);
                new ShareAction((Activity) context).setPlatform(share_media).withMedia(img)
                        .setCallback(callback).share();
            }

            // When the permission is refused nothing is shared and the dialog stays open.
            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (listener != null) {
            // Reports the weixin icon id for a success on any platform, so the listener cannot
            // tell platforms apart by this id.
            listener.onDialogAction(R.id.share_weixin_icon);
        }
        DisplayUtils.showToast(context, R.string.share_suc);
        dismiss();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Error and cancel both toast and close the dialog without notifying the listener.
        DisplayUtils.showToast(context, R.string.share_fail);
        dismiss();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        DisplayUtils.showToast(context, R.string.share_cancel);
        dismiss();

    }

    public ShareDialog setRoomInfo(RoomInfo mRoominfo) {
        roomInfo = mRoominfo;
        return this;
    }
}
