/*
 * Plays one video from an intent-supplied URL in a VideoView, shows its details and tags, and
 * loads and posts comments on it. Network callbacks, the position-polling thread and an
 * accelerometer listener all report through the single handler field, whose message codes (0, 1,
 * -1, 3, 4, 888) update the seek bar, auto-hide the control panel, show a comment toast, refresh
 * the comment list, reset the input after a send and switch orientation. Starting playback
 * launches a thread that reads the position every 500 ms until stopThread becomes true. Two
 * accelerometer listeners work with the stretch button through sensor_flag and stretch_flag: the
 * first posts orientation angles only while the flags differ, and the second tracks device tilt in
 * sensor_flag and re-registers the first once the flags agree.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.ZhiBoCommentAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity1;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.ZhiBoCommentResult;
import com.eldalin.buyer.ob.ZhiboDetailBean;
import com.eldalin.buyer.ob.ZhiboDetailBean2;
import com.eldalin.buyer.tool.DensityUtils;
import com.eldalin.buyer.tool.ToastUtils;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhiboPlayActivity extends BaseFragmentActivity1 implements View.OnClickListener{
    private VideoView video;
    private ImageView img_play;
    private RelativeLayout rl_layout;
    private LinearLayout ll_playcontroller;
    private ImageView iv_recordcourse_start;
    private int mCurrentProgress;
    private SeekBar sb_progress;
    private int mVideoDuration;
    private ImageView iv_stretch;
    private ImageView img_play2;
    private ImageView img_video;
    private TextView tv_title;
    private TextView tv_name;
    private String url = "";
    private Context context;
    /**
     * Base address for the detail request; loadingData appends the video id to it.
     */
    private String Url = API.urlMake("video/findbyid-detail/");
    private String Url2 = API.urlMake("comment/save");
    private NetTool netTool;
    private ZhiboDetailBean.VideoModelBean databean;
    private ZhiboDetailBean2 zhibodetailbean2 = new ZhiboDetailBean2();
    /**
     * Replaced wholesale on each detail load; item clicks index into it, so it must be the same
     * list the adapter was given in message 3.
     */
    private ArrayList<ZhiboDetailBean2.CommentBean> commentlist = new ArrayList<ZhiboDetailBean2.CommentBean>();
    private ListView listview;
    private EditText commentmsg;
    private ZhiBoCommentAdapter adapter;
    /**
     * Written on the main thread and read by the polling thread's loop, hence volatile; true means
     * no polling should run.
     */
    private volatile boolean stopThread = true;
    /**
     * Handler message codes; the handler also switches on the literals -1, 3, 4 and 888.
     */
    private final int UPDATE_PROGRESS = 0;
    private final int EXIT_CONTROL_PANEL = 1;
    /**
     * Id of the comment last tapped in the list, sent as parentId when the input hint marks a
     * reply.
     */
    private int commentid;
    private LinearLayout ll_addGroup;
    private TextView tv_location;
    private TextView tag1;
    private TextView tag2;
    private TextView tag3;
    private TextView tag4;
    private RelativeLayout rl_layout2;
    private SensorManager sm;
    private SensorManager sm1;
    private OrientationSensorListener listener;
    private OrientationSensorListener2 listener1;
    private Sensor sensor;
    private Sensor sensor1;
    private int screenWidth;
    private int screenHeight;
    private int id;
    /**
     * True after listener1 last saw a portrait-range tilt, false after a landscape-range one.
     */
    private boolean sensor_flag = true;
    /**
     * True while the video uses the portrait layout, false for landscape; onConfigurationChanged
     * sizes the video from it.
     */
    private boolean stretch_flag = true;
    public boolean record_flag;
    private int[] mColors = {
            R.drawable.bg_zhibotag0,R.drawable.bg_zhibotag1,R.drawable.bg_zhibotag2
    };
    private Animation outAnima;
    private Animation inAnima;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        WindowManager wm = this.getWindowManager();
        Display display = wm.getDefaultDisplay();
        // Measured once, in the orientation the activity was created in; onConfigurationChanged
        // reuses these and swaps them for landscape.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        setContentView(R.layout.activity_zhibo_play);
        context = this;
        ButterKnife.bind(this);
        // The intent must carry "playurl", "id" and "data" extras.
        url = getIntent().getExtras().getString("playurl");
        // get returns Object, so this cast only works if the extra was stored as an Integer; a
        // missing value fails on unboxing.
        id = (int) getIntent().getExtras().get("id");
        String data = getIntent().getExtras().getString("data");
        // The "data" extra is JSON for the video model; initView calls initdata, which reads
        // databean, so it must be parsed first.
        databean = new Gson().fromJson(data, ZhiboDetailBean.VideoModelBean.class);
        initView();
        //获取传感器对象
        sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取感应器
        sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Given the handler so it can post 888 messages; it only posts while sensor_flag and
        // stretch_flag differ, and both start true.
        listener = new OrientationSensorListener(handler);
        sm.registerListener(listener,sensor,SensorManager.SENSOR_DELAY_UI);

        sm1 = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取感应器类型
        sensor1 = sm1.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener1 = new OrientationSensorListener2();
        // Stays registered for the activity's life and re-registers listener after the stretch
        // button removes it.
        sm1.registerListener(listener1,sensor1,SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void initView() {
        netTool = new NetTool(this);
        video = (VideoView) findViewById(R.id.video);
        img_play = (ImageView) findViewById(R.id.img_play);
        rl_layout = (RelativeLayout) findViewById(R.id.rl_layout);
        ll_playcontroller = (LinearLayout) findViewById(R.id.ll_playcontroller);
        iv_recordcourse_start = (ImageView) findViewById(R.id.iv_recordcourse_start);
        sb_progress = (SeekBar) findViewById(R.id.sb_progress);
        iv_stretch = (ImageView) findViewById(R.id.iv_stretch);
        rl_layout2 = (RelativeLayout) findViewById(R.id.rl_layout2);
        img_video = (ImageView) findViewById(R.id.img_video);
        img_play2 = (ImageView) findViewById(R.id.img_play2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_location = (TextView) findViewById(R.id.tv_location);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ll_addGroup = (LinearLayout) findViewById(R.id.ll_addGroup);
        commentmsg = (EditText) findViewById(R.id.msg);
        listview = (ListView) findViewById(R.id.listview);
        tag1 = (TextView) findViewById(R.id.view_house_head_tag1);
        tag2 = (TextView) findViewById(R.id.view_house_head_tag2);
        tag3 = (TextView) findViewById(R.id.view_house_head_tag3);
        tag4 = (TextView) findViewById(R.id.view_house_head_tag4);
        adapter = new ZhiBoCommentAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into commentlist because message 3 handed the adapter
                // that same list.
                commentid = commentlist.get(position).getId();
                openKeyBord(commentmsg, commentlist.get(position).getCustomerName(), context);
            }
        });
        commentmsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled; returning false below lets the editor's default
                // handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEND) {      //判断是否是“发送”键
                    if (!commentmsg.getText().toString().isEmpty()) {
                        if (isLogin()) {
                            // Reply versus top-level comment is chosen from the hint, which
                            // openKeyBord sets with this prefix; message 4 clears the hint, so
                            // after a send the next comment is top-level unless another item is
                            // tapped.
                            if (commentmsg.getHint().toString().contains("回复")) {
                                submit(commentmsg.getText().toString(), commentid);
                            } else {
                                submit(commentmsg.getText().toString(), 0);
                            }

                        }

                    } else {
                        ToastUtils.getToast(context, "评论不能为空");
                    }
                }
                return false;
            }
        });
        iv_stretch.setOnClickListener(this);
        iv_recordcourse_start.setOnClickListener(this);
        rl_layout.setOnClickListener(this);
        img_play.setOnClickListener(this);
        rl_layout2.setOnClickListener(this);
        // Preparation starts from here; onPrepared below fires later and creates mUpdateTask.
        video.setVideoPath(this.url);
        outAnima = AnimationUtils.loadAnimation(this, R.anim.exit_from_bottom);
        inAnima = AnimationUtils.loadAnimation(this, R.anim.enter_from_bottom);
        ll_playcontroller.setVisibility(View.GONE);
        img_play.setVisibility(View.VISIBLE);
        initdata();
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                initVideo();
                // If play was tapped before preparation, mUpdateTask was still null, so the thread
                // started in onClick ran nothing and ended; stopThread is then already false, and
                // this starts a real poller without adding a second one while one is alive.
                if (!stopThread && (mUpdateThread == null || !mUpdateThread.isAlive())) {
                    mUpdateThread = new Thread(mUpdateTask);
                    mUpdateThread.start();
                }
            }
        });
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_recordcourse_start.setImageResource(R.drawable.recordcourse_start);
                // Rewinds so the next start plays from the beginning; setting stopThread ends the
                // polling loop after its current sleep.
                video.seekTo(0);
                sb_progress.setProgress(0);
                stopThread = true;
                sendHideControlPanelMessage();
            }
        });
    }

    /**
     * Posts a comment on this video: refId is the video id, refType is the constant "4", and pid
     * is 0 for a top-level comment or the tapped comment's id for a reply.
     */
    public void submit(String content, int pid) {
        String userId = UserDataDM.getUserId(this);
        String url = Url2;
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put("refId", id);
            jsobj.put("refType", "4");
            jsobj.put("content", content);
            jsobj.put("userId", userId);
            jsobj.put("parentId", pid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netTool.doPost(url, jsobj, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resultMap) {
                // Results go through the handler so the views are changed on the main thread.
                ZhiBoCommentResult result = new Gson().fromJson(resultMap.getJsonObj().toString(), ZhiBoCommentResult.class);
                int code = result.getCode();
                // Code 20003 posts message 4, which clears the input and reloads comments; any
                // other code posts -1 for the toast. onFail and onNetError do nothing, so those
                // cases show no message.
                if (code == 20003) {
                    handler.sendEmptyMessage(4);
                } else {
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onFail(ResponseMod resultMap) {

            }

            @Override
            public void onNetError(ResponseMod resultMap) {

            }
        });
    }

    public void loadingData() {
        // For example, id 42 requests Url followed by "42".
        String url = Url + id;
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resultMap) {
                zhibodetailbean2 = new Gson().fromJson(resultMap.getJsonObj().toString(), ZhiboDetailBean2.class);
                // Swaps the reference rather than filling the old list; message 3 passes the new
                // one to the adapter.
                commentlist = zhibodetailbean2.getCommentModel();
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(ResponseMod resultMap) {

            }

            @Override
            public void onNetError(ResponseMod resultMap) {

            }
        });
    }

    private void initdata() {
        // The request is asynchronous; the header below is filled from the intent's model right
        // away.
        loadingData();

        ImageLoadUtils.loadImageView(this, databean.getImgurl(), img_video);
        tv_title.setText(databean.getAuthorName());
        tv_location.setText(databean.getCountry() + databean.getCity());
        tv_name.setText(databean.getName());
        if (databean.getTaggroup() != null) {
            ll_addGroup.setVisibility(View.VISIBLE);
            // Fills the four tag views in order, e.g. six tags show the first four and drop the
            // rest; unused views keep their layout visibility. A null group hides the row, while
            // an empty one leaves it visible with no tags set.
            int m = 0;
            TextView[] views = {tag1, tag2, tag3, tag4};
            for (String s : databean.getTaggroup()) {
                if (m < views.length) {
                    TextView txt = views[m];
                    txt.setVisibility(View.VISIBLE);
                    txt.setText(s);
                    m++;
                }
            }
        } else {
            ll_addGroup.setVisibility(View.GONE);
        }
    }

    private void initVideo() {
        // Duration is in milliseconds and becomes the bar's max, so progress and seekTo share
        // units: a 90 s video gives max 90000 and dragging to the middle seeks to 45000.
        mVideoDuration = this.video.getDuration();
        int videoSeconds = mVideoDuration / 1000;
        sb_progress.setMax(mVideoDuration);
        sb_progress.setProgress(0);
        // The task exists only from here on, so it is null until the video has been prepared.
        mUpdateTask = new Runnable() {
            @Override
            public void run() {
                while (!stopThread) {
                    mCurrentProgress = video.getCurrentPosition();
                    handler.sendEmptyMessage(UPDATE_PROGRESS);
                    try {
                        // A 500 ms pause means the bar moves about twice a second.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from UPDATE_PROGRESS also fires this callback with fromUser false,
                // so only real drags seek and polling does not feed back into seekTo.
                if (fromUser) {
                    video.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The panel stays up while dragging; releasing re-arms the 3 s hide.
                handler.removeMessages(EXIT_CONTROL_PANEL);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                handler.sendEmptyMessageDelayed(EXIT_CONTROL_PANEL, 3000);
            }
        });
    }

    private Thread mUpdateThread;
    private Runnable mUpdateTask;

    /**
     * Created during field initialization on the main thread, so messages run there; the poller
     * and network callbacks post here instead of touching views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    sb_progress.setProgress(mCurrentProgress);
                    break;
                case EXIT_CONTROL_PANEL:
                    // Skips the exit animation when the panel is already hidden.
                    if (ll_playcontroller.getVisibility() != View.GONE) {
                        ll_playcontroller.startAnimation(outAnima);
                        ll_playcontroller.setVisibility(View.GONE);
                    }
                    break;
                case -1://评论发送失败
                    ToastUtils.getToast(context, "评论失败");
                    break;
                case 3:
                    adapter.setList(commentlist);
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    commentmsg.setText("");
                    commentmsg.setHint("");
                    loadingData();
                    break;
                case 888:
                    int ay = msg.arg1;
                    // arg1 is an angle 0 to 359, or -1 when unknown. Angles 46 to 224 (and exact
                    // boundaries such as 0, 45, 225 and 315, or -1) change nothing; 226 to 314,
                    // e.g. 270, requests landscape; 1 to 44 and 316 to 359 request portrait.
                    // Setting both flags equal stops listener posting until sensor_flag changes
                    // again.
                    if((ay>45&&ay<135)||(ay>135&&ay<225)) {
                    }else{
                        if (ay > 225 && ay < 315) {
                            System.out.println("切换成横屏");
                            ZhiboPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            sensor_flag = false;
                            stretch_flag =false;
                        } else if ((ay > 315 && ay < 360) || (ay > 0 && ay < 45)) {
                            System.out.println("切换成竖屏");
                            ZhiboPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            sensor_flag = true;
                            stretch_flag = true;
                        }
                        }
                    break;
            }
        }
    };

    /**
     * Removing the pending message first keeps only one hide queued and restarts the 3 s timer
     * from now.
     */
    private void sendHideControlPanelMessage() {
        handler.removeMessages(EXIT_CONTROL_PANEL);
        handler.sendEmptyMessageDelayed(EXIT_CONTROL_PANEL, 3000);
    }

    @Override
    protected void onDestroy() {
        // The poller sees this and exits after its current sleep.
        stopThread = true;
        sm.unregisterListener(listener);
        sm1.unregisterListener(listener1);
        super.onDestroy();
        video.suspend();
    }

    //打开软件盘
    public static void openKeyBord(EditText mEditText, String name, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.RESULT_SHOWN);
        mEditText.requestFocus();
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        mEditText.setHint("回复：" + name);
        mEditText.setFocusable(true);
        mEditText.setEnabled(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mEditText.findFocus();
    }

    //关闭软件盘
    public static void closeKeybord(EditText mEditText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_layout:
                // Toggles the panel; showing it also schedules the auto hide.
                if (ll_playcontroller.getVisibility() == View.VISIBLE) {
                    ll_playcontroller.startAnimation(outAnima);
                    ll_playcontroller.setVisibility(View.GONE);
                } else {
                    ll_playcontroller.startAnimation(inAnima);
                    ll_playcontroller.setVisibility(View.VISIBLE);
                    sendHideControlPanelMessage();
                }
                break;
            case R.id.iv_recordcourse_start:
                if (video.isPlaying()) {
                    video.pause();
                    iv_recordcourse_start.setImageResource(R.drawable.recordcourse_start);
                } else {
                    // Pausing leaves stopThread false, so the poller normally keeps running and
                    // this starts one only when none is alive, such as after completion.
                    if (mUpdateThread == null || !mUpdateThread.isAlive()) {
                        mUpdateThread = new Thread(mUpdateTask);
                        stopThread = false;
                        mUpdateThread.start();
                    }
                    video.start();
                    iv_recordcourse_start.setImageResource(R.drawable.recordcourse_stop);
                }
                sendHideControlPanelMessage();
                break;
            case R.id.iv_stretch:
                // Stops listener so tilt cannot undo the manual choice; listener1 re-registers it
                // once tilt agrees with the new stretch_flag.
                sm.unregisterListener(listener);
                if (stretch_flag == true) {
                    stretch_flag = false;
                    iv_stretch.setImageResource(R.drawable.stretch_focused);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    stretch_flag = true;
                    iv_stretch.setImageResource(R.drawable.biz_video_expand);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                sendHideControlPanelMessage();
                break;
            // The play overlay and the poster area behave the same: hide the poster, show the
            // video layout, and start playback and a poller.
            case R.id.img_play:
                img_play.setVisibility(View.GONE);
                rl_layout.setVisibility(View.VISIBLE);
                rl_layout2.setVisibility(View.GONE);
                video.setBackground(null);
                if (!video.isPlaying()) {
                    video.start();
                    iv_recordcourse_start.setImageResource(R.drawable.recordcourse_stop);
                    mUpdateThread = new Thread(mUpdateTask);
                    stopThread = false;
                    mUpdateThread.start();
                }
                break;
            case R.id.rl_layout2:
                img_play.setVisibility(View.GONE);
                rl_layout.setVisibility(View.VISIBLE);
                rl_layout2.setVisibility(View.GONE);
                video.setBackground(null);
                if (!video.isPlaying()) {
                    video.start();
                    iv_recordcourse_start.setImageResource(R.drawable.recordcourse_stop);
                    mUpdateThread = new Thread(mUpdateTask);
                    stopThread = false;
                    mUpdateThread.start();
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("screenHeight  " + screenHeight);
        System.out.println("screenWidth  " + screenWidth);
        // Portrait uses full width by 300 dp; landscape swaps the creation-time size, e.g.
        // 1080x1920 measured in portrait becomes 1920x1080.
        if(stretch_flag) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.screenWidth, DensityUtils.dip2px(this,300));
            video.setLayoutParams(lp);
        }else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.screenHeight,this.screenWidth);
            video.setLayoutParams(lp);
        }
    }

    @Override
    public void refreshData() {

    }


    /**
     * 屏幕旋转监听，把方向角度发给 handler
     */
    public class OrientationSensorListener implements SensorEventListener {
        /**
         * Indices into event.values for the three accelerometer axes.
         */
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;

        public static final int ORIENTATION_UNKNOWN = -1;

        private Handler rotateHandler;

        public OrientationSensorListener(Handler rotateHandler) {
            this.rotateHandler = rotateHandler;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Computes an angle only while tilt and layout disagree, i.e. while sensor_flag
            // differs from stretch_flag.
            if(sensor_flag!=stretch_flag) {
                float[] values = event.values;
                int orientation = ORIENTATION_UNKNOWN;
                float X = -values[_DATA_X];
                float Y = -values[_DATA_Y];
                float Z = -values[_DATA_Z];
                // Squared horizontal gravity; when it is under a quarter of Z squared the device
                // lies nearly flat and the orientation stays -1.
                float magnitude = X * X + Y * Y;
                // Don't trust the angle if the magnitude is small compared to the z value
                if (magnitude * 4 >= Z * Z) {
                    float OneEightyOverPi = 57.29577957855f;
                    // The constant converts radians to degrees. Values (9.8, 0, 0) give X -9.8, Y
                    // 0, angle 180 and orientation -90, normalized to 270 (landscape); values (-2,
                    // 9.6, 1) give angle about 78 and orientation 12 (portrait).
                    float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                    orientation = 90 - (int) Math.round(angle);
                    // normalize to 0 - 359 range
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }

                if (rotateHandler != null) {
                    // arg1 carries the angle, or -1 when it was not trusted.
                    rotateHandler.obtainMessage(888, orientation, 0).sendToTarget();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }

    /**
     * 屏幕旋转监听2，方向与当前显示一致时重新注册监听1
     */
    public class OrientationSensorListener2 implements SensorEventListener {
        private static final int _DATA_X = 0;
        private static final int _DATA_Y = 1;
        private static final int _DATA_Z = 2;

        public static final int ORIENTATION_UNKNOWN = -1;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            int orientation = ORIENTATION_UNKNOWN;
            float X = -values[_DATA_X];
            float Y = -values[_DATA_Y];
            float Z = -values[_DATA_Z];
            float magnitude = X * X + Y * Y;
            // Don't trust the angle if the magnitude is small compared to the z value
            if (magnitude * 4 >= Z * Z) {
                float OneEightyOverPi = 57.29577957855f;
                float angle = (float) Math.atan2(-Y, X) * OneEightyOverPi;
                orientation = 90 - (int) Math.round(angle);
                // normalize to 0 - 359 range
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }

            // Only the landscape and portrait bands change sensor_flag; other angles and -1 leave
            // it as it was.
            if (orientation > 225 && orientation < 315) {
                sensor_flag = false;
            } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {
                sensor_flag = true;
            }
            // Calls registerListener on every event while the flags agree, which restores listener
            // after the stretch button removed it.
            if(stretch_flag==sensor_flag) {
                System.out.println("激活");
                sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    }
}
