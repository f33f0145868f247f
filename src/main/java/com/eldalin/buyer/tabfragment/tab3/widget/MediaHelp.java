package com.eldalin.buyer.tabfragment.tab3.widget;

import android.media.MediaPlayer;

/**
 * The app's one video player. getInstance() makes a new MediaPlayer after release(); pause() and
 * resume() hold and continue playback across the screen's onPause and onResume.
 */
public class MediaHelp {

    /** Read by VideoSuperPlayer: a player that is no longer this one has been released. */
    static MediaPlayer player;
    /** Cleared by VideoSuperPlayer.loadAndPlay: a player being prepared anew must not be resumed. */
    static boolean paused;
    /** Set by VideoSuperPlayer.loadAndPlay until the player is prepared. */
    static boolean preparing;

    public static MediaPlayer getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
        preparing = false;
    }

    public static void pause() {
        if (player != null && preparing) {
            paused = true;
        } else if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (player != null && paused) {
            if (!preparing) {
                player.start();
            }
            paused = false;
        }
    }
}
