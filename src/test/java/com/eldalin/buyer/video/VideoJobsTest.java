/*
 * Drives the video tab of MainActivity under Robolectric. Each test calls videoTab to start the
 * app and switch tabs, and category to reach one category's ListView. It then clicks rows, builds
 * each activity the app starts from its recorded intent, and checks views, dialogs, toasts and the
 * rows StandIn holds. The main field is set by videoTab, so category, openComments and pickVideo
 * need videoTab to run first. The @Before hook configures media players before any test creates
 * one, and play advances the main looper so playback positions move. Tests that need a user call
 * logIn first.
 */
package com.eldalin.buyer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.eldalin.buyer.AppTestBase;
import com.eldalin.buyer.MainActivity;
import com.eldalin.buyer.MyApp;
import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab3.FullVideoActivity;
import com.eldalin.buyer.tabfragment.tab3.UpMedia2;
import com.eldalin.buyer.tabfragment.tab3.ZhiboFragment1;
import com.eldalin.buyer.tabfragment.tab3.ZhiboPlayActivity;
import com.eldalin.buyer.tabfragment.tab3.widget.MediaHelp;
import com.eldalin.buyer.tabfragment.tab3.widget.Playback2Activity;
import com.eldalin.buyer.tabfragment.tab3.widget.VideoSuperPlayer;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

/**
 * The video tab's jobs from MainActivity against the stand-in server. Every video plays for
 * 60 s on Robolectric's media player, which answers calls made in a wrong state as a device does
 * (an error, then completion).
 */
@Config(qualifiers = "h900dp")
public class VideoJobsTest extends AppTestBase {

    /**
     * Null until videoTab runs, so the helpers that read it throw NullPointerException if called
     * before it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void devicePlayer() {
        // Every data source reports a 60000 ms duration and takes 100 ms to prepare, so after
        // play(5000) the inline position falls short of 5000 ms; the full-screen check only
        // requires more than 4000.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // Runs for each new player; EMULATE makes a call in a wrong state report an error rather
        // than throw inside the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
    }

    /** Starts the app and opens the video tab. */
    private MainActivity videoTab() throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The device locks the screen the manifest asks for; Robolectric leaves it unset.
        main.get().setRequestedOrientation(main.get().getPackageManager().getActivityInfo(main.get().getComponentName(), 0).screenOrientation);
        // Clicking rl_play opens the video tab; idle runs the queued fragment work before the
        // activity is returned.
        main.get().findViewById(R.id.rl_play).performClick();
        idle();
        return main.get();
    }

    /** Selects category tab i and waits for its list. */
    private ListView category(int i) throws Exception {
        // Keeps the last ZhiboFragment1 found; if there is none, tab stays null and the select
        // line throws NullPointerException.
        ZhiboFragment1 tab = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ZhiboFragment1) tab = (ZhiboFragment1) f;
        }
        ((TabLayout) tab.getView().findViewById(R.id.mytabLayout)).getTabAt(i).select();
        idle();
        ListView found = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Child fragments are matched by simple class name with a one-based suffix: i = 0
            // finds ZhiboDetailFragment1 and i = 3 finds ZhiboDetailFragment4.
            if (f.getClass().getSimpleName().equals("ZhiboDetailFragment" + (i + 1))) found = f.getView().findViewById(R.id.myListView);
        }
        // Copied to a final local because the lambda below can only capture an effectively final
        // variable, and found is reassigned in the loop.
        final ListView list = found;
        // Returns once at least one row has been laid out, which needs that category's server
        // response.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Throws ClassCastException if id is not a TextView and NullPointerException if the row lacks
     * it.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void play(long ms) {
        // Runs every main-looper task due within ms of clock time, which is how a shadow media
        // player's position advances.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private ZhiboPlayActivity openComments(int row) throws Exception {
        // Clicking a row's comment area makes MainActivity start ZhiboPlayActivity; Robolectric
        // only records the intent, so the next line builds the activity from it.
        category(0).getChildAt(row).findViewById(R.id.ll_comment).performClick();
        idle();
        // getNextStartedActivity consumes the intent, so a later call returns the next one
        // started.
        ZhiboPlayActivity play = Robolectric.buildActivity(ZhiboPlayActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        ListView comments = play.findViewById(R.id.listview);
        waitFor(() -> comments.getChildCount() > 0);
        return play;
    }

    private static void send(EditText msg, String text) {
        msg.setText(text);
        // Fires the keyboard's send action on the field, so the activity's editor-action listener
        // posts the text; idle runs what it queues.
        msg.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    @Test
    public void browseEachCategoryPlayInlineAndFullScreen() throws Exception {
        MainActivity activity = videoTab();
        String[] first = {"尔湾新房实拍", "洛杉矶海滩一日", "金毛的周末", "留学生租房经验"};
        // Walks the categories from index 3 down to 0. Each must list two videos, and its first
        // row's name must match first[i].
        for (int i = 3; i >= 0; i--) {
            ListView list = category(i);
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(first[i], text(list.getChildAt(0), R.id.tv_name));
        }
        View row = category(0).getChildAt(0);
        assertEquals("美国洛杉矶", text(row, R.id.tv_location));
        assertEquals("房产", text(row, R.id.view_house_head_tag1));

        // Starts inline playback on the first row; play(5000) covers preparation and about 5 s of
        // playing.
        row.findViewById(R.id.rl_play).performClick();
        play(5000);
        VideoSuperPlayer inline = row.findViewById(R.id.video);
        assertEquals(View.VISIBLE, inline.getVisibility());
        assertTrue(MediaHelp.getInstance().isPlaying());

        ((ViewGroup) inline.getChildAt(2)).getChildAt(2).performClick(); // the full-screen button
        // Full screen is started for a result. Its "position" extra carries the inline position
        // reached, which must be past 4000 ms.
        ShadowActivity.IntentForResult full = shadowOf(activity).getNextStartedActivityForResult();
        int from = full.intent.getIntExtra("position", 0);
        assertTrue(from > 4000);
        // MainActivity is paused before FullVideoActivity is created, as it would be when another
        // activity comes on top.
        main.pause();
        ActivityController<FullVideoActivity> fc = Robolectric.buildActivity(FullVideoActivity.class, full.intent).setup();
        play(3000);
        assertFalse(fc.get().isFinishing());
        // Back sets the result. Its "position" must have advanced by at least 2500 ms of the 3000
        // ms just played.
        fc.get().onBackPressed();
        int reached = shadowOf(fc.get()).getResultIntent().getIntExtra("position", 0);
        assertEquals(Activity.RESULT_OK, shadowOf(fc.get()).getResultCode());
        assertTrue(reached >= from + 2500);
        fc.pause().stop().destroy();
        // The result reaches MainActivity while it is still paused, and resume follows. This
        // matches Android, where onActivityResult runs before onResume.
        shadowOf(activity).receiveResult(full.intent, Activity.RESULT_OK, shadowOf(fc.get()).getResultIntent());
        main.resume();
        play(1000);
        // Back in the list the inline player goes on from where full screen was left.
        assertTrue(MediaHelp.getInstance().isPlaying());
        assertTrue(inline.getCurrentPosition() >= reached);
    }

    @Test
    public void favouriteAVideoAfterLoggingIn() throws Exception {
        videoTab();
        // Without a login, favouriting the second row opens LoginActy instead of saving.
        category(0).getChildAt(1).findViewById(R.id.ll_keep).performClick();
        idle();
        assertEquals(LoginActy.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // Runs MainActivity's pause and resume callbacks after logging in, as coming back from the
        // login screen would.
        main.pause().resume();
        category(0).getChildAt(1).findViewById(R.id.ll_keep).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("收藏成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        boolean kept = false;
        for (JsonObject f : StandIn.rows("favourites")) {
            // ORs over every favourite row, so any row with user 1, ref 2 and type 5 passes,
            // whatever else the table holds.
            kept |= f.get("userId").getAsInt() == 1 && f.get("refId").getAsInt() == 2 && f.get("type").getAsInt() == 5;
        }
        assertTrue(kept);
    }

    @Test
    public void shareAVideoToWeChat() throws Exception {
        final List<Object> sent = new ArrayList<>();
        final IWXAPI sdk = MyApp.getmWxApi();
        // A dynamic proxy replaces the app's IWXAPI. sendReq is recorded and returns true without
        // reaching the SDK. Every other method is forwarded to the saved instance.
        MyApp.setmWxApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (o, m, args) -> {
            if (m.getName().equals("sendReq")) {
                sent.add(args[0]);
                return true;
            }
            return m.invoke(sdk, args);
        }));
        videoTab();
        category(2).getChildAt(0).findViewById(R.id.ll_share).performClick();
        // Waits until sendReq has been called at least once; only the first request is checked.
        waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession sends to a chat rather than to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("金毛的周末", req.message.title);
        // The description is the title, followed by fixed text and then the video URL with no
        // separator.
        assertEquals("金毛的周末详见https://img.estate-app.example/video/clip.mp4", req.message.description);
        assertEquals("https://img.estate-app.example/video/clip.mp4", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void watchAVideoAndPostACommentAndAReply() throws Exception {
        logIn();
        videoTab();
        ZhiboPlayActivity play = openComments(0);
        assertEquals("尔湾新房实拍", ((TextView) play.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("生活", ((TextView) play.findViewById(R.id.view_house_head_tag2)).getText().toString());
        ListView comments = play.findViewById(R.id.listview);
        // The first video starts with two comments.
        assertEquals(2, comments.getAdapter().getCount());
        EditText msg = play.findViewById(R.id.msg);

        send(msg, "有车位吗");
        // The posted comment becomes the third row, shown under the logged-in user's name.
        waitFor(() -> comments.getAdapter().getCount() == 3);
        // Extra idle after the count changes, so the new row view is laid out before getChildAt(2)
        // reads it.
        idle();
        assertEquals("有车位吗", text(comments.getChildAt(2), R.id.content));
        assertEquals("张先生", text(comments.getChildAt(2), R.id.name));

        // Clicking comment 0 sets it as the reply target; the hint then names that comment's
        // author.
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        assertEquals("回复：李女士", msg.getHint().toString());
        send(msg, "我也想知道");
        // Waits until row 0's ll_layout holds two children; the second is the reply line checked
        // below.
        waitFor(() -> ((ViewGroup) comments.getChildAt(0).findViewById(R.id.ll_layout)).getChildCount() == 2);
        assertEquals("张先生 回复 李女士:我也想知道",
                ((TextView) ((ViewGroup) comments.getChildAt(0).findViewById(R.id.ll_layout)).getChildAt(1)).getText().toString());
        // The newest comment is the last row of the table; parentId 1, the logged-in userId 1 and
        // refType 4 are checked on it.
        JsonObject reply = StandIn.rows("comments").get(StandIn.rows("comments").size() - 1);
        assertEquals(1, reply.get("parentId").getAsInt());
        assertEquals(1, reply.get("userId").getAsInt());
        assertEquals(4, reply.get("refType").getAsInt());
    }

    @Test
    public void pickPreviewAndUploadAVideo() throws Exception {
        logIn();
        // pickVideo runs videoTab itself, so this test does not call it.
        UpMedia2 up = pickVideo("a recorded clip".getBytes());
        up.findViewById(R.id.preview).performClick();
        ActivityController<Playback2Activity> preview = Robolectric.buildActivity(Playback2Activity.class, shadowOf(up).getNextStartedActivity()).setup();
        play(1000);
        assertTrue(MediaHelp.getInstance().isPlaying());
        // The preview activity is fully torn down before the upload steps.
        preview.pause().stop().destroy();

        up.findViewById(R.id.upload).performClick();
        idle();
        // Uploading with no title is refused with a toast and saves nothing.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) up.findViewById(R.id.title)).setText("伦敦看房");
        ((EditText) up.findViewById(R.id.keyword)).setText("伦敦 公寓");
        ((EditText) up.findViewById(R.id.country)).setText("英国");
        ((EditText) up.findViewById(R.id.city)).setText("伦敦");
        up.findViewById(R.id.upload).performClick();
        // The videos table holds 8 rows beforehand (see the empty-upload test), so 9 means the new
        // video row was saved; settle then lets the remaining callbacks run.
        waitFor(() -> StandIn.rows("videos").size() == 9);
        settle();
        assertEquals("上传进度值：100%", ((TextView) up.findViewById(R.id.tv_upload_progress)).getText().toString());
        assertEquals("您提交的视频已上传成功，等待后台审核人员审核！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        JsonObject video = StandIn.rows("videos").get(8);
        assertEquals("伦敦看房", video.get("name").getAsString());
        assertEquals(1, video.get("authorId").getAsInt());
        assertEquals("英国", video.get("country").getAsString());
        // The space-separated keyword field is stored as a JSON array of its words.
        assertEquals("[\"伦敦\",\"公寓\"]", video.get("taggroup").toString());
        assertEquals(2, StandIn.rows("uploads").size());
        // Two uploads are recorded: the first is the video file, the second the cover image, each
        // matched as the suffix of the stored URL.
        assertTrue(video.get("videourl").getAsString().endsWith(StandIn.rows("uploads").get(0).get("path").getAsString()));
        assertTrue(video.get("imgurl").getAsString().endsWith(StandIn.rows("uploads").get(1).get("path").getAsString()));
    }

    /** Taps the upload button, picks a video with these bytes and opens UpMedia2 as the app does. */
    private UpMedia2 pickVideo(byte[] bytes) throws Exception {
        MainActivity activity = videoTab();
        activity.findViewById(R.id.fbutton).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The upload button asks for a content pick through startActivityForResult.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/video/media/7");
        // Registers bytes as what the content resolver returns for this uri, so the app reads them
        // as the picked video.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        // A frame at time 1 is registered only for cacheDir/upload.mp4, so a retriever gets a
        // bitmap only when it reads that path.
        ShadowMediaMetadataRetriever.addFrame(new File(app.getCacheDir(), "upload.mp4").getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        main.pause();
        // Delivered between pause and resume, in the same order as after full screen in the first
        // test.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        main.resume();
        idle();
        // UpMedia2 is built from the intent MainActivity started after receiving the pick.
        return Robolectric.buildActivity(UpMedia2.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theSameCommentPostedTwiceIsStoredTwice() throws Exception {
        logIn();
        videoTab();
        EditText msg = openComments(0).findViewById(R.id.msg);
        send(msg, "顶");
        // The comments table starts with three rows, so 4 means the first post was stored.
        waitFor(() -> StandIn.rows("comments").size() == 4);
        // Waiting for the cleared field makes sure the first post finished before the identical
        // text is sent again.
        waitFor(() -> msg.getText().length() == 0);
        send(msg, "顶");
        // A duplicate text is not merged: a fifth row must appear.
        waitFor(() -> StandIn.rows("comments").size() == 5);
    }

    @Test
    public void anEmptyOrLoggedOutCommentIsNotSent() throws Exception {
        videoTab();
        ZhiboPlayActivity play = openComments(0);
        EditText msg = play.findViewById(R.id.msg);
        // An empty comment is stopped with a toast before any request.
        send(msg, "");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        send(msg, "多少钱");
        assertEquals(LoginActy.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        // Neither attempt added a row: the table still holds its three starting comments.
        assertEquals(3, StandIn.rows("comments").size());
    }

    @Test
    public void anEmptyVideoIsRefusedAndNothingIsSaved() throws Exception {
        logIn();
        // Zero bytes make the picked file empty.
        UpMedia2 up = pickVideo(new byte[0]);
        ((EditText) up.findViewById(R.id.title)).setText("空");
        ((EditText) up.findViewById(R.id.keyword)).setText("空");
        ((EditText) up.findViewById(R.id.country)).setText("英国");
        ((EditText) up.findViewById(R.id.city)).setText("伦敦");
        up.findViewById(R.id.upload).performClick();
        // Also requires a msg view in the latest dialog, so a dialog without that view does not
        // end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        assertEquals("您提交的视频上传失败！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msg)).getText().toString());
        assertEquals(8, StandIn.rows("videos").size());
        // After the refusal, neither a video row nor an upload row exists.
        assertEquals(0, StandIn.rows("uploads").size());
    }
}
