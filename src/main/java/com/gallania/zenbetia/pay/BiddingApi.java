/*
 * Wraps the server's bidding endpoints. Each method converts its arguments to strings, puts them
 * in a TreeMap so the parameters are ordered by key, and posts them under the caller's request id.
 * An anonymous TypeToken names the response class. None of the methods keeps state or returns a
 * value.
 */
package com.gallania.zenbetia.pay;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.bean.AutoBidInfo;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.bean.AuctionDetailInfo;
import com.gallania.zenbetia.bean.AuctionGameStatuesInfo;
import com.gallania.zenbetia.bean.AutoBidResult;
import com.gallania.zenbetia.bean.BidResultInfo;
import com.gallania.zenbetia.bean.BidddingRandInfo;
import com.gallania.zenbetia.bean.BiddingRecordInfo;
import com.gallania.zenbetia.bean.LastPriceinfo;
import com.gallania.zenbetia.http.WWGHttpResult;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.module.http.HttpHelper;

public class BiddingApi {

    /**
     * The auction id goes as its decimal string under bid. Only this call parses its reply into
     * WWGHttpResult; every other call here uses AmazingHttpResult.
     */
    public static void getBiddingDetail(int requestId, long bid, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", String.valueOf(bid));
        httpHelper.post(requestId, "bidding/biddingDetail", param, null, false, new TypeToken<WWGHttpResult<AuctionDetailInfo>>() {
        });
    }

    /**
     * Sends record_num along with the auction id and expects a list of rank entries back.
     */
    public static void getBidddingRand(int requestId, long bid, long recordNum, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", String.valueOf(bid));
        param.put("record_num", String.valueOf(recordNum));
        httpHelper.post(requestId, "bidding/bidddingRand", param, null, false, new TypeToken<AmazingHttpResult<List<BidddingRandInfo>>>() {
        });
    }

    /**
     * The price is sent as its decimal string, for example 150 becomes "150". uid and bid are put
     * into the map exactly as given.
     */
    public static void startBidding(int requestId,String uid, String bid, int currentPrice, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("bid", bid);
        param.put("bidding_price", currentPrice + "");
        httpHelper.post(requestId, "bidding/startBidding", param, null, false, new TypeToken<AmazingHttpResult<BidResultInfo>>() {
        });

    }
    /**
     * start and end are sent as the record numbers under start_record_num and end_record_num, and
     * the reply is read as a list of records.
     */
    public static void getBiddingRecord(int requestId, long bid, long start,long end, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", String.valueOf(bid));
        param.put("start_record_num", String.valueOf(start));
        param.put("end_record_num", String.valueOf(end));
        httpHelper.post(requestId, "bidding/biddingRecord", param, null, false, new TypeToken<AmazingHttpResult<List<BiddingRecordInfo>>>() {
        });
    }
    /**
     * The reply is parsed into BidResultInfo, the same type that startBidding expects.
     */
    public static void getBiddingHighPrice(int requestId,String bid, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", bid);
        httpHelper.post(requestId, "bidding/getBiddingHighPrice", param, null, false, new TypeToken<AmazingHttpResult<BidResultInfo>>() {
        });
    }

    /**
     * The bidding_price argument is sent under the key user_high_bid, not under bidding_price.
     */
    public static void automaticBid(int requestId,String bid,String bidding_price, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", bid);
        param.put("user_high_bid", bidding_price);
        httpHelper.post(requestId, "bidding/automaticBid", param, null, false, new TypeToken<AmazingHttpResult<AutoBidResult>>() {
        });
    }
    public static void getLastPrice(int requestId, String bid, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", bid);
        httpHelper.post(requestId, "bidding/biddingPriceUserLast", param, null, false, new TypeToken<AmazingHttpResult<LastPriceinfo>>() {
        });
    }

    /**
     * Despite its name, the first argument is the request id.
     */
    public static void getGameResult(int int_bidding_gameOpen, String bid, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", bid);
        httpHelper.post(int_bidding_gameOpen, "bidding/gameResult", param, null, false, new TypeToken<AmazingHttpResult<List<BiddingRecordInfo>>>() {
        });
    }
    /**
     * Sends both uid and bid, and the reply is parsed into a single AutoBidInfo.
     */
    public static void getAutomaticBidRecord(int requestId, String uid, String bid, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("uid", uid);
        param.put("bid", bid);
        httpHelper.post(requestId, "bidding/getAutomaticBidRecord", param, null, false, new TypeToken<AmazingHttpResult<AutoBidInfo>>() {
        });
    }

    /**
     * Expects a list of game status entries for the auction.
     */
    public static void getGameUserWho(int requestId, String bid, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        param.put("bid", bid);
        httpHelper.post(requestId, "bidding/getGameUserWho", param, null, false, new TypeToken<AmazingHttpResult<List<AuctionGameStatuesInfo>>>() {
        });
    }
}
