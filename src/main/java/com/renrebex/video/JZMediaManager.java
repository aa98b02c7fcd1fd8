/*
 * Shared instance, created on the first instance() call, that owns at most one media player at a
 * time. Each prepare releases the old player, builds a new adapter, wires callbacks and starts
 * asynchronous preparation. The callbacks look up the current player in PlayerHolder when they
 * fire, so the view registered at that moment is told, not necessarily the caller of prepare.
 */
package com.renrebex.video;

import android.content.Context;
import android.net.Uri;

/**
 * 全局媒体管理: one MediaPlayerControl plays for the current JZ player (PlayerHolder) and tells it
 * when playback is prepared or completes.
 */
public class JZMediaManager {

    public static boolean IS_DEBUG = false;

    private static JZMediaManager sInstance;

    public MediaPlayerControl mediaPlayer;

    public static JZMediaManager instance() {
        if (sInstance == null) {
            sInstance = new JZMediaManager();
        }
        return sInstance;
    }

    /**
     * Releases the previous player, then opens the URL; playback starts once prepared.
     */
    public void prepare(Context context, String url) {
        releaseMediaPlayer();
        // The application context keeps the player from holding on to an activity.
        mediaPlayer = new PiliMediaPlayerAdapter(context.getApplicationContext());
        mediaPlayer.setOnPreparedListener(new MediaPlayerControl.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayerControl mp) {
                // Playback starts before the view is told, so the view enters its playing state
                // with the media already running.
                mp.start();
                JZVideoPlayer player = PlayerHolder.getCurrentPlayer();
                if (player != null) {
                    player.onPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayerControl.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayerControl mp) {
                JZVideoPlayer player = PlayerHolder.getCurrentPlayer();
                if (player != null) {
                    player.onCompletion();
                }
            }
        });
        mediaPlayer.setDataSource(context, Uri.parse(url), null);
        mediaPlayer.prepareAsync();
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
