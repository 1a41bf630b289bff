/*
 * Records microphone audio as narrow-band AMR while the button is held: a touch down starts a
 * MediaRecorder writing a new file, and a touch up or cancel stops it. The recorder field links
 * the two calls and is null whenever nothing is recording, so a release with no running recording
 * does nothing. The listener gets the path only after a touch up, a stop that succeeded and a
 * listener being set. In every other case the file is deleted.
 */
package lib.frame.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;

import lib.frame.base.AppConstants;

/**
 * Hold to record a voice clip into AppConstants.VOICE_DIR; on release the listener gets the file
 * and its length in seconds. Clips shorter than a second are dropped.
 */
public class WgRecordButton extends Button {
    private MediaRecorder recorder;
    private String audioPath;
    private long startTime;
    private OnFinishedRecordListener onFinishedRecordListener;

    public WgRecordButton(Context context) {
        super(context);
    }

    public WgRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WgRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener onFinishedRecordListener) {
        this.onFinishedRecordListener = onFinishedRecordListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecording(event.getAction() == MotionEvent.ACTION_UP);
                break;
        }
        // The Button's own handling still runs, so its pressed state and click behaviour stay as
        // usual.
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        File dir = new File(AppConstants.VOICE_DIR);
        dir.mkdirs();
        // The millisecond time in the name gives each clip its own file.
        audioPath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start.
        // Calls made out of order throw.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            // Released and set to null, so the coming stopRecording returns at once and deletes
            // nothing.
            recorder.release();
            recorder = null;
        }
    }

    private void stopRecording(boolean keep) {
        if (recorder == null) {
            return;
        }
        // Integer division truncates: 1999 ms counts as 1 second, and 999 ms counts as 0, so that
        // clip is dropped.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        recorder.release();
        recorder = null;
        // keep is false for ACTION_CANCEL, so a cancelled gesture always discards its file.
        if (keep && recorded && seconds >= 1 && onFinishedRecordListener != null) {
            onFinishedRecordListener.onFinishedRecord(audioPath, seconds);
        } else {
            new File(audioPath).delete();
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }
}
