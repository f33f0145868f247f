/*
 * Publishes a recorded MP4: on start it grabs a frame from the video path passed in the intent,
 * saves it as a JPEG and shows it as the form background. Tapping upload checks four text fields,
 * then runs a chain of steps through mHandler. First the video is uploaded with on-screen
 * progress. A response code of 20003 triggers the thumbnail upload, and another 20003 triggers the
 * metadata post to video/save. The two returned URLs and the parsed responses are kept in fields
 * between steps, and isstart keeps a second video upload from starting while one is in flight.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity1;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.IOSDialog;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.VideoUploadBean;
import com.eldalin.buyer.tabfragment.tab3.widget.Playback2Activity;
import com.eldalin.buyer.tabfragment.tab3.widget.listener.ProgressListener;
import com.eldalin.buyer.tabfragment.tab3.widget.listener.impl.UIProgressListener;
import com.eldalin.buyer.tabfragment.tab3.widget.utils.OKHttpUtils;
import com.eldalin.buyer.tool.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UpMedia2 extends BaseFragmentActivity1 implements View.OnClickListener {

    /**
     * Filled from the MP4_PATH extra; when it stays empty, no thumbnail is made and imgpath stays
     * empty too.
     */
    private String path = "";
    /**
     * Set by saveImage and later read by uploadImg, so the thumbnail upload depends on initView
     * having produced a frame.
     */
    private String imgpath = "";

    private EditText title, keyword, country, city;
    private RelativeLayout back, upload, preview;
    private LinearLayout ll_layout;
    private ProgressBar uploadProgress;
    private TextView uploadTV;
    private NetTool netTool;
    private VideoUploadBean bean, bean2;
    /**
     * Written by the two upload callbacks and read together by submit, which runs only after both
     * uploads returned code 20003.
     */
    private String resultvideourl = "", resultimgourl = "";
    /**
     * Cleared by checknull just before upload starts and set back only in onUIFinish, so repeated
     * taps during an upload do nothing.
     */
    private boolean isstart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_media2);
        // The starting intent must carry extras with MP4_PATH; the preview button passes the same
        // key on to the player.
        path = getIntent().getExtras().getString("MP4_PATH");
        Log.i("222", "path----" + path);
        initView();
    }

    @Override
    public void initView() {
        netTool = new NetTool(this);
        ll_layout = (LinearLayout) findViewById(R.id.ll_layout);
        title = (EditText) findViewById(R.id.title);
        keyword = (EditText) findViewById(R.id.keyword);
        country = (EditText) findViewById(R.id.country);
        city = (EditText) findViewById(R.id.city);
        back = (RelativeLayout) findViewById(R.id.back);
        upload = (RelativeLayout) findViewById(R.id.upload);
        preview = (RelativeLayout) findViewById(R.id.preview);
        uploadProgress = (ProgressBar) findViewById(R.id.upload_progress);
        uploadTV = (TextView) findViewById(R.id.tv_upload_progress);

        // Any failure while reading the frame or saving it is caught and only logged, leaving the
        // default background.
        if (!path.isEmpty()) {
            try {
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                media.setDataSource(path);
                // With no time argument the retriever picks the frame itself; the same bitmap is
                // both saved to disk and used as the background.
                Bitmap bitmap = media.getFrameAtTime();
                // Must run here because it sets imgpath, which the later thumbnail upload sends.
                saveImage(bitmap);//将截取的图片保持到本地

                BitmapDrawable dra = new BitmapDrawable(bitmap);
                ll_layout.setBackground(dra);
                // Reached only when no exception occurred before it.
                media.release();
            } catch (Exception e) {
                Log.i("222", "报错-------");
            }
        }
        back.setOnClickListener(this);
        upload.setOnClickListener(this);
        preview.setOnClickListener(this);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.upload:
                // checknull dismisses this wait dialog first thing, so it shows only briefly.
                showWaitProgress();
                checknull();
                break;
            case R.id.preview:
                Intent intent = new Intent(this, Playback2Activity.class);
                intent.putExtra("MP4_PATH", path);
                startActivity(intent);
                break;
        }
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into an EstateApp folder at the external storage
     * root, named by the current time in milliseconds plus ".jpg".
     */
    public void saveImage(Bitmap bmp) {
        //getExternalStorageDirectory()获取外部存储目录，即 SDCard;创建文件夹
        File appDir = new File(Environment.getExternalStorageDirectory(), "EstateApp");
        if (!appDir.exists()) {
            //创建文件夹
            appDir.mkdir();
        }
        //定义文件名称
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // imgpath is set before the write, so it names the file even if writing fails afterwards.
        imgpath = file.getPath();

        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are checked in order: title, keyword, country, city. Only the first empty one is
     * reported.
     */
    private void checknull() {
        disWaitProgress();
        if (title.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请填写标题");
        } else if (keyword.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请填写关键字");
        } else if (country.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请填写国家");
        } else if (city.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请填写城市");
        } else {
            // The upload starts only when every field is filled and no earlier upload is still
            // running.
            if (isstart) {
                isstart = false;
                upload();
            }
        }
    }

    private void upload() {
        //进度条监听
        ProgressListener progressListener = new ProgressListener() {
            @Override
            public void onProgress(long bytesWrite, long contentLength, boolean done) {
            }
        };

        UIProgressListener uiProgressListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesWrite, long contentLength, boolean done) {
                // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                // gives 51200000 / 2048000 = 25. contentLength must be non-zero for this division.
                int progress = (int) (bytesWrite * 100 / contentLength);
                uploadProgress.setProgress(progress);
                uploadTV.setVisibility(View.VISIBLE);
                uploadTV.setText("上传进度值：" + progress + "%");
            }

            @Override
            public void onUIStart(long bytesWrite, long contentLength, boolean done) {
                super.onUIStart(bytesWrite, contentLength, done);

            }

            @Override
            public void onUIFinish(long bytesWrite, long contentLength, boolean done) {
                super.onUIFinish(bytesWrite, contentLength, done);
                // Re-enables the upload button logic once the video body has been fully sent.
                isstart = true;
            }
        };

        // The video and the thumbnail both go to the same video/upload endpoint.
        String url = API.urlMake("video/upload");
        List<String> uploadList = initUploadFile();
        OKHttpUtils.doPostRequest(url, uploadList, uiProgressListener, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("222", "error------> ");
                // onFailure runs on an OkHttp thread; the failure is routed through mHandler as
                // message -1 to show the dialog.
                UpMedia2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(-1);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    Log.i("222", "succ----");
                    // A body that fails to parse or read lands in the catch and is reported the
                    // same way as a network failure.
                    bean = new Gson().fromJson(response.body().string(), VideoUploadBean.class);
                    resultvideourl = bean.getResultObject();
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    Log.i("222", "exception");
                    mHandler.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * Wraps the single video path in the list form that OKHttpUtils.doPostRequest takes.
     */
    private List<String> initUploadFile() {
        List<String> list = new ArrayList<>();
        list.add(path);
        return list;
    }

    private List<String> initUploadFile2() {
        List<String> list = new ArrayList<>();
        list.add(imgpath);
        return list;
    }

    private void uploadImg() {
        String url = API.urlMake("video/upload");
        List<String> uploadList = initUploadFile2();
        // Uses the doPostRequest overload without a progress listener, so thumbnail progress is
        // not shown.
        OKHttpUtils.doPostRequest(url, uploadList, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                UpMedia2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // e is final so the Runnable can read its message on the UI thread.
                        Toast.makeText(UpMedia2.this, "上传失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    bean2 = new Gson().fromJson(response.body().string(), VideoUploadBean.class);
                    resultimgourl = bean2.getResultObject();
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {
                    // A failed parse of the thumbnail response only shows a toast; submit is never
                    // reached.
                    showUploadFailed();
                }
            }
        });
    }

    /**
     * Created as a field while the activity is constructed, so its messages are handled on the
     * main thread. Codes: -1 video failure, 0 video response parsed, 1 thumbnail response parsed,
     * 2 metadata saved.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case -1:
                    clickDialogIos2("温馨提示", "您提交的视频上传失败！", "取消", "确定");
                    break;
                case 0:
                    // 20003 is the only code treated as success. The success dialog appears before
                    // the thumbnail upload and submit have finished, and those continue in the
                    // background.
                    if (bean.getCode() == 20003) {
                        Log.i("222", "bean-----" + bean.getCode() + "   " + bean.getMessage() + "    " + bean.getResultObject());
                        clickDialogIos2("温馨提示", "您提交的视频已上传成功，等待后台审核人员审核！", "取消", "确定");
                        uploadImg();
                    } else {
                        clickDialogIos2("温馨提示", "您提交的视频上传失败！", "取消", "确定");
                    }
                    break;
                case 1:
                    // Any other code here ends the chain silently, with no message to the user.
                    if (bean2.getCode() == 20003) {
                        submit();
                    }
                    break;
                case 2:
                    Log.i("222", "上传信息成功--------");
                    break;
            }
        }
    };

    /**
     * Builds the save request from the two uploaded URLs, the form fields and the stored user id
     * and name. The keyword field is sent as tagGroup and type is always "0".
     */
    public void submit() {
        String user_id = UserDataDM.getUserId(this);
        String name = UserDataDM.getUserName(this);
        JSONObject json = new JSONObject();
        try {
            json.put("videourl", resultvideourl);
            json.put("imgurl", resultimgourl);
            json.put("type", "0");
            json.put("title", title.getText().toString());
            json.put("tagGroup", keyword.getText().toString());
            json.put("city", city.getText().toString());
            json.put("country", country.getText().toString());
            json.put("authorId", user_id);
            json.put("name", name);
        } catch (JSONException e) {
            // A JSONException is only printed, and whatever fields were already added are still
            // posted.
            e.printStackTrace();
        }
        netTool.doPost(API.urlMake("video/save"), json, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                // Message 2 only logs, so a successful save shows nothing beyond the earlier
                // dialog.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onFail(ResponseMod responseMod) {
                showUploadFailed();
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                showUploadFailed();
            }
        });
    }

    /**
     * Wraps the toast in runOnUiThread so it can be called from network callback threads.
     */
    private void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UpMedia2.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //设置弹窗
    public void clickDialogIos2(String head, String msg, String cancel, String ok) {
        // Builds a modal dialog that does not close on outside taps. Its only visible button
        // leaves the screen.
        final IOSDialog dialog = new IOSDialog(this, R.style.customIOSDialog, R.layout.ios_dialog2);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout upData = (LinearLayout) dialog.findViewById(R.id.lv_but);
        TextView cancelV = (TextView) dialog.findViewById(R.id.cancel);
        TextView okV = (TextView) dialog.findViewById(R.id.ok);
        TextView msgV = (TextView) dialog.findViewById(R.id.msg);
        TextView title = (TextView) dialog.findViewById(R.id.title);

        upData.setVisibility(View.VISIBLE);
        // The cancel button is hidden, although its text and listener are still set below.
        cancelV.setVisibility(View.GONE);

        title.setText(head);
        msgV.setText(msg);
        cancelV.setText(cancel);
        okV.setText(ok);
        okV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to the previous screen first, then closes the dialog.
                UpMedia2.this.onBackPressed();
                dialog.dismiss();
            }
        });
        cancelV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
