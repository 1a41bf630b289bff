/*
 * Plays game sound effects through a SoundPool and looping background music through a MediaPlayer.
 * It prefers the downloaded files named in the app's BgmInfo and falls back to bundled raw
 * resources. The singleton starts loading effects on an io thread when it is created. The sample
 * ids go into public static fields that playSound reads. When a downloaded effect fails to load,
 * onLoadComplete swaps in its raw resource and clears its stored url. Effects play only while the
 * current activity is GameAct and curRunningStatus is not 2.
 */
package com.gallania.zenbetia.pay;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import com.bravozo.zenbetia.R;
import com.gallania.amazing.base.App;
import com.gallania.zenbetia.page.act.game.GameAct;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import lib.frame.util.FileUtils;

public class SoundManager implements SoundPool.OnLoadCompleteListener{

    private static final String TAG = ImMessageHandler.class.getSimpleName();
    private static SoundManager instance;
    public static int paopaoSoundId   ;
    public static int startSoundId   ;
    public static int moveSoundId   ;
    public static int catchSoundId   ;
    public static int successSoundId   ;
    public static int failSoundId   ;

    private Context context;
    private App app;
    private MediaPlayer bgmPlayer;

    private SoundPool soundPool;

    /**
     * Loading starts in the constructor, so the BgmInfo urls must already be set when getInstance
     * is first called.
     */
    private SoundManager(Context context) {
        this.context = context;
        this.app = (App) context.getApplicationContext();
        loadSounds();
    }

    /**
     * The instance is created on the first call. Later calls ignore their context.
     */
    public static SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager(context);
        }
        return instance;
    }

    // loads the effects in the background, falling back to the bundled raw resources
    private void loadSounds() {
        // The pool is created before any id is assigned, and each static id stays 0 until its own
        // load returns. So playSound skips any effect requested before loading has reached it. A
        // limit of one stream means at most one effect plays at a time. The single empty emission
        // only completes the Flowable; the subscriber uses no value.
        Flowable.create(emitter -> {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundPool.setOnLoadCompleteListener(this);
            catchSoundId = loadSound(app.getBgmInfo().getCatch_url(),R.raw.catchs);
            moveSoundId = loadSound(app.getBgmInfo().getMove_url(),R.raw.move);
            failSoundId = loadSound(app.getBgmInfo().getFail_url(),R.raw.fail);
            successSoundId = loadSound(app.getBgmInfo().getSuccess_url(),R.raw.success);
            startSoundId = loadSound(app.getBgmInfo().getStart_url(),R.raw.start);
            paopaoSoundId = loadSound(app.getBgmInfo().getStart_url(),R.raw.paopao);
            emitter.onNext("");
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();

    }
    /**
     * A url naming an existing file is loaded from that path. Otherwise the raw resource id is
     * loaded. Both loads use priority 1 and return the pool's sample id.
     */
    public int loadSound(String url,int id){
        return FileUtils.isFileExist(url) ? soundPool.load(url, 1) : soundPool.load(context, id, 1);
    }
    /**
     * An id of 0 marks an effect that is not loaded yet. The play arguments give full volume on
     * both channels, priority 0, no loop and normal rate.
     */
    public void playSound(int soundId) {
        if(soundId == 0){
            return;
        }
        if (app.getCurActivity() instanceof GameAct && app.curRunningStatus != 2) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
    }
    public void playStart() {
        playSound(startSoundId);
    }
    public void playMove() {

        playSound(moveSoundId);
    }
    public void playCatch() {

        playSound(catchSoundId);
    }
    public void playFail() {
        playSound(failSoundId);
    }
    public void playSuccess() {
        playSound(successSoundId);
    }
    public void playPaopao() {
        playSound(paopaoSoundId);
    }

    /**
     * A nonzero status means the sample failed to load. Only move, catch, fail, success and start
     * are reloaded: the raw resource is loaded, its new id replaces the old one, and the stored
     * url is cleared. For example, a broken move download reloads R.raw.move and moveSoundId takes
     * the new id. The bgm info is stored back through setBgmInfo even when no branch matched.
     */
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if(status != 0){
            if(sampleId==moveSoundId){
                moveSoundId = soundPool.load(context, R.raw.move, 1);
                app.getBgmInfo().setMove_url("");
            }else   if(sampleId==catchSoundId){
                catchSoundId = soundPool.load(context, R.raw.catchs, 1);
                app.getBgmInfo().setCatch_url("");
            }else   if(sampleId==failSoundId){
                failSoundId = soundPool.load(context, R.raw.fail, 1);
                app.getBgmInfo().setFail_url("");
            }else   if(sampleId==successSoundId){
                successSoundId = soundPool.load(context, R.raw.success, 1);
                app.getBgmInfo().setSuccess_url("");
            }else   if(sampleId==startSoundId){
                startSoundId = soundPool.load(context, R.raw.start, 1);
                app.getBgmInfo().setStart_url("");
            }
            app.setBgmInfo(app.getBgmInfo());
        }
    }

    /**
     * The player is built only once. If MediaPlayer.create cannot open the downloaded track, the
     * file is deleted, its url is cleared and the raw bgm is used instead. Looping is set and
     * playback started on every call.
     */
    public void playBgm() {
        if (bgmPlayer == null) {
            if(FileUtils.isFileExist(app.getBgmInfo().getBgm_url())){
                bgmPlayer = MediaPlayer.create(context, Uri.parse(app.getBgmInfo().getBgm_url()));
                if(bgmPlayer==null){
                    bgmPlayer = MediaPlayer.create(context, R.raw.bgm);
                    FileUtils.deleteFile(app.getBgmInfo().getBgm_url());
                    app.getBgmInfo().setBgm_url("");
                }
            }else{
                bgmPlayer = MediaPlayer.create(context, R.raw.bgm);
            }
        }
        bgmPlayer.setLooping(true);
        bgmPlayer.start();
    }
    /**
     * Returns null before the first playBgm and after stopBgm.
     */
    public MediaPlayer getBgmPlayer(){
        return  bgmPlayer;
    }
    /**
     * Does nothing when there is no player. resumeBgm then continues from the point where playback
     * was paused.
     */
    public void pauseBgm() {
        if (bgmPlayer != null) {
            bgmPlayer.pause();
        }
    }

    public void resumeBgm() {
        if (bgmPlayer != null) {
            bgmPlayer.start();
        }
    }

    public void stopBgm() {
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            // A stopped MediaPlayer cannot start again without being prepared. Releasing it and
            // dropping the reference makes the next playBgm build a new one.
            bgmPlayer = null;
        }
    }

}
