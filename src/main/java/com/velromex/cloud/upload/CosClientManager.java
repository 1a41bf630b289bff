/*
 * Holds one process-wide Tencent COS client together with the settings for the next transfer:
 * source path, file id, target path, slice and SHA flags, download URL and save path. Callers
 * write these values into the shared instance and then pass the whole instance to an upload task,
 * so each value stays in place for later transfers until it is overwritten. The static bucket,
 * cosPath and rootPath fields are shared by every caller. cosAppId is read only once, when the
 * client is built, so it must be set before the first getInstance call.
 */
package com.velromex.cloud.upload;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.common.COSEndPoint;

import java.net.URLEncoder;
import java.util.List;

import lib.frame.base.AppBase;

public class CosClientManager {


	/**
	 * 上传时使用的app id
	 */
	 public static String cosAppId = "";

	/**
	 * 上传时使用的bucket
	 */
	public static String bucket = "";


	/**
	 * Static, so one setCosPath call changes the target for every later upload; when it is
	 * non-empty, getEffectivePath prefers it over bucket.
	 */
	public static String cosPath = "";

	/**
	 * 应用实例
	 */
	private AppBase appBase;
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	public static CosClientManager instance;
	protected COSClientConfig config;
	protected COSEndPoint endPoint;
	protected COSClient cosClient;

	//单例实现代码
	protected static byte[] lock = new byte[0];

	/**
	 * 本地待上传的文件 绝对路径
	 */
	protected String srcPath;

	/**
	 * 文件上传后在cos上保存的文件Id
	 */
	protected String fileId;

	/**
	 * 是否采用分片上传
	 */
	protected boolean sliceUpload = false;

	/**
	 * 是否检查sha再上传
	 */
	protected boolean checkSha = false;

	/**
	 * 根文件
	 */
	public static String rootPath ="";

	/**
	 * Only stored and returned here.
	 */
	protected String prefix;



	/**
	 * 本地待上传的文件 绝对路径
	 */
	private List<String> listPath;

	/**
	 * 下载时的路径
	 */
	protected String downloadUrl;

	/**
	 * 存放路径
	 */
	protected String savePath;



	/**
	 * The application context must be an AppBase, or the cast throws ClassCastException. The
	 * client gets the value cosAppId has at this moment.
	 */
	private CosClientManager(Context context){
		appBase = (AppBase)context.getApplicationContext();
		config = new COSClientConfig();
		endPoint = COSEndPoint.COS_GZ;
		config.setEndPoint(endPoint);
		cosClient = new COSClient(context, cosAppId, config, "qcloud_demo");
	}
	

	/**
	 * The context matters only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static CosClientManager getInstance(Context context){
		if(instance ==null){
			synchronized (lock){
				instance = new CosClientManager(context);
			}
		}
		return instance;
	}

	public String getBucket() {
		return bucket;
	}

	public COSClient getCosClient() {
		return cosClient;
	}

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}


	public void setSliceUpload(boolean sliceUpload) {
		this.sliceUpload = sliceUpload;
	}

	public boolean isSliceUpload() {
		return sliceUpload;
	}

	public void setCheckSha(boolean checkSha) {
		this.checkSha = checkSha;
	}

	public boolean isCheckSha() {
		return checkSha;
	}


	public List<String> getListPath() {
		return listPath;
	}


	public void setListPath(List<String> listPath) {
		this.listPath = listPath;
	}


	public String getDownloadUrl() {
		return downloadUrl;
	}


	public String getSavePath() {
		return savePath;
	}


	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}


	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}



	public String getFileId() {
		return fileId;
	}


	public void setFileId(String fileId) {
		this.fileId = fileId;
	}






	public String getPrefix() {
		return prefix;
	}


	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * 对路径的每一段做URL编码，空格编码为%20
	 */
	private String encodePath(String path) {
		// A null path is returned unchanged.
		if (path != null) {
			StringBuilder builder = new StringBuilder();
			// The path is trimmed and split on slashes. Empty segments from leading, doubled or
			// trailing slashes are dropped, and each remaining segment gets one leading slash. For
			// example, "a b//c/" becomes "/a%20b/c/".
			String[] fileds = path.trim().split("/");
			for (String filed : fileds) {
				if (!"".equals(filed)) {
					builder.append("/");
					try {
						// URLEncoder writes a space as "+", which is then turned into %20. A
						// literal plus sign was already encoded as %2B, so this replace does not
						// touch it.
						String encodedStr = URLEncoder.encode(filed, "utf-8").replace("+", "%20");
						builder.append(encodedStr);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// This checks the untrimmed input, so a path that ends in "/ " gets no trailing slash.
			if (path.endsWith("/")) {
				builder.append("/");
			}
			path = builder.toString();
		}
		return path;
	}

	public String getRootPath() {
		return rootPath;
	}

	public String getBasePath(){
		return rootPath;
	}

	public static void setBucket(String bucket) {
		CosClientManager.bucket = bucket;
	}

	public void setCosPath(String cosPath) {
		this.cosPath = cosPath;
	}

	public String getEffectivePath(){
		// For example, with cosPath "" and bucket "b" the result is "b"; with cosPath "x" it is
		// "x".
		return TextUtils.isEmpty(cosPath)?bucket:cosPath;
	}
}
