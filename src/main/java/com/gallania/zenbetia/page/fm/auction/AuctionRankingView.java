/*
 * Fragment that shows up to three top bidders, each row holding an avatar, a nickname, a price and
 * rank markers. initView binds every row widget from the layout chosen in setLayoutId, so both
 * setters need it to have run first. setRankInfo copies a ranking message's entries into the
 * shared bidders list and hands that list to setRandBidders, which fills the rows by index and
 * shows or hides the whole body.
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

import lib.frame.view.widget.WgImageViewTx;

/**
 * Row widgets come in parallel triples: the first, second and third field of each kind belong to
 * rank 1, 2 and 3.
 */
public class AuctionRankingView extends BaseFragment {

    /**
     * Container for all three rows, hidden as a whole when there is no ranking to show.
     */
    ConstraintLayout body;

    WgImageViewTx firstHead;
    WgImageViewTx secondHead;
    WgImageViewTx thirdHead;

    TextView firstName;
    TextView secondName;
    TextView thirdName;

    TextView firstPrice;
    TextView secondPrice;
    TextView thirdPrice;

    ImageView firstRound;
    ImageView secondRound;
    ImageView thirdRound;

    TextView firstIndex;
    TextView secondIndex;
    TextView thirdIndex;

    LinearLayout firstPriceLayout;
    LinearLayout secondPriceLayout;
    LinearLayout thirdPriceLayout;

    /**
     * Last message passed to setRankInfo; the rows are built from bidders, not from this field.
     */
    MsgBidRankInfo rankInfo;
    /**
     * Starts as an empty list so that setRankInfo can clear it before any setRandBidders call.
     */
    List<BidddingRandInfo> bidders = new ArrayList<>();


    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole ranking body.
     */
    public void setBodyVisibility(int state) {
        body.setVisibility(state);

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        // Assigned after the super call so this value replaces anything the base method set.
        layoutId = R.layout.fm_auction_start_ranking2;

    }

    @Override
    protected void initView() {
        super.initView();
        // Lookups go through rootView, so the row fields stay null until this has run, and both
        // setters dereference them.
        body = (ConstraintLayout) rootView.findViewById(R.id.fm_auction_capture_record_body);

        firstHead = (WgImageViewTx) rootView.findViewById(R.id.head1);
        secondHead = (WgImageViewTx) rootView.findViewById(R.id.head2);
        thirdHead = (WgImageViewTx) rootView.findViewById(R.id.head3);

        firstName = (TextView) rootView.findViewById(R.id.name1);
        secondName = (TextView) rootView.findViewById(R.id.name2);
        thirdName = (TextView) rootView.findViewById(R.id.name3);

        firstPrice = (TextView) rootView.findViewById(R.id.price1);
        secondPrice = (TextView) rootView.findViewById(R.id.price2);
        thirdPrice = (TextView) rootView.findViewById(R.id.price3);

        firstRound = (ImageView) rootView.findViewById(R.id.index_round_1);
        secondRound = (ImageView) rootView.findViewById(R.id.index_round_2);
        thirdRound = (ImageView) rootView.findViewById(R.id.index_round_3);

        firstPriceLayout = (LinearLayout) rootView.findViewById(R.id.ll_price1);
        secondPriceLayout = (LinearLayout) rootView.findViewById(R.id.ll_price2);
        thirdPriceLayout = (LinearLayout) rootView.findViewById(R.id.ll_price3);

        firstIndex = (TextView) rootView.findViewById(R.id.index_text_1);
        secondIndex = (TextView) rootView.findViewById(R.id.index_text_2);
        thirdIndex = (TextView) rootView.findViewById(R.id.index_text_3);
    }

    /**
     * Stores the list reference itself, then fills rows by index. Only indices 0, 1 and 2 match a
     * branch, so a list of five fills three rows and skips the last two entries. Rows are only
     * switched to visible here.
     */
    public void setRandBidders(List<BidddingRandInfo> bidddingRandInfos) {
        bidders = bidddingRandInfos;

        //只有一二三名
        if (bidddingRandInfos == null || bidddingRandInfos.size() == 0) {
            setBodyVisibility(View.GONE);
        } else {
            setBodyVisibility(View.VISIBLE);

            for (int i = 0; i < bidddingRandInfos.size(); i++) {
                if (i == 0) {
                    BidddingRandInfo bidddingRandInfo = bidddingRandInfos.get(0);
                    firstHead.setRoundImg(bidddingRandInfo.getHeadimgurl());
                    firstName.setText(bidddingRandInfo.getNickname());
                    firstPrice.setText(bidddingRandInfo.getBidding_price() + "");

                    firstHead.setVisibility(View.VISIBLE);
                    firstName.setVisibility(View.VISIBLE);
                    firstPrice.setVisibility(View.VISIBLE);
                    firstRound.setVisibility(View.VISIBLE);
                    firstIndex.setVisibility(View.VISIBLE);
                    firstPriceLayout.setVisibility(View.VISIBLE);

                } else if (i == 1) {
                    BidddingRandInfo bidddingRandInfo = bidddingRandInfos.get(1);
                    secondHead.setRoundImg(bidddingRandInfo.getHeadimgurl());
                    secondName.setText(bidddingRandInfo.getNickname());
                    secondPrice.setText(bidddingRandInfo.getBidding_price() + "");

                    secondHead.setVisibility(View.VISIBLE);
                    secondName.setVisibility(View.VISIBLE);
                    secondPrice.setVisibility(View.VISIBLE);
                    secondRound.setVisibility(View.VISIBLE);
                    secondIndex.setVisibility(View.VISIBLE);
                    secondPriceLayout.setVisibility(View.VISIBLE);

                } else if (i == 2) {
                    BidddingRandInfo bidddingRandInfo = bidddingRandInfos.get(2);
                    thirdHead.setRoundImg(bidddingRandInfo.getHeadimgurl());
                    thirdName.setText(bidddingRandInfo.getNickname());
                    thirdPrice.setText(bidddingRandInfo.getBidding_price() + "");

                    thirdHead.setVisibility(View.VISIBLE);

                    thirdName.setVisibility(View.VISIBLE);
                    thirdPrice.setVisibility(View.VISIBLE);
                    thirdRound.setVisibility(View.VISIBLE);
                    thirdIndex.setVisibility(View.VISIBLE);
                    thirdPriceLayout.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Copies price, avatar URL and nickname from each entry into a new BidddingRandInfo.
     * setRandBidders runs after every append, so three entries render one row, then two, then
     * three; the final screen matches a single call with the full list.
     */
    public void setRankInfo(MsgBidRankInfo msgBidRankInfo) {
        rankInfo = msgBidRankInfo;

        // Clearing reuses the held list, so if setRandBidders was last given a caller's list, that
        // same list is emptied and refilled here.
        bidders.clear();
        // A missing or empty entry list hides the body and leaves bidders empty.
        if (msgBidRankInfo.getText() == null || msgBidRankInfo.getText().size() <= 0) {
            setBodyVisibility(View.GONE);
        } else {
            setBodyVisibility(View.VISIBLE);
            for (int i = 0; i < msgBidRankInfo.getText().size(); i++) {
                MsgBidRankSubInfo item = msgBidRankInfo.getText().get(i);
                BidddingRandInfo bIndo = new BidddingRandInfo();
                bIndo.setBidding_price(item.getBidding_price());
                bIndo.setHeadimgurl(item.getHeadimgurl());
                bIndo.setNickname(item.getNickname());
                bidders.add(bIndo);
                setRandBidders(bidders);
            }

        }

    }
}
