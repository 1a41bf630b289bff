/*
 * Declares callbacks for game flow, results, users entering, leaving or messaging, and online
 * count changes; each of the four result callbacks carries a ResultInfo.
 */
package com.zenbetia;

import com.zenbetia.bean.ResultInfo;

import lib.frame.bean.UserBaseInfo;

public interface ZenbeTiaListener {
    void enableStart();

    void startGame();

    void onGameError();

    void onWin(ResultInfo resultInfo);

    void onLose(ResultInfo resultInfo);

    void onPlayerLeave(ResultInfo resultInfo);

    void onCatchResult(ResultInfo resultInfo);

    void onUserEnter(UserBaseInfo userInfo);

    void onUserLeave(UserBaseInfo userInfo);

    void onUserMessage(UserBaseInfo userInfo, String msg);

    //在线用户数量
    void onCountChanged(final long count);
}
