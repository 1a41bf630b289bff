/*
 * Personal page: loads the user profile on start and on pull-to-refresh, merges it into the
 * application's stored user and redraws the header block. Bound buttons open activities or
 * dialogs, log out, or start a version check. Replies arrive in onHttpCallBack, told apart by
 * request id: REQ_USER_INFO for the profile and the getUpdate ordinal for the version check.
 * onHttpFinishCallBack stops the refresh spinner and re-enables the update button, and an update
 * event also redraws the header.
 */
package com.gallania.zenbetia.page.fm.my;

import android.view.View;
import android.widget.TextView;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.BaseFragment;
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
import com.gallania.zenbetia.page.act.my.ComplainAct;
import com.gallania.zenbetia.view.block.BlockMyPageHeader;
import com.gallania.zenbetia.view.dialog.SignInDialog;

import lib.frame.util.AppUtils;
import lib.frame.util.DisplayUtils;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

public class MyPage extends BaseFragment {
	/**
	 * Must differ from ApiCode.getUpdate.ordinal(), because onHttpCallBack tests reqId against
	 * both, and on a clash both branches would run.
	 */
	private static final int REQ_USER_INFO = 12;
	@BindView(id = R.id.a_my_page_header)
	private BlockMyPageHeader header;
	@BindView(id = R.id.a_my_page_body)
	private SwipyRefreshLayout refreshLayout;
	@BindView(id = R.id.a_my_page_order, click = true)
	private TextView orderButton;
	@BindView(id = R.id.a_my_page_invite_friend, click = true)
	private TextView inviteFriendButton;
	@BindView(id = R.id.a_my_page_invite, click = true)
	private TextView inviteButton;
	@BindView(id = R.id.a_my_page_charge, click = true)
	private TextView chargeButton;
	@BindView(id = R.id.a_my_page_helppay, click = true)
	private TextView helpPayButton;
	@BindView(id = R.id.a_my_page_complain, click = true)
	private TextView complainButton;
	@BindView(id = R.id.a_my_page_sign, click = true)
	private TextView signButton;
	@BindView(id = R.id.a_my_page_address, click = true)
	private TextView addressButton;
	@BindView(id = R.id.a_my_page_about, click = true)
	private TextView aboutButton;
	@BindView(id = R.id.a_my_page_logout, click = true)
	private TextView logoutButton;
	@BindView(id = R.id.a_my_page_update, click = true)
	private TextView updateButton;

	@Override
	protected void setLayoutId() {
		super.setLayoutId();
		layoutId = R.layout.a_my_page;
	}

	@Override
	protected void initData() {
		super.initData();
		AmazingApi.loadUserInfo(REQ_USER_INFO, getHttpHelper());
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// Any swipe direction reruns initData, which sends the profile request again; the
				// spinner stops when that request replies or finishes.
				initData();
			}
		});
	}

	@Override
	public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult httpResult) {
		super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
		switch (reqId) {
			case REQ_USER_INFO:
				refreshLayout.setRefreshing(false);
				UserInfo userInfo = (UserInfo) HttpResult.getResults(httpResult);
				// The response replaces the stored user, but the id, token, IM token and sex are
				// copied from the current stored user, so those values never come from this
				// response.
				userInfo.setId(app.getUserInfo().getId());
				userInfo.setToken(app.getUserInfo().getToken());
				userInfo.setIm_token(app.getUserInfo().getIm_token());
				userInfo.setSex(app.getUserInfo().getSex());
				app.setUserInfo(userInfo);
				header.refreshInfo();
				break;
		}

		// Tested outside the switch because an enum ordinal is not a compile-time constant and
		// cannot be a case label.
		if (reqId == ApiCode.getUpdate.ordinal()) {
			VersionInfo versionInfo = (VersionInfo) HttpResult.getResults(httpResult);
			// The download is offered only when the server's vid is greater than the installed
			// version code. For example, vid 12 against installed 11 opens the dialog, while vid
			// 11 or a null result shows the up-to-date toast.
			if (null != versionInfo && versionInfo.getVid() > AppUtils.getVersionCode(context)) {
				new UpdateDialog(context).startDownload(versionInfo).show();
			} else {
				DisplayUtils.showToast(context, "当前已经是最新版本！");
			}
		}
	}

	@Override
	public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
		super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
		switch (reqId) {
			case REQ_USER_INFO:
				// The spinner is stopped here as well as in onHttpCallBack, so it also stops when
				// a reply does not reach the profile branch there.
				refreshLayout.setRefreshing(false);
				break;
		}

		if (reqId == ApiCode.getUpdate.ordinal()) {
			updateButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Clicks are matched by view identity against the bound button fields.
		if (v == orderButton) {
			openActivity(OrderActivity.class);
		} else if (v == inviteFriendButton) {
			openActivity(InviteActivity.class);
		} else if (v == inviteButton) {
			new InviteCodeDialog(context).show();
		} else if (v == chargeButton) {
			openActivity(MyGoldActivity.class);
		} else if (v == helpPayButton) {
			openActivity(HelpPayActivity.class);
		} else if (v == complainButton) {
			openActivity(ComplainAct.class);
		} else if (v == signButton) {
			new SignInDialog(context).show();
		} else if (v == addressButton) {
			openActivity(AddressActivity.class);
		} else if (v == aboutButton) {
			// The about URL is the user's about link with the app version name added as a query
			// parameter; for version name 1.2 it ends in ?version=1.2. The page title string is
			// passed with it under the key "about".
			openActivity(H5PageActivity.class, "about", new Object[]{app.getUserInfo().getAbout() + "?version=" + AppUtils.getVersionName(app.getApplicationContext()), getString(R.string.a_personal_about)});
		} else if (v == logoutButton) {
			app.logout();
		} else if (v == updateButton) {
			// Disabling the button until onHttpFinishCallBack re-enables it keeps a second version
			// check from starting while one is pending.
			updateButton.setEnabled(false);
			AmazingApi.loadVersion(ApiCode.getUpdate.ordinal(), getHttpHelper());
		}
	}

	@Override
	public void onEvent(int type, Object[] objects) {
		super.onEvent(type, objects);
		// The header is redrawn on this event without reloading the profile.
		if (type == NotifyType.evenUpdata.ordinal()) {
			header.refreshInfo();
		}
	}
}
