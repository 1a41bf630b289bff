package com.velromex.cloud.upload;

import android.os.AsyncTask;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.task.listener.IUploadTaskListener;

/**
 * One upload of the file that the CosClientManager names (source path, file id, cos path). The
 * settings are read when the task starts; the upload runs off the main thread and reports to the
 * listener.
 */
public class UploadTask {

    public enum UploadMode {
        SAMPLE
    }

    private UploadMode mode;
    private IUploadTaskListener uploadListener;

    public UploadTask(UploadMode mode) {
        this.mode = mode;
    }

    public void setUploadListener(IUploadTaskListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void execute(final CosClientManager manager) {
        final PutObjectRequest request = new PutObjectRequest();
        request.setBucket(manager.getBucket());
        request.setCosPath("/" + manager.getEffectivePath() + "/" + manager.getFileId());
        request.setSrcPath(manager.getSrcPath());
        request.setListener(uploadListener);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                manager.getCosClient().putObject(request);
            }
        });
    }
}
