/*
 * Shows the signed-in user's profile through data binding and reloads the user info from the
 * server when the page opens and on swipe-to-refresh. initData binds this activity as the view
 * model and starts the load. onHttpCallBack merges the response into the app-wide user info, and
 * onHttpFinishCallBack ends the loading and refresh state. onUserInfoChanged either refreshes the
 * bound user fields or, when the token is empty, opens the login page. The userInfoLoading flag is
 * shared by these callbacks and keeps user-info notifications quiet while the first load is
 * running.
 */
package com.gallania.amazing.page.activity.personal;

import android.content.Intent;
import android.databinding.Bindable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.databinding.PersonalActivityBinding;
import com.gallania.amazing.page.activity.H5PageActivity;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.activity.order.OrderActivity;
import com.gallania.amazing.view.dialog.InviteCodeDialog;
import com.gallania.amazing.view.dialog.SignDialog;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.OnClick;
import lib.frame.util.AppUtils;

public class PersonalActivity extends BaseMvvmActivity<PersonalActivityBinding> implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected void initLayout() {
        super.initLayout();
        layoutId = R.layout.a_personal;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity is its own view model, so the layout's bindings read getUserInfo,
        // isRefreshing and getRefreshColors from this object.
        binding.setViewModel(this);
        // Set before the request so that onUserInfoChanged skips the BR.userinfo notification
        // until a callback for this request clears the flag.
        userInfoLoading = true;
        AmazingApi.loadUserInfo(userInfoRequestId, getHttpHelper());
    }

    @OnClick({R.id.a_personal_gold_bg, R.id.a_personal_help_pay, R.id.a_personal_charge, R.id.a_personal_code, R.id.a_personal_invite, R.id.a_personal_sign, R.id.a_personal_about, R.id.a_personal_order, R.id.a_personal_address, R.id.a_personal_logout, R.id.a_personal_wawa_bg, R.id.a_personal_right})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.a_personal_wawa_bg:
                openActivity(MyWawaActivity.class);
                break;
            case R.id.a_personal_gold_bg:
                openActivity(MyGoldActivity.class);
                break;
            case R.id.a_personal_order:
                openActivity(OrderActivity.class);
                break;
            case R.id.a_personal_about:
                // The about link from the stored user info gets the app's version name appended as
                // a query parameter, for example "…?version=1.2".
                openActivity(H5PageActivity.class, new Object[]{app.getUserInfo().getAbout() + "?version=" + AppUtils.getVersionName(this), getString(R.string.a_personal_about)});
                break;
            case R.id.a_personal_sign:
                new SignDialog(context).show();
                break;
            case R.id.a_personal_invite:
                openActivity(InviteActivity.class);
                break;
            case R.id.a_personal_code:
                new InviteCodeDialog(context).show();
                break;
            case R.id.a_personal_charge:
                openActivity(MyGoldActivity.class);
                break;
            case R.id.a_personal_help_pay:
                openActivity(HelpPayActivity.class);
                break;
            case R.id.a_personal_address:
                openActivity(AddressActivity.class);
                break;
            case R.id.a_personal_logout:
                app.logout();
                break;
        }
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case userInfoRequestId:
                // id, token, IM token and sex are copied from the currently stored user info into
                // the fetched object, so the object that replaces it keeps those values.
                UserInfo info = (UserInfo) HttpResult.getResults(httpResult);
                info.setId(app.getUserInfo().getId());
                info.setToken(app.getUserInfo().getToken());
                info.setIm_token(app.getUserInfo().getIm_token());
                info.setSex(app.getUserInfo().getSex());
                // Cleared before app.setUserInfo so that any onUserInfoChanged call it leads to
                // notifies the bound fields instead of skipping them.
                userInfoLoading = false;
                app.setUserInfo(info);
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        switch (reqId) {
            case userInfoRequestId:
                userInfoLoading = false;
                setRefreshing(false);
                // setRefreshing only stores the field, so the binding has to be told about the
                // change explicitly.
                notifyPropertyChanged(BR.refreshing);
                break;
        }
    }

    @Override
    protected void onUserInfoChanged(UserInfo info) {
        super.onUserInfoChanged(info);
        // TextUtils.isEmpty treats both null and "" as empty, so either case counts as signed out.
        if (!TextUtils.isEmpty(info.getToken())) {
            if (!userInfoLoading) {
                notifyPropertyChanged(BR.userinfo);
            }
        } else {
            // NEW_TASK together with CLEAR_TASK starts the login page as the root of a fresh task
            // and clears the current one. The flags are stored before openActivity is called.
            intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            openActivity(LoginActivity.class);
        }
    }

    @Bindable
    public UserInfo getUserInfo() {
        // Reads from the app object on each call, so after BR.userinfo is notified the layout sees
        // whatever was last stored.
        return app.getUserInfo();
    }

    @Override
    public void onRefresh() {
        // Unlike initData, this does not set userInfoLoading, so user-info changes during a
        // pull-to-refresh still reach the layout.
        AmazingApi.loadUserInfo(userInfoRequestId, getHttpHelper());
    }

    @Bindable
    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public int[] getRefreshColors(){
        return new int[]{R.color.theme_color};
    }

    private boolean refreshing;
    private boolean userInfoLoading = false;
    /**
     * A compile-time constant, so it can serve as a case label; both HTTP callbacks pick out the
     * user-info response by this id.
     */
    private final static int userInfoRequestId = 12;
}
