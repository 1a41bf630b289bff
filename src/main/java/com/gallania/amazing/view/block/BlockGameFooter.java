/*
 * Footer view that shows a room's thumbnail images stacked vertically, driven entirely by setInfo.
 * A null room hides the whole view. A room with no thumbnails keeps the view but hides the inner
 * footer. Otherwise one image view per thumbnail URL is rebuilt into the holder layout, each
 * asking for an image sized to the screen width minus a fixed margin dimension.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;

import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgShapeImageView;

public class BlockGameFooter extends BaseView {

    @BindView(R.id.block_game_footer_holder)
    private LinearLayout holderLayout;
    @BindView(R.id.block_game_footer)
    private LinearLayout footerLayout;

    private RoomInfo roomInfo;

    public BlockGameFooter(Context context) {
        super(context);
    }

    public BlockGameFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGameFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_footer;
    }

    public void setInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (this.roomInfo != null) {
            setVisibility(View.VISIBLE);
            // Cleared on every non-null call, even when the new room has no thumbnails, so
            // repeated setInfo calls replace the images instead of appending to them.
            holderLayout.removeAllViews();
            if (roomInfo.getThumb() != null && roomInfo.getThumb().size() != 0) {
                footerLayout.setVisibility(View.VISIBLE);
                for (String img : roomInfo.getThumb()) {
                    WgShapeImageView shapeImageView = new WgShapeImageView(context);
                    shapeImageView.setAdjustViewBounds(true);
                    // The requested width is the screen width less the new_60px dimension; for
                    // example, a 1080 px screen and a 60 px offset ask for a 1020 px thumbnail.
                    shapeImageView.setUrl(BaseView.getThumbnailUrlByWidth(img, DisplayUtils.screenWidth -
                            getResources().getDimensionPixelOffset(R.dimen.new_60px)));
                    // Full width with wrap_content height, together with adjustViewBounds, lets
                    // each image's height follow its own aspect ratio.
                    holderLayout.addView(shapeImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            } else {
                footerLayout.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }
}
