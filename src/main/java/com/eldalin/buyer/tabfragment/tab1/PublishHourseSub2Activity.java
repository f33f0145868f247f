/*
 * Edits an existing housing listing. onCreate reads the listing and shop ids from the intent,
 * builds the form and photo grid, and requests the listing; the reply fills the form through
 * mHandler message 5. Network and worker-thread results are stored in fields (infoBean,
 * locationbean, baseben, weiguiresult) and handed to mHandler as numbered messages, which update
 * the views on the main thread. Photos are tracked in mdatas, which drives the grid, and in
 * pictureList, pictureList2 and picturePaths, which hold each accepted upload's server id, preview
 * URL and grid entry at the same index; housingPic is pictureList joined by commas. Country, state
 * and city pickers read lists built from an assets JSON file, and each choice rebuilds the next
 * level's list before saving sends the whole form as one JSON object.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.MyPhotoSelect2Adapter;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.IOSDialog;
import com.eldalin.buyer.myview.MyPopUpWindow;
import com.eldalin.buyer.myview.mycustomview.MyGridView;
import com.eldalin.buyer.myview.photoshow.PhotoShowAct;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.BaseBean;
import com.eldalin.buyer.ob.CountryBean;
import com.eldalin.buyer.ob.CountryIdBean;
import com.eldalin.buyer.ob.HouseInfoBean;
import com.eldalin.buyer.ob.LocationBean;
import com.eldalin.buyer.ob.UpImgResultBean;
import com.eldalin.buyer.ob.UploadImgs;
import com.eldalin.buyer.tool.BitmapUtils;
import com.eldalin.buyer.tool.JsonUtil;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of one edit session. The option lists are static, so they are shared by every
 * instance and refilled by addyeardata, the handler's message 1, getstate and getcity.
 */
public class PublishHourseSub2Activity extends BaseFragmentActivity {
    /**
     * Replaced by showpop each time the add button is tapped and set to null in onDestroy. Being
     * static, it would otherwise keep referring to this activity's popup after the activity is
     * gone.
     */
    public static MyPopUpWindow pop;
    /**
     * The parsed address tree. It is written on initcity's worker thread and read by handler case
     * 1, getstate and getcity. It is null until parsing ends, but getstate and getcity only run
     * after a country pick, and that pick needs case 1 to have filled the country list first.
     */
    CountryBean bean;
    TextView textMid;
    ImageView imgLeft;
    RelativeLayout rl_title;
    ImageView add_img;
    MyGridView myGridView;
    TextView bt_perfect;
    TextView tv_cline;
    RelativeLayout rl_img;
    RelativeLayout rl_city;
    EditText et_name;
    EditText et_fybh;
    EditText et_jzsj;
    EditText et_szgj;
    EditText et_zs;
    EditText et_city;
    EditText et_sj;
    EditText et_tdmj;
    EditText et_fwmj;
    EditText et_wss;
    EditText et_yss;
    EditText et_zlcs;
    EditText et_szlc;
    EditText et_xxdz;
    EditText et_yb;
    EditText et_lng;
    EditText et_lat;
    EditText et_fwjs;
    TextView bt_sub;
    ImageView img_location;
    /**
     * Reply to submit, parsed in its callback and read by handler case 4.
     */
    private BaseBean baseben;
    /**
     * Year strings for the build-year picker. The picker's index maps straight into this list.
     */
    private final static List<String> options1Items = new ArrayList<>();
    /**
     * options1country holds the id, pid and name of each country, and options1countryid holds the
     * same names at the same indexes. The picker shows the name list and uses the chosen index to
     * fetch the bean. The state and city pairs below follow the same rule.
     */
    private final static List<CountryIdBean> options1country = new ArrayList<>();
    private final static List<String> options1countryid = new ArrayList<>();
    private final static List<CountryIdBean> options1state = new ArrayList<>();
    private final static List<String> options1stateid = new ArrayList<>();
    private final static List<CountryIdBean> options1city = new ArrayList<>();
    private final static List<String> options1cityid = new ArrayList<>();
    /**
     * Both come from the intent. id is sent as housingId on save, and both ids form the URL of the
     * listing request.
     */
    private Integer       id;
    private Integer       shopId;
    private HouseInfoBean infoBean;
    /**
     * These defaults are overwritten by getintentdata before any request is made.
     */
    private int        housingType = 9;
    private int        goodsType   = 0;
    /**
     * Semicolon-joined tag string sent on save. It is built from the loaded tags in handler case
     * 5, or replaced by the "result" extra returned from the detail activity.
     */
    private String     housingTag  = "";
    /**
     * Comma-joined server ids of the accepted photos. It is rebuilt after each accepted upload and
     * after each deletion, and left out of the saved JSON while empty.
     */
    private String     housingPic  = "";
    /**
     * name, describe, tag1 to tag7 and housingTag1 to housingTag7 make a round trip: they are sent
     * to the detail activity and overwritten from its reply.
     */
    private String     name        = "";
    private String     describe    = "";
    private String     tag1        = "";
    private String     tag2        = "";
    private String     tag3        = "";
    private String     tag4        = "";
    private String     tag5        = "";
    private String     tag6        = "";
    private String     tag7        = "";
    private String     housingTag1 = "";
    private String     housingTag2 = "";
    private String     housingTag3 = "";
    private String     housingTag4 = "";
    private String     housingTag5 = "";
    private String     housingTag6 = "";
    private String     housingTag7 = "";
    /**
     * One "type-content" piece per tag type, filled from the loaded listing and joined into
     * housingTag.
     */
    private String     ftag1  = "";
    private String     ftag2  = "";
    private String     ftag3  = "";
    private String     ftag4  = "";
    private String     ftag5  = "";
    private String     ftag6  = "";
    private String     ftag7  = "";
    private String     ftag14 = "";
    private String     ftag15 = "";
    /**
     * JSON of the loaded tag list, passed to the detail activity.
     */
    private String     tagstr  = "";
    private NetTool   netTool;
    private static int         image       = 0;
    /**
     * Request code checked in onActivityResult for camera results; 233 is the code handled for
     * gallery picks.
     */
    private final static int   IMAGE_FROM_CAMERA = 161;
    /**
     * Grid entries: local file paths for new photos and full image URLs for photos loaded with the
     * listing. The add row hides once ten entries are shown.
     */
    private ArrayList<String> mdatas       = new ArrayList<>();
    private ArrayList<String> photos       = new ArrayList<>();
    /**
     * Server ids of accepted photos in reply order. upImg locks on this list while appending to it
     * and to its two index-aligned partners.
     */
    private ArrayList<String> pictureList  = new ArrayList<>();
    /**
     * Preview URLs, index-aligned with pictureList. They are passed to the full-screen viewer on a
     * grid tap.
     */
    private ArrayList<String> pictureList2 = new ArrayList<>();
    /**
     * The mdatas entry of each id in pictureList, at the same index. Replies arrive in any order,
     * so deletion finds a photo's id through its entry, not its grid position.
     */
    private ArrayList<String> picturePaths = new ArrayList<>();
    private MyPhotoSelect2Adapter myPhotoSelectAdapter;
    /**
     * Server paths of the photos loaded with the listing.
     */
    private ArrayList<String> mdatas2 = new ArrayList<>();
    /**
     * The most recent camera or gallery batch. It is handed to UpPhoto and to the popup.
     */
    private ArrayList<String> mdatas3 = new ArrayList<>();
    /**
     * index counts refused-upload replies since the dialog was last closed with OK. index2 tracks
     * the grid size after changes and is read by the refusal case.
     */
    private int        index  = 0;
    private int        index2 = 0;
    private int        index3  = 0;
    /**
     * Code of the latest upload reply. weiguiresult keeps the message of the latest refusal reply
     * for the dialog.
     */
    private int        code   = 0;
    private String     weiguiresult = "";
    private String imgpath    = "http://img.example/";
    /**
     * Geocoding reply, read by handler case 3.
     */
    private LocationBean locationbean;

    /**
     * The order matters: the views must be bound before initView uses them, and getHouseInfo needs
     * id and shopId from getintentdata and netTool from initView. The progress shown here is
     * hidden by the listing request's callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_hourse_sub);
        ButterKnife.bind(this);
        getintentdata();
        initView();
        showWaitProgress();
        getHouseInfo();
    }

    @Override
    public void initView() {
        // Creates netTool, which getLatLng, getHouseInfo and submit share, and starts parsing the
        // address file. It then empties the counters and photo lists, so the grid starts blank
        // until handler case 5 adds the loaded photos.
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        textMid.setText("房源信息");
        bt_sub.setText("保存");
        netTool = new NetTool(this);
        initcity();
        index = 0;
        index2 = 0;
        index3 = 0;
        mdatas.clear();
        mdatas2.clear();
        mdatas3.clear();
        pictureList.clear();
        pictureList2.clear();
        // The adapter gets mdatas itself, a limit of 10, the add button, and a cell width of one
        // fifth of the screen.
        myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSub2Activity.this, mdatas, 10, add_img, getwidth());
        myGridView.setAdapter(myPhotoSelectAdapter);
        // A tap opens the full-screen viewer on pictureList2, the preview URLs of accepted photos,
        // starting at the grid position minus one.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PhotoShowAct.startAct(PublishHourseSub2Activity.this, pictureList2, position - 1);
            }
        });
        // A long press asks before deleting the pressed photo. Returning true consumes the press,
        // so no tap is delivered after it.
        myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showtag("确定要删除吗？", "取消", "确定", position);
                return true;
            }
        });
        addyeardata();
        // On the keyboard's done action, a filled country, state and detailed address start the
        // same coordinate lookup as img_location. Otherwise a toast names the first empty field.
        et_xxdz.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!et_xxdz.getText().toString().isEmpty()) {
                        if (et_szgj.getText().toString().isEmpty()) {
                            ToastUtils.getToast(PublishHourseSub2Activity.this, "请输入国家");
                        } else if (et_zs.getText().toString().isEmpty()) {
                            ToastUtils.getToast(PublishHourseSub2Activity.this, "请输入州/省");
                        } else if (et_xxdz.getText().toString().isEmpty()) {
                            ToastUtils.getToast(PublishHourseSub2Activity.this, "请输入详细地址");
                        } else {
                            String address = et_szgj.getText().toString().trim() + et_zs.getText().toString().trim() + et_xxdz.getText().toString().trim();
                            showWaitProgress();
                            getLatLng(address);
                        }
                    } else {
                        ToastUtils.getToast(PublishHourseSub2Activity.this, "详细地址不能为空");
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default done
                // handling still runs.
                return false;
            }
        });
        // Keeps the price field grouped with commas as the user types.
        et_sj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commas are stripped before each check and reformat, and the cursor is moved to
                // the end of the new text. setText calls afterTextChanged again; the comparison
                // against StringTool.touzi_ed_values22 decides whether that call rewrites the
                // text.
                if (!StringTool.touzi_ed_values22.equals(et_sj.getText().toString().trim().replaceAll(",", ""))) {
                    et_sj.setText(StringTool.addComma(et_sj.getText().toString().trim().replaceAll(",", ""), et_sj));
                    et_sj.setSelection(StringTool.addComma(et_sj.getText().toString().trim().replaceAll(",", ""), et_sj).length());
                }
            }
        });
    }

    @Override
    public void refreshData() {

    }

    /**
     * The static popup reference is cleared after the fields are unbound, so it no longer points
     * at this activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        pop = null;
    }

    /**
     * The single click handler for the nine views wired by the binder, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.add_img:
                //调用拍照
                showpop();
                break;
            // Sends the current name, description, tag fields and tagstr to the detail activity
            // under request code 1. Its reply comes back with result code 1, not RESULT_OK, and is
            // read in onActivityResult's else branch.
            case R.id.bt_perfect:
                Intent intent = new Intent(this, PublishHoursePerfect2Activity.class);
                intent.putExtra("name", name);
                intent.putExtra("describe", describe);
                intent.putExtra("tag1", tag1);
                intent.putExtra("tag2", tag2);
                intent.putExtra("tag3", tag3);
                intent.putExtra("tag4", tag4);
                intent.putExtra("tag5", tag5);
                intent.putExtra("tag6", tag6);
                intent.putExtra("tag7", tag7);
                intent.putExtra("housingTag1", housingTag1);
                intent.putExtra("housingTag2", housingTag2);
                intent.putExtra("housingTag3", housingTag3);
                intent.putExtra("housingTag4", housingTag4);
                intent.putExtra("housingTag5", housingTag5);
                intent.putExtra("housingTag6", housingTag6);
                intent.putExtra("housingTag7", housingTag7);
                intent.putExtra("tagstr", tagstr);

                startActivityForResult(intent, 1);
                break;

            // The year picker returns an index into options1Items, for example 0 for "2018" and
            // 118 for "1900".
            case R.id.et_jzsj:
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = options1Items.get(options1);
                        et_jzsj.setText(tx);
                    }
                })
                        .setSubmitText("完成")
                        .setCancelText("取消")
                        .setTitleText("选择建造年份")
                        .setSubCalSize(16)
                        .setTitleSize(16)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.parseColor("#666666"))
                        .setCancelColor(Color.parseColor("#666666"))
                        .setTextColorCenter(Color.BLACK)
                        .build();
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            // Before the address file is parsed the country list is empty, and the tap does
            // nothing. Choosing a country clears the state and city text and rebuilds the state
            // list for that country's id.
            case R.id.et_szgj:
                if(options1country.size()>0) {
                    OptionsPickerView pvOptions2 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String tx = options1country.get(options1).getName();
                            int pid=options1country.get(options1).getId();
                            et_szgj.setText(tx);
                            et_zs.setText("");
                            et_city.setText("");
                            getstate(pid);
                        }
                    })
                            .setSubmitText("完成")
                            .setCancelText("取消")
                            .setTitleText("选择国家")
                            .setSubCalSize(16)
                            .setTitleSize(16)
                            .setTitleColor(Color.BLACK)
                            .setSubmitColor(Color.parseColor("#666666"))
                            .setCancelColor(Color.parseColor("#666666"))
                            .setTextColorCenter(Color.BLACK)
                            .build();
                    pvOptions2.setPicker(options1countryid);
                    pvOptions2.show();
                }
                break;
            // A country must already be entered. Choosing a state clears the city text, rebuilds
            // the city list for the state's id, and lets getcity show or hide the city row.
            case R.id.et_zs:
                if(!et_szgj.getText().toString().isEmpty()) {
                    if(options1state.size()>0) {
                        OptionsPickerView pvOptions0 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                String tx = options1state.get(options1).getName();
                                int pid=options1state.get(options1).getId();
                                et_zs.setText(tx);
                                et_city.setText("");
                                getcity(pid);
                            }
                        })
                                .setSubmitText("完成")
                                .setCancelText("取消")
                                .setTitleText("选择州/省")
                                .setSubCalSize(16)
                                .setTitleSize(16)
                                .setTitleColor(Color.BLACK)
                                .setSubmitColor(Color.parseColor("#666666"))
                                .setCancelColor(Color.parseColor("#666666"))
                                .setTextColorCenter(Color.BLACK)
                                .build();
                        pvOptions0.setPicker(options1stateid);
                        pvOptions0.show();
                    }
                }else {
                    ToastUtils.getToast(PublishHourseSub2Activity.this, "请先选择国家");
                }
                break;
            // A state must already be entered. Only the chosen city's name is written back.
            case R.id.et_city:
                if(!et_zs.getText().toString().isEmpty()){
                    if(options1city.size()>0) {
                        OptionsPickerView pvOptions0 = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                //返回的分别是三个级别的选中位置
                                String tx = options1city.get(options1).getName();
                                int pid=options1city.get(options1).getPid();
                                et_city.setText(tx);
                            }
                        })
                                .setSubmitText("完成")
                                .setCancelText("取消")
                                .setTitleText("选择城市")
                                .setSubCalSize(16)
                                .setTitleSize(16)
                                .setTitleColor(Color.BLACK)
                                .setSubmitColor(Color.parseColor("#666666"))
                                .setCancelColor(Color.parseColor("#666666"))
                                .setTextColorCenter(Color.BLACK)
                                .build();
                        pvOptions0.setPicker(options1cityid);
                        pvOptions0.show();
                    }
                }else {
                    ToastUtils.getToast(PublishHourseSub2Activity.this, "请先选择州/省");
                }
                break;
            // Validation stops at the first empty field; submit runs only when every checked field
            // has text.
            case R.id.bt_sub:
                checknull();
                break;
            // Checks country, state and detailed address in that order and toasts for the first
            // empty one. When all are filled it geocodes their joined text.
            case R.id.img_location:
                if(!et_szgj.getText().toString().isEmpty()){
                    if(!et_zs.getText().toString().isEmpty()){
                        if(!et_xxdz.getText().toString().isEmpty()){
                            String address =et_szgj.getText().toString().trim()+et_zs.getText().toString().trim()+et_xxdz.getText().toString().trim();
                            showWaitProgress();
                            getLatLng(address);
                        }else {
                            ToastUtils.getToast(PublishHourseSub2Activity.this,"请输入详细地址");
                        }
                    }else {
                        ToastUtils.getToast(PublishHourseSub2Activity.this,"请输入州/省");
                    }
                }else {
                    ToastUtils.getToast(PublishHourseSub2Activity.this,"请输入国家");
                }
                break;
        }

    }

    /**
     * RESULT_OK results come from the photo popup; any other code is treated as a reply from the
     * detail activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_FROM_CAMERA:        //相机
                    // The camera writes to the popup's temporary file, and
                    // BitmapUtils.bitmapToPath turns that file into the path that is stored and
                    // uploaded.
                    String path = MyPopUpWindow.getTempHeadFile(this).getPath();
                    String picPath = "";
                    try {
                        picPath = BitmapUtils.bitmapToPath(path.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.getToast(this, "上传失败");
                        break;
                    }
                    // If the conversion throws, nothing is added and no upload is started.
                    File f = new File(picPath);
                    String filePath = f.getPath();
                    mdatas.add(filePath);
                    // A fresh one-item batch, so UpPhoto uploads only the new photo while mdatas
                    // keeps every grid entry.
                    mdatas3 = new ArrayList<>();
                    mdatas3.add(filePath);

                    index2 = mdatas.size();
                    index3 = 1;
                    // Ten grid entries hide the add row; the photo is uploaded either way.
                    if (mdatas.size() == 10) {
                        rl_img.setVisibility(View.GONE);
                    }
                    showWaitProgress();
                    UpPhoto(mdatas3);
                    break;
                // A null result returns with nothing changed. Picks are appended in order.
                // Example: 8 shown plus 3 picked gives 11, which hides the add row, and only the 3
                // picks are uploaded.
                case 233: //相册
                    if (data == null) {
                        return;
                    }
                    mdatas3 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (int i = 0; i < mdatas3.size(); i++) {
                        mdatas.add(mdatas3.get(i));
                    }
                    index2 = mdatas.size();
                    index3 = mdatas3.size();
                    if (mdatas.size() >= 10) {
                        rl_img.setVisibility(View.GONE);
                    }
                    showWaitProgress();
                    UpPhoto(mdatas3);
                    break;
            }
        } else {
            //二次进入结果
            if (resultCode == 1) {
                housingTag = data.getExtras().getString("result");
                name = data.getExtras().getString("name");
                describe = data.getExtras().getString("describe");
                tag1 = data.getExtras().getString("tag1");
                tag2 = data.getExtras().getString("tag2");
                tag3 = data.getExtras().getString("tag3");
                tag4 = data.getExtras().getString("tag4");
                tag5 = data.getExtras().getString("tag5");
                tag6 = data.getExtras().getString("tag6");
                tag7 = data.getExtras().getString("tag7");
                housingTag1 = data.getExtras().getString("housetag1");
                housingTag2 = data.getExtras().getString("housetag2");
                housingTag3 = data.getExtras().getString("housetag3");
                housingTag4 = data.getExtras().getString("housetag4");
                housingTag5 = data.getExtras().getString("housetag5");
                housingTag6 = data.getExtras().getString("housetag6");
                housingTag7 = data.getExtras().getString("housetag7");
                bt_perfect.setText("继续完善信息");
            }

        }
    }

    /**
     * The popup receives the current batch list and opens at the bottom of main_view. The window
     * is dimmed to 0.3 until the dismiss listener restores it.
     */
    private void showpop() {
        pop = new MyPopUpWindow(PublishHourseSub2Activity.this, mdatas3);
        pop.showAtLocation(this.<View>findViewById(R.id.main_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);
        pop.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Sets the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Grid cell width: for example, a 1080 px wide display gives 216.
     */
    private int getwidth() {
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        return width / 5;
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Restores full opacity however the popup is closed.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Fills the static list with 119 years, 2018 down to 1900. It is cleared first because a
     * previous instance's entries would still be there.
     */
    private void addyeardata() {
        options1Items.clear();
        for (int i = 2018; i >= 1900; i--) {
            options1Items.add(i + "");
        }
    }

    /**
     * The asset is read and parsed on a worker thread. bean is assigned before message 1 is sent,
     * so the handler finds it set.
     */
    private void initcity() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String JsonData = JsonUtil.getJson(PublishHourseSub2Activity.this, "addr.json");//获取assets目录下的json文件数据
                Gson gson = new Gson();
                bean = gson.fromJson(JsonData, CountryBean.class);
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created with the activity on the main thread, so every case below runs there and may touch
     * views. Worker threads and network callbacks only send messages to it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Keeps only entries whose addrType marks a country, filling the bean list and the
                // name list together.
                case 1:
                    options1country.clear();
                    options1countryid.clear();
                    for (int i = 0; i < bean.getAddressList().size(); i++) {
                        if(bean.getAddressList().get(i).getAddrType().equals("国家")){
                            CountryIdBean beans = new CountryIdBean();
                            beans.setId(bean.getAddressList().get(i).getId());
                            beans.setPid(bean.getAddressList().get(i).getPid());
                            beans.setName(bean.getAddressList().get(i).getName());
                            options1country.add(beans);
                            options1countryid.add(bean.getAddressList().get(i).getName());
                        }
                    }
                    break;
                // One message per photo from UpPhoto, so each upload request is started from the
                // main thread.
                case 2:
                    Bundle bundle = msg.getData();
                    String url = bundle.getString("imgurl");
                    upImg(url);
                    break;
                // Sent when the coordinate request fails or cannot reach the server.
                case -1:
                    ToastUtils.getToast(PublishHourseSub2Activity.this, "请输入正确的地址");
                    break;
                // A refused upload: msg.obj is that photo's grid entry. index counts refusals, and
                // only the first since the dialog last closed shows it. For example, three
                // refusals in one batch raise index to 3 and show one dialog, and OK resets it to
                // 0.
                case -2:
                    index++;
                    if (index==1) {
                        clickDialogIos2(weiguiresult, "取消", "确定");
                    }
                    try {
                        Log.i("222","进来0-------     "+index);
                        if (index2 >= 1 &&mdatas.size()>0) {
                            // Only the refused picture is removed; the accepted ones of the same
                            // pick stay, as their ids do in pictureList.
                            mdatas.remove(msg.obj);
                        }
                    } catch (Exception e) {
                        // Any exception while removing empties the grid.
                        mdatas.clear();
                    }
                    Log.i("222", "hs----------"+pictureList2.size());
                    // The adapter is rebuilt so the grid matches mdatas after the removal.
                    myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSub2Activity.this, mdatas, 10, add_img, getwidth());
                    myGridView.setAdapter(myPhotoSelectAdapter);
                    myPhotoSelectAdapter.notifyDataSetChanged();

                    break;
                // Generic upload failure from an unexpected code, an unreadable reply or a network
                // error.
                case -3:
                    ToastUtils.getToast(PublishHourseSub2Activity.this, "上传失败");
                    break;
                // Code 20003 marks success. The returned longitude and latitude are written into
                // the two fields; any other code is reported as a wrong address.
                case 3:
                    if(locationbean.getCode()==20003) {
                        String lng = locationbean.getLng();
                        String lat = locationbean.getLat();
                        et_lng.setText(lng);
                        et_lat.setText(lat);
                    }else {
                        ToastUtils.getToast(PublishHourseSub2Activity.this,"请输入正确的地址");
                    }
                    break;
                // Result of saving: 20003 shows success, any other code shows failure.
                case 4:
                    if (baseben.getCode() == 20003) {
                        Log.i("222", "发布成功");
                        ToastUtils.getToast(PublishHourseSub2Activity.this, "保存成功");
                    } else {
                        ToastUtils.getToast(PublishHourseSub2Activity.this, "保存失败");
                    }
                    break;
                // Fills the form from the loaded listing; any code other than 20003 only shows a
                // toast.
                case 5:
                    if (infoBean.getCode() == 20003) {
                        if (infoBean.getHousingPicture().size() > 0) {
                            index2=infoBean.getHousingPicture().size();
                            rl_img.setVisibility(View.VISIBLE);
                            String path = "";
                            // For each loaded photo, the server path goes to pictureList and
                            // mdatas2, and its full URL to mdatas, picturePaths and pictureList2.
                            // The lists stay index-aligned, and picturePaths holds the same
                            // strings as mdatas, so deletion can find each photo.
                            for (int i = 0; i < infoBean.getHousingPicture().size(); i++) {
                                path += infoBean.getHousingPicture().get(i).getPath() + ",";
                                pictureList.add(infoBean.getHousingPicture().get(i).getPath());
                                mdatas.add(API.imgMake(infoBean.getHousingPicture().get(i).getPath()));
                                picturePaths.add(API.imgMake(infoBean.getHousingPicture().get(i).getPath()));
                                pictureList2.add(API.imgMake(infoBean.getHousingPicture().get(i).getPath()));
                                mdatas2.add(infoBean.getHousingPicture().get(i).getPath());
                            }

                            // The adapter is rebuilt only when mdatas holds exactly the loaded
                            // photos, that is when nothing was added before the listing arrived.
                            if (mdatas.size() == infoBean.getHousingPicture().size()) {
                                myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSub2Activity.this, mdatas, 10, add_img, getwidth());
                                myGridView.setAdapter(myPhotoSelectAdapter);
                            }
                        }

                        if (infoBean.getHousingTag() != null) {
                            if (infoBean.getHousingTag().size() > 0) {
                                // Each tag of type 0 to 6, 14 or 15 becomes "type-content" in its
                                // own slot. A later tag of the same type overwrites an earlier
                                // one, and other types are ignored.
                                for (int i = 0; i < infoBean.getHousingTag().size(); i++) {
                                    if (infoBean.getHousingTag().get(i).getType() == 0) {
                                        ftag1 = "0-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 1) {
                                        ftag2 = "1-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 2) {
                                        ftag3 = "2-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 3) {
                                        ftag4 = "3-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 4) {
                                        ftag5 = "4-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 5) {
                                        ftag6 = "5-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 6) {
                                        ftag7 = "6-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 14) {
                                        ftag14 = "14-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                    if (infoBean.getHousingTag().get(i).getType() == 15) {
                                        ftag15 = "15-" + infoBean.getHousingTag().get(i).getContent();
                                    }
                                }

                                // Nine slots always give eight semicolons. Example: only type 0
                                // "a" and type 15 "b" give "0-a;;;;;;;;15-b".
                                housingTag = ftag1 + ";" + ftag2 + ";" + ftag3 + ";" + ftag4 + ";" + ftag5 + ";" + ftag6 + ";" + ftag7 + ";" + ftag14 + ";" + ftag15;
                            }
                        }

                        et_name.setText(infoBean.getHousing().getTitle());
                        et_fybh.setText(infoBean.getHousing().getBusinessNo());
                        et_szgj.setText(infoBean.getCountry());
                        et_zs.setText(infoBean.getState());
                        // An empty city hides the city row and its divider; otherwise the row is
                        // shown with the city name.
                        if(!infoBean.getCity().isEmpty()){
                            rl_city.setVisibility(View.VISIBLE);
                            tv_cline.setVisibility(View.VISIBLE);
                            et_city.setText(infoBean.getCity());
                        }else {
                            rl_city.setVisibility(View.GONE);
                            tv_cline.setVisibility(View.GONE);
                        }
                        // Numbers are turned into text by concatenating with "". Setting the price
                        // goes through the price watcher, which adds commas.
                        et_sj.setText(infoBean.getHousing().getPrice() + "");
                        et_tdmj.setText(infoBean.getHousing().getSiteArea() + "");
                        et_fwmj.setText(infoBean.getHousing().getFloorArea() + "");
                        et_wss.setText(infoBean.getHousing().getBedroom() + "");
                        et_yss.setText(infoBean.getHousing().getBathroom() + "");
                        et_zlcs.setText(infoBean.getHousingInfo().getFloorAll() + "");
                        et_szlc.setText(infoBean.getHousingInfo().getFloor() + "");
                        et_jzsj.setText(infoBean.getFormatBuildTime() + "");
                        et_xxdz.setText(infoBean.getHousing().getAddress());
                        et_yb.setText(infoBean.getHousing().getZip() + "");
                        et_lng.setText(infoBean.getHousing().getLongitude() + "");
                        et_lat.setText(infoBean.getHousing().getLatitude() + "");
                        et_fwjs.setText(infoBean.getHousingDetail());
                        // The loaded tag list is serialized to JSON for the detail activity.
                        tagstr=new Gson().toJson(infoBean.getHousingTag());

                    } else {
                        ToastUtils.getToast(PublishHourseSub2Activity.this, "获取信息失败");
                    }
                    break;
                // Sent for every accepted upload. The grid is rebuilt and the toast shows the
                // current number of entries.
                case 6:
                    myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSub2Activity.this, mdatas, 10, add_img, getwidth());
                    myGridView.setAdapter(myPhotoSelectAdapter);
                    ToastUtils.getToast(PublishHourseSub2Activity.this, "已选择" + mdatas.size() + "张图片");
                    break;
                default:
                    break;
            }
            // Every message, handled or not, is also passed to the base handler.
            super.handleMessage(msg);
        }
    };

    /**
     * Scans every address entry for states whose pid is the chosen country's id. Both lists are
     * cleared first so states of an earlier country do not remain.
     */
    private void getstate(int pid){
        options1state.clear();
        options1stateid.clear();
        for (int i = 0; i < bean.getAddressList().size(); i++) {
            if(bean.getAddressList().get(i).getPid()==pid&&bean.getAddressList().get(i).getAddrType().equals("州")){
                CountryIdBean beans = new CountryIdBean();
                beans.setId(bean.getAddressList().get(i).getId());
                beans.setPid(bean.getAddressList().get(i).getPid());
                beans.setName(bean.getAddressList().get(i).getName());
                options1state.add(beans);
                options1stateid.add(bean.getAddressList().get(i).getName());
            }
        }

    }

    /**
     * Same scan for cities under the chosen state's id.
     */
    private void getcity(int pid){
        options1city.clear();
        options1cityid.clear();
        for (int i = 0; i < bean.getAddressList().size(); i++) {
            if(bean.getAddressList().get(i).getPid()==pid&&bean.getAddressList().get(i).getAddrType().equals("城市")){
                CountryIdBean beans = new CountryIdBean();
                beans.setId(bean.getAddressList().get(i).getId());
                beans.setPid(bean.getAddressList().get(i).getPid());
                beans.setName(bean.getAddressList().get(i).getName());
                options1city.add(beans);
                options1cityid.add(bean.getAddressList().get(i).getName());
            }
        }
        // A state without cities hides the city row and its divider. checknull never requires a
        // city.
        if(options1city.size()>0){
            rl_city.setVisibility(View.VISIBLE);
            tv_cline.setVisibility(View.VISIBLE);
        }else {
            rl_city.setVisibility(View.GONE);
            tv_cline.setVisibility(View.GONE);
        }

    }

    /**
     * Checks emptiness only, in a fixed order, and toasts the first miss: photos, name, listing
     * number, country, state, price, land area, floor area, bedrooms, bathrooms, total floors,
     * floor, build year, address, postcode, longitude, latitude, description.
     */
    private void checknull(){
        if(mdatas.size()<=0) {
            ToastUtils.getToast(this, "请添加房屋照片");
        }else if(et_name.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入房屋名称");
        }else if(et_fybh.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "房源编号不能为空");
        }else if(et_szgj.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入国家");
        }else if(et_zs.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入州/省");
        }else if(et_sj.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入售价");
        }else if(et_tdmj.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入土地面积");
        }else if(et_fwmj.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入房屋面积");
        }else if(et_wss.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入卧室数");
        }else if(et_yss.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入浴室数");
        }else if(et_zlcs.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入总楼层数");
        }else if(et_szlc.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入所在楼层");
        }else if(et_jzsj.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入建造时间");
        }else if(et_xxdz.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入详细地址");
        }else if(et_yb.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入邮编");
        }else if(et_lng.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入经度");
        }else if(et_lat.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入纬度");
        }else if(et_fwjs.getText().toString().isEmpty()){
            ToastUtils.getToast(this, "请输入房屋介绍");
        }else {
            // The progress shown here is hidden by submit's callbacks.
            showWaitProgress();
            submit();
        }
    }

    private void getintentdata() {
        // All four extras must be present as Integers. housingType and goodsType are unboxed into
        // int fields.
        id = (Integer) getIntent().getExtras().get("id");
        shopId = (Integer) getIntent().getExtras().get("shopId");
        housingType = (Integer) getIntent().getExtras().get("housingType");
        goodsType = (Integer) getIntent().getExtras().get("goodsType");
    }

    /**
     * Starts no thread for a null or empty batch. Otherwise a worker thread posts one message 2
     * per path, in batch order.
     */
    private void UpPhoto(final ArrayList<String> paths) {
        if (paths == null || paths.size() == 0) {
            return;
        }
        new Thread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < paths.size(); i++) {

                    Message message = new Message();
                    message.what = 2;
                    Bundle bundle = new Bundle();
                    bundle.putString("imgurl", paths.get(i));
                    message.setData(bundle);
                    mHandler.sendMessage(message);

                }
            }
        }).start();
    }

    /**
     * 上传图片到网站
     */
    public void upImg(final String picturePath) {
        // Each photo gets its own NetTool and request. The photo path goes in the "picture"
        // parameter and the user id in the consumerId header. Every reply hides the progress view.
        NetTool tool = new NetTool(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("picture", picturePath);
        HashMap<String, String> heads = new HashMap<String, String>();
        heads.put("consumerId", UserDataDM.getUserId(this));
        tool.upImg(params, heads, API.urlMake("shop/uploadHousing/"), new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                Log.i("222", "cg--------");
                disWaitProgress();
                try {
                    code = res.getJsonObj().getInt("code");
                    // 20003 means the photo was accepted, and resultObject carries its server id.
                    if (code == 20003) {
                        mHandler.sendEmptyMessage(6);
                        Gson son = new Gson();
                        UploadImgs bean = son.fromJson(res.getJsonObj().toString(), UploadImgs.class);
                        // Replies of one batch arrive on OkHttp's threads at once, so one records at a time.
                        synchronized (pictureList) {
                        pictureList.add(bean.getResultObject());
                        pictureList2.add(API.imgMake(bean.getResultObject()));
                        picturePaths.add(picturePath);
                        String path = "";
                        for (int i = 0; i < pictureList.size(); i++) {
                            path += pictureList.get(i) + ",";
                        }

                        // housingPic is rebuilt from the whole list, for example ["a","b"] gives
                        // "a,b," and then "a,b".
                        housingPic = path.substring(0, path.length() - 1);
                        }
                        Log.i("222", "housingPic----" + housingPic);
                    } else if (code == 70002) {
                        // The handler's -2 case counts this reply and shows the message dialog only
                        // for the first one.
                        Gson json = new Gson();
                        UpImgResultBean bean = json.fromJson(res.getJsonObj().toString(), UpImgResultBean.class);
                        if(bean!=null&&bean.getResult()!=null) {
                            if(bean.getResult().getData().size()>0) {
                                UpImgResultBean.ResultBean data = bean.getResult();
                                weiguiresult=data.getData().get(0).getMsg();
                                mHandler.sendMessage(mHandler.obtainMessage(-2, picturePath));
                            }else {
                                mHandler.sendEmptyMessage(-3);
                            }
                        }else {
                            mHandler.sendEmptyMessage(-3);
                        }
                    } else {
                        // Any other code shows the generic upload failure.
                        mHandler.sendEmptyMessage(-3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-3);
                }
            }

            @Override
            public void onFail(ResponseMod res) {
                disWaitProgress();
                try {
                    code = res.getJsonObj().getInt("code");
                    if (code == 70002) {
                        Gson json = new Gson();
                        UpImgResultBean bean = json.fromJson(res.getJsonObj().toString(), UpImgResultBean.class);
                        if(bean!=null&&bean.getResult()!=null) {
                            if(bean.getResult().getData().size()>0) {
                                UpImgResultBean.ResultBean data = bean.getResult();
                                weiguiresult=data.getData().get(0).getMsg();
                                mHandler.sendMessage(mHandler.obtainMessage(-2, picturePath));
                            }else {
                                mHandler.sendEmptyMessage(-3);
                            }
                        }else {
                            mHandler.sendEmptyMessage(-3);
                        }
                    } else {
                        mHandler.sendEmptyMessage(-3);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-3);
                }
                LogTool.print("222", "图片地址失败" + res.getJsonObj());
            }

            @Override
            public void onNetError(ResponseMod res) {
                // A network error posts -3, so the upload failure is shown to the user.
                disWaitProgress();
                mHandler.sendEmptyMessage(-3);
                LogTool.print("222", "图片地址网络" + res.toString());
            }
        });
    }

    private void submit() {
        // The listing is sent as one JSON object. housingId is the id from the intent and areaUnit
        // is always 0.
        final JSONObject obj = new JSONObject();
        try {
            obj.put("userId", UserDataDM.getUserId(this));
            obj.put("housingId", id);
            obj.put("businessNo", et_fybh.getText().toString());
            obj.put("housingType", housingType);
            obj.put("goodsType", goodsType);
            obj.put("title", et_name.getText().toString().trim());
            obj.put("country", et_szgj.getText().toString().trim());
            obj.put("state", et_zs.getText().toString());
            obj.put("city", et_city.getText().toString());
            // Price commas are removed, so "1,250,000" is sent as "1250000".
            obj.put("price", et_sj.getText().toString().replace(",", ""));
            obj.put("siteArea", et_tdmj.getText().toString());
            obj.put("areaUnit", 0);
            obj.put("floorArea", et_fwmj.getText().toString());
            obj.put("bedroom", et_wss.getText().toString());
            obj.put("bathroom", et_yss.getText().toString());
            obj.put("floor", et_szlc.getText().toString());
            obj.put("floorAll", et_zlcs.getText().toString());
            obj.put("buildYear", et_jzsj.getText().toString());
            obj.put("address", et_xxdz.getText().toString());
            obj.put("zip", et_yb.getText().toString());
            obj.put("longitude", et_lng.getText().toString());
            obj.put("latitude", et_lat.getText().toString());
            obj.put("detail", et_fwjs.getText().toString());
            obj.put("housingTag", housingTag);
            // The photo list is left out while housingPic is empty.
            if (!housingPic.isEmpty()) {
                obj.put("housingPic", housingPic);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a success reply reaches the user, through handler case 4. A failure or network
        // error only hides the progress view.
        netTool.doPost(API.urlMake("managehousing/addHousing"), obj, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                Log.i("222", "obj-----------" + obj.toString());
                Log.i("222", "res-----------" + res.getJsonObj().toString());
                Gson son = new Gson();
                baseben = son.fromJson(res.getJsonObj().toString(), BaseBean.class);
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(ResponseMod res) {
                disWaitProgress();
                Log.i("222", "obj-----------" + obj.toString());
            }

            @Override
            public void onNetError(ResponseMod res) {
                disWaitProgress();
                Log.i("222", "obj-----------" + obj.toString());
            }
        });
    }

    private void getLatLng(String address) {
        // Country, state and detail address are joined with no separator. Example: "A" + "B" + "C"
        // gives addr=ABC. The text is encoded, so spaces, '&' and '#' reach the server as typed.
        String aa = API.urlMake("managehousing/") + "lnglatConvert?addr=" + Uri.encode(address);
        Log.i("222", "url------------" + aa);
        netTool.doGet(aa, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                Log.i("222", "res-------------" + res.getJsonObj().toString());
                Gson json = new Gson();
                locationbean = json.fromJson(res.getJsonObj().toString(), LocationBean.class);
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(ResponseMod res) {
                disWaitProgress();
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onNetError(ResponseMod res) {
                disWaitProgress();
                mHandler.sendEmptyMessage(-1);
            }
        });
    }
    /**
     * The URL path is shopId then id, for example shop 7 and listing 42 give "editHousing/7/42". A
     * failure only hides the progress view, and the form stays empty.
     */
    private void getHouseInfo() {
        String aa = API.urlMake("managehousing/") + "editHousing/" + shopId + "/" + id;
        Log.i("222", "url------------" + aa);
        netTool.doGet(aa, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                disWaitProgress();
                Log.i("222", "res-------------" + res.getJsonObj().toString());
                Gson json = new Gson();
                infoBean = json.fromJson(res.getJsonObj().toString(), HouseInfoBean.class);
                mHandler.sendEmptyMessage(5);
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

    //普通对话框
    public void clickDialogIos2(String msg, String no, String ok) {
        // A one-button notice: cancel is hidden and OK resets index so the next refusal shows a
        // dialog again. msg goes inside HTML after a red marker, so markup in it is rendered.
        IOSDialog dialog = new IOSDialog(PublishHourseSub2Activity.this, R.style.customIOSDialog, R.layout.ios_dialog3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lv_but = (LinearLayout) dialog.findViewById(R.id.lv_but);
        TextView cancle = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok1 = (TextView) dialog.findViewById(R.id.ok);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        cancle.setVisibility(View.GONE);
        tv_msg.setText(Html.fromHtml("<font color='#FF3333'>*</font><font color='#999999'> 提示：</font><font color='#999999'>" + msg + "</font>"));
        cancle.setText(no);
        ok1.setText(ok);
        ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 0;
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * pos is the grid position from the long press. mdatas.remove(pos) removes by index. If
     * removal throws, the error is logged and the dialog stays open.
     */
    public void showtag(String msg, String no, String ok, final int pos) {
        IOSDialog dialog = new IOSDialog(PublishHourseSub2Activity.this, R.style.customIOSDialog, R.layout.ios_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lv_but = (LinearLayout) dialog.findViewById(R.id.lv_but);
        TextView cancle = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok1 = (TextView) dialog.findViewById(R.id.ok);
        TextView tv_msg = (TextView) dialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        cancle.setVisibility(View.VISIBLE);
        tv_msg.setText(msg);
        cancle.setText(no);
        ok1.setText(ok);
        ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("222", "pos------" + pos);
                try {
                    // The photo's id is found through its entry and removed from the server path
                    // list and the preview URL list; a photo whose upload gave no id has none.
                    int at = picturePaths.indexOf(mdatas.remove(pos));
                    if (at >= 0) {
                        pictureList.remove(at);
                        pictureList2.remove(at);
                        picturePaths.remove(at);
                    }
                    myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSub2Activity.this, mdatas, 10, add_img, getwidth());
                    myGridView.setAdapter(myPhotoSelectAdapter);
                    myPhotoSelectAdapter.notifyDataSetChanged();
                    // index2 follows the grid size after the removal.
                    index2 = mdatas.size();
                    dialog.dismiss();
                } catch (Exception e) {
                    Log.i("222", "删除error");
                }
                // housingPic is rebuilt from the remaining ids, and a fixed URL prefix is stripped
                // from the result. With no ids left it becomes empty, so submit leaves the photo
                // field out.
                try {
                    if (pictureList.size() > 0) {
                        String  path = "";
                        for (int i = 0; i < pictureList.size(); i++) {
                            path += pictureList.get(i) + ",";
                        }

                        housingPic = path.substring(0, path.length() - 1);
                        housingPic=housingPic.replace("https://img.example/","");
                        Log.i("222", "删除后-------" + housingPic);
                    }else {
                        housingPic="";
                    }

                } catch (Exception e) {
                    Log.i("222", "删除222error");
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
