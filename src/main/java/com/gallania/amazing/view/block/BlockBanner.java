/*
 * Shows a ConvenientBanner of BannerInfo pages with left and right buttons that move its inner
 * ViewPager one page back or forward. setList builds the pages with BannerHolder, makes a page
 * click open H5PageActivity when the item's aparam looks like a web address, and then starts
 * auto-turning. Page selections on the inner ViewPager are passed on to an optional
 * BannerChangeListener. Auto-turning can also be started and stopped from outside through
 * startAutoTurn and stopAutoTurn.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.BannerInfo;
import com.gallania.amazing.page.activity.H5PageActivity;
import com.gallania.amazing.view.item.BannerHolder;

import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;

public class BlockBanner extends BaseView {

    /**
     * Five seconds in milliseconds (5 * 1000 = 5000), the delay between automatic page turns
     * passed to startTurning.
     */
    public static final int AUTO_TURN_INTERVAL = 5 * 1000;

    @BindView(R.id.block_banner_body)
    private ConvenientBanner<BannerInfo> banner;

    private BannerChangeListener changeListener;

    public BlockBanner(Context context) {
        super(context);
    }

    public BlockBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChangeListener(BannerChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.block_banner;
    }

    @OnClick({R.id.block_banner_left, R.id.block_banner_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.block_banner_left:
                // Each step is computed from the ViewPager's current index read at click time, so
                // the buttons stay in line with swipes and auto-turns.
                banner.setcurrentitem(banner.getViewPager().getCurrentItem() - 1);
                break;
            case R.id.block_banner_right:
                banner.setcurrentitem(banner.getViewPager().getCurrentItem() + 1);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // This setter holds a single listener, so a later call to it on the same ViewPager
        // replaces this one.
        banner.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener is optional and gets the raw ViewPager position.
                if (changeListener != null) {
                    changeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setList(List<BannerInfo> list) {
        // The click lambda captures this list, so a click position always indexes the list given
        // in this call.
        banner.setPages(BannerHolder::new, list).setOnItemClickListener(position -> {
            // Only links starting with "http" or "www" open the web page; clicks on any other item
            // do nothing.
            if (list.get(position).getAparam().startsWith("http")
                    || list.get(position).getAparam().startsWith("www")) {
                // The link and a single space are sent together under the "INTENT_TAG" extra.
                openActivity(H5PageActivity.class, "INTENT_TAG", new Object[]{list.get(position).getAparam(), " "});
            }
        });

        startAutoTurn();
    }

    public void startAutoTurn() {
        // Turning starts only if the ViewPager already holds child views; otherwise this call does
        // nothing and has to be made again later.
        if (banner != null && banner.getViewPager().getChildCount() != 0)
            banner.startTurning(AUTO_TURN_INTERVAL);
    }

    public void stopAutoTurn() {
        if (banner != null)
            banner.stopTurning();
    }

    /**
     * Receives the ViewPager position of each newly selected page.
     */
    public interface BannerChangeListener {
        void onPageSelected(int page);
    }

    public ViewPager getViewPager() {
        return banner.getViewPager();
    }
}
