/*
 * Hosts a WebView inside a pull-to-refresh layout. The constructor enables JavaScript and DOM
 * storage. It installs clients that pass page start, finish, progress, title and link events to
 * the optional WgWebInterface. Pulling down reloads the page, and each finished load stops the
 * refresh spinner. Owners drive the page through load, handleBack and the lifecycle calls resume,
 * pause and release.
 */
package lib.frame.view.wgwebkitbase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

/**
 * A WebView that reloads on pull to refresh and reports its page's progress to a WgWebInterface.
 */
public class WgSwipeWebView extends SwipyRefreshLayout {
    private final WebView webView;
    /**
     * May be null; every forwarding callback checks it, so events that arrive before
     * setWgInterface are dropped.
     */
    private WgWebInterface wgInterface;

    public WgSwipeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public WgSwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no listener this returns false, so the WebView loads the link itself.
                return wgInterface != null && wgInterface.shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (wgInterface != null) {
                    wgInterface.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Stops the spinner started by a pull, whether or not a listener is set.
                setRefreshing(false);
                if (wgInterface != null) {
                    wgInterface.onPageFinished();
                    // Both callbacks fire together in this order, and only onUrlLoaded receives
                    // the loaded url.
                    wgInterface.onUrlLoaded(url);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (wgInterface != null) {
                    wgInterface.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (wgInterface != null) {
                    wgInterface.onReceivedTitle(title);
                }
            }
        });
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                webView.reload();
            }
        });
    }

    public void setWgInterface(WgWebInterface wgInterface) {
        this.wgInterface = wgInterface;
    }

    public WebView getvWebView() {
        return webView;
    }

    public void load(String url) {
        webView.loadUrl(url);
    }

    /**
     * Goes back in the page history when it can.
     *
     * @return false when it went back, true when there was no page to go back to
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    public void resume() {
        webView.onResume();
    }

    public void pause() {
        webView.onPause();
    }

    public void release() {
        // The WebView is detached and destroyed; getvWebView still returns that destroyed instance
        // afterwards, so the view must not be used after this call.
        removeView(webView);
        webView.destroy();
    }
}
