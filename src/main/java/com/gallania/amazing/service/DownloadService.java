/*
 * On each start command, requests the background-music list and, when it arrives while a network
 * is available, aligns six locally stored sound tracks (bgm, move, catch, success, fail, start)
 * with it. First, every stored track whose version is below 55 is reset: its file is deleted, its
 * path cleared and its version set to 55. The result is then saved to the BgmInfo box. Next, each
 * server track whose version is above 55 is downloaded when it is newer than the stored one or the
 * stored file is missing. Each finished download writes its version and path back to the App's
 * BgmInfo.
 */
package com.gallania.amazing.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.gallania.amazing.base.App;
import com.gallania.amazing.base.AppGlobals;
import com.gallania.amazing.bean.BgmInfo;
import com.gallania.amazing.api.AmazingApi;
import com.gallania.amazing.db.BeanDbFactory;
import com.gallania.amazing.downloader.DownloadProgressListener;
import com.gallania.amazing.downloader.DownloaderConfig;
import com.gallania.amazing.downloader.WolfDownloader;

import java.io.File;

import lib.frame.util.FileUtils;
import lib.frame.util.NetworkUtils;
import lib.frame.module.http.HttpHelper;
import lib.frame.module.http.HttpResult;

public class DownloadService extends Service implements HttpHelper.OnHttpCallBack {
    private App app;
    /**
     * Links the music-list answer to this service's callback; answers with any other id are
     * ignored.
     */
    private static final int bgmRequestId = 123;
    private HttpHelper httpHelper;

    /**
     * Built from app, so it relies on onCreate having run first; onStartCommand is its first
     * caller.
     */
    public HttpHelper getHttpHelper() {
        if (this.httpHelper == null) {
            this.httpHelper = app.createHttpHelper(this);
            this.httpHelper.setOnHttpCallBack(this);
        }
        return this.httpHelper;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // app must be set here because onStartCommand reaches it through getHttpHelper.
        app = (App) getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 获取背景音乐列表
        AmazingApi.loadMusicList(bgmRequestId, this.getHttpHelper());
        // Every start command sends a new list request, and the restart behaviour is left at
        // Service's default.
        return super.onStartCommand(intent, flags, startId);
    }

    // 下载背景音乐
    @Override
    public <T> void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {
        switch (reqId) {
            case bgmRequestId: {
                // The result is read before the network check and may be null; the null case is
                // handled only after the local reset step.
                BgmInfo info=(BgmInfo) HttpResult.getResults(httpResult);
                // With no network available nothing happens at all, not even the local reset.
                if (NetworkUtils.isAvailable(this)) {
                    BgmInfo bgmInfo=app.getBgmInfo();
                    // Example: a stored bgm version of 40 becomes 55, its file is deleted and its
                    // path emptied. A server bgm version of 60 is then fetched below, while a
                    // server version of 55 is not, because 55 < 55 is false. The five blocks below
                    // do the same for the other tracks.
                    if (55 > bgmInfo.getBgm_version()){
                        bgmInfo.setBgm_version(55);
                        FileUtils.deleteFile(bgmInfo.getBgm_url());
                        bgmInfo.setBgm_url("");
                    }
                    if (55 > bgmInfo.getMove_version()){
                        bgmInfo.setMove_version(55);
                        FileUtils.deleteFile(bgmInfo.getMove_url());
                        bgmInfo.setMove_url("");
                    }
                    if (55 > bgmInfo.getCatch_version()){
                        bgmInfo.setCatch_version(55);
                        FileUtils.deleteFile(bgmInfo.getCatch_url());
                        bgmInfo.setCatch_url("");
                    }
                    if (55 > bgmInfo.getSuccess_version()){
                        bgmInfo.setSuccess_version(55);
                        FileUtils.deleteFile(bgmInfo.getSuccess_url());
                        bgmInfo.setSuccess_url("");
                    }
                    if (55 > bgmInfo.getFail_version()){
                        bgmInfo.setFail_version(55);
                        FileUtils.deleteFile(bgmInfo.getFail_url());
                        bgmInfo.setFail_url("");
                    }
                    if (55 > bgmInfo.getStart_version()){
                        bgmInfo.setStart_version(55);
                        FileUtils.deleteFile(bgmInfo.getStart_url());
                        bgmInfo.setStart_url("");
                    }
                    // Saved before any download starts, so the reset persists even when the
                    // response is empty or the downloads fail.
                    BeanDbFactory.getBox(BgmInfo.class).put(bgmInfo);
                    // A response with no result downloads nothing.
                    if (info == null) {
                        break;
                    }
                    // Example: server 60 and stored 60 with the file present is skipped; server 60
                    // and stored 60 with the file gone downloads again; server 55 or lower never
                    // downloads. The same rule holds for the five tracks below.
                    if (55 < info.getBgm_version()&&(bgmInfo.getBgm_version()<info.getBgm_version()||!FileUtils.isFileExist(bgmInfo.getBgm_url()))) {
                        buildBgmDownloader(info.getBgm_url(), info.getBgm_version(), "bgm").startDownload();
                    }
                    if (55 < info.getMove_version()&&(bgmInfo.getMove_version()<info.getMove_version()||!FileUtils.isFileExist(bgmInfo.getMove_url()))) {
                        buildBgmDownloader(info.getMove_url(), info.getMove_version(), "move").startDownload();
                    }
                    if (55 < info.getCatch_version()&&(bgmInfo.getCatch_version()<info.getCatch_version()||!FileUtils.isFileExist(bgmInfo.getCatch_url()))) {
                        buildBgmDownloader(info.getCatch_url(), info.getCatch_version(), "catch").startDownload();
                    }
                    if (55 < info.getSuccess_version()&&(bgmInfo.getSuccess_version()<info.getSuccess_version()||!FileUtils.isFileExist(bgmInfo.getSuccess_url()))) {
                        buildBgmDownloader(info.getSuccess_url(), info.getSuccess_version(), "success").startDownload();
                    }
                    if (55 < info.getFail_version()&&(bgmInfo.getFail_version()<info.getFail_version()||!FileUtils.isFileExist(bgmInfo.getFail_url()))) {
                        buildBgmDownloader(info.getFail_url(), info.getFail_version(), "fail").startDownload();
                    }
                    if (55 < info.getStart_version()&&(bgmInfo.getStart_version()<info.getStart_version()||!FileUtils.isFileExist(bgmInfo.getStart_url()))) {
                        buildBgmDownloader(info.getStart_url(), info.getStart_version(), "start").startDownload();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public <T> void onHttpFinishCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {

    }

    @Override
    public <T> void onHttpErrorCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult<T> httpResult) {

    }

    /**
     * Builds a three-thread downloader that saves into AppGlobals.bgmDir under the track name plus
     * version, for example "catch" version 60 becomes "catch60". Only success is acted on; a
     * failed track is tried again on a later start command because its stored version and file
     * stay unchanged.
     */
    private WolfDownloader buildBgmDownloader(String url, final int version, final String whichMusic) {
        return new DownloaderConfig()
                .setThreadNum(3)
                .setFileName(whichMusic + String.valueOf(version))
                .setDownloadUrl(url)
                .setSaveDir(new File(AppGlobals.bgmDir))
                .setDownloadListener(new DownloadProgressListener() {
                    @Override
                    public void onDownloadTotalSize(int size) {

                    }

                    @Override
                    public void updateDownloadProgress(int count, float totalPercent, float speed) {

                    }

                    @Override
                    public void onDownloadSuccess(String filePath) {
                        // The current BgmInfo is re-read when each download completes, and only
                        // the finished track's fields are changed. This is needed because several
                        // downloads may finish in any order.
                        BgmInfo bgmInfo=app.getBgmInfo();
                        switch (whichMusic){
                            case "bgm":
                                // The old file is deleted only when the version changes; a fresh
                                // download of the same version just replaces the stored path.
                                if (bgmInfo.getBgm_version()!=version){
                                    FileUtils.deleteFile(bgmInfo.getBgm_url());
                                    bgmInfo.setBgm_version(version);
                                }
                                bgmInfo.setBgm_url(filePath);
                                break;
                            case "move":
                                if (bgmInfo.getMove_version()!=version){
                                    bgmInfo.setMove_version(version);
                                    FileUtils.deleteFile(bgmInfo.getMove_url());
                                }
                                bgmInfo.setMove_url(filePath);
                                break;
                            case "catch":
                                if (bgmInfo.getCatch_version()!=version){
                                    bgmInfo.setCatch_version(version);
                                    FileUtils.deleteFile(bgmInfo.getCatch_url());
                                }
                                bgmInfo.setCatch_url(filePath);
                                break;
                            case "success":
                                if (bgmInfo.getSuccess_version()!=version){
                                    bgmInfo.setSuccess_version(version);
                                    FileUtils.deleteFile(bgmInfo.getSuccess_url());
                                }
                                bgmInfo.setSuccess_url(filePath);
                                break;
                            case "fail":
                                if (bgmInfo.getFail_version()!=version){
                                    bgmInfo.setFail_version(version);
                                    FileUtils.deleteFile(bgmInfo.getFail_url());
                                }
                                bgmInfo.setFail_url(filePath);
                                break;
                            case "start":
                                if (bgmInfo.getStart_version()!=version){
                                    bgmInfo.setStart_version(version);
                                    FileUtils.deleteFile(bgmInfo.getStart_url());
                                }
                                bgmInfo.setStart_url(filePath);
                                break;
                        }
                        // Puts the updated info back on App so later downloads and list checks
                        // start from it.
                        app.setBgmInfo(bgmInfo);
                    }

                    @Override
                    public void onDownloadFailed() {

                    }

                    @Override
                    public void onPauseDownload() {

                    }

                    @Override
                    public void onStopDownload() {

                    }
                })
                .buildWolf(this);
    }

}
