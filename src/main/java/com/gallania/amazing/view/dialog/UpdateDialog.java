/*
 * Dialog that downloads an app update with a three-thread downloader and tracks a state of
 * download, downloading, install or retry. startDownload stores the VersionInfo, builds and starts
 * the downloader, and switches to downloading. Progress is written on the button for forced
 * updates and in notification 1 otherwise. Success saves the APK path, switches to install and
 * launches the installer, while failure switches to retry. getButtonText labels the button from
 * the state, and a button click opens the version URL, does nothing or installs the saved APK. A
 * forced update, also assumed while no VersionInfo is set, stops touch-outside cancelling and
 * sends back presses to the host activity.
 */
package com.gallania.amazing.view.dialog;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Bindable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.base.BaseActivity;
import com.gallania.amazing.base.mvvm.BaseMvvmDialog;
import com.gallania.amazing.bean.VersionInfo;
import com.gallania.amazing.databinding.UpdateDialogBinding;
import com.gallania.amazing.downloader.DownloadProgressListener;
import com.gallania.amazing.downloader.DownloaderConfig;
import com.gallania.amazing.downloader.WolfDownloader;

import java.io.File;
import java.util.Locale;

import lib.frame.module.ui.OnClick;
import lib.frame.util.ApkInstaller;
import lib.frame.util.AppUtils;

public class UpdateDialog extends BaseMvvmDialog<UpdateDialogBinding> {

    /**
     * Null until startDownload runs.
     */
    private VersionInfo versionInfo;
    /**
     * Set only in onDownloadSuccess and read by the install click.
     */
    private String apkPath;

    /**
     * These four values are the only states used; getButtonText and the download click both switch
     * on them.
     */
    private static final int STATE_DOWNLOAD = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_INSTALL = 2;
    private static final int STATE_RETRY = 3;

    private WolfDownloader downloader;
    /**
     * startDownload moves to downloading at once, so this starting value only holds before a
     * download begins.
     */
    private int state = STATE_DOWNLOAD;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    public UpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_update;
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getWindow();
        // getWindow can return null, so the layout is changed only when a window exists: full
        // width, height wrapping the content.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        binding.setViewModel(this);
    }

    @RequiresApi(api = 16)
    @OnClick({R.id.dlg_update_cancel, R.id.dlg_update_download, R.id.dlg_invitecode_close})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_invitecode_close:
            // Dismissing only hides the dialog; nothing here stops the downloader, so a running
            // download continues.
            case R.id.dlg_update_cancel:
                dismiss();
                break;
            case R.id.dlg_update_download:
                switch (state) {
                    case STATE_DOWNLOAD:
                    case STATE_RETRY:
                        // In the download and retry states the click hands the version URL to
                        // whatever app handles ACTION_VIEW; it does not restart the internal
                        // download.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(versionInfo.getVurl());
                        intent.setData(content_url);
                        context.startActivity(intent);
                        break;
                    // Clicks are ignored while a download is in progress.
                    case STATE_DOWNLOADING:
                        break;
                    case STATE_INSTALL:
                        //安装apk文件
                        ApkInstaller.installNormally(context, apkPath);
                        break;

                }
                break;
        }
    }

    public UpdateDialog startDownload(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;

        // Only touch-outside cancelling is turned off here; back presses are handled in
        // onBackPressed.
        if (isForceUpdate()) {
            setCanceledOnTouchOutside(false);
        }

        // Three download threads, with the file saved under AppGlobals.LOG_DIR.
        downloader = new DownloaderConfig()
                .setThreadNum(3)
                .setDownloadUrl(versionInfo.getVurl())
                .setSaveDir(new File(AppGlobals.LOG_DIR))
                .setDownloadListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadTotalSize(int totalSize) {

                    }

                    @Override
                    public void updateDownloadProgress(int size, float percent, float speed) {
                        if (isForceUpdate()) {
                            // The cast drops the fraction, so 57.9 percent is shown as 57. Setting
                            // the view text directly overrides the bound label until the next
                            // state change.
                            binding.confirmButtonText.setText(context.getString(R.string.dlg_update_downloading, (int) percent));
                        } else {
                            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // A new notification is built on every update and posted under id 1,
                            // so each update replaces the previous one. The progress is
                            // determinate, out of a maximum of 100.
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setContentTitle("正在更新")
                                    .setContentText(String.format(Locale.getDefault(), "%d%%", (int) percent))
                                    .setProgress(100, (int) percent, false);

                            if (notifyManager != null) {
                                notifyManager.notify(1, builder.build());
                            }

                        }
                    }

                    @Override
                    public void onDownloadSuccess(String apkPath) {
                        // Saved so that the install button can reinstall later if the installer
                        // launched below is left.
                        UpdateDialog.this.apkPath = apkPath;
                        setState(STATE_INSTALL);
                        if (!isForceUpdate()) {
                            NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notifyManager != null) {
                                // The progress notification is removed only for non-forced
                                // updates, since only they posted it.
                                notifyManager.cancel(1);
                            }
                        }
                        //安装apk文件
                        ApkInstaller.installNormally(context, apkPath);
                    }

                    @Override
                    public void onPauseDownload() {

                    }

                    @Override
                    public void onStopDownload() {

                    }

                    @Override
                    public void onDownloadFailed() {
                        // In the retry state the button shows the download label again, and a
                        // click opens the version URL.
                        setState(STATE_RETRY);

                    }
                }).buildWolf(context);
        // Set before starting, so the button already shows the downloading label with 0 before the
        // first progress callback.
        setState(STATE_DOWNLOADING);
        downloader.startDownload();
        return this;
    }

    @Override
    public void onBackPressed() {
        // For a forced update the back press goes to the host activity instead of closing the
        // dialog; the context must be a BaseActivity or the cast throws.
        if (!isForceUpdate()) {
            super.onBackPressed();
        } else {
            ((BaseActivity) context).onBackPressed();
        }
    }

    public VersionInfo getVersion() {
        return versionInfo;
    }

    /**
     * The retry and default cases share the download label. The downloading label is always
     * formatted with 0, and live percentages come from the progress callback.
     */
    @Bindable
    public String getButtonText() {
        String text = null;
        switch (state) {
            case STATE_DOWNLOAD:
                text = context.getString(R.string.dlg_update_download);
                break;
            case STATE_DOWNLOADING:
                text = context.getString(R.string.dlg_update_downloading, 0);
                break;
            case STATE_INSTALL:
                text = context.getString(R.string.dlg_update_install);
                break;
            case STATE_RETRY:
                text = context.getString(R.string.dlg_update_download);
                break;
            default:
                text = context.getString(R.string.dlg_update_download);
                break;
        }
        return text;
    }

    public void setState(int state) {
        this.state = state;
        // Notifies the binding of property btnString, so that layout expressions depending on it
        // are evaluated again after each state change.
        notifyPropertyChanged(BR.btnString);
    }

    public boolean isForceUpdate() {
        // With no VersionInfo the update counts as forced. Otherwise it is forced only when
        // force_update is above the installed version code: 120 against 118 is forced, 118 against
        // 118 is not.
        return versionInfo == null || versionInfo.getForce_update() > AppUtils.getVersionCode(context);
    }
}
