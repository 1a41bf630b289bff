/*
 * Sends two configuration requests through the given HttpHelper under the caller's request id. The
 * response class is named through an anonymous TypeToken subclass so that Gson can see its generic
 * type argument.
 */
package com.gallania.zenbetia.pay;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.bean.AppConfig;
import com.gallania.zenbetia.bean.MachineInfo;

import java.util.Map;
import java.util.TreeMap;

import lib.frame.module.http.HttpHelper;

public class AppConfigApi {

    public static void getAppConfig(int requestId, HttpHelper httpHelper) {
        Map<String, String> param = new TreeMap<>();
        httpHelper.post(requestId, "login/appapiconfig", param, 0, false, new TypeToken<AmazingHttpResult<AppConfig>>() {
        });
    }

    /**
     * Unless AppGlobals.machineActionMode is 1, no request is sent at all.
     */
    public static void getMachineAllAction(int requestId, String uid, HttpHelper httpHelper) {
        if (AppGlobals.machineActionMode == 1) {
            Map<String, String> param = new TreeMap<>();
            param.put("uid", uid);
            httpHelper.post(requestId, "Wawaplay/getMachineAllAction", param, 0, false, new TypeToken<AmazingHttpResult<MachineInfo>>() {
            });
        }
    }
}
