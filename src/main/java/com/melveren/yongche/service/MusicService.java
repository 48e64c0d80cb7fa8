/*
 * Plays one of three bundled sound clips on request. Each start command carries an integer "type"
 * extra, which is looked up in soundResIds to find a raw resource. The previous MediaPlayer is
 * torn down before a new one is created for that clip. The mediaPlayer field is shared by
 * onStartCommand, the error listener and onDestroy, and each of them releases it. The error
 * listener clears the field only when the failing player is still the current one. Binding is not
 * supported, since onBind returns null.
 */
package com.melveren.yongche.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melveren.yongche.R;

import java.util.HashMap;

/**
 * 音乐服务,用于播放内置的提示音乐
 */
public class MusicService extends Service {
    private MediaPlayer mediaPlayer;
    /**
     * Maps type codes 1, 2 and 3 to raw sound resources; onStartCommand looks clips up here by the
     * intent's type extra.
     */
    private final HashMap<Integer, Integer> soundResIds = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            mediaPlayer = new MediaPlayer();
            soundResIds.put(1, R.raw.soc30);
            soundResIds.put(2, R.raw.soc15);
            soundResIds.put(3, R.raw.soc5);
        } catch (IllegalStateException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra reads as 0, which skips playback entirely but still reaches the
            // return below.
            int type = intent.getIntExtra("type", 0);
            if(type != 0) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
                if (mediaPlayer != null) {
                    // The old player is released whether or not it was playing, so every command
                    // replaces the player rather than reusing it.
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(MusicService.this, soundResIds.get(type));
                mediaPlayer.start();
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        try {
                            mp.release();
                            // Clears the field only if mp is still current, so a newer player
                            // created by a later command is not dropped.
                            if (mediaPlayer == mp) {
                                mediaPlayer = null;
                            }
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                        return false;
                    }
                });
            }
        }
        return super.onStartCommand(intent, START_REDELIVER_INTENT,
                startId);
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


}
