/*
 * Shows an outgoing voice message as a bubble whose width grows with the recording's duration, and
 * drives its upload and playback. setMsgInfo decodes the voice data and sizes the bubble. For a
 * message with status 0 it marks the message 1, saves it and starts uploadVoice. The upload
 * callbacks then either set status 2 and send the message, or set status 3 and pass it to
 * postMessageAsync. Clicking the bubble toggles playback through the shared AudioPlayManager,
 * whose listener starts and stops a frame animation run by animHandler; the same handler hides the
 * progress bar when an upload ends.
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
import com.velromex.cloud.upload.UploadHelper;
import com.velromex.db.dao.MsgDatabase;
import com.velromex.view.widget.WgChatVoiceRight;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;

import lib.frame.module.audio.AudioPlayManager;
import lib.frame.module.audio.AudioPlayer;
import lib.frame.util.DisplayUtils;

public class ItemChatRightVoice extends ItemChatRightBase {

    private int bubbleWidth = 0;
    private WgChatVoiceRight voiceView;
    private Context mContext;
    private MsgVoiceInfo voiceInfo;
    private AudioPlayer.OnPlayListener playerListener;

    public ItemChatRightVoice(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public ItemChatRightVoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public ItemChatRightVoice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    /**
     * Index of the next animation frame. Any negative value tells the handler loop to show the
     * resting frame and stop rescheduling.
     */
    private int frameIndex;
    private final int msgHideLoading = 101;
    private final int msgAnimate = 102;
    private int[] speechFrames = {R.mipmap.general_icon_audiotag_me_changing1,
                                    R.mipmap.general_icon_audiotag_me_changing2,
                                    R.mipmap.general_icon_audiotag_me_changing3};

    /**
     * This only starts the frame loop. The views are built by the private initViews.
     */
    public void startSpeechAnimation() {
        frameIndex = 0;
        // Removing any queued frame first keeps a second call from running two loops at once,
        // which would change frames twice as fast.
        animHandler.removeMessages(msgAnimate);
        animHandler.sendEmptyMessage(msgAnimate);
    }

    public void stopAnimation() {
        frameIndex = -10;
        voiceView.getvSpeech().setImageResource(speechFrames[2]);
    }

    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgAnimate:
                    // Frames cycle 0, 1, 2, 0 every 350 ms. The loop keeps rescheduling itself
                    // until stopAnimation makes frameIndex negative.
                    if (frameIndex >= 0) {
                        voiceView.getvSpeech().setImageResource(speechFrames[frameIndex]);
                        frameIndex++;
                        if (frameIndex >= speechFrames.length) {
                            frameIndex = 0;
                        }
                        animHandler.sendEmptyMessageDelayed(msgAnimate, 350);
                    } else {
                        voiceView.getvSpeech().setImageResource(speechFrames[2]);
                    }
                    break;
                case msgHideLoading:
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private void playVoice(String fullPath) {
        // Playback is a toggle on the shared player: a click while anything is playing only stops
        // it, and onStop then ends the animation.
        if (AudioPlayManager.getInstance(mContext).getPlayer().isPlaying()) {
            AudioPlayManager.getInstance(mContext).getPlayer().stop();
        } else {
            AudioPlayManager.getInstance(mContext).play(0L, fullPath, fullPath, 0);

            // 语音播放状态监听器
            if (playerListener == null) {
                playerListener = new AudioPlayer.OnPlayListener() {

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

            AudioPlayManager.getInstance(mContext).getPlayer().setOnPlayListener(playerListener);
        }
    }

    private void uploadVoice() {
        progressBar.setVisibility(View.VISIBLE);
        // Copied into final locals so the callbacks update the message being uploaded, even if the
        // item is rebound to another message before the upload ends.
        final MsgInfo uploadMsg = msgInfo;
        final MsgVoiceInfo uploadVoiceInfo = voiceInfo;

        UploadHelper.getInstance(mContext).uploadVoice(uploadVoiceInfo.getLocalPath(), new IUploadTaskListener() {

            @Override
            public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                PutObjectResult result = (PutObjectResult)cosResult;
                String url = result.source_url;

                uploadVoiceInfo.setUrl(url);
                // The uploaded URL is stored in the voice info, which is copied into the message
                // and serialized into its data before sending.
                uploadVoiceInfo.toMsgInfo(uploadMsg);
                uploadMsg.setMsgStatus(2);
                uploadMsg.setData(uploadVoiceInfo.toJsonStr());
                ImClient.getInstance(mContext).sendC2CById(uploadMsg, uploadMsg.getChatWithUid());

                // Hiding the progress bar goes through animHandler, so the view change runs on the
                // thread that created the view rather than on the upload callback's thread.
                animHandler.sendEmptyMessage(msgHideLoading);
            }

            @Override
            public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                // Failure and cancel are handled the same way: the message gets status 3 and is
                // passed to postMessageAsync, and it is never sent.
                uploadMsg.setMsgStatus(3);
                postMessageAsync(uploadMsg);

                animHandler.sendEmptyMessage(msgHideLoading);
            }

            @Override
            public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {

            }
            @Override
            public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                uploadMsg.setMsgStatus(3);
                postMessageAsync(uploadMsg);

                animHandler.sendEmptyMessage(msgHideLoading);
            }

        });
    }

    protected void postMessageAsync(final MsgInfo msgInfo) {
        // 发送数据更新事件到UI(子线程代码)
        AsyncTask<MsgInfo, Void, MsgInfo> task = new AsyncTask<MsgInfo, Void, MsgInfo>() {
            @Override
            protected MsgInfo doInBackground(MsgInfo... params) {
                // getT0 runs here, off the main thread. The result reaches app.doAction with
                // action code 101 in onPostExecute, on the main thread.
                MsgInfo info = params[0];
                info.getT0();
                return info;
            }

            @Override
            protected void onPostExecute(MsgInfo info) {
                super.onPostExecute(info);
                app.doAction(101, new Object[]{info});
            }
        };
        task.execute(msgInfo);
    }

    @Override
    public void setMsgInfo(MsgInfo msgInfo) {
        super.setMsgInfo(msgInfo);
        voiceInfo = (MsgVoiceInfo) ImClient.getInstance(mContext).filter(msgInfo).getObject();

        // The width is a base dimension plus two thirds of the screen for every 60 seconds of
        // audio. For a 30 second clip on a 1080 px screen, 30 / 60 * 2 * 1080 / 3 adds 360 px.
        bubbleWidth = (int) (getResources().getDimensionPixelSize(R.dimen.new_100px)
                + (voiceInfo.getDuration() / 60.0f * 2 * DisplayUtils.screenWidth / 3));
        DisplayUtils.setViewSize(voiceView, bubbleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        voiceView.getvDuration().setText(voiceInfo.getDuration() + "\"");

        // Status 0 is moved to 1 and saved before uploading, so rebinding the same message does
        // not start a second upload. Statuses other than 0 and 2 leave the progress bar as it is.
        switch (msgInfo.getMsgStatus()) {
            case 0:
                msgInfo.setMsgStatus(1);
                MsgDatabase.getInstance(mContext).updateMsg(msgInfo);
                uploadVoice();
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == voiceView) {
            playVoice(voiceInfo.getLocalPath());
        }
    }

    private void initViews() {
        voiceView = new WgChatVoiceRight(mContext);
        bodyContainer.addView(voiceView);
        voiceView.setOnClickListener(this);

        // The resting image is the third frame, the same one that stopAnimation and a stopped loop
        // show.
        voiceView.getvSpeech().setImageResource(speechFrames[2]);
    }
}
