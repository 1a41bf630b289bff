// Stand-in for Tencent COS v4 SDK (com.tencent.cos.model): where an uploaded file now is.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url;
    public String source_url;
    public String resource_path;
}
