package lib.frame.module.audio;

import android.content.Context;

/**
 * The app's one audio player, so that starting a clip stops the one before.
 */
public class AudioPlayManager {
    private static AudioPlayManager instance;
    private final AudioPlayer player = new AudioPlayer();

    public static synchronized AudioPlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public AudioPlayer getPlayer() {
        return player;
    }

    /**
     * Plays the file at path.
     *
     * @param id   the clip's id
     * @param key  the clip's key
     * @param type the clip's kind
     */
    public void play(long id, String path, String key, int type) {
        player.play(path);
    }
}
