/*
 * Fills a card with full-width images, taken either from a room's thumbnail list or from an
 * auction's introduction-image list. Each show method first stores its input and hides the card
 * when there is nothing to show. Otherwise it clears the holder and adds one image view per URL.
 * Both the card and the holder are bound by annotation, so the show methods depend on those fields
 * being set before they run.
 */
package com.gallania.zenbetia.page.fm.game;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.bean.AuctionDetailInfo;

import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgShapeImageView;

public class FmGoodDetails extends BaseFragment {
    @BindView(id = R.id.fm_good_details)
    private CardView detailCard;
    @BindView(R.id.fm_good_details_holder)
    private LinearLayout holder;

    private RoomInfo roomInfo;
    private AuctionDetailInfo auctionDetail;


    public void setDetailVisibility(int visibility){
        detailCard.setVisibility(visibility);
    }

    public void showRoomThumbs(RoomInfo mRoomInfo) {
        roomInfo = mRoomInfo;
        // This return comes before removeAllViews, so images from an earlier call stay in the
        // holder while the card is hidden.
        if (mRoomInfo == null || mRoomInfo.getThumb() == null || mRoomInfo.getThumb().size() <= 0) {
            setDetailVisibility(View.GONE);
            return;
        }

        setDetailVisibility(View.VISIBLE);
        holder.removeAllViews();
        if (mRoomInfo.getThumb() == null || mRoomInfo.getThumb().size() == 0) {
            detailCard.setVisibility(View.GONE);
            return;
        }

        detailCard.setVisibility(View.VISIBLE);
        for (String img : mRoomInfo.getThumb()) {
            WgShapeImageView shapeImageView = new WgShapeImageView(context);
            // Adjusting view bounds, with MATCH_PARENT width and WRAP_CONTENT height, lets each
            // image keep its aspect ratio at full width.
            shapeImageView.setAdjustViewBounds(true);
            // The thumbnail width is the screen width minus the new_60px dimension in pixels; for
            // example, a 1080 px screen with a 60 px offset requests 1020 px.
            shapeImageView.setUrl(BaseView.getThumbnailUrlByWidth(img, DisplayUtils.screenWidth - getResources().getDimensionPixelOffset(com.libtx.R.dimen.new_60px)));
            holder.addView(shapeImageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showAuctionThumbs(AuctionDetailInfo auctionDetailInfo) {
        auctionDetail = auctionDetailInfo;
        if (auctionDetailInfo == null) {
            setDetailVisibility(View.GONE);
            return;
        }

        // Unlike showRoomThumbs, the holder is cleared before the list check, so an empty auction
        // list leaves no old images behind.
        holder.removeAllViews();
        if (auctionDetailInfo.getIntrodthumbs() == null || auctionDetailInfo.getIntrodthumbs().size() == 0) {
            setDetailVisibility(View.GONE);
            return;
        }

        detailCard.setVisibility(View.VISIBLE);
        for (String img : auctionDetailInfo.getIntrodthumbs()) {
            WgShapeImageView shapeImageView = new WgShapeImageView(context);
            shapeImageView.setAdjustViewBounds(true);
            shapeImageView.setUrl(BaseView.getThumbnailUrlByWidth(img, DisplayUtils.screenWidth - getResources().getDimensionPixelOffset(com.libtx.R.dimen.new_60px)));
            holder.addView(shapeImageView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        // Assigned after the super call, so this layout replaces any value the base set.
        layoutId = R.layout.fm_good_detail;
    }
}
