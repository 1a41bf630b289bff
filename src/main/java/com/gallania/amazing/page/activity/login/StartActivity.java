/*
 * Splash screen that shows a_start and, after a delay of SPLASH_DELAY seconds, opens MainActivity
 * when app.isLogin() is true or LoginActivity otherwise, then finishes. The pending timer is
 * disposed in onDestroy, so leaving early opens neither screen.
 */
package com.gallania.amazing.page.activity.login;

import com.gallania.amazing.R;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.page.activity.main.MainActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity {

    private static final int SPLASH_DELAY = 2;
    private Disposable  timer;

    @Override
    protected void initWindow() {
        super.initWindow();
        fullScreen();
        setStatusBar(this, true);
        // Runs before the layout, alongside setting app.isActivityStart.
        app.killActWithOut(this);
        app.isActivityStart = true;
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_start;
    }

    @Override
    protected void initData() {
        // Fires once, 2 seconds after subscription.
        timer = Observable.timer(SPLASH_DELAY, TimeUnit.SECONDS).subscribe(aLong -> {
            if (app.isLogin()){
                openActivity(MainActivity.class);
            }else {
                openActivity(LoginActivity.class);
            }
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing a timer that has not yet fired cancels the navigation; a timer that has
        // already fired is left alone.
        if (timer != null && !timer.isDisposed()){
            timer.dispose();
        }
    }
}
