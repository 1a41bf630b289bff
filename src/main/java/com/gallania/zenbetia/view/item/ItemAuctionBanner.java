/*
 * One page of the auction carousel. setCarouselImgBean keeps the bean and loads its image URL into
 * the bound banner image. AuctionBannerHolder creates one of these per page and calls this setter
 * for each position.
 */
package com.gallania.zenbetia.view.item;

import android.content.Context;
import android.util.AttributeSet;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.bean.AuctionItemInfo;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

public class ItemAuctionBanner extends BaseView{

    AuctionItemInfo.CarouselImgBean carouselImg;
    @BindView(id = R.id.item_acution_banner)
    WgImageViewTx bannerImage;
    public ItemAuctionBanner(Context context) {
        super(context);
    }

    public ItemAuctionBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemAuctionBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_auction_banner;
    }

    /**
     * The bean must be non-null, because its URL is read at once.
     */
    public void setCarouselImgBean(AuctionItemInfo.CarouselImgBean carouselImgBean) {
        carouselImg = carouselImgBean;
        bannerImage.setUrl(carouselImgBean.getImg_url());
    }


}
