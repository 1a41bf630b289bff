/*
 * Chat input sheet pinned to the bottom of the screen at full width, with a chat list above an
 * input field. The text is held in the text field and exposed to the layout through getMsg and
 * setMsg. The send button and every editor action both go through sendMessage, which hands
 * non-empty text to the listener and clears the field. The host feeds the list through setAdapter
 * and can call scrollToBottom and focusInput after new messages or when opening.
 */
package com.gallania.amazing.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.bean.ChatInfo;
import com.gallania.amazing.databinding.DlgInputBinding;

import lib.frame.adapter.ListAdapter;
import lib.frame.module.ui.OnClick;
import lib.frame.view.recyclerView.decoration.SpaceItemDecoration;

/**
 * Description: 输入页面
 */
public class InputDialog extends BaseMvvmDialog<DlgInputBinding> implements TextView.OnEditorActionListener {
    /**
     * Starts empty, so a send before any input shows the empty tip instead of reaching the
     * listener.
     */
    private String text = "";
    private ListAdapter<ChatInfo> adapter;

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected InputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_input;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // Set after super so it wins.
        dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initView() {
        super.initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        //聊天列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps a short list against the input, next to the newest message.
        linearLayoutManager.setStackFromEnd(true);
        binding.inputList.setLayoutManager(linearLayoutManager);
        // Attaches whatever adapter the field holds at this moment; a later setAdapter call only
        // changes the field that scrollToBottom reads.
        binding.inputList.setAdapter(adapter);
        binding.inputList.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL, context.getResources().getDimensionPixelOffset(R.dimen.new_4px), false));
    }

    @Override
    @OnClick({R.id.dlg_input_bg, R.id.dlg_input_send})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.dlg_input_bg:
                dismiss();
                break;
            case R.id.dlg_input_send:
                sendMessage(text);
                break;
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before super.dismiss tears the window down.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
    }

    @Bindable
    public String getMsg() {
        return text;
    }

    public InputDialog setAdapter(ListAdapter<ChatInfo> adapter) {
        this.adapter = adapter;
        return this;
    }

    public void setMsg(String msg) {
        this.text = msg;
        notifyPropertyChanged(BR.msg);
    }

    /**
     * Every editor action, whatever its actionId, sends the current text and is reported as
     * handled.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        sendMessage(text);
        return true;
    }

    private void sendMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            showToast(R.string.dlg_input_empty_tip);
            return;
        }
        if (listener != null) {
            listener.onDialogAction(R.id.dlg_input_send, msg);
        }
        // Clearing through setMsg notifies BR.msg, so bound views empty after a send.
        setMsg("");
    }

    public void scrollToBottom() {
        if (binding == null || binding.inputList == null) {
            return;
        }
        // Scrolls to the last adapter position, which is the newest entry in this bottom-stacked
        // list.
        binding.inputList.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void focusInput() {
        // The focusable flags are set before requestFocus because a view that cannot take focus
        // ignores the request.
        binding.input.setFocusable(true);
        binding.input.setFocusableInTouchMode(true);
        binding.input.requestFocus();
        showKeyboard(binding.input);
    }

}
