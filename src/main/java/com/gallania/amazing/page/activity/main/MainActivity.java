/*
 * Runs the app's home screen. A bottom bar of three icons switches between a tabbed pager of
 * category pages and two separate fragment screens. The home view also holds a banner carousel
 * with dot indicators, a scrolling notice marquee and a sliding announcement strip. loadData fires
 * several requests through the shared HTTP helper, and each response reaches onHttpCallBack keyed
 * by request id, where it builds tabs and fragments, banners and dots, notices, the server time
 * offset or the invite code; onHttpFinishCallBack stops the refresh spinner. The fields
 * currentTab, currentDot and currentNav remember the last highlighted index, so each select step
 * can un-highlight that view before highlighting the new one. These indices must stay inside their
 * view lists.
 */
package com.gallania.amazing.page.activity.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.velromex.bean.MsgInfo;
import com.gallania.amazing.R;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.bean.BannerInfo;
import com.gallania.amazing.bean.ConfigInfo;
import com.gallania.amazing.bean.ConfigInfo_;
import com.gallania.amazing.bean.ShareInfo;
import com.gallania.amazing.bean.UserInfo;
import com.gallania.amazing.bean.VersionInfo;
import com.gallania.amazing.db.BeanDbFactory;
import com.gallania.amazing.page.activity.login.LoginActivity;
import com.gallania.amazing.page.room.RoomListPage;
import com.gallania.amazing.permission.PermissionCallback;
import com.gallania.amazing.permission.PermissionHelper;
import com.gallania.amazing.service.DownloadService;
import com.gallania.amazing.view.block.BlockBanner;
import com.gallania.amazing.view.dialog.GiftDialog;
import com.gallania.amazing.view.dialog.InviteTipDialog;
import com.gallania.amazing.view.dialog.UpdateDialog;
import com.gallania.zenbetia.pay.AppConfigApi;
import com.gallania.zenbetia.bean.AppConfig;
import com.gallania.zenbetia.bean.ClassInfo;
import com.gallania.zenbetia.bean.MsgGameResult;
import com.gallania.zenbetia.bean.ServerTimeInfo;
import com.gallania.zenbetia.constant.ApiCode;
import com.gallania.zenbetia.constant.MsgType;
import com.gallania.zenbetia.page.fm.biddinglist.BiddingListPage;
import com.gallania.zenbetia.page.fm.my.MyPage;
import com.gallania.zenbetia.page.fm.my.RankList;
import com.gallania.zenbetia.view.widget.MarqueeTextView;
import com.gallania.zenbetia.view.widget.TabView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.frame.adapter.HomePagerAdapter;
import lib.frame.base.BaseContentFragment;
import lib.frame.bean.RichListInfo;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.util.AppUtils;
import lib.frame.util.DisplayUtils;
import lib.frame.logic.JsonParser;
import lib.frame.util.SpUtils;
import lib.frame.util.TimeUtils;
import lib.frame.view.dlg.DialogUtils;
import lib.frame.view.widget.WgImageViewTx;

public class MainActivity extends BaseActivity {

    /**
     * These two are fixed request ids, while the other requests use ApiCode ordinals.
     * onHttpCallBack tests reqId in both a switch and an if-chain, so an ordinal equal to one of
     * these values would run both branches.
     */
    private static final int REQ_CLASS_LIST = 123;
    private static final int REQ_VERSION_CHECK = 124;
    @BindView(R.id.block_globle_msg_header)
    private WgImageViewTx msgHeaderImage;
    @BindView(R.id.block_globle_msg_title)
    private TextView msgTitle;

    @BindView(click = true, value = R.id.cly_nav)
    private ConstraintLayout navLayout;

    @BindView(id = R.id.app_bar)
    private AppBarLayout appBar;
    /**
     * Wall-clock time in ms of the back press that last showed the exit toast. onBackPressed
     * compares it against a 2000 ms window.
     */
    private long lastBackPressTime;

    /**
     * Both fragments are created on the first tap of their nav button and reused after that, so
     * each keeps one instance across switches.
     */
    MyPage meFragment;
    RankList rankFragment;

    @BindView(R.id.a_main_pager)
    private ViewPager mainPager;
    @BindView(R.id.a_main_banner)
    private BlockBanner banner;

    @BindView(R.id.a_main_refresh)
    private SwipeRefreshLayout refreshLayout;
    @BindView(click = true, value = R.id.btn_main)
    private ImageView mainButton;
    @BindView(click = true, value = R.id.btn_rank)
    private ImageView rankButton;
    @BindView(click = true, value = R.id.btn_me)
    private ImageView meButton;
    @BindView(R.id.fl_content)
    private FrameLayout contentFrame;

    @BindView(R.id.ll_main)
    private LinearLayout mainLayout;

    @BindView(R.id.ll_tab)
    private LinearLayout tabContainer;
    @BindView(R.id.ll_dots)
    private LinearLayout dotContainer;

    /**
     * One pager fragment per category. A fragment is added only when is_open_bidding is 0 or 1,
     * but every category gets a TabView, so pager and tab indices line up only when each category
     * has one of those two values.
     */
    private List<BaseContentFragment> fragments = new ArrayList<>();

    ArrayList<TabView> tabViews = new ArrayList<>();
    ArrayList<ImageView> dotViews = new ArrayList<>();
    /**
     * The order is filled in initView as main, me, rank, which makes nav indices 0, 1 and 2 match
     * the selectNav calls in onClick.
     */
    ArrayList<ImageView> navIcons = new ArrayList<>();

    @BindView(R.id.tv_marquee)
    private MarqueeTextView marqueeText;

    @BindView(R.id.rl_flying)
    private RelativeLayout flyingLayout;
    @BindView(R.id.iv_flying)
    private ImageView flyingIcon;

    /**
     * Each index is the view last highlighted, read back to reset that view. currentBannerPos only
     * records the last banner position passed to selectBannerDot.
     */
    int currentTab = 0;
    int currentDot = 0;
    int currentBannerPos = 0;
    int currentNav = 0;

    @Override
    protected void initLayout() {
        layoutId = R.layout.a_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch carrying FLAG_ACTIVITY_CLEAR_TOP sends the user to the login screen with a
        // toast. Any other new intent gets only the base handling.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            openActivity(LoginActivity.class);
            showToast(R.string.a_main_relogin);
        }
    }

    /**
     * Sends the same two requests as loadData. Their responses land in the getBroadcast and
     * getNotice branches of onHttpCallBack, which rebuild the banners, the dots and the marquee;
     * onEvent calls this on its matching event code.
     */
    public void requestBroadcastAndNotice() {
        AmazingApi.loadBroadcast(ApiCode.getBroadcast.ordinal(), getHttpHelper());
        AmazingApi.loadNotices(ApiCode.getNotice.ordinal(), getHttpHelper());
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        app.killActWithOut(this);
        app.setMainActivity(this);
    }

    @Override
    protected void initView() {
        super.initView();
        refreshLayout.setColorSchemeResources(R.color.theme_color);

        // The insertion order fixes each icon's index for selectNav.
        navIcons.add(mainButton);
        navIcons.add(meButton);
        navIcons.add(rankButton);

        // Here currentNav is still 0, so the "last" and "new" views in selectNav are both the main
        // button, and it ends up 50dp and selected.
        selectNav(0);

        loadFlyingIcon(flyingIcon);
    }

    private void loadFlyingIcon(ImageView vFlyingIcon) {
        // The drawable skips the disk cache and loads at high priority. Both listener callbacks
        // return false, so Glide goes on with its default handling of the result or the failure on
        // the target view.
        RequestOptions options = new RequestOptions()
                .centerInside()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(R.drawable.flying)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options)
                .into(vFlyingIcon);

    }

    private void checkPermissions() {
        // The notification check runs first. startDownloadService then asks for storage
        // permissions and starts the service only if they are granted.
        requestNotificationPermission();
        startDownloadService();
    }

    private void requestNotificationPermission() {
        // Prompts at most once per stored day, and only while notifications are disabled. Example:
        // a stored value of 0 means no prompt yet, so now is saved and the dialog shows. A value
        // from an earlier day saves now and shows it again. A value from today does nothing. With
        // notifications enabled, the stored value is left untouched.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            long currentTimeMillis = SpUtils.getInstance(context).getLong("SP_REQ_NOTIFICATION_PREMISSION", 0L);
            if (currentTimeMillis > 0) {
                // The stored day is tested before it is replaced with now. serverTimeOffset is in
                // seconds, so an offset of 3 adds 3000 ms to the local clock.
                if (!TimeUtils.isToday(new Date(currentTimeMillis))) {
                    currentTimeMillis = TimeUtils.getCurrentTime() + (AppGlobals.serverTimeOffset * 1000L);
                    SpUtils.getInstance(context).putLong("SP_REQ_NOTIFICATION_PREMISSION", currentTimeMillis);
                    showPermissionDialog();
                }
            } else {
                // First-ever prompt: same timestamp computation as the other branch.
                currentTimeMillis = TimeUtils.getCurrentTime() + (AppGlobals.serverTimeOffset * 1000L);
                SpUtils.getInstance(context).putLong("SP_REQ_NOTIFICATION_PREMISSION", currentTimeMillis);
                showPermissionDialog();
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every finish callback clears the spinner, so it stops when the first of these requests
        // finishes, not the last.
        refreshLayout.setRefreshing(true);
        AmazingApi.loadInvitationNoCache(ApiCode.getInvite.ordinal(), getHttpHelper());
        AmazingApi.syncServerTime(ApiCode.getServerTime.ordinal(), getHttpHelper());
        AmazingApi.loadClassList(REQ_CLASS_LIST, getHttpHelper());
        AmazingApi.loadBroadcast(ApiCode.getBroadcast.ordinal(), getHttpHelper());
        AmazingApi.loadNotices(ApiCode.getNotice.ordinal(), getHttpHelper());
        checkPermissions();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Pull-to-refresh reloads only the class list, which rebuilds the tabs and the pager.
        // Banners, notices and the invite code are not refetched here.
        refreshLayout.setOnRefreshListener(() -> AmazingApi.loadClassList(REQ_CLASS_LIST, getHttpHelper()));
    }

    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // The switch covers the locally numbered requests. The if-chain below still runs for every
        // callback and covers the ApiCode ordinals.
        switch (reqId) {
            case REQ_CLASS_LIST:
                // This is a raw cast. setupTabs treats each element as a ClassInfo, and a null
                // result would throw in setupTabs when it calls list.size().
                List results = (List) httpResult.getResults();
                setupTabs(results);

                //View Pager
                HomePagerAdapter pagerAdapter = new HomePagerAdapter(context, getSupportFragmentManager());
                // A fresh adapter is built on each response and given the fragments list that
                // setupTabs just refilled.
                pagerAdapter.setFragments(fragments);
                mainPager.setAdapter(pagerAdapter);
                // The logged-in user's mobile is written to preferences under "user_mobile" on
                // every class-list response.
                SpUtils.getInstance(context).putString("user_mobile", app.getUserInfo().getMobile());
                // Keeps the tab highlight in step with swipes. For example, a swipe from page 0 to
                // 1 deselects tabViews[0], selects tabViews[1] and sets currentTab to 1. page must
                // be a valid tabViews index.
                mainPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int page) {
                        tabViews.get(currentTab).setSelect(false);
                        TabView tabView = tabViews.get(page);
                        mainPager.setCurrentItem(page);
                        tabView.setSelect(true);
                        currentTab = page;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;
            case REQ_VERSION_CHECK:
                // The update dialog appears only when the server's vid is greater than the
                // installed version code. With vid 12 against code 11 it shows; with equal values
                // nothing happens.
                VersionInfo info = (VersionInfo) HttpResult.getResults(httpResult);
                if (info != null && info.getVid() > AppUtils.getVersionCode(context)) {
                    UpdateDialog dialog = new UpdateDialog(context);
                    dialog.startDownload(info).show();
                }
                break;
        }
        if (reqId == ApiCode.appConfig.ordinal()) {
            // The app config is stored only when the response carries one, so an empty result
            // keeps the previous config.
            AppConfig appConfig = (AppConfig) httpResult.getResults();
            if (appConfig != null) {
                app.setAppConfig(appConfig);
            }
        } else if (reqId == ApiCode.getBroadcast.ordinal()) {
            // One list feeds both the carousel and the dots, so the dot count equals the banner
            // count and the positions line up.
            List<BannerInfo> info = (List<BannerInfo>) httpResult.getResults();
            setBanners(info);
            setupBannerDots(info);
        } else if (reqId == ApiCode.getNotice.ordinal()) { //获取公告
            List list = (List) httpResult.getResults();
            // Copying into a String[] requires every element to be a String, or toArray throws
            // ArrayStoreException. The item click listener does nothing.
            String[] text = (String[]) list.toArray(new String[0]);

            marqueeText.setTextArraysAndClickListener(text, new MarqueeTextView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {

                }
            });

        } else if (reqId == ApiCode.getServerTime.ordinal()) {
            ServerTimeInfo info = (ServerTimeInfo) httpResult.getResults();
            // The server timestamp is in seconds and the local clock is divided down to seconds,
            // so the offset is in seconds. Example: a server value of 1000 and a local time of
            // 997000 ms give 1000 - 997 = 3.
            AppGlobals.serverTimeOffset = info.getServer_timeStamp() - (System.currentTimeMillis() / 1000);
        } else if (reqId == ApiCode.getInvite.ordinal()) {
            //邀请码
            RichListInfo richListInfo = (RichListInfo) HttpResult.getResults(httpResult);
            // The detail of the invite response is read as a ShareInfo, and its qrcode value
            // becomes the current user's invite code.
            ShareInfo detail = (ShareInfo) richListInfo.getDetail();
            String qrcode = detail.getQrcode();
            app.getUserInfo().setInvite_code(qrcode);
        }
    }

    private void setBanners(List<BannerInfo> list) {
        banner.setList(list);
    }

    // 创建上方Tab
    private void setupTabs(List<ClassInfo> list) {
        // Everything from the previous load is cleared and currentTab is reset to 0. This keeps a
        // stale index from pointing past the new list, both here and in the click and page
        // listeners.
        fragments.clear();
        tabContainer.removeAllViews();
        tabViews.clear();
        currentTab = 0;
        for (int i = 0; i < list.size(); i++) {
            ClassInfo classInfo = list.get(i);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // Every tab, the first one included, gets a 28dp left margin.
            params.setMargins(DisplayUtils.dp2px(getApplicationContext(), 28f), 0, 0, 0);

            TabView tabView = new TabView(this);
            tabView.setTitle(classInfo.getName());
            tabView.setLayoutParams(params);
            tabView.setImgUrl(classInfo.getIcon());

            //添加一个fragment
            if (classInfo.getIs_open_bidding() == 0) {
                // An is_open_bidding of 0 gives a RoomListPage and 1 gives a BiddingListPage. Any
                // other value adds a tab with no fragment.
                RoomListPage homeFragment = new RoomListPage();
                homeFragment.initArgs(classInfo);
                fragments.add(homeFragment);
            } else if (classInfo.getIs_open_bidding() == 1) {
                BiddingListPage auctionFm = new BiddingListPage();
                fragments.add(auctionFm.initArgs(classInfo));
            }
            tabContainer.addView(tabView);
            // The tab's position is found with indexOf at click time rather than captured from i.
            // The handler deselects the previous tab, moves the pager there and records the new
            // index.
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabViews.get(currentTab).setSelect(false);
                    int pos = tabViews.indexOf(tabView);
                    mainPager.setCurrentItem(pos);
                    tabView.setSelect(true);
                    currentTab = pos;
                }
            });
            tabViews.add(tabView);
        }
        // Highlights the first tab to match currentTab = 0. An empty category list leaves nothing
        // selected.
        if (!tabViews.isEmpty() && tabViews.get(0) != null) {
            tabViews.get(0).setSelect(true);
        }
    }

    //初始化轮播点
    private void setupBannerDots(List<BannerInfo> bannerList) {
        // Resets the dots and currentDot so the previous index that selectBannerDot reads is valid
        // for the new list.
        dotViews.clear();
        dotContainer.removeAllViews();
        currentDot = 0;
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtils.dp2px(getApplicationContext(), 5f),
                    DisplayUtils.dp2px(getApplicationContext(), 5f));
            params.setMargins(DisplayUtils.dp2px(getApplicationContext(), 5f), 0, 0, 0);

            view.setImageResource(R.drawable.shape_dot);
            view.setLayoutParams(params);

            dotContainer.addView(view);
            dotViews.add(view);
        }
        // The banner's change listener is replaced on every load, and each page change moves the
        // dot highlight.
        banner.setChangeListener(new BlockBanner.BannerChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                selectBannerDot(pos);
            }
        });

        // Reads dotViews at index 0, so it runs only when there is at least one banner.
        if (!dotViews.isEmpty()) {
            selectBannerDot(0);
        }
    }

    /**
     * The previous dot goes back to 5dp with shape_dot, and the new one grows to 10dp with
     * shape_dot_rang. Example: moving from 0 to 2 shrinks dot 0, widens dot 2 and sets currentDot
     * to 2. pos must be less than dotViews.size(). When pos equals currentDot, the same dot is
     * reset and then widened.
     */
    private void selectBannerDot(int pos) {
        currentBannerPos = pos;

        ImageView lastDotView = dotViews.get(currentDot);
        lastDotView.setImageResource(R.drawable.shape_dot);

        ViewGroup.LayoutParams lastParams = lastDotView.getLayoutParams();
        lastParams.width = DisplayUtils.dp2px(getApplicationContext(), 5f);
        lastDotView.setLayoutParams(lastParams);

        ImageView currentDotView = dotViews.get(pos);
        ViewGroup.LayoutParams currentDotParams = currentDotView.getLayoutParams();
        currentDotParams.width = DisplayUtils.dp2px(getApplicationContext(), 10f);
        currentDotView.setImageResource(R.drawable.shape_dot_rang);
        currentDotView.setLayoutParams(currentDotParams);

        currentDot = currentBannerPos;
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        super.onHttpFinishCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // This runs for every finished request whatever its id, so the id checks below only repeat
        // it.
        refreshLayout.setRefreshing(false);
        if (ApiCode.getNotice.ordinal() == reqId) {
            refreshLayout.setRefreshing(false);
        } else if (ApiCode.getBroadcast.ordinal() == reqId) {
            refreshLayout.setRefreshing(false);
        }
        switch (reqId) {
            case REQ_CLASS_LIST:
                refreshLayout.setRefreshing(false);
                break;
        }
    }

    /**
     * 首次签到以后每日签到
     */
    private void checkDailySign() {
        // Does nothing without an app object or a logged-in user.
        if (app == null || !app.isLogin()) return;

        // Finds the first ConfigInfo row whose uid matches the current user. When none exists, a
        // new unsaved one is made for that uid.
        ConfigInfo configInfo = BeanDbFactory.getBox(ConfigInfo.class).query().equal(ConfigInfo_.uid, app.getUserInfo().getUid()).build().findFirst();
        if (configInfo == null) {
            configInfo = new ConfigInfo();
            configInfo.setUid(app.getUserInfo().getUid());
        }

        // Runs at most once per calendar day per uid: is_first == 1 shows the GiftDialog, and
        // anything else shows the InviteTipDialog. Saving the current time afterwards makes later
        // calls that day skip it.
        if (!DateUtils.isToday(configInfo.getLastSignTime())) {
            if (app.getUserInfo().getIs_first() == 1) {
                //show首次签到
                GiftDialog dialog = new GiftDialog(context);
                dialog.show();
            } else {
                new InviteTipDialog(context).show();
            }
            configInfo.setLastSignTime(TimeUtils.getCurrentTime());
            BeanDbFactory.getBox(ConfigInfo.class).put(configInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // The first press, or any press more than 2000 ms after the last toast, shows the toast
        // and records the time. Example: presses at 10000 and 11500 ms differ by 1500, so the
        // second one opens the home screen through a NEW_TASK intent and the activity is not
        // finished.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(R.string.touch_again_to_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoTurn();
        }
        // curRunningStatus is set to 1 on every resume.
        app.curRunningStatus = 1;
    }

    @Override
    protected void onUserInfoChanged(UserInfo userInfo) {
        super.onUserInfoChanged(userInfo);
        // Every user-info change reruns the daily check. The check itself stops dialogs from
        // repeating within the same day.
        checkDailySign();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto-turn stops on pause and restarts in onResume.
        banner.stopAutoTurn();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void startDownloadService() {
        // Asks for both storage permissions at once. The download service starts only on grant,
        // any exception from starting it is printed, and a denial does nothing.
        PermissionHelper.requestPermissions(this, new PermissionCallback() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                try {
                    Intent intent = new Intent();
                    intent.setClass(context, DownloadService.class);
                    startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // The config response is handled in the appConfig branch of onHttpCallBack.
        AppConfigApi.getAppConfig(ApiCode.appConfig.ordinal(), getHttpHelper());
        app.getBaseService().checkMachineStatus();
    }

    @Override
    public void dispatchEvent(int type, Object[] data) {
        super.dispatchEvent(type, data);
        // Every event goes to each category fragment in list order before the catch event is
        // handled here.
        if (fragments != null) {
            for (int j = 0; j < fragments.size(); j++) {
                fragments.get(j).dispatchEvent(type, data);
            }
        }
        if (type == MsgType.gameActionCatch.ordinal()) { //广播捉到娃娃
            // For this event type, data[0] must be a MsgInfo.
            MsgInfo info = (MsgInfo) data[0];
            showGameResult(info);
        }
    }

    private void showGameResult(MsgInfo info) {
        // The message's data string is parsed as JSON into a MsgGameResult, which supplies the
        // avatar and the text for the strip.
        MsgGameResult msgGameResult = JsonParser.getInstance().fromJson(info.getData(), MsgGameResult.class);
        msgHeaderImage.setRoundImg(msgGameResult.getHeadimgurl());
        msgTitle.setText(msgGameResult.getText());

        flyingLayout.setVisibility(View.VISIBLE);
        // Slides the strip from its current translationX to minus the screen width over 5000 ms.
        // When the animation ends, the strip's translationX is set to its layout width and it is
        // hidden, ready for the next event.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(flyingLayout, "translationX", -DisplayUtils.screenWidth);
        translationX.setDuration(5000)
                .addListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                flyingLayout.setTranslationX(flyingLayout.getLayoutParams().width);
                                flyingLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                );
        translationX.start();
    }

    @Override
    public void onEvent(int refreshEvent, Object[] data) {
        super.onEvent(refreshEvent, data);
        // Only this exact event code reloads the broadcasts and notices. Other codes reach only
        // the base handler.
        if (refreshEvent == 98712) {
            requestBroadcastAndNotice();
        }
    }

    /**
     * 通知权限dialog
     */
    private void showPermissionDialog() {
        // YES opens this package's application-details settings screen in a new task. No just
        // closes the dialog.
        DialogUtils.createDialog(this, "请求通知权限", "亲 给个通知权限呗, Ary you ok?", "YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }
                }, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }
        ).show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each branch sets which of the content frame, the main layout, the banner and the app bar
        // are visible, then calls selectNav with the index that matches navIcons. The nav
        // background is transparent for main and me, and white for rank.
        switch (v.getId()) {
            case R.id.btn_main:
                navLayout.setBackgroundColor(0x00000000);
                contentFrame.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                banner.setVisibility(View.VISIBLE);
                appBar.setVisibility(View.VISIBLE);
                selectNav(0);
                break;
            case R.id.btn_me:
                navLayout.setBackgroundColor(0x00000000);
                banner.setVisibility(View.INVISIBLE);
                if (meFragment == null) {
                    meFragment = new MyPage();
                }
                contentFrame.setVisibility(View.VISIBLE);
                appBar.setVisibility(View.INVISIBLE);
                mainLayout.setVisibility(View.INVISIBLE);
                // Puts the reused fragment into fl_content, tagged with its simple class name.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, meFragment, MyPage.class.getSimpleName()).commit();
                selectNav(1);
                break;
            case R.id.btn_rank:
                navLayout.setBackgroundColor(0xFFFFFFFF);
                banner.setVisibility(View.INVISIBLE);
                if (rankFragment == null) {
                    rankFragment = new RankList();
                }
                contentFrame.setVisibility(View.VISIBLE);
                appBar.setVisibility(View.INVISIBLE);
                mainLayout.setVisibility(View.INVISIBLE);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, rankFragment, RankList.class.getSimpleName()).commit();
                selectNav(2);
                break;
            default:
                break;

        }
    }

    public void selectNav(int pos) {
        // The last icon shrinks to 40dp square and is deselected, and the new one grows to 50dp
        // and is selected. Example: going from 0 to 2 shrinks the main button and enlarges the
        // rank button. pos must be 0 to 2.
        ImageView lastNavView = navIcons.get(currentNav);
        ViewGroup.LayoutParams lastNavParams = lastNavView.getLayoutParams();
        lastNavParams.width = DisplayUtils.dp2px(context, 40);
        lastNavParams.height = DisplayUtils.dp2px(context, 40);
        lastNavView.setLayoutParams(lastNavParams);
        lastNavView.setSelected(false);

        ImageView currentNavView = navIcons.get(pos);
        ViewGroup.LayoutParams layoutParams = currentNavView.getLayoutParams();
        layoutParams.width = DisplayUtils.dp2px(context, 50);
        layoutParams.height = DisplayUtils.dp2px(context, 50);
        currentNavView.setLayoutParams(layoutParams);
        currentNavView.setSelected(true);
        currentNav = pos;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The marquee is released when the activity is destroyed, if it was bound.
        if (marqueeText != null) {
            marqueeText.release();
        }
    }
}
