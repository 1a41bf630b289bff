/*
 * Shows the bidding records of one auction in a list and refreshes them every 15 seconds when
 * hosted by AuctionStartAct. setAuctionId stores the id and sends the first request, and the
 * polling chain sends the same request code. onHttpCallBack routes replies with that code into
 * showRecords, which hands them to the adapter. Polling starts in initView and ends once
 * onDestroyView raises pollGeneration.
 */
package com.gallania.zenbetia.page.fm.auction;

import bolts.Task;
import bolts.Continuation;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ListView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseFragment;
import com.gallania.zenbetia.adapter.AuctionRecordAdapter;
import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.page.act.auction.AuctionStartAct;
import com.gallania.zenbetia.pay.BiddingApi;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.ViewUtils;

public class FmAcutionRecord extends BaseFragment {
    @BindView(id = R.id.fm_auction_start_record_list)
    ListView recordList;
    @BindView(id = R.id.fm_auction_start_record_body)
    CardView recordBody;

    AuctionRecordAdapter adapter;
    List<BiddingRecordInfo> records;

    /**
     * 设置竞拍ID
     * 初始化请求竞拍信息
     *
     * @param auctionId
     */
    long auctionId;

    public void setAuctionId(long auctionId) {
        this.auctionId = auctionId;
        // A zero or negative id is stored but sends nothing.
        if (auctionId > 0) {
            BiddingApi.getBiddingRecord(ApiCode.getRecord.ordinal(), auctionId, 1L, 10L, getHttpHelper());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new AuctionRecordAdapter(mContext);
        recordList.setAdapter(adapter);
        // Polling starts only inside AuctionStartAct; any other host gets only the request sent by
        // setAuctionId.
        if (getActivity() instanceof AuctionStartAct)
            startPolling();
    }


    public void setBodyVisibility(int visibility) {
        recordBody.setVisibility(visibility);
    }

    @Override
    protected void setLayoutId() {
        super.setLayoutId();
        layoutId = R.layout.fm_auction_start_record;
    }

    public void showRecords(List<BiddingRecordInfo> mBiddingRecordInfos) {
        records = mBiddingRecordInfos;
        // A null or empty reply hides the card instead of showing an empty list.
        if (mBiddingRecordInfos != null && mBiddingRecordInfos.size() != 0) {
            setBodyVisibility(View.VISIBLE);
            adapter.setRecords(mBiddingRecordInfos);
            ViewUtils.setListViewHeight(recordList);
        } else {
            setBodyVisibility(View.GONE);
        }
    }

    /**
     * Each startPolling chain captures this value. Raising it in onDestroyView makes a pending
     * step return without rescheduling, so polling stops with the view.
     */
    private int pollGeneration;

    @Override
    public void onDestroyView() {
        pollGeneration++;
        super.onDestroyView();
    }

    //每15秒刷新一次出价记录
    private void startPolling() {
        final int generation = pollGeneration;
        // After the 15000 ms delay the continuation runs on the UI thread executor, so the request
        // and the next scheduling happen on the main thread.
        Task.delay(15000L).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                if (generation != pollGeneration) {
                    return null;
                }
                // The request is guarded by isActive and the id, but startPolling is called again
                // either way. The chain keeps running while inactive and resumes requesting when
                // active.
                if (isActive && auctionId > 0) {
                    BiddingApi.getBiddingRecord(ApiCode.getRecord.ordinal(), auctionId, 1L, 10L, getHttpHelper());
                }
                startPolling();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        if (reqId == ApiCode.getRecord.ordinal()) {
            // The result is cast without a check, so a getRecord reply must carry a
            // List<BiddingRecordInfo>; a null result hides the card through showRecords.
            records = (List<BiddingRecordInfo>) httpResult.getResults();
            showRecords(records);
        }
    }
}
