/*
 * Plays received voice messages from the left bubble. setMsgInfo resolves the voice details, sizes
 * the bubble by clip length and shows the unread dot. A click on the voice view goes through
 * playOrDownload, which plays a local file or first downloads the clip and then plays it. Playback
 * callbacks drive a Handler-based icon animation. A finished download marks the clip as heard,
 * stores its path in the message and hands the message to runAsyncMsg, which sends action 101 on
 * the main thread.
 */
package com.velromex.view.item;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velromex.R;
import com.velromex.bean.MsgInfo;
import com.velromex.bean.MsgVoiceInfo;
import com.velromex.chat.ImClient;
import com.velromex.view.widget.WgChatVoiceLeft;

import lib.frame.base.AppConstants;
import lib.frame.module.audio.AudioPlayManager;
import lib.frame.module.audio.AudioPlayer;
import lib.frame.module.download.DownloadListener;
import lib.frame.module.download.DownloadManager;
import lib.frame.module.download.DownloadTask;
import lib.frame.util.DisplayUtils;
import lib.frame.util.FileUtils;
import lib.frame.util.TimeUtils;

/**
 * 左语音消息组件——收到的语音
 */
public class ItemChatLeftVoice extends ItemChatLeftBase {

	public ItemChatLeftVoice(Context context) {
		super(context);
		initViews();
	}

	public ItemChatLeftVoice(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ItemChatLeftVoice(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Starts the speech-icon animation. It restarts at frame 0 and posts the first tick.
	 */
	public void startSpeechAnimation() {
		// Removing queued ticks before posting a new one keeps a single tick chain running even if
		// playback starts twice.
		frameIndex = 0;
		frameHandler.removeMessages(msgFrameTick);
		frameHandler.sendEmptyMessage(msgFrameTick);
	}
	
	public void stopAnimation() {
		// A negative index makes the next queued tick draw the rest frame and stop reposting,
		// which ends the loop without removing its message. The rest frame is also drawn here at
		// once.
		frameIndex = -10;
		voiceView.getvSpeech().setImageResource(
				speechFrames[2]);
	}
	
	private void downloadVoice() {
		if (downloadListener == null) {
			downloadListener = new DownloadListener() {

				@Override
				public void onStart(DownloadTask mgr) {
				}

				@Override
				public void onCancel() {
				}

				@Override
				public void onFinish(DownloadTask mgr) {
					voiceInfo.setIsNew(0);
					voiceInfo.setLocalPath(mgr.getSavePath().toString());
					voiceInfo.toMsgInfo(msgInfo);
					playVoice(voiceInfo.getLocalPath());
					runAsyncMsg(msgInfo);
				}

				@Override
				public void onError(DownloadTask mgr, int arg) {
				}
			};
		}
		// The listener object is created once per item and then registered. The saved file is
		// named with the current time as a string, under the voice directory.
		DownloadManager.getInstance(app).addListener(downloadListener);
		DownloadManager.getInstance(app).download(voiceInfo.getUrl(), AppConstants.VOICE_DIR,
				""+ TimeUtils.getCurrentTime());
	}
	
	private void playVoice(String localPath) {
		// 是否正在播放
		// 出现动态图象
		if (AudioPlayManager.getInstance(context).getPlayer().isPlaying()) {
			AudioPlayManager.getInstance(context).getPlayer().stop();
		} else {
			AudioPlayManager.getInstance(context).play(0L, localPath, localPath, 0);
			if (playListener == null) {
				playListener = new AudioPlayer.OnPlayListener() {
					@Override
					public void onComplete() {
						stopAnimation();
					}

					@Override
					public void onStop() {
						stopAnimation();
					}

					@Override
					public void onStart() {
						startSpeechAnimation();
					}

				};
			}
			AudioPlayManager.getInstance(context).getPlayer().setOnPlayListener(playListener);
		}
	}
	
	private void playOrDownload() {
		if (!FileUtils.isFileExist(voiceInfo.getLocalPath())) {
			//不存在，下载
			downloadVoice();
		} else {
			//存在，直接播放
			playVoice(voiceInfo.getLocalPath());
		}
	}

	private WgChatVoiceLeft voiceView;
	private MsgVoiceInfo voiceInfo;
	private AudioPlayer.OnPlayListener playListener;
	private DownloadListener downloadListener;
	private final int msgStopAnim = 101, msgFrameTick = 102;
	private int voiceWidth = 0;
	private int[] speechFrames = new int[] { R.mipmap.general_icon_audiotag_changing1, R.mipmap.general_icon_audiotag_changing2,
			R.mipmap.general_icon_audiotag_changing3};
	private int frameIndex;
	private Handler frameHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case msgFrameTick:
				// 逐帧切换语音图标，frameIndex 为负时停在最后一帧
				if (frameIndex >= 0) {
					voiceView.getvSpeech().setImageResource(
							speechFrames[frameIndex]);
					frameIndex ++;
					if (frameIndex >= speechFrames.length) {
						frameIndex = 0;
					}
					frameHandler.sendEmptyMessageDelayed(msgFrameTick, 350);
				} else {
					voiceView.getvSpeech().setImageResource(
							speechFrames[2]);
				}
				break;
			}
		}
	};
	
	protected void runAsyncMsg(MsgInfo msgInfo) {
		new AsyncTask<MsgInfo, Void, MsgInfo>() {

			@Override
			protected void onPostExecute(MsgInfo result) {
				deliver(result);
			}

			@Override
			protected MsgInfo doInBackground(MsgInfo... params) {
				// The background step only calls getT0 on the passed message. The dispatch in
				// deliver runs on the main thread through onPostExecute.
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
		voiceInfo = ((MsgVoiceInfo) ImClient.getInstance(
				context).filter(msgInfo).getObject());
		// Width is a fixed base dimension plus two thirds of the screen, scaled by duration over
		// 60 seconds. For example, a 30 s clip on a 1080 px screen adds 30/60 × 2 × 1080 / 3 = 360
		// px.
		voiceWidth = (int) (getResources().getDimensionPixelSize(R.dimen.new_112px)
				+ voiceInfo.getDuration() / 60f * 2 * DisplayUtils.screenWidth / 3);
		DisplayUtils.setViewSize(voiceView, voiceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		voiceView.getvDuration().setText(voiceInfo.getDuration() + "\"");
		// The unread dot shows only when isNew is 1. The download's onFinish sets it to 0.
		unreadDot.setVisibility(voiceInfo.getIsNew() == 1?View.VISIBLE:View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == voiceView) {
			playOrDownload();
		}
	}
	
	private void initViews() {
		voiceView = new WgChatVoiceLeft(context);
		bodyContainer.addView(voiceView);
		voiceView.setOnClickListener(this);
		voiceView.getvSpeech().setImageResource(speechFrames[2]);
    }
}
