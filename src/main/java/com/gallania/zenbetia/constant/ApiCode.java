package com.gallania.zenbetia.constant;

/**
 * 这里的命名与接口保持一致
 */
public enum ApiCode {
    /**
     * As the note above says, each name matches the interface's name, so renaming a constant, odd
     * spellings included, breaks that match.
     */
    appConfig,

    /* 公共 */
    doCoin, bajiCancel,

    /*拍卖详情*/
    auctionDetail, bidddingRand, doBidding, getHighestPrice,
    getAutomatic, getRecord, getLastPrice, getAuctionGameResult,
    getGameRoomInfo, getAutoBidPrice, getAuctionGameStatues, getWwjStatues,

    //APP
    getUpdate,
    //签到
    getSignList, doSign,
    //房间列表
    getRoomList,
    //房间信息
    getInfoRoom, getGameStart, gameConsole, gameDeleteResult,
    //广播
    getBroadcast,
    //抓取排行
    getCatchRank,
    //公仔详情
    getGoodDetail,
    //抓取记录
    getCatchRecord,
    //删除地址
    deteleAddress,
    //通知
    getNotice,
    //获取服务器时间
    getServerTime,
    //分享链接
    getInvite,
    //充值套餐
    getRechargePackange,

}
