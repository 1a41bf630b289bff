/*
 * Takes a subclass through fixed hooks. onCreateView fills context and app first, so every hook
 * from onSetLayout on can use them. onDestroyView drops every pending handler message and callback
 * before onReset, so no queued message reaches onHandleMessage once the view is gone.
 */
package lib.frame.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import lib.frame.module.ui.ViewInjector;

/**
 * The framework's second fragment template: onSetLayout sets layoutId, rootView is inflated and
 * injected, then onFindViews, onInitAdapter and onViewReady run. handler messages go to
 * onHandleMessage; onBackPressed returns false when the page used the key itself.
 */
public class BaseFragment2 extends Fragment {

    protected int layoutId;
    protected View rootView;
    protected Context context;
    protected AppBase app;
    /**
     * The callback returns true for every message, so the handler treats each one as handled
     * whatever onHandleMessage does.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            onHandleMessage(msg);
            return true;
        }
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        app = (AppBase) context.getApplicationContext();
        onSetLayout();
        // layoutId must name a layout resource by the time onSetLayout returns.
        rootView = inflater.inflate(layoutId, container, false);
        // Injection runs on the inflated tree before onFindViews, so the injected fields are
        // already set when the later hooks run.
        ViewInjector.inject(this, rootView);
        onFindViews();
        onInitAdapter();
        onViewReady();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        onReset();
    }

    protected void onSetLayout() {
    }

    protected void onFindViews() {
    }

    protected void onInitAdapter() {
    }

    protected void onViewReady() {
    }

    protected void onReset() {
    }

    protected void onHandleMessage(Message msg) {
    }

    protected void onListResult(List<String> result) {
    }

    public void onEvent(int type, Object[] params) {
    }

    /**
     * The default is true, and canGoBack reports this same value.
     */
    public boolean onBackPressed() {
        return true;
    }

    public boolean canGoBack() {
        return onBackPressed();
    }
}
