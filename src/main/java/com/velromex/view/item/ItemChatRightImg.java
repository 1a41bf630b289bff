/*
 * Shows an image the user sent and uploads it when needed. setMsgInfo displays the local file at
 * thumbnail size. Only for status 0, it marks the message as 1, saves it to MsgDatabase and starts
 * uploadImage. Upload callbacks report through progressHandler, which shows a percentage overlay
 * on the image. Success stores the returned URL, sets status 2 and sends the message through
 * ImClient. Failure or cancel sets status 3 and hands the message to runAsyncMsg for action 101.
 */
package com.velromex.view.item;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velromex.R;
import com.velromex.bean.MsgImgInfo;
import com.velromex.bean.MsgInfo;
import com.velromex.chat.ImClient;
import com.velromex.cloud.upload.UploadHelper;
import com.velromex.db.dao.MsgDatabase;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import lib.frame.util.DisplayUtils;
import lib.frame.view.widget.WgImageViewTx;

/**
 * 右图片消息组件——自己发出的图片
 */
public class ItemChatRightImg extends ItemChatRightBase {

	public ItemChatRightImg(Context context) {
		super(context);
		initViews();
	}

	public ItemChatRightImg(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ItemChatRightImg(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Starts the image upload. Callbacks change views only by posting to progressHandler.
	 */
	private void uploadImage() {
		progress = 0;
		// The message and image details are copied to finals so the callbacks update the message
		// that started the upload, even if setMsgInfo later rebinds this view to another message.
		final MsgInfo upMsg = msgInfo;
		final MsgImgInfo upImg = imgInfo;
		UploadHelper.getInstance(context).uploadImage(upImg.getLocalPath(), new IUploadTaskListener() {

			@Override
			public void onProgress(final COSRequest request, final long currentSize,
					final long totalSize) {
				// The percentage is computed in double and then truncated: 512000 of 2048000 bytes
				// gives 25.
				progress = (int) (100.0 * currentSize / totalSize);
				progressHandler.sendEmptyMessage(msgProgress);
			}

			@Override
			public void onCancel(COSRequest request, COSResult result) {
				upMsg.setMsgStatus(3);
				runAsyncMsg(upMsg);
				progressHandler.sendEmptyMessage(msgDone);
			}

			@Override
			public void onSuccess(COSRequest request, COSResult result) {
				PutObjectResult putRet = (PutObjectResult) result;
				// Every occurrence of cosgz in the returned source URL is replaced with picgz
				// before the URL is stored.
				String url = putRet.source_url.replace("cosgz", "picgz");
				upImg.setUrl(url);
				upImg.toMsgInfo(upMsg);
				upMsg.setMsgStatus(2);
				//开始发送信息
				upMsg.setData(upImg.toJsonStr());
				ImClient.getInstance(context).sendC2CById(upMsg, upMsg.getChatWithUid());
				progressHandler.sendEmptyMessage(msgDone);
			}

			@Override
			public void onFailed(COSRequest request, COSResult result) {
				upMsg.setMsgStatus(3);
				runAsyncMsg(upMsg);
				progressHandler.sendEmptyMessage(msgDone);
			}
		});
	}
	
	protected void runAsyncMsg(MsgInfo msgInfo) {
		new AsyncTask<MsgInfo, Void, MsgInfo>() {

			@Override
			protected void onPostExecute(MsgInfo result) {
				deliver(result);
			}

			@Override
			protected MsgInfo doInBackground(MsgInfo... params) {
				resultOf(params);
				return msgInfo;
			}

			protected MsgInfo resultOf(MsgInfo... params) {
				msgInfo.getT0();
				return msgInfo;
			}

			protected void deliver(MsgInfo result) {
				super.onPostExecute(result);
				app.doAction(101, new Object[]{msgInfo});
			}

		}.execute(msgInfo);
	}
	
	@Override
	public void setMsgInfo(MsgInfo msgInfo) {
		super.setMsgInfo(msgInfo);
		imgInfo = (MsgImgInfo) ImClient.getInstance(context).filter(
				msgInfo).getObject();
		DisplayUtils.setViewSize(imageView, imgInfo.getThumbnailWidth(),
				imgInfo.getThumbnailHeight());
		DisplayUtils.setViewSize(progressText, imgInfo.getThumbnailWidth(),
				imgInfo.getThumbnailHeight());
		// The sender's own image is loaded from its local path, not from the URL that onSuccess
		// stores.
		imageView.setUrl(imgInfo.getLocalPath());
		switch (msgInfo.getMsgStatus()) {
		case 0:
			// Setting status 1 and saving it before uploading means a later bind of the same
			// message no longer matches case 0, so the upload starts only once.
			msgInfo.setMsgStatus(1);
			MsgDatabase.getInstance(context)
					.updateMsg(msgInfo);
			uploadImage();
			break;
		}
	}

	private void initViews() {
		imageView = new WgImageViewTx(context);
		bodyContainer.addView(imageView);
		bodyContainer.setBackgroundResource(R.drawable.general_chatbubble_me_normal);
		bodyContainer.setPadding(getResources().getDimensionPixelSize(R.dimen.new_8px),
				getResources().getDimensionPixelSize(R.dimen.new_8px),
				getResources().getDimensionPixelSize(R.dimen.new_8px),
				getResources().getDimensionPixelSize(R.dimen.new_8px));
		
		progressText = new TextView(context);
		progressText.setBackgroundColor(0X30000000);
		progressText.setTextAppearance(context, R.style.TEXT_WHITE_28PX_100A);
		progressText.setGravity(Gravity.CENTER);
		bodyContainer.addView(progressText);
		progressText.setVisibility(View.GONE);
    }

	private WgImageViewTx imageView;
	private MsgImgInfo imgInfo;
	private int progress;
	private TextView progressText;
	private final int msgProgress = 100, msgDone = 101;
	
	private Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msgProgress:
				// A report of 100 hides and resets the overlay instead of showing 100%. msgDone
				// does the same when the upload ends either way.
				if (progress < 100) {
					progressText.setVisibility(View.VISIBLE);
					progressText.setText(""+progress+"%");
				} else {
					progress = 0;
					progressText.setVisibility(View.GONE);
				}
				break;
			case msgDone:
				progress = 0;
				progressText.setVisibility(View.GONE);
				break;
			}
		}
	};
}
