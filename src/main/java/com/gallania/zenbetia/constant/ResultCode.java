/*
 * Integer codes shared across the app: result and error codes, machine states, game modes, item
 * ids, and payment and sign-in codes. Several families use a three-digit base code followed by
 * three digits for the specific case. LUCKY_CODE 888 leads to 888000 through 888002, PAY_CODE 222
 * to 222001 and 222002, and SIGN_CODE 111 to 111000.
 */
package com.gallania.zenbetia.constant;

public class ResultCode {


    public static final int LUCKY_CODE = 888;//中奖码
    public static final int LUCKY_CODE_SUCCESS = 888000;//中奖码下抓取成功
    public static final int LUCKY_CODE_FAIL = 888001;//中奖码下抓取失败
    public static final int LUCKY_CODE_TIMEOUT = 888002;//中奖码下抓取超时

    public static final int CODE_OK = 1000;//成功

    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    //娃娃机状态码
    public static final int STATE_NORMAL = 100;
    public static final int STATE_BUSY = 101;
    public static final int STATE_IDLE = 102;

    //游戏模式
    public static final int MODE_SINGLE = 1;//单抓
    /**
     * The group modes 100 to 103 use the same numbers as the machine states 100 to 102, so a raw
     * value alone does not say which kind it is.
     */
    public static final int MODE_GROUP_A = 100;//连抓A
    public static final int MODE_GROUP_B = 101;//连抓B
    public static final int MODE_GROUP_C = 102;//连抓C
    public static final int MODE_GROUP_D = 103;//连抓D


    //道具code
    public static final int ITEM_ID_START = 101001;//娃娃机消耗物品键值
    public static final int ITEM_ID_END = 101002;//娃娃机生产物品键值


    //错误起始值
    public static final int ERROR_BASE = 999;

    /**
     * Each error is ERROR_BASE times 1000 plus an offset, so ERROR_BALANCE is 999 * 1000 + 4 =
     * 999004.
     */
    public static final int ERROR_NETWORK = 999000;
    public static final int ERROR_TOKEN = 999001;
    public static final int ERROR_SERVER = 999002;
    public static final int ERROR_PARAM = 999003;
    public static final int ERROR_BALANCE = 999004;
    public static final int ERROR_ROOM_FULL = 999005;
    public static final int ERROR_OFFLINE = 999006;

    public static final int PAY_CODE = 222;
    public static final int PAY_CODE_OK = 222001;
    public static final int PAY_CODE_CANCEL = 222002;

    public static final int SIGN_CODE = 111;
    public static final int SIGN_CODE_DONE = 111000;
}
