/*
 * Recycler adapter with three fixed slots: player, capture record and goods detail. Each slot is a
 * container view that holds a fragment. getItemViewType returns the position, so createHolder maps
 * position 0 to the player container, 1 to the capture-record container and any other position to
 * the detail container. bindView creates each slot's fragment once, keeps it, and places it into
 * its container through the application's current activity. The getters return those fragments and
 * stay null until their slot has been bound.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.App;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.zenbetia.page.fm.auction.FmAcutionRanking;
import com.gallania.zenbetia.page.fm.game.FmGoodDetails;
import com.gallania.zenbetia.page.fm.game.GamePlayFragment;
import com.gallania.zenbetia.view.item.ItemGameFmCaptureRecord;
import com.gallania.zenbetia.view.item.ItemGameFmDetail;
import com.gallania.zenbetia.view.item.ItemGameFmPlayer;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class FmRecordAdapter extends BaseRecyclerAdapter {


    /**
     * The application object, used to reach the current activity that hosts the fragments.
     */
    private App app;
    private RoomInfo roomInfo;
    private GamePlayFragment playerPage;
    private FmGoodDetails detailPage;
    private FmAcutionRanking captureRecordPage;

    public FmRecordAdapter(Context context) {
        super(context);
        // The application context is cast to App, so the app's Application class must be App or
        // this throws ClassCastException.
        app = (App) this.context.getApplicationContext();
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public GamePlayFragment getPlayerPage() {
        return playerPage;
    }

    public FmGoodDetails getDetailPage() {
        return detailPage;
    }

    public FmAcutionRanking getCaptureRecordPage() {
        return captureRecordPage;
    }

    @Override
    public void bindView(View view, int position) {
        if (view instanceof ItemGameFmPlayer) {
            // The fragment is created once and kept, so binding the slot again puts the same
            // instance back instead of a new one.
            if (playerPage == null) {
                playerPage = new GamePlayFragment();
            }
            app.getCurActivity().replaceFragment(R.id.item_game_fm_player, playerPage);
        } else if (view instanceof ItemGameFmDetail) {
            if (detailPage == null) {
                detailPage = new FmGoodDetails();
            }
            app.getCurActivity().replaceFragment(R.id.item_game_fm_detail, detailPage);
        } else if (view instanceof ItemGameFmCaptureRecord) {
            if (captureRecordPage == null) {
                captureRecordPage = new FmAcutionRanking();
            }
            app.getCurActivity().replaceFragment(R.id.item_game_fm_capture_record, captureRecordPage);
        }
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // Because the view type is the position, there is one case per slot; 0 is the player and 1
        // is the capture record, and 2 falls through to the detail container.
        switch (viewType) {
            case 0:
                holder = new RecyclerViewHolder(new ItemGameFmPlayer(context));
                break;
            case 1:
                holder = new RecyclerViewHolder(new ItemGameFmCaptureRecord(context));
                break;
            default:
                holder = new RecyclerViewHolder(new ItemGameFmDetail(context));
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is always three, one per slot, whatever data the room holds.
        return 3;
    }
}
