/*
 * Hosts a game room screen built on one list: its header holds the full-screen game block and a
 * record banner, its rows are reviews, and its footer shows room details. Room info arrives
 * through initParams and is shown at once in loadData. It is then replaced by the server's copy
 * when the playWawa reply reaches onHttpCallBack, which also fills the review list. A looping
 * background track plays from a downloaded file or a bundled resource and follows pause, resume
 * and destroy. The game block controls scrolling through the shared scrollEnabled flag and
 * receives the lifecycle, user, share and message events that the activity forwards.
 */
package com.gallania.amazing.page.activity.game;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velromex.bean.MsgInfo;
import com.umeng.socialize.UMShareAPI;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.view.block.BlockGame;
import com.gallania.amazing.view.block.BlockGameFooter;
import com.gallania.amazing.view.dialog.ExitDialog;
import com.gallania.amazing.view.item.ItemReview;
import com.gallania.amazing.view.widget.ParentList;
import com.gallania.zenbetia.constant.MsgType;

import lib.frame.adapter.ListAdapter;
import lib.frame.util.AppUtils;
import lib.frame.util.DisplayUtils;
import lib.frame.util.FileUtils;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.item.ItemBase;
import lib.frame.view.recyclerView.adapter.HeaderFooterAdapter;

public class GameActivity extends BaseActivity {
    /**
     * Request id that matches the playWawa call made in loadData to its reply in onHttpCallBack.
     */
    private static final int gameRoomRequestId = 123;
    private HeaderFooterAdapter wrapperAdapter;
    private RoomInfo roomInfo;
    /**
     * Read by the layout manager on every scroll check. It is cleared when a game starts, so the
     * list stays at the top, and set again by the a_game_do event.
     */
    private boolean scrollEnabled = true;
    private TextView emptyView;
    private BlockGame blockGame;
    private BlockGameFooter footer;
    private MediaPlayer bgmPlayer;
    private ListAdapter<ReviewInfo> reviewAdapter;

    @BindView(R.id.a_list_list)
    private ParentList parentList;

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_game;
    }

    @Override
    protected void initView() {
        super.initView();
        reviewAdapter = new ListAdapter<ReviewInfo>(context) {

            @Override
            protected ItemBase<ReviewInfo> createItem(@NonNull Context context) {
                return new ItemReview(mContext);
            }

            @Override
            protected void setupItemView(View view, int position) {
                super.setupItemView(view, position);
                // Only the last review row gets the rounded-bottom background, so the rows read as
                // one card closed at its end. For example, with 3 items position 2 is rounded and
                // positions 0 and 1 are plain white.
                view.setBackgroundResource(position == items.size() - 1 ? R.drawable.white_bg_round_bottom_corner : R.color.white);
            }
        };

        parentList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling needs both the flag and the default check, so clearing
                // scrollEnabled blocks drags without changing the list's contents.
                return scrollEnabled && super.canScrollVertically();
            }
        });
        wrapperAdapter = new HeaderFooterAdapter(reviewAdapter);
        parentList.setAdapter(wrapperAdapter);

        blockGame = new BlockGame(context);
        // The game block is sized to the whole screen, so it fills the first visible page of the
        // list.
        DisplayUtils.setViewSize(blockGame, DisplayUtils.screenWidth, DisplayUtils.screenHeight);

        emptyView = new TextView(context);
        emptyView.setText(R.string.a_game_recorder);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.new_18px));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextColor(ContextCompat.getColor(context, R.color.text_normal_black));
        emptyView.setBackgroundResource(R.drawable.white_bg_round_top_corner);
        // The banner is one dimension tall with side and top margins. It starts hidden, and
        // onHttpCallBack later sets its visibility from the size of the review list.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.new_60px));
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.new_15px);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.new_15px);
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.new_32px);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.GONE);
        // Header order fixes the layout: game block first, then the banner, then the review rows,
        // then the footer.
        wrapperAdapter.addHeaderView(blockGame);
        wrapperAdapter.addHeaderView(emptyView);
        footer = new BlockGameFooter(context);
        wrapperAdapter.addFooterView(footer);
        blockGame.setItemListener((id, pos, objects) -> {
            switch (id) {
                case R.id.a_game_start:
                    scrollEnabled = false;
                    // Jumps back to position 0 so the game block is on screen while the game runs
                    // with scrolling blocked.
                    parentList.scrollToPosition(0);
                    break;
                case R.id.a_game_do:
                    scrollEnabled = true;
                    break;
            }
        });
    }

    @Override
    public void initParams(String tag, Object... args) {
        super.initParams(tag, args);
        // Only the first argument is read, as the room. loadData dereferences roomInfo without a
        // check, so it must be set before loadData runs.
        if(args.length > 0) {
            roomInfo = (RoomInfo) args[0];
        }
    }

    @Override
    protected void loadData() {
        // 显示房间信息
        blockGame.setRoomInfo(roomInfo);
        // Sends the room request. The page shows the passed-in room until the reply replaces it.
        AmazingApi.playWawa(gameRoomRequestId, roomInfo.getMid(), 0L, getHttpHelper());
        // 加载背景音乐
        if(FileUtils.isFileExist(app.getBgmInfo().getBgm_url())) {
            bgmPlayer = MediaPlayer.create(this, Uri.parse(app.getBgmInfo().getBgm_url()));
            // MediaPlayer.create returns null when the source cannot be prepared. In that case the
            // bundled track is used instead, and the file is deleted and its url cleared so later
            // screens go straight to the bundled track.
            if(bgmPlayer == null) {
                bgmPlayer = MediaPlayer.create(this, R.raw.bgm);
                FileUtils.deleteFile(app.getBgmInfo().getBgm_url());
                app.getBgmInfo().setBgm_url("");
            }
        }else {
            bgmPlayer = MediaPlayer.create(this, R.raw.bgm);
        }
        // Either create call can yield null, so looping is set only on a real player. Playback
        // itself starts in onResume.
        if(bgmPlayer != null) {
            bgmPlayer.setLooping(true);
        }
    }

    @Override
    public <T> void onHttpCallBack(int type, int reqId, String strResult, Object tag, HttpResult<T> result) {
        super.onHttpCallBack(type, reqId, strResult, tag, result);
        switch (reqId) {
            case gameRoomRequestId: {
                // The reply is read as a RichListInfo: its detail is the fresh room and its list
                // holds the reviews.
                RichListInfo res = (RichListInfo) HttpResult.getResults(result);
                emptyView.setVisibility(res.getList().size() == 0 ? View.GONE : View.VISIBLE);
                RoomInfo info = (RoomInfo) res.getDetail();
                // The thumbnail fields are carried over from the room passed in, so they survive
                // when the fresh object replaces it.
                info.setThumb_list(this.roomInfo.getThumb_list());
                info.setPthumb(this.roomInfo.getPthumb());
                this.roomInfo = info;
                blockGame.setInfo(this.roomInfo);
                footer.setInfo(this.roomInfo);
                reviewAdapter.setData(res.getList());
                // The whole wrapper is refreshed because the headers, the footer and the rows may
                // all have changed.
                wrapperAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen is left at once only when the package name equals the fixed value and no game
        // is running. Otherwise the exit dialog must confirm first. Both paths release the game
        // block before finishing.
        if(AppUtils.getPackageName(context).equals("com.bravozo.zenbetia") && !blockGame.isStart()) {
            blockGame.release();
            super.onBackPressed();
        }else {
            new ExitDialog(context).setDialogListener((id, args) -> {
                blockGame.release();
                super.onBackPressed();
            }).show();
        }
    }

    @Override
    protected void onPause() {
        // The game and the music pause before the base class does. onResume mirrors this and
        // resumes them after the base class.
        blockGame.pause();
        if(bgmPlayer != null) {
            bgmPlayer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        blockGame.resume();
        if(bgmPlayer != null) {
            // start() serves both first playback and resuming after a pause.
            bgmPlayer.start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the share SDK so that share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if(bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
        }
    }

    @Override
    public void onEvent(int type, Object[] data) {
        super.onEvent(type, data);
        switch (type) {
            case 1003:
                // Guards against blockGame not yet being created by initView.
                if(blockGame != null) {
                    blockGame.refreshUserList();
                }
                break;
        }
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        // A changed user profile refreshes the game block's share state.
        blockGame.notifyShareChanged();
    }

    @Override
    public void dispatchEvent(int from, Object[] args) {
        super.dispatchEvent(from, args);
        // Only pass-through messages reach the game block, with the first argument cast to
        // MsgInfo.
        if(from == MsgType.passMsg.ordinal()) {
            blockGame.onMessage((MsgInfo) args[0]);
        }
    }
}
