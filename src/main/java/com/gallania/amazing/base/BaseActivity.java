/*
 * Defines the base screen for the app: a fixed order of overridable setup hooks, a lazily made
 * HTTP helper that reports back to this screen, and intent building shared with BaseDialog and
 * BaseFragment. It also provides helpers for toasts, a loading dialog, the keyboard and the status
 * bar. The screen is registered with EventBus from the end of onCreate to the start of onDestroy,
 * and its handler's queue is cleared on destroy.
 */
package com.gallania.amazing.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.base.AppConstants;
import lib.frame.base.BaseFrameActivity;
import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.ui.ViewInjector;

/**
 * The app's activity. onCreate runs initWindow, initLayout (sets layoutId), setupBinding (the
 * content view), the {@code @BindView}/{@code @OnClick} injection, initView, initParams (the
 * "INTENT_TAG" and "values" extras), initData, initListener, loadData and afterInit.
 * App.doAction events arrive in dispatchEvent, EventBus EventBase events in onEvent(int, Object[]),
 * handler messages in handleMessage, and the replies of getHttpHelper() in the HTTP callbacks.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, HttpHelper.OnHttpCallBack {

    /**
     * Set in onCreate by casting getApplication(), so the app's application class must be App or
     * that cast throws.
     */
    protected App app;
    protected Context context;
    protected Context mContext;
    protected String TAG;
    public String simpleName;
    /** Tells this screen's instances apart. */
    public String activityTag;
    /** True while this screen is resumed. */
    public boolean isActive;
    protected int layoutId;
    protected View rootView;
    /** Flags added to the intents this screen starts. */
    protected int intentFlags;
    protected Dialog loadingDialog;
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity. Every message is passed to handleMessage and reported as handled.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
            return true;
        }
    });
    /**
     * Created on first use by getHttpHelper and then reused for the life of the screen.
     */
    private HttpHelper httpHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (App) getApplication();
        context = this;
        mContext = this;
        simpleName = getClass().getSimpleName();
        TAG = simpleName;
        // Uses the identity hash to tell instances apart; for example, a LoginActivity whose
        // identity hash is 12345 gets "LoginActivity@12345".
        activityTag = simpleName + "@" + System.identityHashCode(this);
        initWindow();
        // initLayout must run before setupBinding, which reads layoutId; the injection on the next
        // lines needs the rootView that setupBinding sets.
        initLayout();
        setupBinding();
        ViewInjector.inject(this, rootView);
        initView();
        Intent intent = getIntent();
        // initParams runs only when the intent carries the tag extra; without it, subclasses get
        // no initParams call at all.
        if (intent != null && intent.hasExtra(AppConstants.INTENT_TAG_KEY)) {
            initParams(intent.getStringExtra(AppConstants.INTENT_TAG_KEY), BaseFrameActivity.readValues(intent));
        }
        initData();
        initListener();
        loadData();
        afterInit();
        // Registers only after every hook has run, so no EventBus event reaches a half-built
        // screen.
        EventBus.getDefault().register(this);
    }

    protected void initWindow() {
    }

    protected void initLayout() {
    }

    /**
     * Sets the content view from layoutId and keeps its root in rootView.
     */
    protected void setupBinding() {
        // With layoutId 0 or less, no content view is set and rootView stays null, so the
        // injection receives null.
        if (layoutId > 0) {
            setContentView(layoutId);
            // The android.R.id.content frame holds the content view, and its first child is the
            // root of the layout set just above.
            rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
    }

    protected void initView() {
    }

    /**
     * The arguments the screen was opened with.
     */
    protected void initParams(String tag, Object... values) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void loadData() {
    }

    protected void afterInit() {
    }

    protected void handleMessage(Message msg) {
    }

    /**
     * An App.doAction event (MsgType) while this screen is in front.
     */
    public void dispatchEvent(int type, Object[] data) {
    }

    /**
     * An EventBus event (NotifyType).
     */
    public void onEvent(int type, Object[] data) {
    }

    /**
     * MAIN thread mode delivers each event on the main thread, where it is unpacked into type and
     * objects for the overridable onEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBase event) {
        onEvent(event.getType(), event.getObjs());
    }

    /**
     * The session user was set or changed.
     */
    protected void onUserInfoChanged(UserInfo userInfo) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no event arrives while the screen is being torn down. Clearing the
        // handler drops pending and delayed messages, and the loading dialog is closed so it does
        // not outlive its window.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public HttpHelper getHttpHelper() {
        // The App picks the helper class through createHttpHelper; replies come back to this
        // activity's HTTP callbacks.
        if (httpHelper == null) {
            httpHelper = app.createHttpHelper(this);
            httpHelper.setOnHttpCallBack(this);
        }
        return httpHelper;
    }




    public void openActivity(Class<?> cls, Object... values) {
        // An empty tag is passed, so the opened screen receives only the values.
        openActivity(cls, "", values);
    }

    public void openActivity(Class<?> cls, String tag, Object... values) {
        // Adds this screen's intentFlags to the new intent; goToActivityForResult does the same.
        startActivity(createIntent(this, cls, tag, values, intentFlags));
    }

    public void goToActivityForResult(Class<?> cls, String tag, Object[] values, int requestCode) {
        startActivityForResult(createIntent(this, cls, tag, values, intentFlags), requestCode);
    }

    /**
     * An intent for cls with the tag and values the opened screen gets in initParams; started
     * from outside an activity it opens a new task.
     */
    static Intent createIntent(Context context, Class<?> cls, String tag, Object[] values, int flags) {
        Intent intent = BaseFrameActivity.createIntent(context, cls, tag, values);
        // NEW_TASK is required when starting from a non-activity context. For example, flags 0
        // with the application context becomes FLAG_ACTIVITY_NEW_TASK, while an activity context
        // keeps the flags as given.
        if (!(context instanceof Activity)) {
            flags |= Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.addFlags(flags);
        return intent;
    }

    public void goBack() {
        finish();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // commitAllowingStateLoss commits even after the state has been saved, so this replacement
        // can be lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog is made once and reused. It shows a bare ProgressBar and cannot be cancelled
        // with back, so only dismissLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * With translucent true the status bar is see-through and the layout runs under it.
     */
    public void setStatusBar(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBarColor(int colorRes) {
        // setStatusBarColor has an effect only while the window draws the system bar backgrounds,
        // so that flag is added first. colorRes is a color resource id resolved through
        // ContextCompat.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
