/*
 * Provides a base fragment with a fixed view-building order and links to EventBus and a message
 * handler. The fragment is registered with EventBus from onCreate until onDestroy, which includes
 * times when it has no view. context and app are set only in onCreateView, and getHttpHelper and
 * the intent and toast helpers use the host activity as it is at the moment of the call.
 */
package com.gallania.amazing.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.base.BaseContentFragment;
import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.ViewInjector;

/**
 * The app's fragment. Its view is made by setLayoutId (sets layoutId), onCreateView(container),
 * the {@code @BindView}/{@code @OnClick} injection, initView, initData and initListeners; each
 * resume calls onFragmentResume. Events from the host arrive in dispatchEvent (MsgType), EventBus
 * EventBase events in onEvent(int, Object[]) (NotifyType), handler messages in handleMessage.
 */
public class BaseFragment extends BaseContentFragment implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    protected App app;
    /**
     * Set when the object is constructed, from its runtime class, so each subclass gets its own
     * name.
     */
    protected String TAG = getClass().getSimpleName();
    /** True while this fragment is resumed. */
    protected boolean isActive;
    protected Context context;
    protected Context mContext;
    protected int layoutId;
    protected View rootView;
    /**
     * Uses the looper of the thread that constructs the fragment. Each message is forwarded to
     * handleMessage and reported as handled.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            BaseFragment.this.handleMessage(msg);
            return true;
        }
    });
    private HttpHelper httpHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context is the host activity, and app is taken from its application context.
        context = getActivity();
        mContext = context;
        app = (App) context.getApplicationContext();
        // setLayoutId must set layoutId before onCreateView(container) reads it.
        setLayoutId();
        rootView = onCreateView(container);
        ViewInjector.inject(this, rootView);
        initView();
        initData();
        initListeners();
        return rootView;
    }

    protected View onCreateView(@Nullable ViewGroup container) {
        // With layoutId 0 or less, the fragment has no view and the injection receives null.
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return layoutId > 0 ? LayoutInflater.from(context).inflate(layoutId, container, false) : null;
    }

    protected void setLayoutId() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void onFragmentResume() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // isActive is already true when onFragmentResume runs.
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * An EventBus event (NotifyType).
     */
    public void onEvent(int type, Object[] data) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBase event) {
        onEvent(event.getType(), event.getObjs());
    }

    @Override
    public void onDestroy() {
        // Unregisters and clears the handler's queue before super so no event or message reaches a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    public HttpHelper getHttpHelper() {
        if (httpHelper == null) {
            // Looks up the activity at call time, so the fragment must be attached when the helper
            // is first requested.
            httpHelper = ((App) getActivity().getApplicationContext()).createHttpHelper(getActivity());
            httpHelper.setOnHttpCallBack(this);
        }
        return httpHelper;
    }




    public void openActivity(Class<?> cls, Object... values) {
        openActivity(cls, "", values);
    }

    public void openActivity(Class<?> cls, String tag, Object... values) {
        // Uses the host activity as context, so NEW_TASK is not added; flags are 0, not the
        // activity's intentFlags.
        startActivity(BaseActivity.createIntent(getActivity(), cls, tag, values, 0));
    }

    public void showToast(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
