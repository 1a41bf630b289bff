package com.gallania.amazing.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.bean.PayInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.db.BeanDbFactory;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.main.MainActivity;
import com.gallania.amazing.service.BaseService;
import com.gallania.zenbetia.bean.AppConfig;

import java.io.File;
import java.util.ArrayList;

import io.objectbox.Box;
import lib.frame.base.AppBase;
import lib.frame.bean.UserBaseInfo;
import lib.frame.module.http.HttpHelper;

/**
 * The application: the one session (the user kept in ObjectBox, read back at start; an empty user
 * with no token while logged out), the open screens, the background service, the music info, the
 * current pay round, and the events sent to the screen in front.
 */
public class App extends AppBase {

    /** Set by the start screen when the app is started afresh. */
    public boolean isActivityStart;

    private BgmInfo bgmInfo;
    private PayInfo curPayInfo;
    private AppConfig appConfig;
    private BaseService baseService;
    private MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        BeanDbFactory.init(this);
        userInfo = BeanDbFactory.getBox(UserInfo.class).query().build().findFirst();
        if (userInfo == null) {
            userInfo = createUserinfo();
        }
        AppGlobals.userType = getUserInfo().getUserType();
        startService(new Intent(this, BaseService.class));
    }

    public boolean isLogin() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getToken());
    }

    @Override
    public UserInfo getUserInfo() {
        return (UserInfo) userInfo;
    }

    /**
     * Makes info the session user, stored in place of the last one, and tells the open screens.
     */
    @Override
    public void setUserInfo(UserBaseInfo info) {
        Box<UserInfo> box = BeanDbFactory.getBox(UserInfo.class);
        box.removeAll();
        userInfo = info;
        getUserInfo().setId(0);
        box.put(getUserInfo());
        AppGlobals.userType = getUserInfo().getUserType();
        if (baseService != null) {
            baseService.loginIm();
        }
        notifyUserInfoChanged();
    }

    /**
     * Stores the changes made to the session user and tells the open screens.
     */
    public void updateUserInfo() {
        if (isLogin()) {
            BeanDbFactory.getBox(UserInfo.class).put(getUserInfo());
        }
        notifyUserInfoChanged();
    }

    public void updateGold(long gold) {
        getUserInfo().setGold(gold);
        updateUserInfo();
    }

    private void notifyUserInfoChanged() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).onUserInfoChanged(getUserInfo());
            }
        }
    }

    /**
     * Ends the session: the stored user is removed, the session user becomes an empty one, the
     * open screens are told, and the login screen opens in place of them.
     */
    @Override
    public void logout() {
        BeanDbFactory.getBox(UserInfo.class).removeAll();
        userInfo = createUserinfo();
        AppGlobals.userType = 0;
        curPayInfo = null;
        notifyUserInfoChanged();
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public UserBaseInfo createUserinfo() {
        return new UserInfo();
    }

    public BgmInfo getBgmInfo() {
        if (bgmInfo == null) {
            bgmInfo = BeanDbFactory.getBox(BgmInfo.class).query().build().findFirst();
            if (bgmInfo == null) {
                bgmInfo = new BgmInfo();
            }
        }
        return bgmInfo;
    }

    public void setBgmInfo(BgmInfo bgmInfo) {
        this.bgmInfo = bgmInfo;
        BeanDbFactory.getBox(BgmInfo.class).put(bgmInfo);
    }

    @Override
    public HttpHelper createHttpHelper(Context context) {
        return new com.gallania.amazing.http.HttpHelper(context);
    }

    /**
     * Closes every open screen but keep.
     */
    public void killActWithOut(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /**
     * The screen in front, or null when it is not one of the app's screens.
     */
    public BaseActivity getCurActivity() {
        return curActivity instanceof BaseActivity ? (BaseActivity) curActivity : null;
    }

    public MainActivity getMainActivity() {
        return activities.contains(mainActivity) ? mainActivity : null;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public BaseService getBaseService() {
        return baseService;
    }

    public void setBaseService(BaseService baseService) {
        this.baseService = baseService;
    }

    public void setCurPayInfo(PayInfo payInfo) {
        curPayInfo = payInfo;
    }

    /**
     * True while a paid round is on.
     */
    public boolean isPlaying() {
        return curPayInfo != null;
    }

    /**
     * Makes the app's folders: the music folder and the log (download) folder.
     */
    public void initBaseFile() {
        File bgm = new File(getFilesDir(), "bgm");
        File log = new File(getFilesDir(), "log");
        bgm.mkdirs();
        log.mkdirs();
        AppGlobals.bgmDir = bgm.getPath();
        AppGlobals.LOG_DIR = log.getPath();
    }

    @Override
    protected void dispatchAction(Activity activity, int type, Object[] objs) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dispatchEvent(type, objs);
        } else {
            super.dispatchAction(activity, type, objs);
        }
    }
}
