/*
 * Chat input dialog anchored to the bottom of the screen that sends the typed text as a game chat
 * action and closes. initView moves the window to the bottom and raises the keyboard once. show()
 * raises it again 300 ms later on the UI thread, and dismiss always hides it first. Tapping the
 * background dismisses the dialog. Tapping send reads the edit text and, if it is non-empty,
 * dispatches it through app.doAction, clears the field and dismisses.
 */
package com.gallania.zenbetia.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.BaseDialog;
import com.gallania.zenbetia.constant.MsgType;

import bolts.Continuation;
import bolts.Task;
import lib.frame.module.ui.BindView;

/**
 * 聊天输入弹窗
 *
 */
public class ChatInputDialog extends BaseDialog {
    @BindView(id = R.id.dlg_chat_input)
    EditText inputEdit;

    @BindView(id = R.id.dlg_chat_input_send, click = true)
    TextView sendView;

    @BindView(id = R.id.dlg_chat_input_bg, click = true)
    RelativeLayout bgLayout;

    /**
     * Last text read from the edit box on send and cleared after a successful send; setInputText
     * writes it directly.
     */
    private String inputText = "";

    public ChatInputDialog(@NonNull Context context) {
        super(context);
    }

    public ChatInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChatInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_chat_input;
    }

    @Override
    protected void initView() {
        super.initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Gravity.BOTTOM places the dialog window against the bottom edge of the screen.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setStackFromEnd(true);//列表从底部开始展示


        showKeyboard();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == bgLayout) {
            dismiss();
        } else if (v == sendView) {
            inputText = inputEdit.getText().toString();
            sendMessage(inputText);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden on every dismissal path: background tap, successful send or a
        // direct dismiss() call.
        hideKeyboard();
        super.dismiss();
    }

    public void setInputText(String msg) {
        inputText = msg;
    }

    @Override
    public void show() {
        super.show();

        // Waits 300 ms after super.show before asking for the keyboard, and runs that request on
        // Task.UI_THREAD_EXECUTOR so the view is touched on the UI thread.
        Task.delay(300L).continueWith(new Continuation<Void, Object>() {
            @Override
            public Object then(Task<Void> task) throws Exception {
                showKeyboard();
                return  null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void sendMessage(String msg) {
        // TextUtils.isEmpty treats null and empty text alike; text made only of whitespace counts
        // as non-empty and is sent.
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.dlg_input_empty_tip);
        } else {
            // The message is passed as the single element of an Object array under the
            // gameChatSend ordinal.
            app.doAction(MsgType.gameChatSend.ordinal(), new Object[] { msg });
            inputEdit.setText("");
            setInputText("");
            dismiss();
        }
    }

    public void showKeyboard() {
        showKeyboard(inputEdit);
    }
}
