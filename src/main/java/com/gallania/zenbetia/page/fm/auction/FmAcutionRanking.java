/*
 * Shows up to three top bidders of an auction in three fixed slots of a ranking panel. Each slot
 * has an avatar, name, price, rank badge, rank text and price row. showRankInfo turns a pushed
 * rank message into a list of BidddingRandInfo and hands it to showTopBidders. showTopBidders
 * fills the slot whose position matches each list index and ignores entries after the third. The
 * layout must be inflated before either method runs, because both touch the bound views.
 */
package com.gallania.zenbetia.page.fm.auction;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.MsgBidRankInfo;
import com.gallania.zenbetia.bean.MsgBidRankSubInfo;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 竞拍排名信息
 */

public class FmAcutionRanking extends BaseFragment {
    /**
     * Outer container that setBodyVisibility switches to show or hide the whole ranking panel.
     */
    @BindView(id = R.id.fm_auction_capture_record_body)
    ConstraintLayout captureRecordBody;

    @BindView(id = R.id.head1)
    WgImageViewTx head1;
    @BindView(id = R.id.head2)
    WgImageViewTx head2;
    @BindView(id = R.id.head3)
    WgImageViewTx head3;
    @BindView(id = R.id.name1)

    TextView name1;
    @BindView(id = R.id.name2)

    TextView name2;
    @BindView(id = R.id.name3)

    TextView name3;
    @BindView(id = R.id.price1)

    TextView price1;
    @BindView(id = R.id.price2)

    TextView price2;
    @BindView(id = R.id.price3)

    TextView price3;
    @BindView(id = R.id.index_round_1)

    ImageView indexRound1;
    @BindView(id = R.id.index_round_2)

    ImageView indexRound2;
    @BindView(id = R.id.index_round_3)

    ImageView indexRound3;
    @BindView(id = R.id.index_text_1)

    TextView indexText1;
    @BindView(id = R.id.index_text_2)

    TextView indexText2;
    @BindView(id = R.id.index_text_3)

    TextView indexText3;
    @BindView(id = R.id.ll_price1)

    LinearLayout llPrice1;
    @BindView(id = R.id.ll_price2)

    LinearLayout llPrice2;
    @BindView(id = R.id.ll_price3)

    LinearLayout llPrice3;

    /**
     * Holds the last message passed to showRankInfo.
     */
    MsgBidRankInfo rankInfo;

    /**
     * Public, so code outside the fragment can show or hide the panel as well as the two display
     * methods.
     */
    public void setBodyVisibility(int visibility) {
        captureRecordBody.setVisibility(visibility);
    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        // Assigned after super.setLayoutId(), so this layout replaces any value the base method
        // sets.
        layoutId = R.layout.fm_auction_start_ranking;
    }

    @Override
    protected void initView() {
        super.initView();
        // Each view is looked up again from rootView, which the base fragment builds from
        // layoutId.
        captureRecordBody = (ConstraintLayout) rootView.findViewById(R.id.fm_auction_capture_record_body);

        head1 = (WgImageViewTx) rootView.findViewById(R.id.head1);
        head2 = (WgImageViewTx) rootView.findViewById(R.id.head2);
        head3 = (WgImageViewTx) rootView.findViewById(R.id.head3);
        name1 = (TextView) rootView.findViewById(R.id.name1);
        name2 = (TextView) rootView.findViewById(R.id.name2);
        name3 = (TextView) rootView.findViewById(R.id.name3);
        price1 = (TextView) rootView.findViewById(R.id.price1);
        price2 = (TextView) rootView.findViewById(R.id.price2);
        price3 = (TextView) rootView.findViewById(R.id.price3);
        indexRound1 = (ImageView) rootView.findViewById(R.id.index_round_1);
        indexRound2 = (ImageView) rootView.findViewById(R.id.index_round_2);
        indexRound3 = (ImageView) rootView.findViewById(R.id.index_round_3);
        llPrice1 = (LinearLayout) rootView.findViewById(R.id.ll_price1);
        llPrice2 = (LinearLayout) rootView.findViewById(R.id.ll_price2);
        llPrice3 = (LinearLayout) rootView.findViewById(R.id.ll_price3);
    }

    /**
     * List the slots were last drawn from. showTopBidders replaces it with the caller's list, and
     * showRankInfo clears and refills it.
     */
    List<BidddingRandInfo> randInfos = new ArrayList<>();

    /**
     * Slot n (1 to 3) takes the entry at index n-1. For example, a two-entry list fills slots 1
     * and 2 and leaves slot 3 as it was. Views are only made visible here, never hidden, so a slot
     * filled earlier keeps its content until it is overwritten.
     */
    public void showTopBidders(List<BidddingRandInfo> bidddingRandInfos) {
        randInfos = bidddingRandInfos;
        if (bidddingRandInfos != null && bidddingRandInfos.size() != 0) {
            setBodyVisibility(View.VISIBLE);
            for (int i = 0; i < bidddingRandInfos.size(); i++) {
                if (i == 0) {
                    BidddingRandInfo bidddingRandInfo = bidddingRandInfos.get(0);
                    head1.setRoundImg(bidddingRandInfo.getHeadimgurl());
                    name1.setText(bidddingRandInfo.getNickname());
                    // Concatenating with an empty string turns the numeric price into text.
                    price1.setText(bidddingRandInfo.getBidding_price() + "");

                    head1.setVisibility(View.VISIBLE);
                    name1.setVisibility(View.VISIBLE);
                    price1.setVisibility(View.VISIBLE);
                    indexRound1.setVisibility(View.VISIBLE);
                    indexText1.setVisibility(View.VISIBLE);
                    llPrice1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    BidddingRandInfo bidddingRandInfo = bidddingRandInfos.get(1);
                    head2.setRoundImg(bidddingRandInfo.getHeadimgurl());
                    name2.setText(bidddingRandInfo.getNickname());
                    price2.setText(bidddingRandInfo.getBidding_price() + "");

                    head2.setVisibility(View.VISIBLE);
                    name2.setVisibility(View.VISIBLE);
                    price2.setVisibility(View.VISIBLE);
                    indexRound2.setVisibility(View.VISIBLE);
                    indexText2.setVisibility(View.VISIBLE);
                    llPrice2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    BidddingRandInfo bidddingRandInfo = bidddingRandInfos.get(2);
                    head3.setRoundImg(bidddingRandInfo.getHeadimgurl());
                    name3.setText(bidddingRandInfo.getNickname());
                    price3.setText(bidddingRandInfo.getBidding_price() + "");

                    head3.setVisibility(View.VISIBLE);
                    name3.setVisibility(View.VISIBLE);
                    price3.setVisibility(View.VISIBLE);
                    indexRound3.setVisibility(View.VISIBLE);
                    indexText3.setVisibility(View.VISIBLE);
                    llPrice3.setVisibility(View.VISIBLE);
                }
            }
        } else {
            setBodyVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the price, avatar and nickname of each MsgBidRankSubInfo into a new BidddingRandInfo
     * appended to randInfos. A null or empty text list hides the panel instead.
     */
    public void showRankInfo(MsgBidRankInfo msgBidRankInfo) {
        rankInfo = msgBidRankInfo;
        // Dropping the previous entries means the ranking is rebuilt from this message alone.
        randInfos.clear();
        if (msgBidRankInfo.getText() != null && msgBidRankInfo.getText().size() > 0) {
            setBodyVisibility(View.VISIBLE);
            for (int i = 0; i < msgBidRankInfo.getText().size(); i++) {
                MsgBidRankSubInfo info = msgBidRankInfo.getText().get(i);
                BidddingRandInfo bIndo = new BidddingRandInfo();
                bIndo.setBidding_price(info.getBidding_price());
                bIndo.setHeadimgurl(info.getHeadimgurl());
                bIndo.setNickname(info.getNickname());
                randInfos.add(bIndo);
                // Runs after every appended entry, so a three-entry message redraws the slots
                // three times and the last pass has the complete list.
                showTopBidders(randInfos);
            }
        } else
            setBodyVisibility(View.GONE);

    }
}
