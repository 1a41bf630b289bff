// Stand-in for Tencent COS v4 SDK (com.tencent.cos): "uploads" by copying the file into
// <app files dir>/cos/<appid>/<bucket>/<cosPath> on this machine and answers with the copy's
// file:// address. putObject works on the calling thread and reports to the request's listener.
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {
    private final File root;

    public COSClient(Context context, String appid, COSClientConfig config, String persistenceId) {
        // Only the app files dir and appid are used; config and persistenceId are ignored, so the
        // endpoint region has no effect, unlike the real client, which uses the config to choose
        // the region it uploads to.
        root = new File(new File(context.getFilesDir(), "cos"), appid == null || appid.isEmpty() ? "_" : appid);
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        IUploadTaskListener listener = request.getListener();
        PutObjectResult result = new PutObjectResult();
        File src = request.getSrcPath() == null ? null : new File(request.getSrcPath());
        if (src == null || !src.isFile()) {
            result.code = -1;
            result.msg = "no such file: " + request.getSrcPath();
            if (listener != null) {
                listener.onFailed(request, result);
            }
            return result;
        }
        String path = (request.getBucket() == null ? "" : request.getBucket()) + "/" + request.getCosPath();
        File dest = new File(root, path.replaceAll("/+", "/"));
        long total = src.length();
        long done = 0;
        try {
            dest.getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (listener != null) {
                        listener.onProgress(request, done, total);
                    }
                }
            }
        } catch (IOException e) {
            result.code = -1;
            result.msg = e.getMessage();
            if (listener != null) {
                listener.onFailed(request, result);
            }
            return result;
        }
        result.code = 0;
        result.msg = "SUCCESS";
        result.resource_path = request.getCosPath();
        result.source_url = dest.toURI().toString();
        result.access_url = result.source_url;
        if (listener != null) {
            listener.onSuccess(request, result);
        }
        return result;
    }
}
