/*
 * Bottom control bar of a game room, with gold totals, the price per game, a chat list and buttons
 * for start, chat, share and complaints. The host must pass RoomInfo and RoomDetail in first,
 * because startGame, sharing and sending chat read them. Starting a game sends a request and
 * disables the start button. The success callback stores the GameStartInfo, syncs the user's gold
 * and posts gameStart and evenUpdata events on the EventBus, and the finish callback re-enables
 * the button. Chat lines are not kept here; they go to the OnMsgAddListener, and typed chat is
 * also sent to the room's IM group.
 */
package com.gallania.zenbetia.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.ChatInfo;
import com.gallania.amazing.bean.RoomDetail;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.personal.MyGoldActivity;
import com.gallania.amazing.view.dialog.NoGoldDialog;
import com.gallania.amazing.view.dialog.ShareDialog;
import com.gallania.zenbetia.adapter.RoomChatAdapter;
import com.gallania.zenbetia.bean.GameStartInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.page.act.my.ComplainAct;
import com.gallania.zenbetia.pay.ImMessageHandler;
import com.gallania.zenbetia.view.dialog.ChatInputDialog;

import java.util.ArrayList;
import java.util.List;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.recyclerView.RecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * controller
 */

public class BlockGameController0 extends BaseView {
    private static final int REQ_RESERVED = 1234;
    /**
     * Request id of the share-reward report, matched in onHttpCallBack.
     */
    private static final int REQ_SHARE = 1235;
    @BindView(id = R.id.block_game_controller_chat_list)
    private RecyclerView chatList;
    private RoomChatAdapter chatAdapter;
    private List<ChatInfo> chatMsgs;
    @BindView(click = true, id = R.id.block_game_controller_start)
    private ImageView startButton;
    @BindView(id = R.id.iv_g_coin)
    private ImageView coinIcon;
    @BindView(id = R.id.block_game_controller_cost_gold)
    private TextView costGold;
    @BindView(click = true, id = R.id.block_game_controller_total_gold)
    private TextView totalGold;
    @BindView(click = true, id = R.id.block_game_controller_chat)
    private ImageView chatButton;
    @BindView(click = true, id = R.id.block_game_controller_share)
    private ImageView shareButton;
    @BindView(id = R.id.block_game_controller_add_glod)
    private ImageView addGoldButton;
    @BindView(click = true, id = R.id.block_game_controller_complaints)
    private ImageView complaintButton;
    OnMsgAddListener msgAddListener;
    /**
     * Set only by a successful start-game response, so refreshGold does nothing before the first
     * game starts.
     */
    private GameStartInfo gameStartInfo;
    private ChatInputDialog chatDialog;
    /**
     * Finger Y from the previous touch event in the chat list, used to tell the drag direction.
     */
    private float touchY;
    private RoomInfo roomInfo;
    private RoomDetail roomDetail;

    public void setOnMsgAddListener(OnMsgAddListener msgAddListener) {
        this.msgAddListener = msgAddListener;
    }

    public void refreshGold() {
        if (gameStartInfo != null) {
            totalGold.setText("" + gameStartInfo.getUser_gold());
        }
    }

    public void setRoomDetail(RoomDetail roomDetail) {
        this.roomDetail = roomDetail;
        String need_game_gold = String.valueOf(roomDetail.getNeed_game_gold());
        // The total shown here comes from the room detail. refreshGold or a share reward replaces
        // it later.
        totalGold.setText("" + this.roomDetail.getUser_gold());
        if(need_game_gold.equals("\\.")){
            String[] split = need_game_gold.split("\\.");
            costGold.setText(String.format(getString(R.string.a_game_price), split[0]));
        }else{
            costGold.setText(String.format(getString(R.string.a_game_price), need_game_gold));
        }
    }

    public BlockGameController0(Context context) {
        super(context);
    }

    public BlockGameController0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGameController0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_controller_0;
    }

    /**
     * For auction rooms (bid > 0), the price text is cleared, the coin icon is hidden and the
     * price view gets a 5 dp top margin. roomInfo is also read later by startGame and the share
     * flow.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo.getBid() > 0) {
            costGold.setText("");
            coinIcon.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) costGold.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtils.dp2px(context, 5), 0, 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initChatList();
        initChatDialog();
        // The welcome line has no name and type 0; the user's own chat uses the nickname and type
        // 1.
        addChatMsg(null, getString(R.string.a_game_welcome), 0);
    }

    private void initChatDialog() {
        this.chatDialog = new ChatInputDialog(context);
        this.chatDialog.setDialogListener((id, objects) -> {
            // The dialog's first object is the typed text. It is echoed locally, then sent with
            // roomDetail's mid and IM group id, so roomDetail must be set before the user sends
            // chat.
            if (objects.length > 0) {
                String msg = (String) objects[0];
                addChatMsg(app.getUserInfo().getNickName(), msg, 1);
                ImMessageHandler.getInstance(context).sendChat(msg, roomDetail.getMid(), roomDetail.getIm_group_id());
            }

        });
    }

    private void initChatList() {
        chatAdapter = new RoomChatAdapter(context);
        chatList.setAdapter(chatAdapter);
        chatMsgs = new ArrayList<>();

        chatAdapter.setChats(chatMsgs);
        //处理和parent的滑动冲突
        chatList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ViewParent viewParent = view.getParent();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.performClick();
                        touchY = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        view.performClick();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float nowY = motionEvent.getY();
                        //手指滑动距离
                        if (nowY - touchY > 0 && !chatList.canScrollVertically(-1)) {
                            viewParent.requestDisallowInterceptTouchEvent(false);
                        } else if (nowY - touchY < 0 && !chatList.canScrollVertically(1)) {
                            viewParent.requestDisallowInterceptTouchEvent(false);
                        } else {
                            viewParent.requestDisallowInterceptTouchEvent(true);
                        }
                        // touchY is updated on each move, so the direction is judged per step, not
                        // from the down point.
                        touchY = nowY;
                }
                return false;
            }
        });
    }

    /**
     * Only forwards the line; with no listener set, the line is dropped.
     */
    public void addChatMsg(String name, String msg, int type) {
        if (msgAddListener != null) {
            msgAddListener.onMsgAdd(name, msg, type);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity. Gold and chat need a login; otherwise the login page
        // opens and a tip is shown.
        if (v == totalGold) {
            if (app.isLogin()) {
                openActivity(MyGoldActivity.class);
            } else {
                openActivity(LoginActivity.class);
                showToast(R.string.a_game_login_tip);
            }
        } else if (v == shareButton) {
            new ShareDialog(context).setRoomInfo(roomInfo).setDialogListener((id, objects) -> {
                // The share reward is reported only for a logged-in user while the room's
                // share_status is 0. A successful report sets it to 1 in onHttpCallBack.
                if(app.isLogin() && roomInfo.getShare_status() == 0){
                    AmazingApi.reportShare(REQ_SHARE, getHttpHelper());
                }
            }).show();
        } else if (v == chatButton) {
            if (app.isLogin()) {
                chatDialog.show();
            } else {
                openActivity(LoginActivity.class);
                showToast(R.string.a_game_login_tip);
            }
        } else if (v == startButton) {
            // The button stays disabled while a start request is pending, so repeated taps send
            // only one request.
            if(startButton.isEnabled()){
                startGame();
            }
        } else if(v == complaintButton){        //投诉
            openActivity(ComplainAct.class);
        }
    }

    /**
     * Does nothing when roomDetail is null. roomInfo must also be set, since its bid is sent. The
     * button stays disabled until the finish callback or setGameEnable.
     */
    public void startGame(){
        if(roomDetail != null){
            AmazingApi.startGame(ApiCode.getGameStart.ordinal(), roomDetail.getMid(),
                    roomInfo.getBid(), getHttpHelper());
            startButton.setEnabled(false);
        }
    }

    public void setGameEnable(boolean isEnable){
        startButton.setEnabled(isEnable);
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case REQ_SHARE:
                // The share result is the user's new gold total. A null result leaves share_status
                // at 0, so a later share reports again.
                Long gold = (Long) HttpResult.getResults(httpResult);
                if (gold != null) {
                    roomInfo.setShare_status(1);
                    app.updateGold(gold);
                    totalGold.setText("" + app.getUserInfo().getGold());
                }
                break;
        }

        // The start request uses the ordinal of ApiCode.getGameStart as its id, which is why it is
        // tested outside the switch on constant ids.
        if(reqId == ApiCode.getGameStart.ordinal()){
            gameStartInfo = (GameStartInfo) httpResult.getResults();
            app.getUserInfo().setGold(gameStartInfo.getUser_gold());
            Object[] obj = {gameStartInfo};
            EventBus.getDefault().post(new EventBase(NotifyType.gameStart.ordinal(), obj));
            EventBus.getDefault().post(new EventBase(NotifyType.evenUpdata.ordinal()));
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if(reqId == ApiCode.getGameStart.ordinal()){
            startButton.setEnabled(true);
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpErrorCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if(reqId == ApiCode.getGameStart.ordinal()){
            // Codes 1104–1107 and 1108 each show the server's message and post gameTimeOut; 1108
            // also opens the no-gold dialog. Other codes get only the superclass handling.
            int code = httpResult.getCode();
            String msg = null;
            switch (code){
                //游戏机状态不是空闲状态，提示msg
                case 1104:
                case 1105:
                case 1106:
                case 1107:
                    msg = httpResult.getMsg();
                    showToast(msg);
                    EventBus.getDefault().post(new EventBase(NotifyType.gameTimeOut.ordinal()));
                    break;

                case 1108:                                    // 1108	用户娃娃币余额不足
                    msg = httpResult.getMsg();
                    showToast(msg);
                    new NoGoldDialog(context).show();
                    EventBus.getDefault().post(new EventBase(NotifyType.gameTimeOut.ordinal()));
                    break;
            }
        }
    }

    /**
     * Receives each chat line; name is null for the welcome line.
     */
    public interface OnMsgAddListener {
        void onMsgAdd(String name, String msg, int type);
    }
}
