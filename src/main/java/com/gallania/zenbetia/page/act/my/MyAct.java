/*
 * Personal page that loads the current user, refreshes on pull, and routes menu clicks to screens
 * or dialogs. `loadData` requests user info tagged 12. The reply is merged with the cached user:
 * id, token, im_token and sex are copied over before the new object replaces the app's user, and
 * then the header is refreshed. The update item requests version info tagged with the
 * `ApiCode.getUpdate` ordinal and compares it with the installed version code. An `evenUpdata`
 * event also refreshes the header.
 */
package com.gallania.zenbetia.page.act.my;

import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.bean.VersionInfo;
import com.gallania.amazing.page.activity.H5PageActivity;
import com.gallania.amazing.page.activity.order.OrderActivity;
import com.gallania.amazing.page.activity.personal.AddressActivity;
import com.gallania.amazing.page.activity.personal.HelpPayActivity;
import com.gallania.amazing.page.activity.personal.InviteActivity;
import com.gallania.amazing.page.activity.personal.MyGoldActivity;
import com.gallania.amazing.view.dialog.InviteCodeDialog;
import com.gallania.amazing.view.dialog.UpdateDialog;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.NotifyType;
import com.gallania.zenbetia.view.block.BlockMyPageHeader;
import com.gallania.zenbetia.view.dialog.SignInDialog;

import lib.frame.util.AppUtils;
import lib.frame.util.DisplayUtils;
import lib.frame.util.SpUtils;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

public class MyAct extends BaseActivity {

    /**
     * Tag that separates the user-info reply from the version reply in both callbacks.
     */
    private static final int REQ_USER_INFO = 12;

    @BindView(id = R.id.a_my_page_body)
    private SwipyRefreshLayout refreshLayout;
    @BindView(id = R.id.a_my_page_header)
    private BlockMyPageHeader header;

    @BindView(id = R.id.a_my_page_order, click = true)
    private TextView orderView;
    @BindView(id = R.id.a_my_page_invite_friend, click = true)
    private TextView inviteFriendView;
    @BindView(id = R.id.a_my_page_invite, click = true)
    private TextView inviteView;
    @BindView(id = R.id.a_my_page_charge, click = true)
    private TextView chargeView;
    @BindView(id = R.id.a_my_page_helppay, click = true)
    private TextView helpPayView;
    @BindView(id = R.id.a_my_page_complain, click = true)
    private TextView complainView;
    @BindView(id = R.id.a_my_page_sign, click = true)
    private TextView signView;
    @BindView(id = R.id.a_my_page_address, click = true)
    private TextView addressView;
    @BindView(id = R.id.a_my_page_about, click = true)
    private TextView aboutView;
    @BindView(id = R.id.a_my_page_logout, click = true)
    private TextView logoutView;
    @BindView(id = R.id.a_my_page_update, click = true)
    private TextView updateView;

    @Override
    protected void initLayout() {
        super.initLayout();
        // Set after `super.initLayout()`, so this page's layout wins.
        layoutId = R.layout.a_my_page;
    }

    @Override
    protected void loadData() {
        super.loadData();
        AmazingApi.loadUserInfo(REQ_USER_INFO, getHttpHelper());
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull in either direction reloads the user info.
                loadData();
            }
        });
    }

    @Override
    public <T> void onHttpCallBack(int httpId, int httpTag, String httpResult, Object httpParams, HttpResult<T> result) {
        super.onHttpCallBack(httpId, httpTag, httpResult, httpParams, result);
        switch (httpTag) {
            case REQ_USER_INFO:
                // The spinner is stopped here and again in `onHttpFinishCallBack`.
                refreshLayout.setRefreshing(false);
                // The server object becomes the stored user, but the four fields below are taken
                // from the cached user, so they are kept across every refresh.
                UserInfo u = (UserInfo) HttpResult.getResults(result);
                u.setId(app.getUserInfo().getId());
                u.setToken(app.getUserInfo().getToken());
                u.setIm_token(app.getUserInfo().getIm_token());
                u.setSex(app.getUserInfo().getSex());
                // The header is refreshed only after the merged user has been stored on the app.
                app.setUserInfo(u);
                header.refreshInfo();
                break;
        }

        // An enum ordinal is not a compile-time constant, so it is checked with `if` rather than
        // as a `case` label.
        if (httpTag == ApiCode.getUpdate.ordinal()) {
            VersionInfo versionInfo = (VersionInfo) HttpResult.getResults(result);
            // For example, a `vid` of 15 against an installed code of 14 shows the download
            // dialog. A null result or a `vid` of 14 or less shows the "already latest" toast.
            if (versionInfo != null && versionInfo.getVid() > AppUtils.getVersionCode(context)) {
                new UpdateDialog(context).startDownload(versionInfo).show();
            } else {
                DisplayUtils.showToast(context, "当前已经是最新版本！");
            }
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int httpId, int httpTag, String httpResult, Object httpParams, HttpResult<T> result) {
        super.onHttpFinishCallBack(httpId, httpTag, httpResult, httpParams, result);
        switch (httpTag) {
            case REQ_USER_INFO:
                refreshLayout.setRefreshing(false);
                break;
        }

        if (httpTag == ApiCode.getUpdate.ordinal()) {
            // The update item is enabled again whenever the version request finishes.
            updateView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity against the fields bound with `click = true`.
        if (v == orderView) {
            openActivity(OrderActivity.class);
        } else if (v == inviteFriendView) {
            openActivity(InviteActivity.class);
        } else if (v == inviteView) {
            new InviteCodeDialog(context).show();
        } else if (v == chargeView) {
            openActivity(MyGoldActivity.class);
        } else if (v == helpPayView) {
            openActivity(HelpPayActivity.class);
        } else if (v == complainView) {
            openActivity(ComplainAct.class);
        } else if (v == signView) {
            new SignInDialog(context).show();
        } else if (v == addressView) {
            openActivity(AddressActivity.class);
        } else if (v == aboutView) {
            // The page URL is the user's about address plus the version name, so "x" with version
            // "1.2" becomes "x?version=1.2". The second argument is the title string.
            openActivity(H5PageActivity.class, new Object[]{app.getUserInfo().getAbout() + "?version=" + AppUtils.getVersionName(this), getString(R.string.a_personal_about)});
        } else if (v == logoutView) {
            app.logout();
        } else if (v == updateView) {
            // Blanks the saved `user_mobile` preference before asking for the latest version.
            SpUtils.getInstance(context).putString("user_mobile", "");
            AmazingApi.loadVersion(ApiCode.getUpdate.ordinal(), getHttpHelper());
        }
    }

    @Override
    public void onEvent(int eventId, Object[] objects) {
        super.onEvent(eventId, objects);
        // Any other event ids fall through to the base handling only.
        if (eventId == NotifyType.evenUpdata.ordinal()) {
            header.refreshInfo();
        }
    }
}
