// Stand-in for Tencent COS v4 SDK (com.tencent.cos.task.listener): upload progress and outcome.
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onProgress(COSRequest request, long currentSize, long totalSize);

    void onSuccess(COSRequest request, COSResult result);

    void onFailed(COSRequest request, COSResult result);

    void onCancel(COSRequest request, COSResult result);
}
