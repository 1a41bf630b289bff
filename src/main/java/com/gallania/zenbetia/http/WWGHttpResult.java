/*
 * Adapts the server reply to the HttpResult contract: data becomes the results, code 0 means
 * success and code 1111 means a login is needed.
 */
package com.gallania.zenbetia.http;

import lib.frame.module.http.HttpResult;

/**
 * @description: 数据处理实体类
 */
public class WWGHttpResult<T> extends HttpResult<T> {
    private int status; //状态码
    private int code; //状态码
    private String msg; //服务器返回说明
    private String server_date; //服务器时间
    private String server_timeStamp; //服务器unix 时间戳
    private T data; //返回的数据

    @Override
    public T getResults() {
        return data;
    }

    @Override
    public String getUserMsg() {
        return isSuccess() ? "" : msg;
    }

    @Override
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public int getCode() {
        // Returns status, not code, so it can differ from the value isSuccess and isNeedlogin
        // test.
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
