/*
 * Shows and edits the user's profile: avatar, nickname, sex, email and bound phone. Cached values
 * from UserDataDM are shown on each resume, then getmobile fetches the server detail and refreshes
 * the phone and avatar. Name and email edits open SingleEditorUserInfoAct, sex is chosen in a
 * dialog and sent at once by upSexData, and the avatar comes from the album or camera through
 * CamerAlbumeTool and onActivityResult, then upImg uploads it. Network callbacks report back as
 * handler message codes (1, -1, -2, 3), which read the mobile, imgheadurl and weiguiresult fields
 * the callbacks set just before sending.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.IOSDialog;
import com.eldalin.buyer.myview.PhotoSeActionSheet;
import com.eldalin.buyer.net.FileCaChe;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.UpImgResultBean;
import com.eldalin.buyer.tool.CamerAlbumeTool;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ToastUtils;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类功能说明:编辑个人信息
 */
public class EditorUserInfoAct extends BaseFragmentActivity implements View.OnClickListener {

    protected ImageView headImg;
    protected TextView nickName, sex, bindMoble, email;
    protected UserDataDM dm;
    /**
     * Only ever set to false in onActivityResult; nothing in this class reads it.
     */
    protected boolean needRefresh;
    private PhotoSeActionSheet picChooseView;
    private Drawable drawable;
    private String imgPath;
    private NetTool netTool;
    /**
     * Filled by getmobile from the server's detailModel and shown when message 3 is handled.
     */
    private String mobile = "", imgheadurl = "";
    /**
     * Last response code read by upImg's callbacks.
     */
    private int code = 0;
    /**
     * Server message from the first data entry of a 70002 upload reply; it must be set before
     * message -2 is sent, since the handler reads it for the dialog text.
     */
    private String weiguiresult = "";

    /**
     * Runs after onCreate's initView, so the views exist; refreshing here also shows edits made in
     * SingleEditorUserInfoAct once it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        initView();
    }

    @Override
    public void initView() {
        netTool = new NetTool(this);
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("个人资料");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.activity_edit_user_info_imgLay).setOnClickListener(this);
        findViewById(R.id.activity_edit_user_info_nameLay).setOnClickListener(this);
        findViewById(R.id.activity_edit_user_info_sexLay).setOnClickListener(this);
        findViewById(R.id.activity_edit_user_info_emailLay).setOnClickListener(this);
        headImg = (ImageView) findViewById(R.id.activity_edit_user_info_img);
        nickName = (TextView) findViewById(R.id.activity_edit_user_info_name);
        sex = (TextView) findViewById(R.id.activity_edit_user_info_sex);
        bindMoble = (TextView) findViewById(R.id.activity_edit_user_info_mobile);
        email = (TextView) findViewById(R.id.activity_edit_user_info_email);

    }


    /**
     * Shows the locally cached profile at once, then getmobile replaces the phone and avatar with
     * server values when message 3 arrives.
     */
    @Override
    public void refreshData() {

        //头像加载
        ImageLoadUtils.loadImageViewCircle(this, UserDataDM.getUserImg(this), headImg, R.drawable.icon39_2, R.drawable.icon39_2, 0, 0);
        nickName.setText(UserDataDM.getUserNick(this));
        sex.setText(UserDataDM.getUserSex(this));
        email.setText(UserDataDM.getUserEmail(this));
        bindMoble.setText(UserDataDM.getUserPhone(this));
        getmobile();
    }


    @Override
    public void onClick(View view) {
        Intent it;
        switch (view.getId()) {
            // These two ids are buttons in the action sheet; picChooseView is set by the imgLay
            // case before they can be clicked, and each closes the sheet before starting the album
            // or camera flow.
            case R.id.action_se_pic:
                picChooseView.disPop();
                CamerAlbumeTool.getFromPhotos(this);
                break;
            case R.id.action_tack_pic:
                picChooseView.disPop();
                CamerAlbumeTool.openCameraImage(EditorUserInfoAct.this);
                break;
            // The editor screen gets a display title, the field key to update and the current
            // value to prefill.
            case R.id.activity_edit_user_info_nameLay:
                it = new Intent(this, SingleEditorUserInfoAct.class);
                it.putExtra("title_tag", "名字");
                it.putExtra("key_tag", "nickName");
                it.putExtra("value_tag", nickName.getText().toString());
                startActivity(it);
                break;
            case R.id.activity_edit_user_info_emailLay:
                it = new Intent(this, SingleEditorUserInfoAct.class);
                it.putExtra("title_tag", "邮箱");
                it.putExtra("key_tag", "mail");
                it.putExtra("value_tag", email.getText().toString());
                startActivity(it);
                break;

            case R.id.activity_edit_user_info_sexLay:
                sexDialog();
                break;

            // A new action sheet is built on each tap, with this activity as click listener for
            // its two buttons.
            case R.id.activity_edit_user_info_imgLay:
                picChooseView = new PhotoSeActionSheet(EditorUserInfoAct.this);
                picChooseView.checePic.setOnClickListener(this);
                picChooseView.tackPic.setOnClickListener(this);
                picChooseView.showAct(this);
                break;
            default:
                break;
        }
    }

    /**
     * Upload and detail callbacks report here by message code instead of changing views
     * themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Success toast, then getmobile reloads the avatar URL from the server, which in
                // turn posts message 3.
                case 1:
                    Toast.makeText(EditorUserInfoAct.this, "图片上传成功", Toast.LENGTH_LONG).show();
                    getmobile();
                    break;
                case -1:
                    ToastUtils.getToast(EditorUserInfoAct.this, "头像更新失败");
                    break;
                // Shows the server's message from weiguiresult in a dialog whose only visible
                // button leaves this screen.
                case -2:
                    clickDialogIos2(weiguiresult, "取消", "确定");
                    break;
                // Loads the avatar through API.NewimgMake(imgheadurl) and shows the phone fetched
                // by getmobile.
                case 3:
                    ImageLoadUtils.loadImageViewCircle(EditorUserInfoAct.this, API.NewimgMake(imgheadurl), headImg, R.drawable.icon39_2, R.drawable.icon39_2, 0, 0);
                    bindMoble.setText(mobile);

                    break;


            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result stops here, so the cases below run only for other result codes.
        if (resultCode == RESULT_CANCELED)
            return;
        needRefresh = false;


        switch (requestCode) {
            // Request code 161 sends the file at CamerAlbumeTool.saveImgFileUrl to startPhotoZoom
            // with 130, 130.
            case 161:
                CamerAlbumeTool.startPhotoZoom(Uri.fromFile(new File(CamerAlbumeTool.saveImgFileUrl)), this, 130, 130);
                break;
            // Request code 2803 reads the image at saveImgFileUrl, writes it to a new cache file
            // and uploads that file.
            case 2803:

                // A timestamped name gives each upload its own file in the image cache directory.
                imgPath = FileCaChe.getImgCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
                Bitmap photo = BitmapFactory.decodeFile(CamerAlbumeTool.saveImgFileUrl);  //获取写入的图片
                CamerAlbumeTool.saveMyBitmap(imgPath, photo);
                Log.i("222", "img-------" + imgPath);
                // Kept in a field so upImg can show the new picture right away.
                drawable = new BitmapDrawable(photo);

                upImg(imgPath);
                break;

            // Request code 4066 passes the returned URI to startPhotoZoom2, only when the result
            // is RESULT_OK.
            case 4066: {
                if (resultCode == Activity.RESULT_OK) {
                    CamerAlbumeTool.startPhotoZoom2(data.getData(), this);
                }
            }
            break;

        }
    }

    /**
     * Uploads the file at upimgPath as "avatar" with the consumerId, and maps the outcome to
     * handler codes: 1 on 20003, -2 on 70002 with at least one data entry, -1 on all else.
     */
    public void upImg(final String upimgPath) {


        LogTool.print(Tag, "图片地址：" + upimgPath);

        NetTool netTool = new NetTool(this);

        final File f = new File(upimgPath);

        // Shows the new picture before the upload result is known; on failure the -1 toast is
        // shown but the image stays.
        if (f.exists()) {
            headImg.setImageDrawable(drawable);
        }
        // The first map holds file fields (name to local path), the second plain form fields.
        HashMap<String, String> mInfoHashMap = new HashMap<>();
        mInfoHashMap.put("avatar", upimgPath);
        HashMap<String, String> mPublishHashMap = new HashMap<>();
        mPublishHashMap.put("consumerId", UserDataDM.getUserId(this));

        netTool.upImg(mInfoHashMap, mPublishHashMap, API.urlMake("consumer/upload/"), new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {

                LogTool.print("222", "图片地址成功" + res.getJsonObj());

                try {
                    code = res.getJsonObj().getInt("code");
                    if (code == 20003) {
                        // Message 1 is sent after a 1000 ms delay before the toast and detail
                        // reload.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else if (code == 70002) {
                        UpImgResultBean upImgResultBean = new Gson().fromJson(res.getJsonObj().toString(), UpImgResultBean.class);
                        if (upImgResultBean != null) {
                            // Only the first data entry's message is used; an empty list falls
                            // back to the plain failure toast.
                            if (upImgResultBean.getResult().getData().size() > 0) {
                                UpImgResultBean.ResultBean resultBean = upImgResultBean.getResult();
                                weiguiresult = resultBean.getData().get(0).getMsg();
                                handler.sendEmptyMessage(-2);
                            } else {
                                handler.sendEmptyMessage(-1);
                            }
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }

            }

            @Override
            public void onFail(ResponseMod res) {
                Log.i("222", "fail-------" + res.getResultCode());
                Log.i("222", "failres-------" + res.getJsonObj().toString());
                try {


                    // onFail treats 70002 the same as onSuccess and sends -1 for any other code or
                    // unreadable body; it does not check for 20003.
                    code = res.getJsonObj().getInt("code");
                    if (code == 70002) {
                        UpImgResultBean upImgResultBean = new Gson().fromJson(res.getJsonObj().toString(), UpImgResultBean.class);
                        if (upImgResultBean != null) {
                            if (upImgResultBean.getResult().getData().size() > 0) {
                                UpImgResultBean.ResultBean resultBean = upImgResultBean.getResult();
                                weiguiresult = resultBean.getData().get(0).getMsg();
                                handler.sendEmptyMessage(-2);
                            } else {
                                handler.sendEmptyMessage(-1);
                            }
                        } else {
                            handler.sendEmptyMessage(-1);
                        }
                    } else {
                        handler.sendEmptyMessage(-1);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }


            }

            // A network error skips body parsing and always shows the failure toast.
            @Override
            public void onNetError(ResponseMod res) {
                Log.i("222", "error-------");
                handler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Single-choice dialog over the two sex labels; choosing one updates the text, closes the
     * dialog and uploads at once.
     */
    private void sexDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final String[] sexs = new String[]{"男", "女"};

        // Preselects index 0 only when the current text matches the first label ignoring case, so
        // empty or any other text preselects index 1.
        builder.setSingleChoiceItems(sexs, sex.getText().toString().equalsIgnoreCase(sexs[0]) ? 0
                : 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                sex.setText(sexs[i]);
                dialogInterface.dismiss();
                upSexData();
            }
        });

        builder.create().show();
    }

    protected void upSexData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Sent as "1" when the text is "男", else "0".
        mHashMap.put("sex", sex.getText().toString().equalsIgnoreCase("男") ? "1" : "0");
        mHashMap.put("consumerId", UserDataDM.getUserId(this));
        mHashMap.put("csmDetailId", UserDataDM.getCsmDetail(this));

        // dm is created on first use here.
        if (dm == null)
            dm = new UserDataDM(this);

        dm.upDataUserInfo(mHashMap, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                if (res.getResultCode() == 20003) {
                    // After a 20003 update the detail is fetched again with empty callbacks; any
                    // follow-up work is left to refreshDetailUserInfo itself.
                    dm.refreshDetailUserInfo(new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod res) {

                        }

                        @Override
                        public void onFail(ResponseMod res) {

                        }

                        @Override
                        public void onNetError(ResponseMod res) {

                        }
                    }, UserDataDM.getUserId(EditorUserInfoAct.this));
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                showFailToast("网络出错:" + res.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod res) {
                showNetErrorToast();
            }
        });

    }


    /**
     * Fetches consumer/detail/<userId> and, on 20003, stores the mobile and avatar fields then
     * posts message 3; every callback path dismisses the wait progress.
     */
    private void getmobile() {
        String url = API.urlMake("consumer/detail/") + UserDataDM.getUserId(this);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                JSONObject o;
                JSONObject r;
                try {
                    Log.i("222", "res---------" + res.getJsonObj().toString());
                    o = res.getJsonObj();
                    // detailModel is read before the result code is checked, so a body without it
                    // throws JSONException, which is only printed, and the views stay unchanged.
                    r = o.getJSONObject("detailModel");
                    if (res.getResultCode() == 20003) {
                        mobile = r.getString("mobile");
                        imgheadurl = r.getString("avatar");
                        Log.i("222", "mobile=====" + mobile);
                        handler.sendEmptyMessage(3);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                disWaitProgress();
            }

            @Override
            public void onNetError(ResponseMod res) {
                disWaitProgress();
            }
        });
    }

    /**
     * Shows a non-cancelable dialog whose message is tttcontent after a red asterisk and grey
     * label; str1 labels the cancel button, which is hidden, so only the str2 button can be
     * pressed.
     */
    public void clickDialogIos2(String tttcontent, String str1, String str2) {
        final IOSDialog dialog = new IOSDialog(EditorUserInfoAct.this, R.style.customIOSDialog, R.layout.ios_dialog3);

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lv_but = dialog.findViewById(R.id.lv_but);
        TextView tv_NO = dialog.findViewById(R.id.cancel);
        TextView tv_YES = dialog.findViewById(R.id.ok);
        TextView msg = dialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        tv_NO.setVisibility(View.GONE);

        // tttcontent is placed inside HTML unescaped, so any markup in it is rendered by
        // Html.fromHtml.
        msg.setText(Html.fromHtml("<font color='#FF3333'>*</font><font color='#999999'> 提示：</font><font color='#999999'>" + tttcontent + "</font>"));
        tv_NO.setText(str1);
        tv_YES.setText(str2);
        tv_YES.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming runs onBackPressed, leaving this screen, then dismisses the dialog.
                onBackPressed();
                dialog.dismiss();

            }
        });
        tv_NO.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

}
