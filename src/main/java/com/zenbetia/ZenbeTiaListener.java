package com.zenbetia;

import com.zenbetia.bean.ResultInfo;

import lib.frame.bean.UserBaseInfo;

public interface ZenbeTiaListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onPlayResult(ResultInfo resultInfo);

    void onPlayFinish(ResultInfo resultInfo);

    void onRedPack(ResultInfo resultInfo);

    void onResult(ResultInfo resultInfo);

    void onUserJoined(UserBaseInfo userInfo);

    void onUserLeft(UserBaseInfo userInfo);

    void onUserData(UserBaseInfo userInfo, String msg);

    //在线用户数量
    void onMemberCount(final long count);
}
