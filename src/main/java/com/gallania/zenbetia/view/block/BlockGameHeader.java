/*
 * Top bar of a game room. It shows a watcher count with three watcher avatars, the current
 * player's avatar and name, a row of up to three auction-player avatars, and a close button.
 * setMsgInfo reacts only to pushed messages with t0 101 and t1 101001: it parses their data as a
 * UserInfo list and redraws the watcher area. setResultInfo shows or hides the player bar, and
 * setRoomInfo shows the auction row only for rooms with a bid and a non-empty status list. The
 * close button forwards to the current activity's back handling.
 */
package com.gallania.zenbetia.view.block;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.velromex.bean.MsgInfo;
import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseView;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.UserInfo;
import com.zenbetia.bean.ResultInfo;

import java.util.List;

import lib.frame.logic.JsonParser;
import lib.frame.module.ui.BindView;
import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 顶部栏 用户信息 关闭
 */
public class BlockGameHeader extends BaseView {
    @BindView(id = R.id.block_game_visitor_count)
    TextView visitorCount;
    @BindView(id = R.id.block_game_visitor_0)
    WgImageViewTx visitor0;
    @BindView(id = R.id.block_game_visitor_1)
    WgImageViewTx visitor1;
    @BindView(id = R.id.block_game_visitor_2)
    WgImageViewTx visitor2;
    @BindView(id = R.id.block_game_player)
    WgImageViewTx playerAvatar;
    @BindView(id = R.id.block_game_player_name)
    TextView playerName;
    @BindView(id = R.id.block_game_player_bar)
    LinearLayout playerBar;
    @BindView(id = R.id.block_game_visitor)
    RelativeLayout visitorLayout;
    @BindView(click = true, id = R.id.block_game_header_close)
    ImageView closeButton;
    @BindView(id = R.id.block_game_aution_player_bar)
    LinearLayout auctionPlayerBar;

    @BindView(id = R.id.block_game_player_0)
    WgImageViewTx player0;
    @BindView(id = R.id.block_game_player_1)
    WgImageViewTx player1;
    @BindView(id = R.id.block_game_player_2)
    WgImageViewTx player2;

    WgImageViewTx[] playerAvatars = {player0, player1, player2};

    /**
     * The latest watcher list, replaced by each 101001 message.
     */
    List<UserInfo> users;
    MsgInfo msgInfo;
    ResultInfo resultInfo;
    RoomInfo roomInfo;

    public BlockGameHeader(Context context) {
        super(context);
    }

    public BlockGameHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockGameHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.block_game_header;
    }

    public void setMsgInfo(MsgInfo msgInfo) {
        // Messages of any other type are ignored.
        if (msgInfo.getT0() == 101) {
            switch (msgInfo.getT1()) {
                case 101001: //房间观众列表
                    users = JsonParser.getInstance().fromJson(msgInfo.getData(), new TypeToken<List<UserInfo>>() {
                    });

                    updateVisitors();
                    break;
            }
        }
    }


    void updateVisitors() {
        // With 2 watchers, or a failed parse, the whole area is hidden. With 5, it shows "5人" and
        // the first three avatars with a 1 dp border.
        if (users == null || users.size() < 3) {            //观看人数 不小于 3人
            visitorLayout.setVisibility(INVISIBLE);
        } else {
            visitorLayout.setVisibility(VISIBLE);
            visitorCount.setText(users.size() + "人");   //观看人数
            //头像
            visitor0.setRoundImg(users.get(0).getThumb(), DisplayUtils.dp2px(context, 1));
            visitor1.setRoundImg(users.get(1).getThumb(), DisplayUtils.dp2px(context, 1));
            visitor2.setRoundImg(users.get(2).getThumb(), DisplayUtils.dp2px(context, 1));
        }
    }

    /**
     * Reads the first three entries of users, so users must hold at least three.
     */
    void updatePlayers() {               //头像
        player0.setRoundImg(users.get(0).getThumb());
        player1.setRoundImg(users.get(1).getThumb());
        player2.setRoundImg(users.get(2).getThumb());
    }

    @Override
    protected void initView() {
        super.initView();
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        if (resultInfo != null) {
            playerBar.setVisibility(VISIBLE);
            playerAvatar.setRoundImg(resultInfo.getThumb(), context.getResources().getDimensionPixelSize(R.dimen.ql_4px));
            playerName.setText(resultInfo.getNick_name());
        } else {
            // INVISIBLE hides the bar but keeps its space in the layout.
            playerBar.setVisibility(INVISIBLE);
        }
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (roomInfo.getBid() > 0 && roomInfo.getAuctionGameStatuesInfos() != null && roomInfo.getAuctionGameStatuesInfos().size() > 0) {
            auctionPlayerBar.setVisibility(VISIBLE);

            // Truncates the caller's RoomInfo in place to a subList of its first three entries;
            // for example, 5 entries become 3.
            if(roomInfo.getAuctionGameStatuesInfos().size() > 3){
                roomInfo.setAuctionGameStatuesInfos(roomInfo.getAuctionGameStatuesInfos().subList(0, 3));
            }

            // i carries over from the first loop to the second: with 2 entries, avatars 0 and 1
            // are filled and avatar 2 is set GONE.
            int i = 0;
            for (; i < roomInfo.getAuctionGameStatuesInfos().size(); i++) {
                playerAvatars[i].setVisibility(VISIBLE);
                playerAvatars[i].setNeedReload(true);
                // The avatar whose user id matches the current player's uid gets a green border;
                // the others get border colour 0.
                if (roomInfo.getCur_player() != null && roomInfo.getCur_player().getUid() == roomInfo.getAuctionGameStatuesInfos().get(i).getUser_id()) {
                    playerAvatars[i].setBorderColor(context.getResources().getColor(com.libtx.R.color.green));
                } else {
                    playerAvatars[i].setBorderColor(0);
                }
                playerAvatars[i].setRoundImg(roomInfo.getAuctionGameStatuesInfos().get(i).getHeadimgurl(),
                        DisplayUtils.dp2px(context, 2));
            }
            for (; i < playerAvatars.length; i++) {
                playerAvatars[i].setVisibility(View.GONE);
            }
        } else {
            auctionPlayerBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == closeButton) {
            app.getCurActivity().onBackPressed();
        }
    }
}
