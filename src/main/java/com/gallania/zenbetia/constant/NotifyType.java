package com.gallania.zenbetia.constant;

/**
 * These are separate from the MsgType constants of the same name, such as gameBaji, gameStart and
 * gameEnd.
 */
public enum NotifyType {
    evenUpdata,//事件更新
    paySuccess,//支付成功
    payFail,//支付失败
    gameBaji,//被霸机
    gameBajiCancel,//霸机剩余时间


    auction,           //拍卖场
    auctionStartNotice, //开场公告
    auctionStart,       //拍卖开始
    auctionUpdateRank,  //更新排名
    auctionResults,     //拍卖结果场景
    auctionGameResults,     //拍卖游戏结果场景--更新
    auctionGameStatuesUpdate,//拍卖游戏状态变化

    gameStart,
    gameEnd,

    gameResultSingle,//单抓
    gameResultGroup,//连抓

    gamePlayInAnim,
    gameTimeOut,//服务器未返回抓取结果通知，摇杆置灰
}
