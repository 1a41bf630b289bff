package com.gallania.amazing.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import lib.frame.base.BaseFrameView;
import lib.frame.module.http.HttpHelper;
import lib.frame.view.item.ItemBase;

/**
 * The app's compound view (block): getLayout() inflated through getLayoutView(), the
 * {@code @BindView}/{@code @OnClick} injection, then initView. It has its own HTTP helper whose
 * replies come to the HTTP callbacks, and reports taps to its listener.
 */
public class BaseView extends BaseFrameView implements HttpHelper.OnHttpCallBack {

    protected App app;
    /** Flags added to the intents this view starts. */
    protected int intentFlags;
    protected ItemBase.OnItemListener listener;
    private HttpHelper httpHelper;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        super.onInit();
        if (!isInEditMode()) {
            app = (App) getContext().getApplicationContext();
        }
    }

    /**
     * The image url for a thumbnail of the given width; the image server here serves the image
     * itself.
     */
    public static String getThumbnailUrlByWidth(String url, int width) {
        return url;
    }

    /**
     * The image url for a thumbnail of the given height; the image server here serves the image
     * itself.
     */
    public static String getThumbnailUrlByHeight(String url, int height) {
        return url;
    }

    public void setItemListener(ItemBase.OnItemListener listener) {
        this.listener = listener;
    }

    public HttpHelper getHttpHelper() {
        if (httpHelper == null) {
            httpHelper = app.createHttpHelper(getContext());
            httpHelper.setOnHttpCallBack(this);
        }
        return httpHelper;
    }




    public void openActivity(Class<?> cls, Object... values) {
        openActivity(cls, "", values);
    }

    public void openActivity(Class<?> cls, String tag, Object... values) {
        getContext().startActivity(BaseActivity.createIntent(getContext(), cls, tag, values, intentFlags));
    }

    public void goToActivityForResult(Class<?> cls, String tag, Object[] values, int requestCode) {
        ((Activity) getContext()).startActivityForResult(BaseActivity.createIntent(getContext(), cls, tag, values, intentFlags), requestCode);
    }

    public void showToast(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public String getString(int resId, Object... args) {
        return args.length == 0 ? getResources().getString(resId) : getResources().getString(resId, args);
    }
}
