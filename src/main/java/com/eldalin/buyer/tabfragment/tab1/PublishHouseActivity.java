/*
 * Collects a house listing from a form, uploads its photos one at a time, and posts the listing to
 * the server. The launch tag picks an initial mode, rent or sale; in rent or sale mode the two
 * mode tabs are disabled, and the third tag leaves them switchable. Text watchers copy each input
 * into string fields, and the submit click validates those fields. Photos picked from the camera
 * or gallery are converted on a worker thread. Each converted file is then handed through the
 * main-thread Handler to upImg, whose server replies append image URLs to pictureList or send
 * failure codes back through the same Handler. publishHouse reads pictureList, so submission only
 * goes through after at least one upload has succeeded.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.MyPhotoSelectAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.IOSDialog;
import com.eldalin.buyer.myview.mycustomview.MyGridView;
import com.eldalin.buyer.myview.mycustomview.NumImageView;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.UpImgResultBean;
import com.eldalin.buyer.ob.UploadImgs;
import com.eldalin.buyer.tool.BitmapUtils;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.PhotoSelectMoreUtil;
import com.eldalin.buyer.tool.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in instance fields shared by the click handler, the upload callbacks and the
 * Handler, all of which run on the main thread apart from the photo conversion in UpPhoto.
 */
public class PublishHouseActivity extends BaseFragmentActivity {
    /**
     * These strings are the only values initView compares the "myTag" extra against; any other
     * value falls into the general publish mode.
     */
    public static final String RENTLING="renting";//出租
    public static final String SALE="sale";//出售
    public static final String PUBLISH="managehouse";//发布房源

    /**
     * Filled in by the view binder during ButterKnife.bind, so none of these may be touched before
     * onCreate binds them.
     */
    TextView textMid;
    ImageView imgLeft;
    TextView textLeft;
    NumImageView imgRight;
    EditText etName;
    LinearLayout llName;
    EditText etAddress;
    LinearLayout llAddress;
    EditText etArea;
    LinearLayout llArea;
    EditText etNowPrice;
    LinearLayout llNowPrice;
    EditText etOldPrice;
    LinearLayout llOldPrice;
    TextView tvSaleHouse;
    TextView tvRentHouse;
    ImageView imgHaiwei;
    ImageView imgLianpai;
    ImageView imgDudong;
    EditText etDescribe;
    MyGridView myGridView;
    ImageView imgAdd;
    TextView tvWeituo;
    TextView tv_nowPrice;
    RelativeLayout rl_title;

    /**
     * Each of these mirrors an input; they start as "" and go back to "" when the input is
     * cleared, and the submit validation checks them against "".
     */
    private String userId = "";
    /**
     * Sent to the server as "dotag": "0" in sale mode and "2" in rent mode; the submit checks
     * branch on this value.
     */
    private String dotag = "0";
    private String name = "";
    private String address = "";
    private String floorArea = "";
    private String price = "";
    private String average_price = "";
    /**
     * Property kind sent as "type"; initView sets it to "1", and the three kind icons set it to
     * "1", "2" or "3".
     */
    private String type = "";
    private String detail = "";
    private NetTool netTool;
    /**
     * Last response code read by upImg; it is shared by every in-flight upload, so it only holds
     * the code of whichever reply came last.
     */
    private int code = 0;
    /**
     * Holds the server message from a 70002 rejection so that Handler case -2 can show it in the
     * dialog.
     */
    private String weiguiresult = "";

    /**
     * Request code matched in onActivityResult for a photo taken with the camera; gallery results
     * come back under 233.
     */
    private static final int IMAGE_FROM_CAMERA = 0xa1;
    private String myTag;// 标记有上一个界面传来的状态烧，枚举
    /**
     * pictureList holds server image URLs from successful uploads and is what gets submitted;
     * mdatas holds local file paths that back the grid adapter.
     */
    private ArrayList<String> pictureList = new ArrayList<>();
    private MyPhotoSelectAdapter myPhotoSelectAdapter;
    private ArrayList<String> mdatas = new ArrayList<>();
    /**
     * Counts -2 rejections since the dialog was last confirmed; only the first one opens the
     * dialog, and the OK button resets it to 0.
     */
    private int index = 0;


    /**
     * The only entry point shown; the tag must be non-null because initView calls equals on it
     * directly.
     */
    public static void goToPublishHouseActivity(Context context, String Tag) {

        Intent intent = new Intent(context, PublishHouseActivity.class);
        intent.putExtra("myTag", Tag);

        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishouse);
        // Binding has to come before initView and refreshData, which both dereference bound views.
        ButterKnife.bind(this);
        initView();
        refreshData();
        String[] strings = {"haha","haha"};
        LogTool.print(Tag, strings.toString());

    }


    @Override
    public void initView() {
        netTool = new NetTool(this);
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        // The adapter receives the shared mdatas list, a limit of 9 and the add button, and the
        // photo picker uses the same limit of 9.
        myPhotoSelectAdapter=new MyPhotoSelectAdapter(this,mdatas,9,imgAdd);
        myGridView.setAdapter(myPhotoSelectAdapter);

        myTag = getIntent().getStringExtra("myTag");
        type = "1";

        // Rent mode disables both tabs and hides the original-price row, which means the rent-mode
        // check in the submit handler never asks for average_price.
        if (myTag.equals(RENTLING)) {
            // 我要出租

            textMid.setText("我要出租");
            tvSaleHouse.setBackgroundResource(R.drawable.bg_textunselect);
            tvSaleHouse.setEnabled(false);
            tvSaleHouse.setTextColor(getResources().getColor(R.color.black2));
            tvRentHouse.setBackgroundResource(R.drawable.bg_textselect);
            tvRentHouse.setEnabled(false);
            tvRentHouse.setTextColor(getResources().getColor(R.color.tabSelect));
            tv_nowPrice.setText("房屋的租金(¥:元/月)");
            llOldPrice.setVisibility(View.GONE);
            dotag = "2";
        } else if (myTag.equals(SALE)) {
            //  我要卖房
            textMid.setText("我要卖房");
            // Sale mode also locks both tabs, so the listing cannot be switched to rent from this
            // launch tag.
            tvSaleHouse.setBackgroundResource(R.drawable.bg_textselect);
            tvSaleHouse.setEnabled(false);
            tvSaleHouse.setTextColor(getResources().getColor(R.color.tabSelect));
            tvRentHouse.setBackgroundResource(R.drawable.bg_textunselect);
            tvRentHouse.setEnabled(false);
            tv_nowPrice.setText("房屋的预估值(¥:万元)");

            tvRentHouse.setTextColor(getResources().getColor(R.color.black2));
            dotag = "0";
        } else {
            //  我要发布房源
            textMid.setText("发布房源");
            // The general publish mode starts like sale but leaves both tabs enabled, so
            // onViewClicked can switch between sale and rent.
            tvSaleHouse.setBackgroundResource(R.drawable.bg_textselect);
            tvSaleHouse.setTextColor(getResources().getColor(R.color.tabSelect));
            tvRentHouse.setBackgroundResource(R.drawable.bg_textunselect);
            tv_nowPrice.setText("房屋的预估值(¥:万元)");
            tvRentHouse.setTextColor(getResources().getColor(R.color.black2));
            dotag = "0";
        }


    }

    @Override
    public void refreshData() {
        // The six watchers below only copy text into fields in afterTextChanged; the submit
        // handler reads those fields, not the EditTexts.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    name = s.toString();
                }
            }
        });
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    address = s.toString();
                }
            }
        });
        etArea.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    floorArea = s.toString();
                }
            }
        });
        etNowPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    price = s.toString();
                }
            }
        });

        etOldPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    average_price = s.toString();
                }
            }
        });
        etDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    detail = s.toString();
                }
            }
        });
    }


    /**
     * Single click target for all nine views wired by the binder; ids without a case do nothing.
     */
    public void onViewClicked(View view) {
         switch (view.getId()) {
             case R.id.img_add:
                 // Opens the picker with the current paths and a limit of 9; its result comes back
                 // through onActivityResult.
                 PhotoSelectMoreUtil.showSelectDialog(this,mdatas,9);
                 break;
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_saleHouse:
                // 销售房源
                dotag = "0";
                tv_nowPrice.setText("房屋的预估值(¥:万元)");
                // Switching to sale shows the original-price row again, since sale submissions
                // require average_price.
                llOldPrice.setVisibility(View.VISIBLE);
                tvSaleHouse.setBackgroundResource(R.drawable.bg_textselect);
                tvSaleHouse.setTextColor(getResources().getColor(R.color.tabSelect));
                tvRentHouse.setBackgroundResource(R.drawable.bg_textunselect);
                tvRentHouse.setTextColor(getResources().getColor(R.color.black2));
                break;
            case R.id.tv_rentHouse:
                // 租房房源
                dotag = "2";
                tv_nowPrice.setText("房屋的租金(¥:元/月)");
                // Hiding the row does not clear average_price, which is why the rent branch of the
                // submit blanks it explicitly.
                llOldPrice.setVisibility(View.GONE);
                tvSaleHouse.setBackgroundResource(R.drawable.bg_textunselect);
                tvSaleHouse.setTextColor(getResources().getColor(R.color.black2));
                tvRentHouse.setBackgroundResource(R.drawable.bg_textselect);
                tvRentHouse.setTextColor(getResources().getColor(R.color.tabSelect));


                break;
            case R.id.tv_weituo:
                Log.i("222","size------"+pictureList.size());
                // Submission happens only when isLogin() is true; otherwise the click does nothing
                // here.
                if (isLogin()){
                    userId=UserDataDM.getUserId(this);
                    // Checks run in a fixed order and stop at the first empty field with a toast:
                    // name, address, area, at least one uploaded image URL, then description.
                    if (name.equals("")) {
                        ToastUtils.getToast(this,"请输入名字");
                        return;
                    } else if (address.equals("")) {
                        ToastUtils.getToast(this,"请输入地址");
                        return;
                    } else if (floorArea.equals("")) {
                        ToastUtils.getToast(this,"请输入房屋面积");
                        return;
                    } else if (pictureList.size()==0) {
                        ToastUtils.getToast(this,"请上传图片");
                        return;
                    } else if (detail.equals("")) {
                        ToastUtils.getToast(this,"请填写房屋描述");
                        return;
                    }
                    // With dotag "0" both prices are required. With dotag "2" only price is, and
                    // average_price is overwritten; for example a rent submit with price "3000"
                    // and a leftover "500" in average_price sends price "3000" and average_price
                    // "".
                    if (dotag.equals("0")) {
                        if (price.equals("")) {
                            ToastUtils.getToast(this,"请输入房屋预估价");
                            return;
                        } else if (average_price.equals("")) {
                            ToastUtils.getToast(this,"请输入房屋原价");
                            return;
                        }

                    } else if (dotag.equals("2")) {

                        if (price.equals("")) {
                            ToastUtils.getToast(this,"请输入租金");
                            return;
                        } else {
                            average_price = "";
                        }

                    }
                    // Passes the field values as arguments; publishHouse reads only its
                    // parameters, apart from the handler and netTool.
                    publishHouse(userId, name, address, floorArea, price, average_price, dotag, type, detail, pictureList);
                }

                break;
            case R.id.img_haiwei:
                // 海外房源
                type = "1";
                // Each kind icon sets type and swaps in the highlighted drawable for itself and
                // the normal one for the other two, so exactly one icon looks selected.
                imgHaiwei.setImageResource(R.mipmap.icon_overseasapartment_hig);
                imgLianpai.setImageResource(R.mipmap.icon_townhouse_nor);
                imgDudong.setImageResource(R.mipmap.icon_singlevilla_nor);
                break;
            case R.id.img_lianpai:
                // 联排房源
                type = "2";
                imgHaiwei.setImageResource(R.mipmap.icon_overseasapartment_nor);
                imgLianpai.setImageResource(R.mipmap.icon_townhouse_hig);
                imgDudong.setImageResource(R.mipmap.icon_singlevilla_nor);

                break;
            case R.id.img_dudong:
                // 独立房源
                type = "3";
                imgHaiwei.setImageResource(R.mipmap.icon_overseasapartment_nor);
                imgLianpai.setImageResource(R.mipmap.icon_townhouse_nor);
                imgDudong.setImageResource(R.mipmap.icon_singlevilla_hig);

                break;
        }
    }

    private void publishHouse(String userId, String name, String address, String floorArea,
                              String price, String average_price, String dotag, String type, String detail, ArrayList<String> pictureList) {
        // Every value is sent as a string, including area and prices, exactly as typed.
        JSONObject object = new JSONObject();
        try {
            object.put("userId", userId);
            object.put("name", name);
            object.put("address", address);
            object.put("floorArea", floorArea);
            object.put("price", price);
            object.put("average_price", average_price);
            object.put("dotag", dotag);
            object.put("type", type);
            object.put("detail", detail);
            // pictureList goes in as a JSON-encoded string rather than a nested array, for example
            // the text ["u1","u2"] as a single string value.
            object.put("pictureList", new Gson().toJson(pictureList));


        } catch (JSONException e) {
            // A put failure is only logged, and the request below is still sent with whatever keys
            // were added before it.
            e.printStackTrace();
        }

        LogTool.print(Tag, "委托：" + "userId" + userId + "name" + name + "address" + address + "floorArea" + floorArea + "price" + price + "average_price" + average_price + "type" + type + "detail" + detail
                + "dotag" + dotag + "pictureList" + new Gson().toJson(pictureList));
        LogTool.print(Tag, object.toString());
        // netTool.doPost posts to the URL that API.urlMake builds for this path; the true flag is
        // passed through to NetTool.
        netTool.doPost(API.urlMake("shop/releaseHouse"), object, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                LogTool.print(Tag, "发布状态0：" + res.toString());
                // Only success reaches the user, as a toast through Handler case 2; the form is
                // not cleared and the screen stays open.
                handler.sendEmptyMessage(2);

            }

            @Override
            public void onFail(ResponseMod res) {
                // Failures and network errors are only logged, with no message shown.
                LogTool.print(Tag, "发布状态1：" + res.toString());

            }

            @Override
            public void onNetError(ResponseMod res) {
                LogTool.print(Tag, "发布状态2：" + res.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the add button keeps whatever visibility it had.
        if (resultCode==RESULT_OK) {
            if (requestCode==IMAGE_FROM_CAMERA) {

                imgAdd.setVisibility(View.GONE);
                // The camera writes to a fixed temporary file; its path is appended to mdatas and
                // only that one photo is uploaded.
                String path= PhotoSelectMoreUtil.getTempHeadFile(this).getPath();

                mdatas.add(path.toString());
                ArrayList<String> newPhoto = new ArrayList<>();
                newPhoto.add(path.toString());
                UpPhoto(newPhoto);

            }else if (requestCode==233){
                if (data!=null){
                    imgAdd.setVisibility(View.GONE);
                    // The gallery result replaces mdatas entirely with the returned selection, and
                    // every path in it is uploaded again, so repeated picks can upload the same
                    // image twice.
                    mdatas=data.getStringArrayListExtra("SELECTED_PHOTOS");
                    showWaitProgress();
                    UpPhoto(mdatas);
                }else {

                    // Null data means nothing came back, so the add button is shown again.
                    imgAdd.setVisibility(View.VISIBLE);
                }

            }
        }


    }


    /**
     * Converted file paths from the latest UpPhoto run; each run replaces the list on the worker
     * thread.
     */
    private ArrayList<String> photos = new ArrayList<>();

    /**
     * Returns at once for a null or empty list; otherwise a worker thread converts each path with
     * BitmapUtils.bitmapToPath and then posts one message with what 1 per converted file, so upImg
     * runs once per image on the main thread.
     */
    private void UpPhoto(final ArrayList<String> mdatas) {
        if (mdatas==null || mdatas.size() == 0){
            return;
        }
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                photos = new ArrayList<>();

                for (int i = 0; i < mdatas.size(); i++) {
                    String imagePath = null;
                    try {
                        imagePath = BitmapUtils.bitmapToPath(mdatas.get(i));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A path that fails to convert is skipped, so fewer uploads than selected
                        // photos can happen.
                        continue;
                    }
                    String path = new File(imagePath).getPath();
                    photos.add(path);

                }
                // Messages are posted only after every conversion has finished, so uploads start
                // together instead of overlapping with the conversion.
                for (int i = 0; i < photos.size(); i++) {
                    Message message = new Message();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("imgurl", photos.get(i));
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        });
        thread.start();

    }

    /**
     * Created on the main thread, so handleMessage runs there. Codes: 1 uploads one image; -1
     * clears uploaded URLs and shows a failure toast; -2 clears URLs and paths and shows the
     * rejection dialog; 2 is a successful submit; 3 rebuilds the grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    Bundle bundle = msg.getData();

                    upImg(bundle.getString("imgurl"));

                    break;

                case -1:
                    // Clearing the whole list means one failed upload throws away URLs from
                    // earlier successful ones, and the submit check will then ask for images
                    // again.
                    pictureList.clear();
                    ToastUtils.getToast(PublishHouseActivity.this,"上传失败");
                    break;
                    case -2:
                    pictureList.clear();
                    mdatas.clear();
                    myPhotoSelectAdapter.reflash(mdatas);
                    // When several images are rejected in one batch, index counts 1, 2, 3…, and
                    // only the first shows the dialog until OK sets it back to 0.
                    index++;
                    if (index == 1) {
                        clickDialogIos2(weiguiresult,"取消","确定");
                    } 
                    break; 
                    case 2:
                    ToastUtils.getToast(PublishHouseActivity.this,"委托成功");

                    break; 
                    case 3:
                        if (myGridView == null) {
                            break;
                        }
                        // A fresh adapter is built from the current mdatas instead of refreshing
                        // the old one; the null check covers a message arriving after unbind.
                        myPhotoSelectAdapter=new MyPhotoSelectAdapter(PublishHouseActivity.this,mdatas,9,imgAdd);
                        myGridView.setAdapter(myPhotoSelectAdapter);
                        ToastUtils.getToast(PublishHouseActivity.this,"已选择"+mdatas.size()+"张图片");

                    break;
            }
        }
    };


    /**
     * Uploads one local file with the user id in the consumerId header. Code 20003 adds the
     * returned image URL to pictureList. Code 70002 with at least one data entry becomes a -2
     * rejection carrying that entry's message. Every other outcome, including a JSON error or a
     * network error, becomes -1.
     */
    public void upImg(String img) {
        Log.i("222","img------"+img);

        NetTool netTool = new NetTool(this);
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("picture", img);
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("consumerId", UserDataDM.getUserId(this));
        netTool.upImg(paramMap, headMap, API.urlMake("shop/uploadHousing/"), new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
               // Each of the three callbacks hides the progress shown for gallery uploads, so the
               // first reply to return dismisses it even if other uploads are still in flight.
               disWaitProgress();
                LogTool.print("222", "res：" + res.getJsonObj().toString());

                try {
                    code= res.getJsonObj().getInt("code");
                    if (code==20003){
                        // The grid refresh is queued before the URL is added, but it only reads
                        // mdatas, so the order does not affect pictureList.
                        handler.sendEmptyMessage(3);
                        UploadImgs uploadImgs = new Gson().fromJson(res.getJsonObj().toString(), UploadImgs.class);
                        String resultObject = uploadImgs.getResultObject();
                        String img = API.imgMake(resultObject);
                        pictureList.add(img);

                        LogTool.print("222", "看一看：" + pictureList.toString());

                    }else if (code==70002){

                        // Only the first entry's message is kept; a result object that is missing
                        // or has an empty data list falls back to -1.
                        UpImgResultBean upImgResultBean = new Gson().fromJson(res.getJsonObj().toString(), UpImgResultBean.class);
                        if (upImgResultBean!=null){
                            if (upImgResultBean.getResult()!=null){
                                if (upImgResultBean.getResult().getData().size()>0){
                                    UpImgResultBean.ResultBean result1 = upImgResultBean.getResult();
                                    weiguiresult = result1.getData().get(0).getMsg();
                                    handler.sendEmptyMessage(-2);
                                }else {
                                    handler.sendEmptyMessage(-1);
                                }
                            }else {
                                handler.sendEmptyMessage(-1);
                            }
                        }else {
                            handler.sendEmptyMessage(-1);
                        }


                    }
                    else {
                        handler.sendEmptyMessage(-1);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }


            }

            @Override
            public void onFail(ResponseMod res) {
                // A failure reply may still carry 70002 and is handled exactly like a 70002
                // success reply, so either path can open the rejection dialog.
                disWaitProgress();
                LogTool.print("222", "图片地址失败" + res.getJsonObj());
                try {
                    code= res.getJsonObj().getInt("code");
                    if (code==70002){

                        UpImgResultBean upImgResultBean = new Gson().fromJson(res.getJsonObj().toString(), UpImgResultBean.class);
                        if (upImgResultBean!=null){
                            if (upImgResultBean.getResult()!=null){
                                if (upImgResultBean.getResult().getData().size()>0){
                                    UpImgResultBean.ResultBean result1 = upImgResultBean.getResult();
                                    weiguiresult = result1.getData().get(0).getMsg();
                                    handler.sendEmptyMessage(-2);
                                }else {
                                    handler.sendEmptyMessage(-1);
                                }
                            }else {
                                handler.sendEmptyMessage(-1);
                            }
                        }else {
                            handler.sendEmptyMessage(-1);
                        }


                    }
                    else {
                        handler.sendEmptyMessage(-1);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onNetError(ResponseMod res) {

                disWaitProgress();
                LogTool.print(Tag, "图片地址网络" + res.toString());
                // A network error never reaches the 70002 handling and always clears pictureList
                // through -1.
                handler.sendEmptyMessage(-1);
            }
        });

    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown; Handler messages that arrive later
        // and reach myGridView see null and skip the rebuild.
        ButterKnife.unbind(this);
    }

    /**
     * Shows a dialog that an outside touch cannot dismiss, with the message after a red asterisk;
     * the cancel label is set even though that button is hidden, so OK is the only way out.
     */
    public void clickDialogIos2(String msg,String cancel,String ok) {
        final IOSDialog iosDialog = new IOSDialog(this, R.style.customIOSDialog, R.layout.ios_dialog3);
        iosDialog.setCanceledOnTouchOutside(false);
        iosDialog.show();
        LinearLayout lv_but = (LinearLayout) iosDialog.findViewById(R.id.lv_but);
        TextView cancels = (TextView) iosDialog.findViewById(R.id.cancel);
        TextView oks = (TextView) iosDialog.findViewById(R.id.ok);
        TextView tv_msgs = (TextView) iosDialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        cancels.setVisibility(View.GONE);
        tv_msgs.setText(Html.fromHtml("<font color='#FF3333'>*</font><font color='#999999'> 提示：</font><font color='#999999'>" + msg + "</font>"));
        cancels.setText(cancel);
        oks.setText(ok);

        oks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAdd.setVisibility(View.VISIBLE);
                // Resetting index lets the next rejection open a dialog again, and showing imgAdd
                // lets the user pick new photos after the lists were cleared.
                index = 0;
                iosDialog.dismiss();
            }
        });
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDialog.dismiss();
            }
        });

    }
}
