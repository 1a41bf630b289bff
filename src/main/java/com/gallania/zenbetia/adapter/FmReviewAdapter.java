/*
 * Recycler adapter with three fixed slots. Position 0 is a player container, 1 is a review
 * container and 2 is a goods detail container. Since getItemViewType returns the position,
 * createHolder picks the container by position. bindView detects the container by its class and
 * fills it with a fragment created on first use and kept after that. The fragment is placed
 * through the replaceFragment call of the application's current activity. The getters return the
 * kept fragments, or null for any slot not yet bound.
 */
package com.gallania.zenbetia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.App;
import com.gallania.zenbetia.page.fm.auction.FmAcutionRanking;
import com.gallania.zenbetia.page.fm.game.FmGoodDetails;
import com.gallania.zenbetia.page.fm.game.FmPlayerPage;
import com.gallania.zenbetia.view.item.ItemGameFmDetail;
import com.gallania.zenbetia.view.item.ItemGameFmPlayer;
import com.gallania.zenbetia.view.item.ItemGameFmReview;

import lib.frame.adapter.BaseRecyclerAdapter;
import lib.frame.view.recyclerView.RecyclerViewHolder;

public class FmReviewAdapter extends BaseRecyclerAdapter {


    /**
     * This is the application object, and it is reached through the context cast to App in the
     * constructor.
     */
    private App app;
    private FmPlayerPage playerPage;
    /**
     * The review slot is filled with an FmAcutionRanking fragment.
     */
    private FmAcutionRanking reviewPage;
    private FmGoodDetails detailPage;

    public FmReviewAdapter(Context context) {
        super(context);
        app = (App) this.context.getApplicationContext();
    }

    public FmPlayerPage getPlayerPage() {
        return playerPage;
    }

    public FmAcutionRanking getReviewPage() {
        return reviewPage;
    }

    public FmGoodDetails getDetailPage() {
        return detailPage;
    }

    @Override
    public void bindView(View view, int position) {
        if (view instanceof ItemGameFmPlayer) {
            // Creating each fragment lazily and reusing it means scrolling a slot out of view and
            // back does not create a second fragment for that slot.
            if (playerPage == null) {
                playerPage = new FmPlayerPage();
            }
            app.getCurActivity().replaceFragment(R.id.item_game_fm_player, playerPage);
        } else if (view instanceof ItemGameFmReview) {
            if (reviewPage == null) {
                reviewPage = new FmAcutionRanking();
            }
            app.getCurActivity().replaceFragment(R.id.item_game_fm_review, reviewPage);
        } else if (view instanceof ItemGameFmDetail) {
            if (detailPage == null) {
                detailPage = new FmGoodDetails();
            }
            app.getCurActivity().replaceFragment(R.id.item_game_fm_detail, detailPage);
        }
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        // Type 0 is the player slot and type 1 the review slot; any other type, in practice only
        // 2, becomes the detail container.
        switch (viewType) {
            case 0:
                holder = new RecyclerViewHolder(new ItemGameFmPlayer(context));
                break;
            case 1:
                holder = new RecyclerViewHolder(new ItemGameFmReview(context));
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
        // A fixed count of three matches the three cases in createHolder.
        return 3;
    }
}
