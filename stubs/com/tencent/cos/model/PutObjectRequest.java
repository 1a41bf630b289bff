// Stand-in for Tencent COS v4 SDK (com.tencent.cos.model): an upload of one local file.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public class PutObjectRequest extends COSRequest {
    private String srcPath;
    private IUploadTaskListener listener;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setListener(IUploadTaskListener listener) {
        this.listener = listener;
    }
}
