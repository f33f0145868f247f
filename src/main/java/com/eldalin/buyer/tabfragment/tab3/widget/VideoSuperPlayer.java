/*
 * Plays a url inside a black RelativeLayout built in code: a centered SurfaceView, a loading
 * spinner, a bottom bar with play/pause and full-screen buttons, and a close button at top right.
 * loadAndPlay resets the given MediaPlayer, prepares it asynchronously and starts it once prepared
 * unless MediaHelp.paused is set; close resets it and drops the reference. Player calls from the
 * buttons and helpers are guarded by live(), and the prepared and completion listeners ignore any
 * player other than the one held. The surface holder is attached by whichever of loadAndPlay and
 * surfaceCreated runs second, so their order does not matter.
 */
package com.eldalin.buyer.tabfragment.tab3.widget;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.IOException;

import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.LogTool;

/**
 * Inline video player: plays a url through the given MediaPlayer (the one from MediaHelp) on a
 * surface, with a play/pause button, a full-screen button and a close button. The owner learns of
 * those two buttons and of the end of playback through VideoPlayCallbackImpl.
 */
public class VideoSuperPlayer extends RelativeLayout {

    private final SurfaceView mSurface;
    private final ProgressBar mLoading;
    private final LinearLayout mBar;
    private final ImageView mPlayBtn;
    private final ImageView mFullBtn;
    private final ImageView mCloseBtn;
    /**
     * Non-null only while the surface exists; loadAndPlay attaches it when the surface was created
     * first.
     */
    private SurfaceHolder mHolder;
    /**
     * The player from the last loadAndPlay; null before the first call and after close.
     */
    private MediaPlayer mPlayer;
    /**
     * True from onPrepared until the next loadAndPlay or close; it guards start and pause, which
     * MediaPlayer rejects before preparation finishes.
     */
    private boolean mPrepared;
    private VideoPlayCallbackImpl mCallback;

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mSurface = new SurfaceView(context);
        addView(mSurface, centered(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mHolder = holder;
                // A player loaded before the surface existed gets its display here, so the video
                // appears without reloading.
                if (live()) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared before detaching so a later loadAndPlay never hands the player a
                // destroyed surface.
                mHolder = null;
                if (live()) {
                    mPlayer.setDisplay(null);
                }
            }
        });
        mLoading = new ProgressBar(context);
        addView(mLoading, centered(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 40 dp converted with the density Device.init stored; each button is a square of this
        // side.
        int size = Device.dip2px(40);
        mBar = new LinearLayout(context);
        mBar.setBackgroundColor(0x66000000);
        mPlayBtn = button(context, android.R.drawable.ic_media_pause);
        mFullBtn = button(context, android.R.drawable.ic_menu_zoom);
        mBar.addView(mPlayBtn, new LinearLayout.LayoutParams(size, size));
        // A zero-width spacer with weight 1 takes the spare width, pushing the full-screen button
        // to the right end.
        mBar.addView(new View(context), new LinearLayout.LayoutParams(0, size, 1));
        mBar.addView(mFullBtn, new LinearLayout.LayoutParams(size, size));
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, barLp);

        mCloseBtn = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        LayoutParams closeLp = new LayoutParams(size, size);
        closeLp.addRule(ALIGN_PARENT_TOP);
        closeLp.addRule(ALIGN_PARENT_RIGHT);
        addView(mCloseBtn, closeLp);

        mPlayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (live() && mPrepared) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    } else {
                        mPlayer.start();
                    }
                    updatePlayBtn();
                }
            }
        });
        mFullBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onSwitchPageType();
                }
            }
        });
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onCloseVideo();
                }
            }
        });
        showControls(false);
    }

    /**
     * Plays url from seekTo ms once prepared. fullScreen only changes the switch button's icon
     * (exit instead of enter).
     */
    public void loadAndPlay(MediaPlayer player, String url, final int seekTo, boolean fullScreen) {
        mPlayer = player;
        mPrepared = false;
        mFullBtn.setImageResource(fullScreen ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
        showControls(true);
        mLoading.setVisibility(VISIBLE);
        try {
            // reset brings the player back to the idle state that setDataSource requires, whatever
            // it was doing before.
            player.reset();
            // paused starts false for each load; if it is true by the time onPrepared runs, start
            // is skipped.
            MediaHelp.paused = false;
            player.setDataSource(url);
            // Reached only when setDataSource succeeds; on an IOException preparing is left
            // unchanged and the method returns with the spinner hidden.
            MediaHelp.preparing = true;
        } catch (IOException e) {
            LogTool.e("VideoSuperPlayer", "cannot play " + url + ": " + e);
            mLoading.setVisibility(GONE);
            return;
        }
        if (mHolder != null) {
            player.setDisplay(mHolder);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Events from a player this view no longer holds, after close or a reload with
                // another player, are dropped.
                if (mp != mPlayer) {
                    return;
                }
                mPrepared = true;
                mLoading.setVisibility(GONE);
                // A seekTo of 0 or less, as Playback2Activity passes, plays from the start without
                // a seek.
                if (seekTo > 0) {
                    mp.seekTo(seekTo);
                }
                MediaHelp.preparing = false;
                // A screen that paused while the video was preparing starts it on resuming.
                if (!MediaHelp.paused) {
                    mp.start();
                }
                updatePlayBtn();
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                fitSurface(width, height);
            }
        });
        // Also called after a playback error the player could not recover from.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mPlayer) {
                    return;
                }
                mLoading.setVisibility(GONE);
                // isPlaying is false after completion, so the button switches to the play icon.
                updatePlayBtn();
                if (mCallback != null) {
                    mCallback.onPlayFinish();
                }
            }
        });
        player.prepareAsync();
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    /**
     * Stops this view's playback (the owner releases the player) and hides the controls.
     */
    public void close() {
        if (live()) {
            // reset stops playback and clears the data source but keeps the player object for its
            // owner.
            mPlayer.reset();
        }
        // With the reference gone live() is false, so later taps and late listener events do
        // nothing.
        mPlayer = null;
        mPrepared = false;
        showControls(false);
        mLoading.setVisibility(GONE);
    }

    /**
     * The playback position in ms; 0 before playback has started.
     */
    public int getCurrentPosition() {
        return live() && mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    /** Whether this view's player is still MediaHelp's, that is, not released. */
    private boolean live() {
        return mPlayer != null && mPlayer == MediaHelp.player;
    }

    private void updatePlayBtn() {
        mPlayBtn.setImageResource(live() && mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void showControls(boolean show) {
        mBar.setVisibility(show ? VISIBLE : GONE);
        mCloseBtn.setVisibility(show ? VISIBLE : GONE);
    }

    /** Sizes the surface to the video's shape, as large as fits. */
    private void fitSurface(int videoW, int videoH) {
        int w = getWidth();
        int h = getHeight();
        // Before the first layout the view measures 0, and a video without a picture reports 0x0;
        // either way the surface keeps its current size.
        if (videoW <= 0 || videoH <= 0 || w <= 0 || h <= 0) {
            return;
        }
        LayoutParams lp = centered(w, h);
        // Compares w/h with videoW/videoH by cross-multiplying. Example: view 1080x1920, video
        // 1920x1080: 1080*1080 = 1,166,400 is not above 1920*1920 = 3,686,400, so the height
        // becomes 1080*1080/1920 = 607 and the surface is 1080x607, centered.
        if (w * videoH > h * videoW) {
            lp.width = h * videoW / videoH;
        } else {
            lp.height = w * videoH / videoW;
        }
        mSurface.setLayoutParams(lp);
    }

    private static LayoutParams centered(int width, int height) {
        LayoutParams lp = new LayoutParams(width, height);
        lp.addRule(CENTER_IN_PARENT);
        return lp;
    }

    private static ImageView button(Context context, int icon) {
        ImageView b = new ImageView(context);
        b.setImageResource(icon);
        b.setScaleType(ImageView.ScaleType.CENTER);
        return b;
    }

    /**
     * Each method runs on the matching tap or at playback end, and only once a callback has been
     * set.
     */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }
}
