/*
 * Keeps at most one MediaPlayer. play releases the old one first, prepares the new file
 * asynchronously and sets playing only once preparation has started it. Every ending goes through
 * release, which clears playing and frees the player. Completion reports onComplete, while an
 * error or a failed setup reports onStop.
 */
package lib.frame.module.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio file at a time and reports start, stop and completion to its listener.
 */
public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private boolean playing;
    private OnPlayListener onPlayListener;

    public boolean isPlaying() {
        return playing;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        this.onPlayListener = onPlayListener;
    }

    /**
     * Stops what plays and starts the file; the listener hears onStart once it plays.
     */
    void play(String path) {
        release();
        final MediaPlayer player = new MediaPlayer();
        // Stored before preparing, so a later play or stop can release this player even while it
        // is still preparing.
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                playing = true;
                if (onPlayListener != null) {
                    onPlayListener.onStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                if (onPlayListener != null) {
                    onPlayListener.onComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    public void stop() {
        release();
        if (onPlayListener != null) {
            onPlayListener.onStop();
        }
    }

    private void release() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public interface OnPlayListener {
        void onStart();

        void onStop();

        void onComplete();
    }
}
