package com.gallania.zenbetia.pay;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.constant.ApiCode;

import java.util.Map;

import lib.frame.base.AppBase;
import lib.frame.module.http.HttpHelper;

/**
 * Lazily created singleton that posts numbered control codes to the gamePlay endpoint.
 */
public class GameConsoleController {

    private static GameConsoleController instance;
    private String csId;
    private AppBase app;

    public void setCsId(String csId){
        this.csId = csId;
    }

    private GameConsoleController(Context context) {
        // Keeps only the application context, so the singleton never holds an Activity.
        app = (AppBase) context.getApplicationContext();
    }

    public static GameConsoleController getInstance(Context context) {
        if (instance == null) {
            instance = new GameConsoleController(context);
        }
        return instance;
    }

    /**
     * Control 1. Codes 2 to 6 go out through the sendControlType methods, all under the
     * gameConsole action id.
     */
    public void startPlay(int requestId, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), requestId, 1, httpHelper);
    }

    /**
     * actionId is the id handed to post, and the control code is sent as its decimal text.
     */
    public void sendControl(int actionId, int requestId, int control, HttpHelper httpHelper) {
        Map<String, String> param = new ArrayMap<String, String>();
        param.put("csid", String.valueOf(requestId));
        param.put("control", String.valueOf(control));
        httpHelper.post(actionId, "Machineplaygame/gamePlay", param, null, false, new TypeToken<AmazingHttpResult>() {
        });
    }

    public void sendControlType2(int requestId, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), requestId, 2, httpHelper);
    }

    public void sendControlType3(int requestId, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), requestId, 3, httpHelper);
    }

    public void sendControlType4(int requestId, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), requestId, 4, httpHelper);
    }

    public void sendControlType5(int requestId, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), requestId, 5, httpHelper);
    }

    public void sendControlType6(int requestId, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), requestId, 6, httpHelper);
    }




}
