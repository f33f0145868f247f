/*
 * Shows one local video full screen, from the MP4_PATH extra, starting at 0 ms with the shared
 * MediaHelp player, and finishes when the player's close or switch button is pressed;
 * MediaHelp.release runs in onDestroy.
 */
package com.eldalin.buyer.tabfragment.tab3.widget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.buyer.R;

/**
 * Previews a local video before it is uploaded (extra "MP4_PATH").
 */
public class Playback2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_full_video);
        VideoSuperPlayer player = (VideoSuperPlayer) findViewById(R.id.full_video_player);
        player.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
                finish();
            }

            @Override
            public void onSwitchPageType() {
                finish();
            }

            // The end of playback leaves the screen open until a button is pressed.
            @Override
            public void onPlayFinish() {
            }
        });
        // true gives the switch button its exit icon.
        player.loadAndPlay(MediaHelp.getInstance(), getIntent().getStringExtra("MP4_PATH"), 0, true);
    }

    @Override
    protected void onDestroy() {
        MediaHelp.release();
        super.onDestroy();
    }
}
