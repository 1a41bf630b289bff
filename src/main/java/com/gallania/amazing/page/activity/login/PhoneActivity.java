/*
 * Binds a phone number to the user handed over from login, using an SMS code. The layout binds to
 * this activity as its viewModel and reads phone and code through the getters and setters; the two
 * request handlers read the same fields. A get-code click sends phone and token. When the server
 * replies, the button is disabled and a 60-second RxJava countdown runs until it completes. A send
 * click checks the code. On success the user is stored in app and the screen moves to
 * MainActivity, or only closes when opened with the "isMyWaWa" marker. initParams writes to
 * topBar, so initView must have run before it.
 */
package com.gallania.amazing.page.activity.login;

import android.databinding.Bindable;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.databinding.PhoneActivityBinding;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.zenbetia.view.widget.Topbar;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.util.SpUtils;
import android.text.TextUtils;

public class PhoneActivity extends BaseMvvmActivity<PhoneActivityBinding> {

    private static final int REQUEST_GET_CODE   = 123;
    private static final int REQUEST_SEND       = 124;
    /**
     * interval emits 0, 1, 2 … one second apart; take(61) keeps ticks 0 to 60, so the shown value
     * goes 60, 59 … 0 over about 61 seconds.
     */
    private static final long COUNTDOWN_SECONDS = 60;

    Topbar topBar;

    private String phone;
    private String code;
    private boolean enabled       = true;
    private long    countdown;
    private Disposable countdownTimer;
    private UserInfo userInfo;
    /**
     * Set only when the second argument equals "isMyWaWa"; the REQUEST_SEND success path then only
     * closes the screen instead of opening MainActivity.
     */
    private boolean fromMyWaWa = false;

    @Override
    protected void initView() {
        super.initView();
        topBar = (Topbar) findViewById(R.id.top_bar);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_phone;
    }

    @Override
    public void initParams(String from, Object... args) {
        super.initParams(from, args);
        if (args.length > 0) {
            userInfo = (UserInfo)args[0];
            // Login type 1 is the only case that shows the skip text; any other type leaves the
            // right text empty.
            topBar.setRightText(userInfo.getLoginType() == 1 ? getString(R.string.a_phone_skip) : "");
        }
        if (args.length > 1){
            // The second argument must be a String; another type fails the cast.
            fromMyWaWa = ((String) args[1]).equals("isMyWaWa");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        binding.setViewModel(this);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
    }

    @Override
    protected void initListener() {
        super.initListener();
        topBar.setOnBackListener(new Topbar.OnBackListener() {
            @Override
            public void onAction(int direction) {
                switch (direction) {
                    case 1:
                        onBackPressed();
                        break;
                    case 2:
                        // Direction 2 with login type 1 (the case where the right text reads skip)
                        // keeps the user without a phone and opens MainActivity; for other types
                        // it only closes the screen.
                        if (userInfo.getLoginType() == 1){
                            app.setUserInfo(userInfo);
                            openActivity(MainActivity.class);
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.a_phone_get_code, R.id.a_phone_send})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.a_phone_get_code:
                // Only emptiness is checked; the number's format is left to the server.
                if (!TextUtils.isEmpty(phone)) {
                    AmazingApi.sendVerificationCode(REQUEST_GET_CODE, phone, userInfo.getToken(), getHttpHelper());
                } else {
                    showToast(R.string.a_phone_right_tip);
                }
                break;
            case R.id.a_phone_send:
                if (!TextUtils.isEmpty(phone)) {
                    // Only the phone is checked here; the code goes to the server as it stands,
                    // including null.
                    AmazingApi.checkVerificationCode(REQUEST_SEND, phone, code, userInfo.getToken(), getHttpHelper());
                } else {
                    showToast(R.string.a_phone_right_tip);
                }
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqNum, String resInfo, Object dataBean, HttpResult<T> t) {
        super.onHttpCallBack(resultType, reqNum, resInfo, dataBean, t);
        switch (reqNum) {
            case REQUEST_GET_CODE:
                // The button is disabled only after the server confirms the code was sent, not
                // when it is clicked.
                setEnabled(false);
                countdownTimer = Observable.interval(1, TimeUnit.SECONDS)
                        .take(COUNTDOWN_SECONDS + 1)
                        .subscribe(aLong -> setCountdown(COUNTDOWN_SECONDS - aLong), throwable -> {
                        }, () -> {
                            // On completion, countdown is reset to 0 and the button is enabled
                            // again.
                            setCountdown(0);
                            setEnabled(true);
                        });
                break;
            case REQUEST_SEND:
                app.setUserInfo(userInfo);
                // The flag is cleared before finishing; only this path stores the mobile under
                // "user_mobile" and on the app user.
                if (fromMyWaWa) {
                    fromMyWaWa = false;
                    SpUtils.getInstance(mContext).putString("user_mobile", phone);
                    app.getUserInfo().setMobile(phone);
                    finish();
                }else {
                    openActivity(MainActivity.class);
                    finish();
                }
                break;
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String mPhone) {
        phone = mPhone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String mCode) {
        code = mCode;
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean mEnabled) {
        enabled = mEnabled;
        notifyPropertyChanged(BR.enable);
    }

    @Bindable
    public String getCodeText() {
        // Shows the remaining seconds, such as "42s", while the timer is live; before any request,
        // and once it has completed or been disposed, shows the get-code label.
        return countdownTimer != null && !countdownTimer.isDisposed() ? String.format(Locale.getDefault(), "%ds", countdown) : getString(R.string.a_phone_code_get);
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
        notifyPropertyChanged(BR.time);
    }

    public String getSkipText() {
        // Uses the same login-type rule as initParams, so it needs userInfo to have been set.
        return userInfo.getLoginType() == 1 ?  getString(R.string.a_phone_skip) : "";
    }

    @Override
    protected void onDestroy() {
        // Disposing stops ticks from reaching setCountdown after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        super.onDestroy();
    }
}
