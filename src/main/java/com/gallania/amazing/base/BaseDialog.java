/*
 * Supplies a shared base for the app's dialogs. Each of the three constructors stores the context
 * and the App through init. On creation, the window loses its title and background before the
 * hooks run. Actions go out through the OnDialogListener set with setDialogListener, and HTTP
 * replies return to the dialog itself.
 */
package com.gallania.amazing.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.ViewInjector;

/**
 * The app's dialog. When first shown it inflates getLayoutId() through getLayoutView(), injects
 * the {@code @BindView}/{@code @OnClick} members, then runs initWindow (a dialogWidth set there
 * sizes the window), initView and initData. It has its own HTTP helper and reports its actions
 * to the dialog listener.
 */
public class BaseDialog extends Dialog implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    protected Context context;
    protected App app;
    protected View rootView;
    /** The window width initWindow asks for; 0 leaves it to the layout. */
    protected int dialogWidth;
    protected OnDialogListener listener;
    private HttpHelper httpHelper;

    public BaseDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The application context is cast, so it must be the App.
        this.app = (App) context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView on the next lines, or the
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = getLayoutView();
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ViewInjector.inject(this, rootView);
        initWindow();
        // Applied after initWindow so a subclass can set dialogWidth there. Any nonzero value is
        // used as given: 600 gives a 600-pixel window, and MATCH_PARENT (-1) fills the width.
        if (dialogWidth != 0 && window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = dialogWidth;
            window.setAttributes(lp);
        }
        initView();
        initData();
    }

    protected int getLayoutId() {
        // 0 is not a real layout, so a subclass must override this method or getLayoutView, or
        // inflation fails.
        return 0;
    }

    protected View getLayoutView() {
        // Inflates with no parent, so the root's own layout width and height are dropped; the
        // window size comes from dialogWidth or the window defaults.
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    protected void initWindow() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    public BaseDialog setDialogListener(OnDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public HttpHelper getHttpHelper() {
        if (httpHelper == null) {
            // The helper is built with the dialog's context, and replies go to this dialog's
            // callbacks.
            httpHelper = app.createHttpHelper(context);
            httpHelper.setOnHttpCallBack(this);
        }
        return httpHelper;
    }




    public void openActivity(Class<?> cls, Object... values) {
        openActivity(cls, "", values);
    }

    public void openActivity(Class<?> cls, String tag, Object... values) {
        // Passes flags 0. If the dialog's context is not an activity, createIntent adds NEW_TASK.
        context.startActivity(BaseActivity.createIntent(context, cls, tag, values, 0));
    }

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showKeyboard(View view) {
        // Focus is requested first so the keyboard has a view to type into.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Receives a dialog's actions: the id of the view acted on and what the dialog adds.
     */
    public interface OnDialogListener {
        void onDialogAction(int id, Object... objs);
    }
}
