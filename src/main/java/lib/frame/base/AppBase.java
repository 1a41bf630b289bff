package lib.frame.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import lib.frame.bean.UserBaseInfo;
import lib.frame.module.http.HttpHelper;

/**
 * The framework's application: debug flag and tag, the current user, the stack of open activities
 * and the relay of {@link #doAction} events to the screen in front.
 */
public class AppBase extends Application {

    public static boolean DEBUG = false;
    public static String TAG = "AppBase";

    /** 1 while the home screen is in front, 2 in the background, 4 on a chat screen. */
    public int curRunningStatus;

    protected UserBaseInfo userInfo;
    /** Open activities, oldest first. */
    protected final List<Activity> activities = new ArrayList<>();
    protected Activity curActivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                curActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
                if (curActivity == activity) {
                    curActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                }
            }
        });
    }

    public UserBaseInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserBaseInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * A new, empty user of the app's own user class.
     */
    public UserBaseInfo createUserinfo() {
        return null;
    }

    public void logout() {
        userInfo = null;
    }

    /**
     * A helper for the HTTP requests of context; the app's own helper adds its server and session.
     */
    public HttpHelper createHttpHelper(Context context) {
        return new HttpHelper(context);
    }

    public PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Hands an event to the screen in front, on the main thread.
     */
    public void doAction(final int type, final Object... objs) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchAction(curActivity, type, objs);
                }
            });
        } else {
            dispatchAction(curActivity, type, objs);
        }
    }

    protected void dispatchAction(Activity activity, int type, Object[] objs) {
        if (activity instanceof BaseFrameActivity) {
            ((BaseFrameActivity) activity).onEvent(type, objs);
        }
    }
}
