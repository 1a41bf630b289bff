/*
 * Control pad for a game console. Four direction buttons and a catch button send commands for
 * console csId through GameConsoleController, with a sound on each press, and a countdown catches
 * automatically when time runs out. setPayInfo arms a round: it sets the countdown to the paid
 * time, re-enables the catch button and clears catching. Showing the panel runs the countdown on
 * the UI thread. startCatch, pressed or at timeout, sends the catch and sets catching, which
 * freezes moves and the countdown until the next setPayInfo. csId must be set before any command
 * is sent.
 */
package com.gallania.zenbetia.view.block;

import bolts.Continuation;
import bolts.Task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.zenbetia.pay.GameConsoleController;
import com.gallania.zenbetia.pay.SoundManager;

import lib.frame.module.ui.BindView;

/**
 * 抓币
 */

public class BlockGameController1 extends BaseView implements View.OnTouchListener {
    @BindView(id = R.id.block_game_controller_left)
    private ImageView leftButton;
    @BindView(id = R.id.block_game_controller_up)
    private ImageView upButton;
    @BindView(id = R.id.block_game_controller_right)
    private ImageView rightButton;
    @BindView(id = R.id.block_game_controller_down)
    private ImageView downButton;
    @BindView(id = R.id.block_game_controller_catch)
    private ImageView catchButton;
    @BindView(id = R.id.block_game_controller_hint)
    private TextView hintText;
    @BindView(id = R.id.tv_time_sec)
    private TextView timeText;
    /**
     * startCatch reads getTime from it, so it must be set before a catch can happen.
     */
    private PayInfo payInfo;
    /**
     * True from a catch until the next setPayInfo. It blocks moves, catches and countdown steps.
     */
    private boolean catching;
    private int csId;
    /**
     * Seconds left; stays 25 until setPayInfo replaces it with the paid time.
     */
    private int countdown = 25;     //倒计时
    /**
     * Generation counter. Each startCountdown increments it, so steps still pending from older
     * chains see a mismatch and stop.
     */
    private int countdownSeq;
    private boolean forntCamera = true; //摄像机默认为下
    public BlockGameController1(Context context) {
        super(context);
    }

    public BlockGameController1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGameController1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public boolean isCatching() {
        return catching;
    }

    public void setCatching(boolean catching) {
        this.catching = catching;
    }

    public void setCsId(int csId) {
        this.csId = csId;
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_controller_1;
    }

    @Override
    protected void initView() {
        super.initView();
        // Touch listeners rather than click listeners, so each button reports both its press and
        // its release.
        leftButton.setOnTouchListener(this);
        upButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);
        downButton.setOnTouchListener(this);
        catchButton.setOnTouchListener(this);
    }

    /**
     * Each VISIBLE call shows the current count and starts a countdown chain that replaces any
     * running one. Hiding only clears the text.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility){
            case View.INVISIBLE:
            case View.GONE:
                timeText.setText("");
                break;
            case View.VISIBLE:
                timeText.setText(countdown + "s");
                startCountdown();
                break;
        }
    }

    /**
     * Each step decrements only while not catching. It schedules the next step while the count is
     * zero or more, and calls startCatch once the count goes below zero. A step that finds
     * catching set, or that a newer chain has started, ends the chain.
     */
    private void startCountdown(){
        final int seq = ++countdownSeq;
        Task.delay(1000L).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                if(seq == countdownSeq && !catching){
                    countdown --;
                    // Example with 25 s: showing the panel displays 25s, and each second shows 24s
                    // … 0s. The step after 0s makes the count -1 and calls startCatch, whose check
                    // 25 - (-1) = 26 passes.
                    if(countdown >= 0){
                        timeText.setText(countdown + "s");
                        startCountdown();
                    }else{
                        startCatch();
                    }
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
        catchButton.setEnabled(true);   //按钮可用
        countdown = payInfo.getTime();  //倒计时时间
        catching = false;
    }

    public void startCatch() {
        // A catch is refused until at least 3 s have counted down. With 25 s, a press at 23 is
        // ignored (difference 2), and at 22 it is sent.
        if (!catching && (payInfo.getTime() - countdown) >= 3) {
            GameConsoleController.getInstance(context).doCatch(csId, getHttpHelper());
            SoundManager.getInstance(context).playCatch();
            catchButton.setEnabled(false);
            // Zeroing the count also means the 3-second check passes for any later call while
            // catching is clear.
            countdown = 0;          //当前倒计时为 0
            timeText.setText(getString(R.string.a_game_catch_tip));
            catching = true;
            app.setCurPayInfo(null);  //当前币账户初始化为null
        }
    }

    public void setForntCamera(boolean forntCamera) {
        this.forntCamera = forntCamera;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();

        // Only presses send moves, and none are sent while catching.
        if (action == MotionEvent.ACTION_DOWN && !catching) {
            if (v == leftButton) {          //向左
                // The mapping from direction to control depends on the camera. The front camera
                // sends each button's own move; the other camera sends moveDown, moveLeft, moveUp,
                // moveRight for left, up, right, down.
                if(forntCamera){            //摄像要为下，向左为 2控制位
                    GameConsoleController.getInstance(context).moveLeft(csId, getHttpHelper());
                }else{                      //摄像要为上，向左为 3控制位
                    GameConsoleController.getInstance(context).moveDown(csId, getHttpHelper());
                }

                SoundManager.getInstance(context).playMove();
            } else if (v == upButton) {     //向上
                if(forntCamera){
                    GameConsoleController.getInstance(context).moveUp(csId, getHttpHelper());
                }else{
                    GameConsoleController.getInstance(context).moveLeft(csId, getHttpHelper());
                }
                SoundManager.getInstance(context).playMove();
            } else if (v == rightButton) {  //向右
                if(forntCamera){
                    GameConsoleController.getInstance(context).moveRight(csId, getHttpHelper());
                }else{
                    GameConsoleController.getInstance(context).moveUp(csId, getHttpHelper());
                }
                SoundManager.getInstance(context).playMove();
            } else if (v == downButton) {   //向下
                if(forntCamera){
                    GameConsoleController.getInstance(context).moveDown(csId, getHttpHelper());
                }else{
                    GameConsoleController.getInstance(context).moveRight(csId, getHttpHelper());
                }
                SoundManager.getInstance(context).playMove();
            } else if (v == catchButton) {
                startCatch();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Every release sends stopMove, including while catching and after a catch press.
            GameConsoleController.getInstance(context).stopMove(csId, getHttpHelper());
        }

        // Returning true consumes the press, which Android needs so that the matching ACTION_UP
        // reaches this listener.
        return true;
    }
}
