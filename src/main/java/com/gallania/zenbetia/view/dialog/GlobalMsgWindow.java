/*
 * Queues incoming MsgInfo messages and shows them one at a time in a BlockGlobleMsg view, added to
 * the WindowManager as an overlay near the top of the screen. enqueue appends to pendingMsgs and
 * posts a msgQueue message to msgHandler. The handler calls requestOverlayAndShow whenever the
 * queue holds messages and the block view is not showing. On Android M and above that method first
 * checks overlay permission, and otherwise goes to showBlockView, which adds the view, hands it
 * the oldest message and sets sending. When the view reports dismissal, it is removed, sending is
 * cleared, and the queue is checked again 2000 ms later, so messages drain in order.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.velromex.bean.MsgInfo;
import com.gallania.amazing.base.App;
import com.gallania.zenbetia.constant.TaskType;
import com.gallania.zenbetia.view.block.BlockGlobleMsg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.frame.util.DisplayUtils;
import lib.frame.util.Logger;
import lib.frame.util.SpUtils;
import lib.frame.util.TimeUtils;
import lib.frame.view.dlg.DialogUtils;

public class GlobalMsgWindow {
    // 上下文
    private Context context;
    private App app;

    /**
     * 系统窗口管理器
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view = null;
    private WindowManager spareWindowManager =null;

    private final String tag = "WindowUtils";
    private BlockGlobleMsg  blockView;


    public GlobalMsgWindow( Context context) {
        this.context = context;
        app = (App)this.context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width =  WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_FOCUSABLE keeps key input with the activity underneath while the overlay is up.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // A system-level window type like this needs overlay permission on Android M and above,
        // which is why every showBlockView call below is wrapped in a try/catch.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        layoutParams.setTitle("brake");
        layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
        //全局消息跟头顶
        layoutParams.y = DisplayUtils.dp2px(this.context, 150);

        blockView=new BlockGlobleMsg(this.context);


    }
    /**
     * True from addView until the block view reports dismissal. It stops the same view being added
     * to the WindowManager twice, which the WindowManager rejects.
     */
    boolean sending;
    public void showBlockView(){
        // When showing is skipped here, the message stays in pendingMsgs until a later enqueue or
        // dismissal schedules another check.
        if(sending || app.curRunningStatus== 2|| app.getCurActivity()==null || app.getCurActivity().isActive==false) {
            return;
        }

        windowManager.addView(blockView, layoutParams);
        sending=true;
        // The listener is set again on every show. Its 2000 ms delayed check is what moves the
        // queue on to the next message.
        blockView.setOnBlockGlobleMsgListener(new BlockGlobleMsg.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowManager.removeView(blockView);
                sending=false;

                //消息轮询
                msgHandler.sendEmptyMessageDelayed(TaskType.msgQueue.ordinal(),2000);//继续检测队列中的消息
            }
        });
        // Takes the oldest message first and removes it only after handing it to the view, so
        // pendingMsgs is consumed in FIFO order.
        if(pendingMsgs.size()>0) {
            blockView.showMessage(pendingMsgs.get(0));
            pendingMsgs.remove(0);
        }
    }

    public Boolean enabled = false;
    private List<MsgInfo> pendingMsgs = new ArrayList();
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be created on a thread that has one, such as the main thread.
     */
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == com.gallania.zenbetia.constant.TaskType.msgQueue.ordinal()) {

                if (pendingMsgs.size() > 0) {
                    // Only one message is on screen at a time. While one is showing, the dismiss
                    // listener posts the next check.
                    if (blockView.isShowing() == false) {
                        requestOverlayAndShow();
                    }
                }
            }
        }
    };




    /**
     * 兼容6.0
     */
    public void requestOverlayAndShow() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if(app.curRunningStatus== 2 || app.getCurActivity()==null || app.getCurActivity().isActive==false) {
                return;
            }
            // Stores when the user was last asked for overlay permission. With no stored value,
            // the default 0 is not today, so the first time permission is missing the user is
            // prompted.
            long lastShowTime = SpUtils.getInstance(context).getLong("SP_GLOBAL_MSG_REQ_TIME", 0L);
            // If permission is missing but the user was already asked today, control drops to the
            // else branch and showBlockView is tried anyway. The catch then turns a failed addView
            // into a toast.
            if (!Settings.canDrawOverlays(context) && !TimeUtils.isToday(new Date(lastShowTime))) {
                SpUtils.getInstance(context).putLong("SP_GLOBAL_MSG_REQ_TIME", TimeUtils.getCurrentTime());
                DialogUtils.showDialog(app.getCurActivity(), "温馨提示", "同意打开接收全局消息提醒，不错过每一个精彩时刻。", "同意",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                        Uri.parse("package:" + context.getPackageName()));
                                // The settings result goes back to the current activity with
                                // request code 10. The message stays queued until a later enqueue
                                // triggers another check.
                                app.getCurActivity().startActivityForResult(intent, 10);
                            }
                        }, "拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else {
                try {
                    showBlockView();
                } catch (Exception e) {
                    Logger.info("overlaykey", " 飘窗报错 " + e.toString());
                    DisplayUtils.showToast(context, "没有悬浮窗权限，错失精彩提示！");
                }
            }
        } else {
            try {
                showBlockView();
            } catch (Exception e) {
                Logger.info("overlaykey", " 飘窗报错 " + e.toString());
                DisplayUtils.showToast(context, "没有悬浮窗权限，错失精彩提示！");
            }

        }
    }


    public void enqueue(MsgInfo msgInfo){
        pendingMsgs.add(msgInfo);
        // Posts a check only when none is already waiting, so a burst of enqueues leads to one
        // handler pass. hasMessages also sees the delayed check posted on dismiss.
        if(msgHandler.hasMessages(TaskType.msgQueue.ordinal()) == false) {
            msgHandler.sendEmptyMessage(TaskType.msgQueue.ordinal());
        }
    }
}
