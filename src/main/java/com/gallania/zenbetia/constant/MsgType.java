package com.gallania.zenbetia.constant;

/**
 * Constant order fixes each ordinal(), so inserting a constant in the middle shifts the ordinal of
 * every later one.
 */
public enum MsgType {
    passMsg,//登录成功或登录失败时抛出
    gameCoin,//娃娃机广播，呱币变了抛出


    gameStart,//娃娃机广播，开始游戏
    gameShare,//娃娃机广播，分享
    gameChatSend,//娃娃机广播，聊天
    gameChatReceive,//娃娃机广播，聊天

    gameEnd,//娃娃机广播，结束游戏
    gameIdle,//娃娃机状态改变，空闲
    gamePlaying,//娃娃机状态改变，游戏中
    gameSuccess,//娃娃机状态改变，抓中
    gameFail,//娃娃机状态改变，没抓中
    gameBaji,//娃娃机状态，被霸机
    gameBajiCancel,//娃娃机状态，霸机剩余时间
    gameUserIn,//娃娃机广播，用户进来，更新人数
    gameUserOut,//娃娃机广播，用户出去了，更新人数
    gameVisitorsUpdate,//娃娃机广播，更新游客头像
    gameDoCoin,
    gameResultTimeOut,//服务器未返回抓取结果通知，摇杆置灰
    gameActionCatch,//动画执行完，执行抓取successLogic

    gameAgain,//再来一局
}
