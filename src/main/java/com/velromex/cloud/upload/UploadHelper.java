/*
 * Starts uploads of images, voice recordings and general files through the shared
 * CosClientManager. Each method first checks the local path. It then writes a file id and a source
 * path into the manager (uploadFile also writes the COS path), builds a SAMPLE-mode UploadTask and
 * executes it with the manager. Image and voice uploads report to a listener the caller supplies.
 * uploadFile reports only the success URL or a failure, through the callback registered with
 * setCallback.
 */
package com.velromex.cloud.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;

import lib.frame.base.AppBase;
import lib.frame.base.AppConstants;
import lib.frame.util.FileUtils;
import lib.frame.util.ImageUtils;
import lib.frame.util.TimeUtils;

public class UploadHelper {
    /**
     * 日志tag
     */
    private static final String TAG = UploadHelper.class.getSimpleName();
    /**
     * 控制日志输出
     *
     * @param obj
     */
    protected void log(Object obj){
        if(AppBase.DEBUG){
            Log.i(TAG, TAG + "   " + obj);
        }
    }

    private static UploadHelper instance;
    /**
     * 应用实例
     */
    private AppBase appBase;

    /**
     * 当前页面
     */
    private Context context;

    /**
     * The stored context comes from the first getInstance call and is used for every toast.
     */
    private UploadHelper(Context context) {
        this.context = context;
        this.appBase = (AppBase) context.getApplicationContext();
    }

    /**
     * Later calls return the first instance and ignore the context they pass.
     */
    public static UploadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UploadHelper(context);
        }
        return instance;
    }

    /**
     * Used only by uploadFile's listener; while it is null, results from that upload are dropped.
     */
    private UploadCallback callback;

    public void uploadImage(String path, IUploadTaskListener mUploadListenerHandler) {

        // A null or empty path shows a toast and starts no upload.
        if (TextUtils.isEmpty(path)) {

            Toast.makeText(context, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(path);

        /**
         * 复制一份图片去暂存目录
         */
        String tempDest = AppConstants.PHOTO_DIR + "tempImg";
        // The image is copied to one fixed temp name, so each image upload overwrites the previous
        // copy, and the copy is what gets uploaded.
        FileUtils.copyFile(file.getAbsolutePath(), tempDest);

        int[] arrWH = ImageUtils.getImageSize(tempDest);
        // The first two entries of the size array go into the name; for sizes 640 and 480 the name
        // is "img_" + time + "_640_480".
        String cosFileName = "img_" + TimeUtils.getCurrentTime()+"_"+arrWH[0]+"_"+arrWH[1];

        CosClientManager.getInstance(appBase).setFileId(cosFileName);
        CosClientManager.getInstance(appBase).setSrcPath(tempDest);

        UploadTask uploadTask = new UploadTask(UploadTask.UploadMode.SAMPLE);
        uploadTask.setUploadListener(mUploadListenerHandler);
        uploadTask.execute(CosClientManager.getInstance(appBase));
    }

    public void uploadVoice(String path, IUploadTaskListener mUploadListenerHandler) {

        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // Voice files are uploaded from their own path without a copy, and the name holds only the
        // time.
        String cosFileName = "voice_" + TimeUtils.getCurrentTime();

        CosClientManager.getInstance(appBase).setFileId(cosFileName);
        CosClientManager.getInstance(appBase).setSrcPath(path);

        UploadTask uploadTask = new UploadTask(UploadTask.UploadMode.SAMPLE);
        uploadTask.setUploadListener(mUploadListenerHandler);
        uploadTask.execute(CosClientManager.getInstance(appBase));
    }


    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void uploadFile(String path, String bucket, String cosFileName) {
        // With no root path set, the method returns silently, with no toast and no callback.
        if(TextUtils.isEmpty(CosClientManager.rootPath)){
            return;
        }
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // The bucket argument goes into the static cosPath, so it also stays in effect for later
        // image and voice uploads, which never reset it.
        CosClientManager.getInstance(appBase).setCosPath(bucket);
        CosClientManager.getInstance(appBase).setFileId(cosFileName);
        CosClientManager.getInstance(appBase).setSrcPath(path);

        UploadTask uploadTask = new UploadTask(UploadTask.UploadMode.SAMPLE);
        uploadTask.setUploadListener(new IUploadTaskListener() {
            // Progress is ignored.
            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                if (callback != null) {
                    // Assumes the result is a PutObjectResult and passes its source_url to the
                    // callback.
                    callback.onUploadSuccess(((PutObjectResult) cosResult).source_url);
                }
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                if (callback != null) {
                    callback.onUploadFailed();
                }
            }

            // A cancel reaches neither callback method.
            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {

            }
        });
        uploadTask.execute(CosClientManager.getInstance(appBase));

    }

    public interface UploadCallback {
        /**
         * 上传成功回调接口
         *
         * @param resultPath
         */
        public void onUploadSuccess(String resultPath);

        public void onUploadFailed();
    }
}
