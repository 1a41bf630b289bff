/*
 * Receives the push SDK's callbacks for registration, unregistration, tag changes, shown and
 * clicked notifications and pass-through text messages, and reports each outcome through Log calls
 * under the "TPush" or "LC" tags. Each result handler compares its error code with
 * XGPushBaseReceiver.SUCCESS to choose between a success text and a failure text that carries the
 * code. The click handler and the text-message handler both parse the optional custom content as
 * JSON and log the value under "key" when it is present. The click handler also cancels the app's
 * notifications before it logs anything. The class has no fields, so the handlers share no state.
 */
package com.gallania.zenbetia.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class XGMessagePushReceiver extends XGPushBaseReceiver {

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }


        Log.d("LC", "+++++++++++++++++++++++++++++展示通知的回调");
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Any code other than SUCCESS is appended to the failure text, so the log shows the SDK's
        // own code.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d("TPush", text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // tagName is quoted in both texts; a null tagName is concatenated as the text null.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d("TPush", text);

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d("TPush", text);

    }


    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {

        Log.e("LC", "+++++++++++++++ 通知被点击 跳转到指定页面。");

        // Every notification this app has posted is cancelled whenever this callback runs,
        // whatever the action type turns out to be.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();

        if (context == null || message == null) {
            return;
        }
        String text = "";
        // When the action type is neither clicked nor deleted, text stays empty and an empty line
        // is logged at the end.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            text = "通知被清除 :" + message;
        }
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Custom content is optional, so a null or empty string skips parsing; malformed JSON is
        // caught and its stack trace printed so the callback goes on, and a missing or JSON-null
        // "key" logs nothing.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("TPush", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Log.d("TPush", text);
    }

    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            // The success text is built from the result object's toString.
            text = message + "注册成功test";
            // 在这里拿token
            message.getToken();
        } else {
            text = message + "注册失败错误码：" + errorCode;
        }
        Log.d("TPush", text);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // message is dereferenced without a null check, so callers must pass a non-null message.
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Same custom-content handling as the click callback: empty content is skipped and JSON
        // errors are caught.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("TPush", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.d("LC", "++++++++++++++++透传消息");
        Log.d("TPush", text);

    }


    private void show(Context context, String text) {
    }


}
