/*
 * Plays one video full screen on MediaHelp's shared player and returns the position it reached.
 * The back key and the player's close, page-type switch and finish callbacks all go through back.
 * Each of these exits gives the caller RESULT_OK with a position.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab3.widget.MediaHelp;
import com.eldalin.buyer.tabfragment.tab3.widget.VideoSuperPlayer;

/**
 * Plays a video full screen (extras "video" and "position") and returns the position it reached
 * under "position".
 */
public class FullVideoActivity extends AppCompatActivity {

    private VideoSuperPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_full_video);
        player = (VideoSuperPlayer) findViewById(R.id.full_video_player);
        player.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
                back();
            }

            @Override
            public void onSwitchPageType() {
                back();
            }

            @Override
            public void onPlayFinish() {
                back();
            }
        });
        // Starts at the passed position, or at 0 when the extra is missing, on MediaHelp's single
        // MediaPlayer.
        player.loadAndPlay(MediaHelp.getInstance(), getIntent().getStringExtra("video"),
                getIntent().getIntExtra("position", 0), true);
    }

    private void back() {
        Intent data = new Intent();
        // The position is read before finish, while the player still holds it.
        data.putExtra("position", player.getCurrentPosition());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onPause() {
        // While the player is still preparing, MediaHelp.pause only sets the paused flag. On the
        // first onResume the flag is false, so resume does nothing.
        MediaHelp.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        MediaHelp.resume();
        super.onResume();
    }
}
