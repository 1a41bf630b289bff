/*
 * Drives one remote catching-game room screen: observable getters feed a data-bound layout, a chat
 * list mirrors messages into a scrolling danmaku overlay, and a single-stream sound pool plays
 * cues. A start press checks the gold balance and sends a pay request; the successful response
 * sets the play time and token and calls startGame. startGame runs a per-second countdown, and
 * while that countdown is live, direction touches move the player and the catch button fires
 * startCatch, which the countdown's own end also triggers. The game ends on the first of a win or
 * loss callback from the player view or a 25-second catch timeout, which shows a result dialog.
 * release must be called to leave the room and free the timers, overlay and sounds.
 */
package com.gallania.amazing.view.block;

import android.content.Context;
import android.databinding.Bindable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.velromex.bean.MsgInfo;
import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.BaseItem;
import com.gallania.amazing.base.mvvm.BaseMvvmView;
import com.gallania.amazing.bean.ChatInfo;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.databinding.BlockGameBinding;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.personal.MyGoldActivity;
import com.gallania.amazing.view.dialog.FailDialog;
import com.gallania.amazing.view.dialog.InputDialog;
import com.gallania.amazing.view.dialog.NoGoldDialog;
import com.gallania.amazing.view.dialog.ShareDialog;
import com.gallania.amazing.view.dialog.ShareSuccessDialog;
import com.gallania.zenbetia.page.act.my.ComplainAct;
import com.gallania.zenbetia.view.dialog.RechargeDialog;
import com.zenbetia.ZenbeTiaListener;
import com.zenbetia.bean.ResultInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.frame.adapter.ListAdapter;
import lib.frame.bean.UserBaseInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.ui.OnClick;
import lib.frame.util.DisplayUtils;
import lib.frame.util.FileUtils;
import lib.frame.util.Logger;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.decoration.SpaceItemDecoration;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Listens for sound load results to swap in bundled sounds, for touches on the direction buttons,
 * and for room and game events from the embedded player view.
 */
public class BlockGame extends BaseMvvmView<BlockGameBinding> implements SoundPool.OnLoadCompleteListener, View.OnTouchListener, ZenbeTiaListener {
    private static final int REQUEST_PLAY = 1234;
    private static final int REQUEST_SHARE = 1235;

    @BindView(id = R.id.block_game_gold)
    private TextView goldText;
    @BindView(click = true, id = R.id.block_game_complain)
    private TextView complainText;

    /**
     * Set by enableStart; until then the start button does nothing.
     */
    private boolean ready = false;
    /**
     * Bound enable state; setEnable also copies it into the retry dialog so both stay in step.
     */
    private boolean enabled = true;
    private boolean started = false;
    /**
     * True from the moment a paid play is requested until onWin or onLose finishes the round.
     */
    private boolean catching = false;
    private boolean catchEnabled = false;
    /**
     * Seconds of play granted by the last successful pay response; startGame reads it, so it must
     * be set first.
     */
    private int payTime = 0;
    private int playerHeaderVisit = View.INVISIBLE;
    /**
     * Last pointer Y on the chat list, used to tell the drag direction between move events.
     */
    private float lastTouchY;

    private RoomInfo roomInfo;
    private String timeText;
    /**
     * While this subscription is live, direction presses and the catch button act; disposing it
     * ends the control phase.
     */
    private Disposable countdownSubscription;
    /**
     * Fallback that forces a loss if no result arrives within 25 seconds of a catch.
     */
    private Disposable catchTimeoutSubscription;
    private List<UserInfo> userList = new ArrayList<UserInfo>();
    private SoundPool soundPool;
    /**
     * Sample IDs stay 0 until the background load assigns them, and playSound skips 0.
     */
    private int catchSoundId;
    private int moveSoundId;
    private int failSoundId;
    private int successSoundId;
    private int startSoundId;
    private DanmakuContext danmakuContext;
    private ListAdapter<ChatInfo> chatAdapter;
    private List<ChatInfo> chatList;
    private FailDialog catchResultDialog;
    private InputDialog chatDialog;
    /**
     * Result passed to the recharge prompt, kept after it is shown.
     */
    private ResultInfo lastResult;
    private RechargeDialog promptDialog;

    public BlockGame(Context context) {
        super(context);
    }

    public BlockGame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game;
    }

    /**
     * Builds the chat list, dialogs, touch handling and sounds, then binds this object as the view
     * model; the danmaku overlay is set up first.
     */
    @Override
    protected void initView() {
        super.initView();
        initDanmaku();
        chatList = new ArrayList<ChatInfo>();
        chatAdapter = new ListAdapter<ChatInfo>(context) {
            @Override
            protected ItemBase<ChatInfo> createItem(@NonNull Context context) {
                return new BaseItem(context) {
                    private TextView messageView;

                    @Override
                    public void setInfo(@NonNull Object o) {
                        showChat((ChatInfo) o);
                    }

                    // A message with an empty name is a system line shown in one color; otherwise
                    // the name and a full-width colon get their own color span, and
                    // SPAN_INCLUSIVE_EXCLUSIVE keeps the appended message text outside that span.
                    public void showChat(@NonNull ChatInfo info) {
                        if (TextUtils.isEmpty(info.getName())) {
                            messageView.setTextColor(ContextCompat.getColor(context, R.color.block_game_chat_sys));
                            messageView.setText(info.getMsg());
                        } else {
                            messageView.setTextColor(ContextCompat.getColor(context, R.color.white));
                            SpannableStringBuilder sb = new SpannableStringBuilder(info.getName() + "：");
                            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.block_game_chat));
                            sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            sb.append(info.getMsg());
                            messageView.setText(sb);
                        }
                    }

                    @Override
                    protected View getLayoutView() {
                        // The row view is one TextView created here and kept so showChat can write
                        // into it.
                        messageView = new TextView(context);
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.new_14px));
                        messageView.setLineSpacing(context.getResources().getDimensionPixelOffset(R.dimen.new_4px), 1.0f);
                        return messageView;
                    }
                };
            }
        };
        chatAdapter.setData(chatList);
        LinearLayoutManager rvManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short chat list anchored to the bottom, like a live feed.
        rvManager.setStackFromEnd(true);
        binding.chatList.setLayoutManager(rvManager);
        binding.chatList.setAdapter(chatAdapter);
        binding.chatList.addItemDecoration(new SpaceItemDecoration(1, context.getResources().getDimensionPixelOffset(R.dimen.new_4px), false));
        // Lets the enclosing scroll parent take the gesture only when the list cannot move further
        // that way. Dragging down at the top or up at the bottom releases it; every other move
        // keeps it for the list. Returning false leaves normal list scrolling in place.
        binding.chatList.setOnTouchListener((v, event) -> {
            ViewParent parent = v.getParent();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.performClick();
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    v.performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float newY = event.getY();
                    // A positive difference means the finger moved down, which scrolls toward the
                    // top, so canScrollVertically(-1) is the check that matters.
                    if (newY - lastTouchY > 0 && !binding.chatList.canScrollVertically(-1)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    } else if (newY - lastTouchY < 0 && !binding.chatList.canScrollVertically(1)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    lastTouchY = newY;
                    break;
            }
            return false;
        });
        // The retry path repeats the start button's gold check and pay request, so a new round can
        // begin without leaving the dialog.
        catchResultDialog = new FailDialog(context);
        catchResultDialog.setDialogListener((id, objects) -> {
            // The price is the discount when it is non-zero, else the normal price; with price 20
            // and discount 15 the check needs at least 15 gold, and with discount 0 at least 20.
            if (app.getUserInfo().getGold() < (roomInfo.getMdiscount() == 0 ? roomInfo.getMprice() : roomInfo.getMdiscount())) {
                new NoGoldDialog(context).show();
            } else {
                catching = true;
                AmazingApi.payCoinOperated(REQUEST_PLAY, roomInfo.getMid(), getRoomInfo().getBid(), getHttpHelper());
                setEnable(false);
            }
        });
        // The input dialog shares the chat adapter, so it shows the same messages while typing.
        chatDialog = new InputDialog(context).setAdapter(chatAdapter);
        chatDialog.setDialogListener((id, objects) -> {
            if (objects.length > 0) {
                String msg = (String) objects[0];
                // The sender's own message is added locally and also sent through the player view
                // to the room.
                addChatMessage(app.getUserInfo().getNickName(), msg);
                binding.player.sendMessage(msg);
            }
        });
        // While the dialog is open the inline list is hidden and both lists are scrolled to the
        // newest entry. Focusing the input is posted so it runs after the show call returns.
        chatDialog.setOnShowListener(d -> {
            binding.chatList.scrollToPosition(chatList.size() - 1);
            binding.chatList.setVisibility(INVISIBLE);
            InputDialog dlg = (InputDialog) d;
            dlg.scrollToBottom();
            post(dlg::focusInput);
        });
        chatDialog.setOnDismissListener(dialog -> binding.chatList.setVisibility(VISIBLE));
        initSounds();
        binding.setViewModel(this);
    }

    /**
     * Builds the pool and loads all five cues on an I/O thread so file access stays off the UI
     * thread. The emitted value is only a completion signal; the subscription has no consumer. A
     * pool of one stream means only one cue plays at a time.
     */
    private void initSounds() {
        // SoundPool
        Flowable.create(emitter -> {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(BlockGame.this);
            catchSoundId = loadSound(app.getBgmInfo().getCatch_url(), R.raw.catchs);
            moveSoundId = loadSound(app.getBgmInfo().getMove_url(), R.raw.move);
            failSoundId = loadSound(app.getBgmInfo().getFail_url(), R.raw.fail);
            successSoundId = loadSound(app.getBgmInfo().getSuccess_url(), R.raw.success);
            startSoundId = loadSound(app.getBgmInfo().getStart_url(), R.raw.start);
            emitter.onNext("");
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The overlay is prepared with a parser that returns an empty set, so it starts blank and
     * every entry comes from sendDanmaku at run time. Drawing starts only once the view reports
     * prepared.
     */
    private void initDanmaku() {
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 5); // 滚动弹幕最大显示5行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(5, true);
        danmakuContext = DanmakuContext.create();
        danmakuContext.setDanmakuStyle(2, new float[]{3f})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(40);
        if (binding.danmakuView != null) {
            binding.danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void drawingFinished() {

                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    binding.danmakuView.start();
                }
            });
            binding.danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    Logger.debug("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());
                    BaseDanmaku latest = danmakus.last();
                    if (null != latest) {
                        Logger.debug("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }
            });
            binding.danmakuView.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    return new Danmakus();
                }
            }, danmakuContext);
            binding.danmakuView.showFPS(false);
            binding.danmakuView.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * Keeps the previous current player when the room is refreshed. A non-empty player nickname
     * forces the status to 1, and control is enabled only when both the status and the key status
     * are 0. The player header is shown whenever the status is not 0. The member listener stores
     * the new list and asks for a fresh count; a welcome line is added as a system message.
     */
    public void setInfo(RoomInfo info) {
        if (roomInfo != null && roomInfo.getCur_player() != null) {
            info.setCur_player(roomInfo.getCur_player());
        }
        roomInfo = info;
        app.updateGold(roomInfo.getUsergold());
        if (!TextUtils.isEmpty(roomInfo.getCur_player().getNick_name())) {
            roomInfo.setMstatus(1);
        }
        this.enabled = roomInfo.getMstatus() == 0 && info.getKeeystatus() == 0;
        setPlayerHeaderVisit(roomInfo.getMstatus() == 0 ? View.INVISIBLE : View.VISIBLE);
        binding.player.setVisibility(VISIBLE);
        binding.player.setRoomInfo(roomInfo);
        binding.player.setOnBlockTxPlayerViewListener(users -> {
            userList = users;
            binding.player.queryMemberCount();
            notifyPropertyChanged(BR.userList);
        });
        DisplayUtils.setViewSize(binding.rootLayout, DisplayUtils.screenWidth, DisplayUtils.screenHeight);
        addChatMessage(null, getString(R.string.a_game_welcome));
        notifyChange();
    }

    /**
     * Member counts are queried only for a logged-in user.
     */
    public void refreshUserList() {
        if (app.isLogin()) {
            binding.player.queryMemberCount();
        }
    }

    @Bindable
    public boolean isEnable() {
        return this.enabled;
    }

    /**
     * Every change is also sent to the retry dialog and raises the bound enable property.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        catchResultDialog.setEnable(enable);
        notifyPropertyChanged(BR.enable);
    }

    @Bindable
    public boolean isStart() {
        return started;
    }

    public void setStart(boolean start) {
        this.started = start;
        notifyPropertyChanged(BR.start);
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    /**
     * Both timers are disposed only if still live, so a second dispose is skipped; the sound pool
     * is released last.
     */
    public void release() {
        binding.player.leaveRoom();
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        if (catchTimeoutSubscription != null && !catchTimeoutSubscription.isDisposed()) {
            catchTimeoutSubscription.dispose();
        }
        if (binding.danmakuView != null) {
            binding.danmakuView.release();
        }
        soundPool.release();
    }

    /**
     * Pause and resume touch the overlay only once it is prepared, and resume only acts on an
     * overlay that is actually paused.
     */
    public void pause() {
        if (binding.danmakuView != null && binding.danmakuView.isPrepared()) {
            binding.danmakuView.pause();
        }
        if (binding.player != null) {
            binding.player.stopAllStreams();
        }
    }

    public void resume() {
        if (binding.danmakuView != null && binding.danmakuView.isPrepared() && binding.danmakuView.isPaused()) {
            binding.danmakuView.resume();
        }
        if (binding.player != null) {
            binding.player.startPlayback();
        }
    }

    @Bindable
    public ResultInfo getUser() {
        // Null before any room info is set, so bindings can show no player.
        return roomInfo != null ? roomInfo.getCur_player() : null;
    }

    @Bindable
    public long getCount() {
        return roomInfo != null ? roomInfo.getCount() : 0;
    }
    
    // 获取用户列表
    @Bindable
    public List<UserInfo> getUserList() {
        return userList;
    }

    @Override
    @OnClick({R.id.a_game_change_camera, R.id.a_game_start, R.id.a_game_gold, R.id.a_game_chat, R.id.a_game_share,
            R.id.block_game_complain, R.id.a_game_do, R.id.a_game_close})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_game_change_camera:
                binding.player.toggleStream();
                break;
            case R.id.a_game_start:
                if (ready) {
                    if (app.isLogin()) {
                        if (app.getUserInfo().getGold() < (roomInfo.getMdiscount() == 0 ? roomInfo.getMprice() : roomInfo.getMdiscount())) {
                            new NoGoldDialog(context).show();
                        } else {
                            catching = true;
                            AmazingApi.payCoinOperated(REQUEST_PLAY, roomInfo.getMid(), getRoomInfo().getBid(), getHttpHelper());
                            setEnable(false);
                        }
                    } else {
                        openActivity(LoginActivity.class);
                        showToast(R.string.a_game_login_tip);
                    }
                }
                break;
            case R.id.a_game_gold:
                if (app.isLogin()) {
                    openActivity(MyGoldActivity.class);
                } else {
                    openActivity(LoginActivity.class);
                    showToast(R.string.a_game_login_tip);
                }
                break;
            case R.id.a_game_chat:
                if (app.isLogin()) {
                    chatDialog.show();
                } else {
                    openActivity(LoginActivity.class);
                    showToast(R.string.a_game_login_tip);
                }
                break;
            case R.id.a_game_share:
                new ShareDialog(context).setRoomInfo(roomInfo).setDialogListener((id, objects) -> {
                    // The share reward is requested only once per room state: when logged in and
                    // the share status is still 0.
                    if (app.isLogin() && roomInfo.getShare_status() == 0) {
                        AmazingApi.reportShare(REQUEST_SHARE, getHttpHelper());
                    }
                }).show();
                break;
            case R.id.block_game_complain:
                openActivity(ComplainAct.class);
                break;
            case R.id.a_game_do:
                if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
                    startCatch();
                }
                break;
            case R.id.a_game_close:
                ((BaseActivity) context).onBackPressed();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sendDirection(v.getId());
                v.performClick();
                break;
            case MotionEvent.ACTION_UP:
                v.performClick();
                if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
                    binding.player.stopMove();
                }
                break;
        }
        return true;
    }

    /**
     * Button IDs other than the four directions still play the move sound but send no move.
     */
    private void sendDirection(int id) {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            playSound(moveSoundId);
            switch (id) {
                case R.id.a_game_up:
                    binding.player.moveUp();
                    break;
                case R.id.a_game_down:
                    binding.player.moveDown();
                    break;
                case R.id.a_game_right:
                    binding.player.moveRight();
                    break;
                case R.id.a_game_left:
                    binding.player.moveLeft();
                    break;
            }
        }
    }

    /**
     * Ends the control phase: disables the catch button, fires the catch, and stops the countdown
     * so moves are ignored. The time text becomes a waiting tip. If no result arrives within 25
     * seconds, the timer frees the player slot and runs onLose with an empty result on the main
     * thread.
     */
    private void startCatch() {
        setCatchEnable(false);
        playSound(catchSoundId);
        binding.player.doCatch();
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        timeText = getString(R.string.a_game_catch_tip);
        notifyPropertyChanged(BR.time);
        catchTimeoutSubscription = Flowable.timer(25, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    setPlayerState(true, null);
                    onLose(new ResultInfo());
                });
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String url, Object params, HttpResult<T> result) {
        super.onHttpCallBack(resultType, reqId, url, params, result);
        switch (reqId) {
            case REQUEST_PLAY:
                PayInfo payInfo = (PayInfo) HttpResult.getResults(result);
                payTime = payInfo.getTime();
                app.updateGold(payInfo.getGold());
                binding.player.setPayToken(payInfo.getToken());
                startGame();
                break;
            case REQUEST_SHARE:
                Long gold = (Long) HttpResult.getResults(result);
                if (gold != null) {
                    roomInfo.setShare_status(1);
                    notifyPropertyChanged(BR.shareGoldVisible);
                    app.updateGold(gold);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String url, Object params, HttpResult<T> result) {
        super.onHttpErrorCallBack(resultType, reqId, url, params, result);
        // Only pay errors with a body are handled. Code 2 keeps controls disabled, 2222 re-enables
        // them, and 2010 shows the low-gold dialog and re-enables them. Any other code leaves them
        // disabled as the start press left them.
        switch (reqId) {
            case REQUEST_PLAY:
                if (result != null) {
                    switch (result.getCode()) {
                        case 2:
                            setEnable(false);
                            break;
                        case 2222:
                            setEnable(true);
                            break;
                        case 2010:
                            new NoGoldDialog(context).show();
                            setEnable(true);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void enableStart() {
        ready = true;
    }

    @Override
    public void startGame() {
        playSound(startSoundId);
        setStart(true);
        binding.player.startPlay();
        countdownSubscription = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(payTime + 1)
                .subscribe(aLong -> {
                    if (aLong == 2) {
                        setCatchEnable(true);
                    }
                    timeText = getString(R.string.a_game_time, payTime - aLong);
                    notifyPropertyChanged(BR.time);
                }, Throwable::printStackTrace, this::startCatch);
        if (listener != null) {
            listener.onItemClick(R.id.a_game_start, 0);
        }
    }

    @Override
    public void onGameError() {
        // A failed launch re-enables the controls so the user can press start again.
        showToast("游戏启动出现问题。。");
        setEnable(true);
    }

    @Override
    public void onWin(ResultInfo info) {
        if (!binding.player.isGameEnded()) {
            binding.player.endGame();
            if (catchTimeoutSubscription != null && !catchTimeoutSubscription.isDisposed()) {
                catchTimeoutSubscription.dispose();
            }
            playSound(successSoundId);
            new ShareSuccessDialog(context).setRoomInfo(roomInfo).show();
            setStart(false);
            if (listener != null) {
                listener.onItemClick(R.id.a_game_do, 0);
            }
            catching = false;
        }
    }

    /**
     * The recharge prompt is built on first use and reused after that.
     */
    private void showResultDialog(ResultInfo resultInfo) {
        lastResult = resultInfo;
        if (promptDialog == null) {
            promptDialog = new RechargeDialog(context);
        }
        promptDialog.show();
    }

    @Override
    public void onLose(ResultInfo info) {
        if (!binding.player.isGameEnded()) {
            binding.player.endGame();
            if (catchTimeoutSubscription != null && !catchTimeoutSubscription.isDisposed()) {
                catchTimeoutSubscription.dispose();
            }
            playSound(failSoundId);
            if (app.getUserInfo().getGold() > getRoomInfo().getMprice()) {
                catchResultDialog.show();
                catchResultDialog.updateResult(info, getRoomInfo());
            } else {
                showResultDialog(info);
            }
            setStart(false);
            if (listener != null) {
                listener.onItemClick(R.id.a_game_do, 0);
            }
            catching = false;
        }
    }

    @Override
    public void onPlayerLeave(ResultInfo info) {
        setPlayerState(false, info);
    }

    /**
     * Any result frees the slot for others. A status of 1 posts a success line, and any other
     * status a failure line, both as system messages.
     */
    @Override
    public void onCatchResult(ResultInfo info) {
        setPlayerState(true, info);
        if (info != null) {
            if (info.getStatus() == 1) {
                addChatMessage(null, getString(R.string.a_game_msg_suc, info.getNick_name()));
            } else {
                addChatMessage(null, getString(R.string.a_game_msg_fail, info.getNick_name()));
            }
        }
    }

    /**
     * Enabling hides the player header and clears the current player. Disabling with a result
     * shows the header and stores that player. setEnable is called only on a real change, to skip
     * redundant notifications.
     */
    public void setPlayerState(boolean enable, ResultInfo info) {
        if (isEnable() != enable) {
            setEnable(enable);
        }
        setPlayerHeaderVisit(enable ? View.INVISIBLE : View.VISIBLE);
        if (roomInfo != null) {
            if (!enable && info != null) {
                roomInfo.setCur_player(info);
            } else {
                roomInfo.setCur_player(null);
            }
            notifyPropertyChanged(BR.user);
        }
    }

    @Override
    public void onUserEnter(UserBaseInfo info) {
        binding.player.queryMemberCount();
        sendDanmaku(info.getNickName() + "进入房间");
    }

    @Override
    public void onUserLeave(UserBaseInfo info) {
        binding.player.queryMemberCount();
    }

    @Override
    public void onUserMessage(UserBaseInfo info, String msg) {
        addChatMessage(info.getNickName(), msg);
    }

    public static String formatCount(long count) {
        return String.valueOf(count);
    }

    /**
     * The stored count comes from the size of the cached member list, not from the count argument.
     */
    @Override
    public void onCountChanged(long count) {
        roomInfo.setCount(userList.size());
        notifyPropertyChanged(BR.count);
    }
    @Bindable
    public String getTime() {
        return timeText;
    }

    @Bindable
    public String getGold() {
        return formatCount(app.getUserInfo().getGold());
    }

    public void notifyShareChanged() {
        notifyPropertyChanged(BR.gold);
    }

    private void sendDanmaku(String str) {
        // The new item is a right-to-left scrolling entry, timed 1200 ahead of the overlay's
        // current time so it enters just after being added. It is marked live and sized from a
        // dimension resource. Nothing is added when the factory returns null or the overlay is
        // absent.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null && binding.danmakuView != null) {
            danmaku.text = str;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = true;
            danmaku.setTime(binding.danmakuView.getCurrentTime() + 1200);
            danmaku.textSize = getResources().getDimensionPixelSize(R.dimen.new_12px);
            danmaku.textColor = 0xffffffff;
            danmaku.textShadowColor = 0xff000000;
            binding.danmakuView.addDanmaku(danmaku);
        }
    }

    @Bindable
    public boolean isCatchEnable() {
        return catchEnabled;
    }

    public void setCatchEnable(boolean catchEnable) {
        this.catchEnabled = catchEnable;
        notifyPropertyChanged(BR.catchEnable);
    }

    @Bindable
    public int getPlayerHeaderVisit() {
        return playerHeaderVisit;
    }

    public void setPlayerHeaderVisit(int playerHeaderVisit) {
        this.playerHeaderVisit = playerHeaderVisit;
        notifyPropertyChanged(BR.playerHeaderVisit);
    }

    /**
     * A downloaded file is used when it exists at the stored path; otherwise the bundled raw
     * resource is loaded.
     */
    private int loadSound(String url, int id) {
        return FileUtils.isFileExist(url) ? soundPool.load(url, 1) : soundPool.load(context, id, 1);
    }

    /**
     * Sample 0 means the load has not assigned an ID yet, so nothing plays.
     */
    private void playSound(int id) {
        if (id != 0)
            soundPool.play(id, 1, 1, 0, 0, 1);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (status != 0) {
            if (sampleId == moveSoundId) {
                moveSoundId = soundPool.load(context, R.raw.move, 1);
                app.getBgmInfo().setMove_url("");
            } else if (sampleId == catchSoundId) {
                catchSoundId = soundPool.load(context, R.raw.catchs, 1);
                app.getBgmInfo().setCatch_url("");
            } else if (sampleId == failSoundId) {
                failSoundId = soundPool.load(context, R.raw.fail, 1);
                app.getBgmInfo().setFail_url("");
            } else if (sampleId == successSoundId) {
                successSoundId = soundPool.load(context, R.raw.success, 1);
                app.getBgmInfo().setSuccess_url("");
            } else if (sampleId == startSoundId) {
                startSoundId = soundPool.load(context, R.raw.start, 1);
                app.getBgmInfo().setStart_url("");
            }
            app.setBgmInfo(app.getBgmInfo());
        }
    }

    /**
     * Once the list passes 500 entries it is swapped for a new list of only the last three. At 501
     * entries, the loop i = 3, 2, 1 copies indexes 498, 499 and 500, oldest first. Both lists are
     * then scrolled to the end, and only named messages also become danmaku.
     */
    private void addChatMessage(String name, String msg) {
        chatList.add(new ChatInfo(name, msg));
        chatAdapter.notifyItemInserted(chatList.size() - 1);
        if (chatList.size() > 500) {
            List<ChatInfo> newList = new ArrayList<>();
            for (int i = 3; i > 0; i--) {
                newList.add(chatList.get(chatList.size() - i));
            }
            chatList = newList;
            chatAdapter.setData(chatList);
        }
        binding.chatList.scrollToPosition(chatList.size() - 1);
        chatDialog.scrollToBottom();
        if (!TextUtils.isEmpty(name))
            sendDanmaku(name + "：" + msg);
    }

    @Bindable
    public int getShareGoldVisible() {
        // The hint is visible when no room is loaded or the share status is anything but 1.
        return roomInfo != null && roomInfo.getShare_status() == 1 ? View.GONE : View.VISIBLE;
    }

    public boolean isCatching() {
        return catching;
    }

    /**
     * Every message is forwarded to the player view first; type 1000 is also passed to
     * handleMessage.
     */
    public void onMessage(MsgInfo msgInfo){
        binding.player.dispatchStartMessage(msgInfo);
        switch (msgInfo.getT0()) {
            case 1000:
                handleMessage(msgInfo);
                break;
        }
    }

    private void handleMessage(MsgInfo msg) {
        msg.getT1();
    }
}
