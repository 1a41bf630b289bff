/*
 * Plays a recorded review video with data-bound controls, acting as its own view model for the
 * time text, progress, play icon, loading state and error message. When the video view is
 * prepared, its duration is read in seconds, a looping background track is created and playback
 * starts. setPlaying keeps the video, the music and a one-second progress timer in step, and the
 * playing flag records the last state set. Buffering info toggles the loading state, errors swap
 * the message, and completion shows the full time and rewinds both players. Dragging the seek bar
 * stops the timer and updates the shown time, and releasing it seeks the video.
 */
package com.gallania.amazing.page.activity.game;

import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.SeekBar;

import com.gallania.amazing.BR;
import com.gallania.amazing.R;
import com.gallania.amazing.base.mvvm.BaseMvvmActivity;
import com.gallania.amazing.bean.ReviewInfo;
import com.gallania.amazing.databinding.ReviewBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lib.frame.module.ui.OnClick;
import lib.frame.util.FileUtils;

public class ReviewActivity extends BaseMvvmActivity<ReviewBinding> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {
    private ReviewInfo reviewInfo;
    private MediaPlayer player;
    /**
     * Starts true so the loading state shows until onPrepared clears it.
     */
    private boolean loading = true;
    private boolean playing = false;
    private Disposable progressTimer = null;
    /**
     * Position and duration are whole seconds. The video view works in milliseconds, so values are
     * divided or multiplied by 1000 wherever they cross that boundary.
     */
    private long position = 0;
    private long duration = 0;
    /**
     * String resource shown in place of the video. It is switched to the failure string when the
     * review has no uri or the player reports an error.
     */
    private int errorMessageRes = R.string.loading;

    @Override
    protected void initLayout() {
        super.initLayout();
        setStatusBarColor(R.color.theme_color);
        layoutId = R.layout.a_review;
    }

    @Override
    public void initParams(String tag, Object... args) {
        super.initParams(tag, args);
        if(args.length > 0) {
            reviewInfo = (ReviewInfo) args[0];
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // setOnInfoListener on the video view needs API 17, so buffering events are received only
        // on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            binding.videoView.setOnInfoListener(this);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        binding.setViewModel(this);
        if(reviewInfo.getUri() == null) {
            errorMessageRes = R.string.loadmore_fail;
            notifyPropertyChanged(BR.loadingStr);
        }
        binding.progressBar.setEnabled(false);
    }

    @OnClick({
            R.id.a_review_play,
            R.id.a_review_back
    })
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.a_review_play:
                // Toggles playback from the last state that was set.
                setPlaying(!playing);
                break;
        }
    }

    public ReviewInfo getReviewInfo() {
        return reviewInfo;
    }

    @Bindable
    public String getTimeText() {
        // Formats minutes and seconds for both values. For example, position 75 and duration 130
        // give "01:15/02:10".
        return String.format(Locale.getDefault(), "%02d:%02d/%02d:%02d", position / 60, position % 60, duration / 60, duration % 60);
    }

    @Bindable
    public int getProgress() {
        // Returns seconds, which matches the seek bar max set in onPrepared.
        return (int) position;
    }

    @Bindable
    public Drawable getPlayIcon() {
        return ContextCompat.getDrawable(context, playing ? R.mipmap.player_pause : R.mipmap.player_start);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(BR.loading);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // getDuration returns milliseconds, and integer division truncates them: 130500 ms becomes
        // 130 s.
        duration = mediaPlayer.getDuration() / 1000;
        binding.progressBar.setMax((int) duration);
        // 视频重新准备时先释放上一个背景音乐
        if(player != null) {
            player.stop();
            player.release();
        }
        // Uses the downloaded track if its file exists, otherwise the bundled one. create can
        // return null, and every later use of player checks for that.
        if(FileUtils.isFileExist(app.getBgmInfo().getBgm_url())) {
            player = MediaPlayer.create(this, Uri.parse(app.getBgmInfo().getBgm_url()));
        }else {
            player = MediaPlayer.create(this, R.raw.bgm);
        }
        if(player != null) {
            player.setLooping(true);
        }
        notifyPropertyChanged(BR.progress);
        setLoading(false);
        // Playback begins as soon as the video is ready.
        setPlaying(true);
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        switch (what) {
            case 701: // 开始缓冲
                setLoading(true);
                break;
            case 702: // 缓冲结束
                setLoading(false);
                break;
        }
        // Returning true marks every info event as handled.
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        errorMessageRes = R.string.loadmore_fail;
        notifyPropertyChanged(BR.loadingStr);
        // Returning true marks the error as handled, which keeps MediaPlayer from calling
        // onCompletion afterwards.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Sets the position to the end so the time and the bar show the full length even if the
        // last timer tick fell short.
        position = duration;
        notifyPropertyChanged(BR.time);
        notifyPropertyChanged(BR.progress);
        setPlaying(false);
        if(player != null) {
            // Both players rewind to the start so the next play begins from zero.
            player.seekTo(0);
        }
        binding.videoView.seekTo(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the position here. Updates made by the timer through the binding
        // are ignored.
        if(fromUser) {
            position = progress;
            notifyPropertyChanged(BR.time);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if(progressTimer != null && !progressTimer.isDisposed()) {
            // Stops the timer during a drag so its ticks do not overwrite the position the user is
            // choosing.
            progressTimer.dispose();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // position is in seconds and is converted to milliseconds for the seek. setPlaying then
        // restarts the timer if the video was playing, or keeps everything paused.
        binding.videoView.seekTo((int) (position * 1000));
        setPlaying(playing);
    }

    @Override
    protected void onPause() {
        setPlaying(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming always starts playback, even if the user had paused before leaving.
        setPlaying(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(binding.videoView != null) {
            binding.videoView.stopPlayback();
        }
        if(player != null) {
            player.stop();
            player.release();
        }
    }

    /**
     * Does nothing when the video view is absent, and the playing flag is not updated in that
     * case. The music always follows the video so the two stay in step.
     */
    private void setPlaying(boolean isPlay) {
        if(binding.videoView != null) {
            if (isPlay) {
                if(player != null) {
                    player.start();
                }
                binding.videoView.start();
                startProgressTimer();
            } else {
                if(player != null) {
                    player.pause();
                }
                binding.videoView.pause();
                if (progressTimer != null && !progressTimer.isDisposed()) {
                    progressTimer.dispose();
                }
            }
            playing = isPlay;
            notifyPropertyChanged(BR.play);
        }
    }

    // 每秒刷新一次播放进度
    private void startProgressTimer() {
        if(progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
        }
        // Emits at once and then every second. The tick count is the remaining seconds plus one:
        // duration 60 and position 10 give 51 ticks, which reach the end. Taking the smaller of
        // the stored and actual positions gives the larger count.
        progressTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(duration - Math.min(position, binding.videoView.getCurrentPosition() / 1000) + 1)
                .subscribe(aLong -> {
                    position = binding.videoView.getCurrentPosition() / 1000;
                    notifyPropertyChanged(BR.time);
                    notifyPropertyChanged(BR.progress);
                    // Disposes itself once the end is reached, so no extra ticks run.
                    if(position >= duration) {
                        if (progressTimer != null && !progressTimer.isDisposed()) {
                            progressTimer.dispose();
                        }
                    }
                });
    }

    @Bindable
    public int getErrorMessage() {
        return this.errorMessageRes;
    }
}
