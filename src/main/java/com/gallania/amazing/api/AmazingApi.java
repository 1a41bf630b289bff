/*
 * Builds the request parameters for the app's server calls and hands each set to the supplied
 * HttpHelper, which posts it to a relative endpoint path. Each method is static and keeps no state
 * between calls. It fills a fresh map from its arguments, sometimes joining ids from bean lists
 * into comma-separated strings. It then passes a request id, the path, the map, a fourth argument
 * of -1, 0, 1 or null, a boolean flag, and a Gson TypeToken naming the expected AmazingHttpResult
 * payload. No method returns a value, so any result comes back through HttpHelper under the
 * request id; earlier methods build TreeMaps, later ones ArrayMaps.
 */
package com.gallania.amazing.api;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.bean.AddressInfo;
import com.gallania.amazing.bean.BannerInfo;
import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.bean.GoldInfo;
import com.gallania.amazing.bean.HelpPayInfo;
import com.gallania.amazing.bean.InviteInfo;
import com.gallania.amazing.bean.MainHeaderInfo;
import com.gallania.amazing.bean.OrderInfo;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.RechargeInfo;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.bean.RoomDetail;
import com.gallania.amazing.bean.RoomInfo;
import com.gallania.amazing.bean.ShareInfo;
import com.gallania.amazing.bean.ShopInfo;
import com.gallania.amazing.bean.SignInfo;
import com.gallania.amazing.bean.SignResultInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.bean.VersionInfo;
import com.gallania.amazing.bean.WawaInfo;
import com.gallania.amazing.bean.WxPayInfo;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.bean.ClassInfo;
import com.gallania.zenbetia.bean.RankInfo;
import com.gallania.zenbetia.bean.ComplainResultInfo;
import com.gallania.zenbetia.bean.GameStartInfo;
import com.gallania.zenbetia.bean.GoodDetailInfo;
import com.gallania.zenbetia.bean.OrderBean;
import com.gallania.zenbetia.bean.QuestionInfo;
import com.gallania.zenbetia.bean.RechargePackages;
import com.gallania.zenbetia.bean.ServerTimeInfo;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpHelper;

/**
 * Has no fields, so methods can be called in any order by any caller that holds an HttpHelper. All
 * per-call state lives in the map each method creates and in the helper passed in.
 */
public class AmazingApi {

    /**
     * 首页
     */
    public static void loadHome(int reqId, HttpHelper mHttpHelper) {
        // An empty map is still passed, so the endpoint gets the request with no body parameters.
        // TreeMap keeps keys in ascending order, so any code that walks the map sees them sorted.
        Map<String, String> params = new TreeMap<>();
        // The empty braces create an anonymous TypeToken subclass, which lets Gson keep the full
        // generic type AmazingHttpResult<MainHeaderInfo> at runtime; without them the type
        // argument would be erased. Every call below uses the same pattern.
        mHttpHelper.post(reqId, "home/home", params, -1, false, new TypeToken<AmazingHttpResult<MainHeaderInfo>>() {
        });
    }

    /**
     * 房间列表
     */
    public static void loadRoomTabs(int reqId, long classifyId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The long is sent as its decimal text, so classifyId 12 becomes "12". String.valueOf on a
        // primitive never yields null.
        params.put("id", String.valueOf(classifyId));
        mHttpHelper.post(reqId, "home/gettablist", params, -1, false, new TypeToken<AmazingHttpResult<List<RoomInfo>>>() {
        });
    }

    /**
     * 微信登录
     */
    public static void loginByWechat(int reqId, String accessToken, String openId, String wxUnionId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        params.put("unionid", wxUnionId);
        // Both login methods post to the same endpoint. They differ only in this type value ("1"
        // here), the source of the unionid, and the fourth post argument, which is 0 here and 1 in
        // loginByQq.
        params.put("type", String.valueOf(1));
        // The channel comes from the AppGlobals.CHANNEL constant rather than from an argument, so
        // every login call sends the same value.
        params.put("channel", AppGlobals.CHANNEL);

        mHttpHelper.post(reqId, "login/loginByWechatOrQQ", params, 0, true, new TypeToken<AmazingHttpResult<UserInfo>>() {
        });
    }

    /**
     * QQ登录
     */
    public static void loginByQq(int reqId, String accessToken, String openId, String qqUnionId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);
        params.put("unionid", qqUnionId);
        // String.valueOf(0) yields "0", which separates this call from loginByWechat; that method
        // sends "1" to the same endpoint with otherwise identically named keys.
        params.put("type", String.valueOf(0));
        params.put("channel", AppGlobals.CHANNEL);

        mHttpHelper.post(reqId, "login/loginByWechatOrQQ", params, 1, true, new TypeToken<AmazingHttpResult<UserInfo>>() {
        });
    }

    /**
     * 用户信息
     */
    public static void loadUserInfo(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Passes null rather than -1 as the fourth argument, unlike most calls in the first half
        // of the class. HttpHelper.post decides what each of these values means.
        mHttpHelper.post(reqId, "user/index", params, null, false, new TypeToken<AmazingHttpResult<UserInfo>>() {
        });
    }


    /**
     * 获取地址列表
     */
    public static void loadAddresses(HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The request id is fixed at 1 instead of taken from the caller. The same holds for
        // loadRanking, loadInvitation, loadBackpack, exchangeCashToWawa and loadGenerationList, so
        // all of these reach a listener under id 1.
        mHttpHelper.post(1, "user/getaddress", params, -1, false, new TypeToken<AmazingHttpResult<List<AddressInfo>>>() {
        });
    }

    /**
     * 添加地址
     */
    public static void addAddress(int reqId, AddressInfo address, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Each address field is copied as returned by its getter, so address must not be null. No
        // aid is sent, and that is the only parameter difference from editAddress.
        params.put("aname", address.getAname());
        params.put("amobile", address.getAmobile());
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("area", address.getArea());
        params.put("address", address.getAddress());

        mHttpHelper.post(reqId, "user/addaddress", params, -1, true, new TypeToken<AmazingHttpResult<String>>() {
        });
    }

    /**
     * 编辑地址
     */
    public static void editAddress(int reqId, AddressInfo address, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The aid selects the stored address; the other six keys match addAddress exactly.
        params.put("aid", String.valueOf(address.getAid()));
        params.put("aname", address.getAname());
        params.put("amobile", address.getAmobile());
        params.put("province", address.getProvince());
        params.put("city", address.getCity());
        params.put("area", address.getArea());
        params.put("address", address.getAddress());

        mHttpHelper.post(reqId, "user/editaddress", params, -1, true, new TypeToken<AmazingHttpResult<String>>() {
        });
    }

    /**
     * 删除地址
     */
    public static void deleteAddress(int reqId, AddressInfo address, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Only getAid is read from the bean, so the caller's AddressInfo needs nothing else set.
        params.put("aid", String.valueOf(address.getAid()));

        mHttpHelper.post(reqId, "user/deladdress", params, -1, true, new TypeToken<AmazingHttpResult<String>>() {
        });
    }

    /**
     * 排行榜
     */
    public static void loadRanking(HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        mHttpHelper.post(1, "ranking/index", params, -1, false, new TypeToken<AmazingHttpResult<List<RankInfo>>>() {
        });
    }

    /**
     * 邀请/分享
     */
    public static void loadInvitation(HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The payload is a RichListInfo typed with ShareInfo and InviteInfo.
        mHttpHelper.post(1, "user/invitation", params, -1, false, new TypeToken<AmazingHttpResult<RichListInfo<ShareInfo, InviteInfo>>>() {
        });
    }

    /**
     * 邀请/分享
     */
    public static void loadInvitationNoCache(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Uses the same endpoint and payload type as loadInvitation. It differs only in taking the
        // request id from the caller and passing null instead of -1 as the fourth argument.
        mHttpHelper.post(reqId, "user/invitation", params, null, false, new TypeToken<AmazingHttpResult<RichListInfo<ShareInfo, InviteInfo>>>() {
        });
    }

    /**
     * 邀请/激活码
     */
    public static void activateCode(int reqId, String invitationCode, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The code is sent unchanged under the key "code", and the response payload is declared as
        // Long.
        params.put("code", invitationCode);

        mHttpHelper.post(reqId, "user/activation", params, -1, false, new TypeToken<AmazingHttpResult<Long>>() {
        });
    }

    /**
     * 开始游戏
     */
    public static void playWawa(int reqId, long roomId, long sessionId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("mid", String.valueOf(roomId));
        // bid is added only for a positive session id, so 0 or a negative value sends mid alone.
        // For example, roomId 7 with sessionId 0 gives {mid=7}, while sessionId 42 gives {bid=42,
        // mid=7} in the TreeMap's sorted order.
        if (sessionId > 0) {
            params.put("bid", String.valueOf(sessionId));
        }

        // The payload pairs RoomInfo with ReviewInfo inside RichListInfo.
        mHttpHelper.post(reqId, "Wawaplay/playwawa", params, -1, true,
                new TypeToken<AmazingHttpResult<RichListInfo<RoomInfo, ReviewInfo>>>() {
                });
    }

    /**
     * 我的背包
     */
    public static void loadBackpack(HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();

        mHttpHelper.post(1, "Machineplaygame/myBackpack", params, -1, false, new TypeToken<AmazingHttpResult<List<WawaInfo>>>() {
        });
    }

    /**
     * 投币
     */
    public static void payCoinOperated(int reqId, long roomId, long sessionId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("mid", String.valueOf(roomId));
        // Follows the same positive-only rule for bid as playWawa. payUserCoinOperated below has
        // no session argument and always sends mid alone.
        if (sessionId > 0) {
            params.put("bid", String.valueOf(sessionId));
        }

        mHttpHelper.post(reqId, "user/CoinOperated", params, -1, true, new TypeToken<AmazingHttpResult<PayInfo>>() {
        });
    }

    /**
     * 投币
     */
    public static void payUserCoinOperated(int reqId, long roomId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("mid", String.valueOf(roomId));

        mHttpHelper.post(reqId, "user/userCoinOperated", params, -1, true, new TypeToken<AmazingHttpResult<PayInfo>>() {
        });
    }

    /**
     * 金币列表
     */
    public static void loadGoldList(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        mHttpHelper.post(reqId, "user/getgoldlist", params, -1, true, new TypeToken<AmazingHttpResult<List<GoldInfo>>>() {
        });
    }

    /**
     * 计算邮费
     */
    public static void calculatePostage(int reqId, List<WawaInfo> goods, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();

        // On the first pass the builder is empty, so no comma is written before the first id.
        // Every later pass prefixes one.
        StringBuilder ids = new StringBuilder();
        for (WawaInfo good : goods) {
            if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
            }
            // Each good contributes its cid when that is non-zero, otherwise its pid. Goods with
            // cid 5, then cid 0 with pid 9, give "5,9". An empty list sends an empty ids value,
            // and a null list throws as the loop starts.
            ids.append(good.getCid() != 0 ? good.getCid() : good.getPid());
        }

        params.put("ids", ids.toString());

        mHttpHelper.post(reqId, "user/getPostage", params, -1, false, new TypeToken<AmazingHttpResult<Long>>() {
        });
    }

    /**
     * 申请发货
     */
    public static void applyDeliverGoods(int reqId, List<WawaInfo> goods, long address, String note, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();

        StringBuilder ids = new StringBuilder();
        for (WawaInfo good : goods) {
            if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
            }
            // Joins by csid instead of cid or pid, using the same first-pass comma rule. Goods
            // with csids 11, 12 and 13 give "11,12,13".
            ids.append(good.getCsid());
        }
        params.put("csids", ids.toString());
        // The address id is sent as decimal text, and the note goes in under the key remark as
        // passed.
        params.put("aid", String.valueOf(address));
        params.put("remark", note);

        mHttpHelper.post(reqId, "Machineplaygame/applyDeliverGoods", params, -1, true, new TypeToken<AmazingHttpResult<Long>>() {
        });
    }

    /**
     * 兑换金币
     */
    public static void exchangeGoodsForGold(int reqId, List<WawaInfo> goods, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();

        StringBuilder ids = new StringBuilder();
        for (WawaInfo good : goods) {
            if (!TextUtils.isEmpty(ids)) {
                ids.append(",");
            }
            // Uses the same csid join as applyDeliverGoods, but no address or remark is sent.
            ids.append(good.getCsid());
        }
        params.put("csids", ids.toString());

        mHttpHelper.post(reqId, "Machineplaygame/goodExchangeGold", params, -1, true, new TypeToken<AmazingHttpResult<Long>>() {
        });
    }

    /**
     * 兑换列表
     */
    public static void exchangeCashToWawa(List<WawaInfo> cashNums, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();

        StringBuilder pids = new StringBuilder();
        for (WawaInfo cash : cashNums) {
            if (!TextUtils.isEmpty(pids)) {
                pids.append(",");
            }
            // Reads only cid, with no fallback to pid as calculatePostage has. A cid of 0 is
            // therefore sent as "0".
            pids.append(cash.getCid());
        }
        params.put("pids", pids.toString());

        mHttpHelper.post(1, "user/exchangeCashToWawa", params, -1, false, new TypeToken<AmazingHttpResult<RichListInfo<ShopInfo, WawaInfo>>>() {
        });
    }

    /**
     * 兑换
     */
    public static void exchangeCashToWawaFun(int reqId, List<WawaInfo> cashNums, List<WawaInfo> goods, long address, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();

        StringBuilder pids = new StringBuilder();
        for (WawaInfo cash : cashNums) {
            if (!TextUtils.isEmpty(pids)) {
                pids.append(",");
            }
            // The cash list is joined by cid into pids, exactly as in exchangeCashToWawa.
            pids.append(cash.getCid());
        }
        params.put("pids", pids.toString());

        StringBuilder npids = new StringBuilder();
        for (WawaInfo good : goods) {
            if (!TextUtils.isEmpty(npids)) {
                npids.append(",");
            }
            // The second list is joined by pid and sent under the key npid. Cash cids 3 and 4 with
            // a good of pid 8 give pids "3,4" and npid "8".
            npids.append(good.getPid());
        }
        params.put("npid", npids.toString());

        // The address id is added last and sent as decimal text.
        params.put("aid", String.valueOf(address));

        mHttpHelper.post(reqId, "user/exchangeCashToWawaFun", params, -1, true, new TypeToken<AmazingHttpResult<Long>>() {
        });
    }

    /**
     * 订单列表
     */
    public static void loadOrders(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Always asks for page 1 with 50 entries, and the response is typed as a list of
        // OrderInfo.
        params.put("page", "1");
        params.put("page_num", "50");
        mHttpHelper.post(reqId, "/Machineplaygame/myOrder", params, -1, false, new TypeToken<AmazingHttpResult<List<OrderInfo>>>() {
        });
    }

    /**
     * 订单列表（分页）
     */
    public static void loadOrdersPage(int reqId, int page, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // page + "" turns the int into decimal text, so page 2 becomes "2". Page size is fixed at
        // 20, and the response is typed as OrderBean rather than OrderInfo as in loadOrders.
        params.put("page", page + "");
        params.put("page_num", "20");
        mHttpHelper.post(reqId, "/Machineplaygame/myOrder", params, null, false, new TypeToken<AmazingHttpResult<List<OrderBean>>>() {
        });
    }

    /**
     * 支付宝支付
     */
    public static void payWithAlipay(int reqId, long rechargeType, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The recharge id is sent as decimal text under rid, and the payload is read as a plain
        // String.
        params.put("rid", String.valueOf(rechargeType));

        mHttpHelper.post(reqId, "pay/zfbpay", params, -1, true, new TypeToken<AmazingHttpResult<String>>() {
        });
    }

    /**
     * 微信支付
     */
    public static void payWithWechat(int reqId, long rechargeType, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("rid", String.valueOf(rechargeType));

        // Sends the same rid parameter as payWithAlipay, but the payload is parsed as WxPayInfo.
        mHttpHelper.post(reqId, "pay/wechatPay", params, -1, true, new TypeToken<AmazingHttpResult<WxPayInfo>>() {
        });
    }

    /**
     * 签到列表
     */
    public static void loadSignList(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        mHttpHelper.post(reqId, "user/signList", params, -1, true, new TypeToken<AmazingHttpResult<List<SignInfo>>>() {
        });
    }

    /**
     * 用户签到
     */
    public static void saveSign(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        mHttpHelper.post(reqId, "user/saveSign", params, -1, true, new TypeToken<AmazingHttpResult<SignResultInfo>>() {
        });
    }

    /**
     * 版本信息
     */
    public static void loadVersion(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        mHttpHelper.post(reqId, "home/getEdition", params, -1, true, new TypeToken<AmazingHttpResult<VersionInfo>>() {
        });
    }

    /**
     * 帮助代付列表
     */
    public static void loadGenerationList(HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Uses request id 1, like the other fixed-id loaders. The payload pairs ShareInfo with
        // HelpPayInfo inside RichListInfo.
        mHttpHelper.post(1, "User/getGenerationList", params, -1, true, new TypeToken<AmazingHttpResult<RichListInfo<ShareInfo, HelpPayInfo>>>() {
        });
    }

    /**
     * 背景音列表
     */
    public static void loadMusicList(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The payload is a single BgmInfo object, not a list.
        mHttpHelper.post(reqId, "wawaplay/getMusicList", params, -1, false, new TypeToken<AmazingHttpResult<BgmInfo>>() {
        });
    }

    /**
     * 分享上报
     */
    public static void reportShare(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Posts an empty map, and the response payload is declared as Long.
        mHttpHelper.post(reqId, "wawaplay/shareReport", params, -1, false, new TypeToken<AmazingHttpResult<Long>>() {
        });
    }

    /**
     * 发送验证码
     */
    public static void sendVerificationCode(int reqId, String phone, String captcha, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        // The captcha argument is sent under the key token, not captcha.
        params.put("token", captcha);
        mHttpHelper.post(reqId, "User/sendVerificationCode", params, -1, true, new TypeToken<AmazingHttpResult<String>>() {
        });
    }

    /**
     * 检测验证码
     */
    public static void checkVerificationCode(int reqId, String phone, String phoneCode, String captcha, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("code", phoneCode);
        // Carries the same phone and token keys as sendVerificationCode, plus the code the user
        // entered under the key code.
        params.put("token", captcha);
        mHttpHelper.post(reqId, "User/checkVerificationCode", params, -1, true, new TypeToken<AmazingHttpResult<String>>() {
        });
    }

    /**
     * 申诉提交
     */
    public static void appealGame(int reqId, String csid, String type, String content, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The three strings are put under id, question and remark without conversion.
        params.put("id", csid);
        params.put("question", type);
        params.put("remark", content);
        // The raw AmazingHttpResult type names no payload class, so Gson is given only the wrapper
        // type. submitGameResult and deleteGameResultCountdown do the same.
        mHttpHelper.post(reqId, "Much/appeal", params, null, false, new TypeToken<AmazingHttpResult>() {
        });
    }

    /**
     * 申诉处理结果
     */
    public static void disposeAppeal(int reqId, String complainId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // complainId is already a String and is sent unchanged under id.
        params.put("id", complainId);
        mHttpHelper.post(reqId, "Much/dispose", params, null, false, new TypeToken<AmazingHttpResult<ComplainResultInfo>>() {
        });
    }

    /**
     * 获取保留时间
     */
    public static void loadKeepTime(int reqId, String roomId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // roomId is already a String and goes in unconverted. clearKeepTime sends the same mid key
        // and shares the RechargeInfo payload type.
        params.put("mid", roomId);
        mHttpHelper.post(reqId, "user/keeytime", params, null, false, new TypeToken<AmazingHttpResult<RechargeInfo>>() {
        });
    }

    /**
     * 清除保留时间
     */
    public static void clearKeepTime(int reqId, String mid, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        params.put("mid", mid);
        mHttpHelper.post(reqId, "user/clearkeey", params, null, false, new TypeToken<AmazingHttpResult<RechargeInfo>>() {
        });
    }


    /**
     * 申诉问题列表
     */
    public static void loadQuestions(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // The questions come back as a list of QuestionInfo.
        mHttpHelper.post(reqId, "Much/question", params, null, false, new TypeToken<AmazingHttpResult<List<QuestionInfo>>>() {
        });
    }


    /**
     * 分类列表
     */
    public static void loadClassList(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new TreeMap<>();
        // Uses -1 as the fourth argument, while the room and game calls that follow mostly pass
        // null.
        mHttpHelper.post(reqId, "Machineplaygame/getClassList", params, -1, false, new TypeToken<AmazingHttpResult<List<ClassInfo>>>() {
        });
    }

    /**
     * 房间列表
     */
    public static void loadRoomList(int reqId, String classId, HttpHelper mHttpHelper) {
        // From here on the maps are ArrayMap rather than TreeMap. ArrayMap does not keep keys
        // sorted, so iterating over these maps is not in alphabetical key order.
        Map<String, String> params = new ArrayMap<>();
        params.put("class_id", classId);
        mHttpHelper.post(reqId, "Machineplaygame/getRoomList", params, -1, false, new TypeToken<AmazingHttpResult<List<RoomInfo>>>() {
        });
    }

    /**
     * 房间详情
     */
    public static void loadRoomDetail(int reqId, int mid, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        // mid is an int here, converted to text, whereas playWawa takes its room id as a long.
        params.put("mid", String.valueOf(mid));
        mHttpHelper.post(reqId, "Machineplaygame/getInfoRoom", params, null, false, new TypeToken<AmazingHttpResult<RoomDetail>>() {
        });
    }

    /**
     * 开始游戏
     */
    public static void startGame(int reqId, int mid, long sessionId, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mid", String.valueOf(mid));
        // Same positive-only bid rule as playWawa: sessionId 0 sends mid alone.
        if (sessionId > 0) {
            params.put("bid", String.valueOf(sessionId));
        }
        mHttpHelper.post(reqId, "Machineplaygame/gameStart", params, null, false, new TypeToken<AmazingHttpResult<GameStartInfo>>() {
        });
    }

    /**
     * 游戏结果
     */
    public static void submitGameResult(int reqId, int resultId, String result, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        // The int result id goes in as decimal text under csid, and the result string is sent as
        // given under is_catchin.
        params.put("csid", String.valueOf(resultId));
        params.put("is_catchin", result);
        mHttpHelper.post(reqId, "Machine/gameResult", params, null, false, new TypeToken<AmazingHttpResult>() {
        });
    }

    /**
     * 删除倒计时
     */
    public static void deleteGameResultCountdown(int reqId, long mid, String bid, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        // mid is a long converted to decimal text.
        params.put("mid", String.valueOf(mid));
        params.put("is_catchin", bid);
        mHttpHelper.post(reqId, "Machineplaygame/deleteGameResultCountdown", params, null, false, new TypeToken<AmazingHttpResult>() {
        });
    }

    /**
     * 轮播图
     */
    public static void loadBroadcast(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        mHttpHelper.post(reqId, "Machineplaygame/getBroadcast", params, null, false, new TypeToken<AmazingHttpResult<List<BannerInfo>>>() {
        });
    }

    /**
     * 商品详情
     */
    public static void loadGoodsDetail(int reqId, int mid, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mid", String.valueOf(mid));
        // Passes true as the flag, as loadCatchinRecords, loadNotices and syncServerTime also do.
        mHttpHelper.post(reqId, "Machineplaygame/getGoodsDetail", params, null, true, new TypeToken<AmazingHttpResult<GoodDetailInfo>>() {
        });
    }

    /**
     * 抓取记录
     */
    public static void loadCatchinRecords(int reqId, int mid, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        params.put("mid", String.valueOf(mid));
        // The records come back as a list of ReviewInfo, the same bean playWawa's payload uses.
        mHttpHelper.post(reqId, "Machineplaygame/isCatchinRecord", params, null, true, new TypeToken<AmazingHttpResult<List<ReviewInfo>>>() {
        });
    }

    /**
     * 公告栏
     */
    public static void loadNotices(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        // The notices are typed as a plain list of strings.
        mHttpHelper.post(reqId, "Machineplaygame/notice", params, -1, true, new TypeToken<AmazingHttpResult<List<String>>>() {
        });
    }

    /**
     * 同步时间
     */
    public static void syncServerTime(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        // Sends no parameters, and the payload is parsed as ServerTimeInfo.
        mHttpHelper.post(reqId, "bidding/syncServerTime", params, null, true, new TypeToken<AmazingHttpResult<ServerTimeInfo>>() {
        });
    }

    /**
     * 充值档次
     */
    public static void loadRechargePackages(int reqId, HttpHelper mHttpHelper) {
        Map<String, String> params = new ArrayMap<>();
        // Sends no parameters and expects a list of RechargePackages, with -1 and false as the
        // fourth and fifth arguments.
        mHttpHelper.post(reqId, "User/rechargePackages", params, -1, false, new TypeToken<AmazingHttpResult<List<RechargePackages>>>() {
        });
    }
}
