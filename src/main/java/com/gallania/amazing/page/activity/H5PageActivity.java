/*
 * Shows one web page in a swipe web view under an optional action bar. initParams picks the URL
 * and title from the launch tag and arguments, initData shows or hides the bar depending on
 * whether a title was given, and loadData loads the URL. The activity is its own web callback, so
 * titles reported by the page can replace the bar title. The web view follows the activity's
 * resume, pause and destroy calls.
 */
package com.gallania.amazing.page.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.view.widget.WgActionBar;

import lib.frame.util.Logger;
import lib.frame.util.AppUtils;
import lib.frame.module.ui.BindView;
import lib.frame.view.wgwebkitbase.WgSwipeWebView;
import lib.frame.view.wgwebkitbase.WgWebInterface;

/**
 * 展示H5界面   专用
 */
public class H5PageActivity extends BaseActivity implements WgWebInterface {

    @BindView(id = R.id.a_h5_action_bar)
    protected WgActionBar            actionBar;
    @BindView(id = R.id.a_h5_webview)
    protected WgSwipeWebView         webView;

    protected String url;
    protected String title;
    protected Object extra;//附加信息
     public static final int TYPE_WEB = 1;

    protected WgActionBar getWgActionBar() {
        return actionBar;
    }

    //接收一个URL
    @Override
    public void initParams(String tag, Object[] objects) {
        super.initParams(tag, objects);
        // The about tag is only honoured when at least one argument is passed, because this check
        // comes first; with no arguments url and title keep their null values and the bar stays
        // hidden.
        if (objects != null && objects.length > 0) {
            if (tag.equals("about")) {
                // The about page URL carries the app's version name as its version query
                // parameter; which host is used depends on whether the base string contains dev.
                boolean dev= "http://api.clawshop.example/".contains("dev");
                if (dev) {
                    url = "http://dev.clawshop.example/share/sharedoll/about?version="+AppUtils.getVersionName(app.getApplicationContext());
                }else {
                    url = "http://clawshop.example/share/sharedoll/about?version="+AppUtils.getVersionName(app.getApplicationContext());
                }
                title = getString(R.string.a_personal_about);
            } else {
                // The first argument must be a String, or this cast throws ClassCastException.
                url = (String) objects[0];
                if (url.startsWith("www")) {
                    url = "http://" + url;
                }
                if (objects.length >= 2) {
                    title = (String) objects[1];
                }
                if (objects.length >= 3) {
                    extra = objects[2];
                }
            }
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        setStatusBarColor( R.color.theme_color);
        // layoutId is set after super.initLayout(), so this value wins over any value the base
        // class assigns there.
        layoutId = R.layout.a_h5_page;
    }

    /**
     * 绑定布局，webView的一些特征
     */
    @Override
    protected void initView() {
        super.initView();
        actionBar =  (WgActionBar) findViewById(R.id.a_h5_action_bar);

        webView = (WgSwipeWebView) findViewById(R.id.a_h5_webview);
        webView.setWgInterface(this);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void enableHardwareLayer() {
        webView.getvWebView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * bar类型
     */
    @Override
    protected void initData() {
        super.initData();
        // Only on API 19 is the web view's inner view switched to a software layer, through
        // enableHardwareLayer.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            enableHardwareLayer();
        }

        if (!TextUtils.isEmpty(title)) {
            actionBar.setVisibility(View.VISIBLE);
            actionBar.setTitle(title);

        } else {
            actionBar.setVisibility(View.GONE);
        }
    }

    //加载页面
    @Override
    protected void loadData() {
        super.loadData();
        webView.load(url);
        Logger.info("h5key",url);

    }

    /**
     * 拦截返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when handleBack returns false; when it returns true, the key goes on to
        // the base activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.handleBack()) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPageStarted() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onPageFinished() {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onReceivedTitle(String title) {
        if (!title.startsWith("http")) {
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Returning false leaves every link for the web view itself to load.
        return false;
    }

    @Override
    public void onUrlLoaded(String url) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void dispatchEvent(int action, Object[] objects) {
        super.dispatchEvent(action, objects);

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers teardown when the view was never bound.
        if (webView != null) {
            webView.release();
        }
    }

}
