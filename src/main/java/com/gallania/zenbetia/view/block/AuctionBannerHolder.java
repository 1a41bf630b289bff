/*
 * Fills each page of a ConvenientBanner carousel with an auction image. createView builds one
 * ItemAuctionBanner and keeps it in bannerView. UpdateUI then casts that page's data to a
 * CarouselImgBean and passes it to the stored view, so createView has to run before UpdateUI.
 */
package com.gallania.zenbetia.view.block;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.gallania.amazing.base.App;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.view.item.ItemAuctionBanner;

public class AuctionBannerHolder implements Holder {

    private Context context;
    private App app;
    private int width;
    private int height;
    private ItemAuctionBanner bannerView;
    private RequestOptions requestOptions;
    private DrawableTransitionOptions transformation;
    /**
     * The data object must be an AuctionItemInfo.CarouselImgBean; any other type makes the cast
     * throw ClassCastException.
     */
    @Override
    public void UpdateUI(Context context, final int position, Object data) {
            bindCarousel(context, position, (AuctionItemInfo.CarouselImgBean) data);
    }

    public AuctionBannerHolder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public View createView(Context context) {
        // Also gets the App instance from the application context, which assumes the application
        // class is App.
        this.context = context;
        app = (App) this.context.getApplicationContext();
        bannerView = new ItemAuctionBanner(context);
        return bannerView;
    }

    /**
     * context and position are not used here; only the bean reaches the page view.
     */
    public void bindCarousel(Context context, final int position, final AuctionItemInfo.CarouselImgBean carouseImg) {
        bannerView.setCarouselImgBean(carouseImg);
    }
}
