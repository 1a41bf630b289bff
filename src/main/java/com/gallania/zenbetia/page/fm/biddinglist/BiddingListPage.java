/*
 * Lists the auctions of one category, loaded from bidding/biddinglist through FragmentListBase,
 * and keeps each running auction's remaining time current. The category comes from setClassInfo or
 * initParams, and initList configures the request only once it is set. While the page is resumed,
 * a one-second chain recomputes every item's remaining time and pushes the list to the adapter.
 * Notifications that an auction started or ended update the matching item's status and grab status
 * in place.
 */
package com.gallania.zenbetia.page.fm.biddinglist;

import bolts.Task;
import bolts.Continuation;

import com.google.gson.reflect.TypeToken;
import com.velromex.bean.MsgInfo;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.amazing.page.base.FragmentListBase;
import com.gallania.zenbetia.adapter.AuctionItemAdapter;
import com.gallania.zenbetia.bean.AuctionItemInfo;
import com.gallania.zenbetia.bean.ClassInfo;
import com.gallania.zenbetia.bean.MsgBidBaseInfo;
import com.gallania.zenbetia.constant.NotifyType;

import java.util.List;

import lib.frame.logic.JsonParser;
import lib.frame.util.TimeUtils;

public class BiddingListPage extends FragmentListBase<AuctionItemInfo> {

    /**
     * Category whose id is sent as the id request parameter; while it is null the list stays
     * unconfigured.
     */
    ClassInfo classInfo;

    // Only the countdown chain started with the current value keeps running.
    int countdownGen;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public BiddingListPage setClassInfo(ClassInfo mainPageInfo) {
        classInfo = mainPageInfo;
        initList();
        return this;
    }

    @Override
    protected void initList() {
        // Without a category nothing is set up and super.initList() is skipped.
        if (classInfo != null) {
            params.put("id", classInfo.getId() + "");
            params.put("ios", "5");
            apiUrl = "bidding/biddinglist";
            parseType = new TypeToken<AmazingHttpResult<List<AuctionItemInfo>>>() {
            };
            adapter = new AuctionItemAdapter(mContext);
            super.initList();
        }

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Every resume starts a new countdown chain and ends any earlier one.
        countdownGen++;
        startCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Raising the counter makes the pending countdown step return without scheduling another.
        countdownGen++;
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        if (params.length > 0)
            classInfo = (ClassInfo) params[0];
    }

    // 每秒刷新一次剩余时间，列表为空时停止
    void startCountdown() {
        final int gen = countdownGen;
        // Each step runs on the UI thread executor after a 1000 ms delay, so items and the adapter
        // are touched from the main thread.
        Task.delay(1000L).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                if (gen != countdownGen) {
                    return null;
                }
                // When the list is empty startCountdown is not called again, so the chain stops;
                // the next onFragmentResume starts it again.
                if (items.size() > 0) {
                    if (adapter != null && items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            AuctionItemInfo rInfo = items.get(i);
                            // Status 1 is what the auctionStart event sets. Every other status
                            // shows zero time left.
                            if (rInfo.getStatus() == 1) {
                                //timeOffset
                                long timeLeft = rInfo.getBidding_end_time() - TimeUtils.getCurrentTime() / 1000 - AppGlobals.serverTimeOffset;
                                rInfo.setTiemLeft(timeLeft);
                            } else {
                                rInfo.setTiemLeft(0);
                            }
                        }
                        adapter.setData(items);
                    }
                    startCountdown();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Reads only the bidding id from the message data. It then sets status and grab status on the
     * first item with that id and refreshes the adapter. A message that parses to null or has an
     * unknown id changes nothing.
     */
    private void updateAuctionStatus(MsgInfo msgInfo, int statues, int grabbing) {
        MsgBidBaseInfo msgBidRankInfo = JsonParser.getInstance().fromJson(msgInfo.getData(), MsgBidBaseInfo.class);
        if (items != null && msgBidRankInfo != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBidding_id() == msgBidRankInfo.getBidding_id()) {
                    items.get(i).setStatus(statues);
                    items.get(i).setBidding_grab_status(grabbing);
                    adapter.setData(items);
                    return;
                }
            }
        }
    }

    @Override
    public void onEvent(int notificationType, Object[] params) {
        super.onEvent(notificationType, params);
        // auctionStart sets status 1 with grab status 0; auctionResults sets 2 and 1;
        // auctionGameResults sets 2 and 0. In each case params[0] must be a MsgInfo.
        if (notificationType == NotifyType.auctionStart.ordinal()) {
            updateAuctionStatus((MsgInfo) params[0], 1, 0);
        } else if (notificationType == NotifyType.auctionResults.ordinal()) {
            updateAuctionStatus((MsgInfo) params[0], 2, 1);
        } else if (notificationType == NotifyType.auctionGameResults.ordinal()) {
            updateAuctionStatus((MsgInfo) params[0], 2, 0);
        }
    }
}
