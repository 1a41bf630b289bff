/*
 * Sends machine control commands to the Machineplaygame/gamePlay endpoint. A lazily created
 * singleton has one method for each direction, one for stop and one for catch. Each of them
 * forwards its fixed control code to sendControl. All of them pass the gameConsole ordinal as the
 * request id, so replies to different commands come back under the same id.
 */
package com.gallania.zenbetia.pay;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.reflect.TypeToken;
import com.gallania.amazing.http.AmazingHttpResult;
import com.gallania.zenbetia.constant.ApiCode;

import java.util.Map;

import lib.frame.base.AppBase;
import lib.frame.module.http.HttpHelper;

public class GameConsoleController {

    private static GameConsoleController instance;
    private String csId;
    private AppBase app;

    public void setCsId(String csId){
        this.csId = csId;
    }

    /**
     * Keeps the application context instead of the context passed in, so the static instance holds
     * no Activity. The cast requires the application to be an AppBase.
     */
    private GameConsoleController(Context context) {
        app = (AppBase) context.getApplicationContext();
    }

    /**
     * The instance is created on the first call. Later calls ignore their context and return that
     * same instance.
     */
    public static GameConsoleController getInstance(Context context) {
        if (instance == null) {
            instance = new GameConsoleController(context);
        }
        return instance;
    }

    /**
     * Control codes 1 to 4 move up, left, down and right as the front camera shows them, 5 stops
     * the move and 6 catches, all under the gameConsole action id.
     */
    public void moveUp(int csid, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), csid, 1, httpHelper);
    }

    /**
     * Posts csid and control as decimal strings. The raw AmazingHttpResult type names no payload
     * class, so no payload is parsed.
     */
    public void sendControl(int actionId, int csid, int control, HttpHelper httpHelper) {
        Map<String, String> param = new ArrayMap<String, String>();
        param.put("csid", String.valueOf(csid));
        param.put("control", String.valueOf(control));
        httpHelper.post(actionId, "Machineplaygame/gamePlay", param, null, false, new TypeToken<AmazingHttpResult>() {
        });
    }

    public void moveLeft(int csid, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), csid, 2, httpHelper);
    }

    public void moveDown(int csid, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), csid, 3, httpHelper);
    }

    public void moveRight(int csid, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), csid, 4, httpHelper);
    }

    public void stopMove(int csid, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), csid, 5, httpHelper);
    }

    public void doCatch(int csid, HttpHelper httpHelper) {
        sendControl(ApiCode.gameConsole.ordinal(), csid, 6, httpHelper);
    }




}
