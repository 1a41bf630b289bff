/*
 * Shows one pushed global message as a banner that slides across the screen, and opens an auction
 * page when it is tapped. showMsg parses the message data into a GlobalMsgInfo, fills the avatar,
 * title and detail views, then starts a two-stage slide. The animating flag keeps a second slide
 * from starting while one runs. When the second stage ends, the flag clears and the listener's
 * onFinished fires. The parsed message stays in msgInfo for the click handler.
 */
package com.gallania.zenbetia.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velromex.bean.MsgInfo;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.bean.GlobalMsgInfo;
import com.gallania.zenbetia.page.act.auction.AuctionStartAct;

import lib.frame.logic.JsonParser;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgImageViewTx;

public class BlockCatchMsg extends BaseView {
    @BindView(id = R.id.block_globle_msg)
    LinearLayout globleMsgLayout;
    @BindView(id = R.id.block_globle_msg_header)
    WgImageViewTx header;
    @BindView(id = R.id.block_globle_msg_title)
    TextView title;
    @BindView(id = R.id.block_globle_msg_detail)
    TextView detail;
    /**
     * Called once per slide, after its second stage ends.
     */
    OnBlockGlobleMsgListener listener;
    /**
     * True from the start of the first stage until the end of the second.
     */
    boolean animating;
    GlobalMsgInfo msgInfo;

    public BlockCatchMsg(Context context) {
        super(context);
    }

    public BlockCatchMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockCatchMsg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_globle_msg;
    }

    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void initView() {
        super.initView();
        // The whole block is clickable, and onClick below handles the tap.
        setOnClickListener(this);
    }

    private void startScrollAnimation() {
        // A call made while a slide runs is ignored, but showMsg has already replaced the texts,
        // so the banner changes content mid-slide.
        if (animating == false) {
            animating = true;
            // The layout sits at x = screenWidth, and the animation deltas are relative to that.
            // With a width of 1080 it is drawn from 1080 to 0 over 5 s; fillAfter holds it at 0.
            globleMsgLayout.setX(DisplayUtils.screenWidth);
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -DisplayUtils.screenWidth, globleMsgLayout.getY(),
                    globleMsgLayout.getY());
            translateAnimation.setDuration(5000);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Second stage: after a 3 s hold it moves from 0 to -1080 over 5 s, about 13 s
                    // per message in all. With no fillAfter, the view then reverts to x =
                    // screenWidth, off screen.
                    TranslateAnimation translateAnimation = new TranslateAnimation(-DisplayUtils.screenWidth, -DisplayUtils.screenWidth * 2,
                            globleMsgLayout.getY(), globleMsgLayout.getY());
                    translateAnimation.setDuration(5000);
                    translateAnimation.setStartOffset(3000);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The flag is cleared before notifying, so a listener that calls
                            // showMsg straight away gets a new slide instead of being ignored.
                            animating = false;
                            if (listener != null) {
                                listener.onFinished();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    globleMsgLayout.startAnimation(translateAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            globleMsgLayout.startAnimation(translateAnimation);
        }

    }

    public void showMsg(MsgInfo msgInfo) {
        // A null parse result skips all view updates and leaves msgInfo null.
        this.msgInfo = JsonParser.getInstance().fromJson(msgInfo.getData(), GlobalMsgInfo.class);
        if (this.msgInfo != null) {
            header.setRoundImg(this.msgInfo.getThumb_url());
            title.setText(this.msgInfo.getProduct_title());
            detail.setText(this.msgInfo.getText());
            startScrollAnimation();
        }
    }

    public void setOnBlockGlobleMsgListener(OnBlockGlobleMsgListener listener) {
        this.listener = listener;
    }

    public interface OnBlockGlobleMsgListener {
        void onFinished();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        AuctionItemInfo mItemInfo = new AuctionItemInfo();
        // Only messages with a positive bidding id open the auction page; any other tap does
        // nothing beyond the superclass handling.
        if (msgInfo.getBidding_id() > 0) {
            mItemInfo.setBidding_id(msgInfo.getBidding_id());
            openActivity(AuctionStartAct.class, "", mItemInfo);
        }
    }
}
