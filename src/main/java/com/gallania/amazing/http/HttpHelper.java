/*
 * Prefixes each posted path with a base address, taken from the api.base system property when it
 * is set. It adds the logged-in user's token to the parameters, then hands the request to the base
 * helper's postRequest.
 */
package com.gallania.amazing.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.base.App;

import lib.frame.module.http.RequestParams;

import okhttp3.Headers;

/**
 * HttpHElper的具体实现
 */
public class HttpHelper extends lib.frame.module.http.HttpHelper {

    private App           mApp;//上下文

    public HttpHelper(Context context) {
        super(context);
        mApp = (App) context.getApplicationContext();
    }

    @Override
    public  <T> void post(int reqId, String url, RequestParams params, Object tag, boolean hint, Headers.Builder builder, TypeToken<T> listener) {
        url = System.getProperty("api.base", "https://api.clawshop.example/api/") + url;//URL变化
        // Requests made while logged out go out with no token parameter.
        if (mApp.isLogin()) {
            params.put("token", mApp.getUserInfo().getToken());
        }

        super.postRequest(reqId, url, params, tag, hint, builder, listener);
    }

}
