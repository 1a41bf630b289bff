/*
 * Shows a scrolling system message banner. showMessage parses the JSON payload of a MsgInfo into a
 * GlobalMsgInfo, fills the avatar, title and text, then starts a two-stage slide. The content
 * slides in across one screen width, stays still, then slides out by another screen width. Only at
 * the end does it clear isShowing and notify the OnDismissListener. Tapping the block opens the
 * auction screen for the message's bidding id.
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

/**
 * @描述: 系统消息
 */

public class BlockGlobleMsg extends BaseView {

    @BindView(id = R.id.block_globle_msg)
    LinearLayout contentLayout;

    @BindView(id = R.id.block_globle_msg_header)
    WgImageViewTx headerImage;

    @BindView(id = R.id.block_globle_msg_title)
    TextView titleView;
    @BindView(id = R.id.block_globle_msg_detail)
    TextView detailView;

    /**
     * Called once the exit slide finishes; may be null, in which case nothing is notified.
     */
    OnDismissListener listener;
    /**
     * True from the start of the entry slide until the exit slide ends; while true,
     * startScrollAnimation returns without animating.
     */
    boolean isShowing;
    /**
     * Last parsed message; onClick reads its bidding id.
     */
    GlobalMsgInfo msgInfo;

    public BlockGlobleMsg(Context context) {
        super(context);
    }

    public BlockGlobleMsg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGlobleMsg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_globle_msg;
    }


    public boolean isShowing() {
        return isShowing;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers the block as its own click target, so taps reach onClick below.
        setOnClickListener(this);
    }


    private void startScrollAnimation() {
        // A message that arrives mid-animation still has its text written by showMessage, but the
        // slide is not restarted.
        if (isShowing) return;
        isShowing = true;
        // TranslateAnimation x values are deltas from the view's position. Placing the layout one
        // screen width to the right and animating 0 to -screenWidth moves it from off the right
        // edge to x = 0.
        contentLayout.setX(DisplayUtils.screenWidth);
        TranslateAnimation translateAnimationIn = new TranslateAnimation(0,
                -DisplayUtils.screenWidth,
                contentLayout.getY(),
                contentLayout.getY());

        // 15 * 1000 / 3 = 5000 ms, so each slide lasts five seconds.
        translateAnimationIn.setDuration(15 * 1000 / 3);
        // fillAfter keeps the layout drawn at its on-screen end position until the exit slide
        // replaces this animation.
        translateAnimationIn.setFillAfter(true);
        translateAnimationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Continues from -screenWidth to -2 * screenWidth, moving the content from on
                // screen to past the left edge.
                TranslateAnimation translateAnimationOut = new TranslateAnimation(-DisplayUtils.screenWidth,
                        -DisplayUtils.screenWidth * 2,
                        contentLayout.getY(),
                        contentLayout.getY());
                translateAnimationOut.setDuration(15 * 1000 / 3);
                // The 3000 ms start offset holds the message still before it leaves, giving about
                // 5 s in, 3 s still and 5 s out.
                translateAnimationOut.setStartOffset(3 * 1000);
                translateAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Cleared before the listener runs, so a listener that shows the next
                        // message right away is not stopped by the guard.
                        isShowing = false;
                        if (listener != null) listener.onDismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                contentLayout.startAnimation(translateAnimationOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        contentLayout.startAnimation(translateAnimationIn);
    }

    /**
     * 显示
     */
    public void showMessage(MsgInfo msgInfo) {
        // If the payload does not parse to an object, the views and animation are left as they
        // were.
        this.msgInfo = JsonParser.getInstance().fromJson(msgInfo.getData(), GlobalMsgInfo.class);
        if (this.msgInfo != null) {
            headerImage.setRoundImg(this.msgInfo.getThumb_url());
            titleView.setText(this.msgInfo.getProduct_title());
            detailView.setText(this.msgInfo.getText());
            startScrollAnimation();
        }
    }

    /**
     * 设置view隐藏回调
     */
    public void setOnBlockGlobleMsgListener(OnDismissListener l) {
        listener = l;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only a positive bidding id opens AuctionStartAct, with an item that carries just that
        // id; an id of 0 or less makes the tap do nothing.
        AuctionItemInfo mItemInfo = new AuctionItemInfo();
        if (msgInfo.getBidding_id() > 0) {
            mItemInfo.setBidding_id(msgInfo.getBidding_id());
            openActivity(AuctionStartAct.class, "", new Object[]{mItemInfo});
        }

    }
}
