/*
 * Holds one decoded server reply and maps it onto the HttpResult contract. Success and the login
 * check both read code, while getCode reports status, so the two fields are separate inputs.
 */
package com.gallania.amazing.http;

import lib.frame.module.http.HttpResult;

/**
 * HttpResult具体实现
 */

public class AmazingHttpResult<T> extends HttpResult<T> {

    private int code;//返回码

    private int status;//返回码

    private String msg;//返回消息

    private T data;//返回数据

    private int user_gold;
    private long time;

    public int getUser_gold() {
        return user_gold;
    }

    public void setUser_gold(int user_gold) {
        this.user_gold = user_gold;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public T getResults() {
        return data;
    }

    @Override
    public String getUserMsg() {
        // On success the user message is blanked to an empty string, so only failed replies pass
        // msg to the user.
        return isSuccess() ? "" : msg;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public int getCode() {
        return status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNeedlogin() {
        return code == 1111;
    }



}
