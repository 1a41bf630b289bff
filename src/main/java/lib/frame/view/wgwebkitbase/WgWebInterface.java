package lib.frame.view.wgwebkitbase;

/**
 * Hears what a WgSwipeWebView's page does.
 */
public interface WgWebInterface {
    void onPageStarted();

    void onPageFinished();

    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    /**
     * @return true when the owner handled the link itself, so the view does not load it
     */
    boolean shouldOverrideUrl(String url);

    /**
     * A page finished loading this url.
     */
    void onUrlLoaded(String url);
}
