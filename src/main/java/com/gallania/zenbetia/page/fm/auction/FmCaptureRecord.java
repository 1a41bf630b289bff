/*
 * Shows up to three grab records of an auction in three fixed rows. Each row has an avatar, name,
 * price, result label, rank badge and play icon. setRecords stores the list and passes it to
 * showRecords, which fills the row whose position matches each index and ignores entries after the
 * third. The result label's text and colour come from two helpers that test the same fields in the
 * same order, so they always agree. A null or empty list hides the whole panel.
 */
package com.gallania.zenbetia.page.fm.auction;

import android.support.annotation.ColorInt;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.zenbetia.adapter.CaptureRecordAdapter;
import com.gallania.zenbetia.bean.BiddingRecordInfo;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 抓取信息
 */
public class FmCaptureRecord extends BaseFragment {
    /**
     * Panel container, shown when records exist and hidden otherwise.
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

    @BindView(id = R.id.result1)

    TextView result1;
    @BindView(id = R.id.result2)
    TextView result2;
    @BindView(id = R.id.result3)
    TextView result3;

    @BindView(id = R.id.index_text_1)
    TextView indexText1;
    @BindView(id = R.id.index_text_2)
    TextView indexText2;
    @BindView(id = R.id.index_text_3)
    TextView indexText3;

    @BindView(id = R.id.index_round_1)
    ImageView indexRound1;
    @BindView(id = R.id.index_round_2)
    ImageView indexRound2;
    @BindView(id = R.id.index_round_3)
    ImageView indexRound3;
    @BindView(id = R.id.iv_play_1)
    ImageView playIcon1;
    @BindView(id = R.id.iv_play_2)
    ImageView playIcon2;
    @BindView(id = R.id.iv_play_3)
    ImageView playIcon3;
    /**
     * Row containers for the three positions, made visible together with the rest of their row.
     */
    @BindView(id = R.id.linearLayout)
    LinearLayout layout1;
    @BindView(id = R.id.linearLayout2)
    LinearLayout layout2;
    @BindView(id = R.id.linearLayout3)
    LinearLayout layout3;


    public void setBodyVisibility(int visibility) {
        captureRecordBody.setVisibility(visibility);
    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        layoutId = R.layout.fm_auction_capture_record;
    }

    CaptureRecordAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        adapter = new CaptureRecordAdapter(mContext);
    }

    List<BiddingRecordInfo> records;

    /**
     * Public entry point; keeps the list in records before drawing it.
     */
    public void setRecords(List<BiddingRecordInfo> infos) {
        records = infos;
        showRecords(infos);
    }

    /**
     * Row n takes index n-1, so a five-entry list fills rows 1 to 3 and skips indexes 3 and 4.
     * Rows with no matching index are left untouched rather than hidden.
     */
    private void showRecords(List<BiddingRecordInfo> infos) {
        if (infos != null && infos.size() != 0) {
            setBodyVisibility(View.VISIBLE);
            for (int i = 0; i < infos.size(); i++) {
                switch (i) {
                    case 0:
                        BiddingRecordInfo biddingRecordInfo = infos.get(0);
                        head1.setRoundImg(biddingRecordInfo.getHeadimgurl());
                        name1.setText(biddingRecordInfo.getNickname());
                        // Concatenating with an empty string turns the numeric price into text.
                        price1.setText(biddingRecordInfo.getBidding_price() + "");
                        // Text and colour are computed separately from the same two flags of the
                        // record.
                        result1.setText(getResultText(biddingRecordInfo));
                        result1.setTextColor(getResultColor(biddingRecordInfo));

                        name1.setVisibility(View.VISIBLE);
                        head1.setVisibility(View.VISIBLE);
                        result1.setVisibility(View.VISIBLE);
                        indexText1.setVisibility(View.VISIBLE);
                        indexRound1.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.VISIBLE);
                        playIcon1.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        BiddingRecordInfo biddingRecordInfo2 = infos.get(1);
                        head2.setRoundImg(biddingRecordInfo2.getHeadimgurl());
                        name2.setText(biddingRecordInfo2.getNickname());
                        price2.setText(biddingRecordInfo2.getBidding_price() + "");
                        result2.setText(getResultText(biddingRecordInfo2));
                        result2.setTextColor(getResultColor(biddingRecordInfo2));

                        name2.setVisibility(View.VISIBLE);
                        indexText2.setVisibility(View.VISIBLE);
                        indexRound2.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.VISIBLE);
                        head2.setVisibility(View.VISIBLE);
                        result2.setVisibility(View.VISIBLE);
                        playIcon2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        BiddingRecordInfo biddingRecordInfo3 = infos.get(2);
                        head3.setRoundImg(biddingRecordInfo3.getHeadimgurl());
                        name3.setText(biddingRecordInfo3.getNickname());
                        price3.setText(biddingRecordInfo3.getBidding_price() + "");
                        result3.setText(getResultText(biddingRecordInfo3));
                        result3.setTextColor(getResultColor(biddingRecordInfo3));

                        name3.setVisibility(View.VISIBLE);
                        indexText3.setVisibility(View.VISIBLE);
                        indexRound3.setVisibility(View.VISIBLE);
                        layout3.setVisibility(View.VISIBLE);
                        head3.setVisibility(View.VISIBLE);
                        result3.setVisibility(View.VISIBLE);
                        playIcon3.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            setBodyVisibility(View.GONE);
        }
    }

    /**
     * Checks is_play first: a record with is_play 0 gets the not-grabbed colour whatever
     * is_catchin holds. Otherwise is_catchin 0 gives the fail colour and any other value gives the
     * success colour. For example, is_play 1 with is_catchin 0 yields catch_result_fail.
     */
    @ColorInt
    private int getResultColor(BiddingRecordInfo biddingRecordInfo) {
        if (biddingRecordInfo.getIs_play() == 0) {
            return ContextCompat.getColor(mContext, R.color.catch_result_uncatch);
        } else if (biddingRecordInfo.getIs_catchin() == 0)
            return ContextCompat.getColor(mContext, R.color.catch_result_fail);
        else
            return ContextCompat.getColor(mContext, R.color.catch_result_sucess);
    }

    /**
     * Matches getResultColor branch for branch, returning fixed Chinese labels for not grabbed,
     * grab failed and grab succeeded. Changing the conditions in one method without the other
     * makes label and colour disagree.
     */
    private String getResultText(BiddingRecordInfo biddingRecordInfo) {
        if (biddingRecordInfo.getIs_play() == 0) {
            return "未抓取";
        } else if (biddingRecordInfo.getIs_catchin() == 0)
            return "抓取失败";
        else
            return "抓取成功";
    }

    /**
     * Only passes the reply on to the base class; no request is sent from this fragment.
     */
    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
    }
}
