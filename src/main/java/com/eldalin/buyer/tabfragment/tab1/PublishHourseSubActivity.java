/*
 * Screen for publishing one property listing: it gathers photos and form fields, uploads each
 * photo as soon as it is added, and posts the whole listing once the submit button passes
 * validation. Photo paths shown in the grid live in photos2, while each accepted upload appends
 * the returned id, its URL and its local path to three parallel lists that feed housingPic and
 * deletion. Network callbacks and worker threads hand their results to mHandler, whose message
 * numbers pick the UI work: 1 fills the country list, 2 starts one upload, 3 and -1 end a geocode,
 * 4 ends a publish, and 5, -2 and -3 end an upload. Country, state and city pickers draw on
 * address data parsed from addr.json, and each choice reloads the next level's lists.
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
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The package-visible view fields below are written by PublishHourseSubActivity$$ViewBinder when
 * ButterKnife.bind runs in onCreate. showWaitProgress and disWaitProgress are called here without
 * being declared, so they are inherited.
 */
public class PublishHourseSubActivity extends BaseFragmentActivity {


    TextView textMid;                                                                                 //标题
    ImageView imgLeft;                                                                                //返回按钮
    RelativeLayout rl_title;

    ImageView add_img;
    MyGridView myGridView;                                                                              //图片
    TextView bt_perfect;                                                                               //完善信息
    TextView tv_cline;
    RelativeLayout rl_img;
    RelativeLayout rl_city;

    EditText et_name;                                                                                 //房源名称
    EditText et_fybh;                                                                                 //房源编号
    EditText et_jzsj;                                                                                 //建造年代
    EditText et_szgj;                                                                                 //所在国家
    EditText et_zs;                                                                                 //州省
    EditText et_city;                                                                                 //城市
    EditText et_sj;                                                                                 //售价
    EditText et_tdmj;                                                                                 //土地面积
    EditText et_fwmj;                                                                                 //房屋面积
    EditText et_wss;                                                                                 //卧室数
    EditText et_yss;                                                                                 //浴室数
    EditText et_zlcs;                                                                                 //总楼层数
    EditText et_szlc;                                                                                 //所在楼层数
    EditText et_xxdz;                                                                                 //详细地址
    EditText et_yb;                                                                                 //邮编
    EditText et_lng;                                                                                 //经度
    EditText et_lat;                                                                                 //纬度
    EditText et_fwjs;                                                                                 //房屋介绍

    ImageView img_location;
    TextView bt_sub;

    /**
     * onActivityResult treats a RESULT_OK result with this request code as a camera shot, read
     * from MyPopUpWindow.getTempHeadFile's file.
     */
    private static final int IMAGE_FROM_CAMERA = 161;

    /**
     * This field is static; it is dismissed and cleared when the activity is destroyed.
     */
    public static MyPopUpWindow pop;
    /**
     * Last publish reply. It is written in submit's onSuccess just before message 4 reads its
     * code.
     */
    private BaseBean baseben;
    private NetTool netTool;
    /**
     * Both come from the starting intent. cho1 picks housingType; cho2 picks goodsType, appears in
     * the title and is passed on to the success screen.
     */
    private String cho1 = "", cho2 = "";
    /**
     * Parsed addr.json. It is null until initcity's thread assigns it, and it is read by message
     * 1, getstate and getcity.
     */
    CountryBean bean;
    /**
     * Geocode reply, set in getLatLng's onSuccess and read by message 3.
     */
    private LocationBean locationbean;
    /**
     * 9 is also what getintentdata gives an unknown cho1, and goodsType keeps 0 when cho2 matches
     * none of its three cases. submit sends both as numbers.
     */
    private int housingType = 9;
    private int goodsType = 0;

    /**
     * name through housingTag7 hold what PublishHoursePerfectActivity last returned and are sent
     * back to it on the next bt_perfect click. Of these strings, housingTag and housingPic are the
     * ones that go into the submitted JSON.
     */
    private String housingTag = "", housingPic = "", name = "", describe = "", tag1 = "", tag2 = ""
            , tag3 = "", tag4 = "", tag5 = "", tag6 = "", tag7 = "", housingTag1 = ""
            , housingTag2 = "", housingTag3 = "", housingTag4 = "", housingTag5 = ""
            , housingTag6 = "", housingTag7 = "";

    /**
     * lng and lat keep the raw geocode strings. picsJoined is the running "id," string from which
     * housingPic is cut.
     */
    private String lng = "", lat = "", picsJoined = "";
    /**
     * mdatas is the list given to the first grid adapter and to the photo popup. Later adapters
     * are built on photos2 instead.
     */
    private ArrayList<String> mdatas = new ArrayList<>();
    /**
     * mdatas3 is replaced by the picker's SELECTED_PHOTOS list on each request 233 result.
     */
    private ArrayList<String> mdatas3 = new ArrayList<>();
    private ArrayList<String> upmdatas = new ArrayList<>();
    private ArrayList<String> upmdatas2 = new ArrayList<>();
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * photos2 holds every local path shown in the grid, in the order added. A path leaves it on a
     * rejection handled by message -2, on a network error or on a user delete; other upload
     * failures leave it in place.
     */
    private ArrayList<String> photos2 = new ArrayList<>();
    private ArrayList<String> pictureList = new ArrayList<>();                        //上传图片集合,房屋图片唯一标识
    private ArrayList<String> pictureList2 = new ArrayList<>();                        //上传图片集合,房屋图片地址
    /**
     * The photos2 path of each id in pictureList, at the same index. Replies arrive in any order,
     * so deletion finds a photo's id through its path, not its grid position.
     */
    private ArrayList<String> picturePaths = new ArrayList<>();

    /**
     * The picker lists are static, so every instance of this screen shares them and they outlive
     * it; each method that fills them clears them first. Each name list is filled in step with its
     * bean list, so a picker index read from one is valid in the other.
     */
    private static final List<String> options1Items = new ArrayList<>();
    private static final List<CountryIdBean> options1country = new ArrayList<>();
    private static final List<String> options1countryid = new ArrayList<>();
    private static final List<CountryIdBean> options1state = new ArrayList<>();
    private static final List<String> options1stateid = new ArrayList<>();
    private static final List<CountryIdBean> options1city = new ArrayList<>();
    private static final List<String> options1cityid = new ArrayList<>();


    private MyPhotoSelect2Adapter myPhotoSelectAdapter;

    /**
     * index counts rejection messages since the last dialog ok. index2 holds photos2's size after
     * each add or delete, and index3 holds the size of the last added batch.
     */
    private int index = 0, index2 = 0, index3 = 0;
    /**
     * Reply code of the latest upload callback. Every upload in flight writes it.
     */
    private int code = 0;
    /**
     * First rejection message from the latest 70002 reply, shown in the dialog that message -2
     * opens.
     */
    private String weiguiresult = "";
    /**
     * true after a camera result and false after a picker result; message 5 reads it.
     */
    private boolean isflag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_hourse_sub);
        // Views must be bound before initView touches them, and getintentdata must run before
        // initView because the title uses cho2.
        ButterKnife.bind(this);
        getintentdata();
        initView();
    }

    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        textMid.setText("发布" + cho2);
        bt_sub.setText("发布");
        // Shared by submit and getLatLng. Each upload builds its own NetTool instead.
        netTool = new NetTool(PublishHourseSubActivity.this);
        // Starts parsing the address data off the main thread. Country taps do nothing until
        // message 1 has filled options1country.
        initcity();
        // Resets the photo lists, id lists and counters before the grid is built.
        mdatas.clear();
        photos2.clear();
        mdatas3.clear();
        pictureList.clear();
        pictureList2.clear();
        index2 = 0;
        index3 = 0;

        // 10 is the photo limit that onActivityResult and showtag also check. The last argument is
        // a cell width of one fifth of the screen width.
        myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSubActivity.this, mdatas, 10, add_img, getwidth());
        myGridView.setAdapter(myPhotoSelectAdapter);
        //点击看大图
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens PhotoShowAct on the uploaded URLs in pictureList2, starting at the tapped
                // grid position minus one.
                PhotoShowAct.startAct(PublishHourseSubActivity.this, pictureList2, position - 1);
            }
        });
        //长按删除
        myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position goes unchanged to showtag, which uses it as the index into
                // photos2.
                showtag("确定要删除吗？", "取消", "确定", position);
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });

        addyeardata();
        //详细地址输入完成后调用接口获取经纬度
        et_xxdz.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE. Every path returns false, which leaves the
                // action unconsumed so the platform's default handling still runs.
                if (actionId == 6) {
                    if (et_xxdz.getText().toString().isEmpty()) {
                        ToastUtils.getToast(PublishHourseSubActivity.this, "详细地址不能为空");
                    } else {
                        // Geocoding needs the country and the state as well as the address; these
                        // are the same checks the location button makes.
                        if (et_szgj.getText().toString().isEmpty()) {
                            ToastUtils.getToast(PublishHourseSubActivity.this, "请输入国家");
                            return false;
                        }
                        if (et_zs.getText().toString().isEmpty()) {
                            ToastUtils.getToast(PublishHourseSubActivity.this, "请输入州/省");
                            return false;
                        }
                        if (et_xxdz.getText().toString().isEmpty()) {
                            ToastUtils.getToast(PublishHourseSubActivity.this, "请输入详细地址");
                            return false;
                        }
                        // The three trimmed parts are joined with no separator: "Canada",
                        // "Ontario" and "1 Main St" give "CanadaOntario1 Main St".
                        String address = et_szgj.getText().toString().trim() + et_zs.getText().toString().trim() + et_xxdz.getText().toString().trim();
                        // The wait dialog is closed by getLatLng's callbacks.
                        showWaitProgress();
                        getLatLng(address);
                    }
                }
                return false;
            }
        });
        //输入售价添加逗号
        et_sj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // Commas are stripped before comparing and reformatting, so already formatted text
                // is treated as plain digits. setText re-enters this watcher, and the comparison
                // with StringTool.touzi_ed_values22 is what ends that repeat.
                if (!StringTool.touzi_ed_values22.equals(et_sj.getText().toString().trim().replaceAll(",", ""))) {
                    et_sj.setText(StringTool.addComma(et_sj.getText().toString().trim().replaceAll(",", ""), et_sj));
                    // Puts the cursor at the end of the newly formatted text, whose length comes
                    // from a second addComma call.
                    et_sj.setSelection(StringTool.addComma(et_sj.getText().toString().trim().replaceAll(",", ""), et_sj).length());
                }
            }
        });
    }

    @Override
    public void refreshData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (pop != null) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * Restores the full window brightness that showpop dimmed to 0.3.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);//更改popuwindow关闭时背景样式
        }
    }

    public void onViewClicked(View view) {
        // Each clickable view arrives here through the binder, and its id decides the action.
        switch (view.getId()) {
            //返回
            case R.id.img_left:
                finish();
                break;
            //添加图片
            case R.id.add_img:
                showpop();
                break;
            //完善信息
            case R.id.bt_perfect:
                // The current values are sent, so the info screen receives what it last returned.
                // Its answer comes back through onActivityResult with result code 1.
                Intent intent = new Intent(PublishHourseSubActivity.this, PublishHoursePerfectActivity.class);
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
                // Request code 1 is not checked on return, because onActivityResult keys that
                // branch on the result code alone.
                startActivityForResult(intent, 1);
                break;
            //发布
            case R.id.bt_sub:
                // Validation runs first, and submit is called only once every required field is
                // filled.
                checknull();
                break;
            //所在国家
            case R.id.et_szgj:
                // Before message 1 has run, the country list is empty and the tap does nothing.
                if (options1country.size() > 0) {
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(PublishHourseSubActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 indexes options1country, because options1countryid, which
                            // the picker shows, was filled in step with it.
                            String gjname = options1country.get(options1).getName();
                            int gjpid = options1country.get(options1).getId();
                            et_szgj.setText(gjname);
                            // State and city are cleared because getstate refills the state list
                            // for the new country. The old city list stays until a state is
                            // picked.
                            et_zs.setText("");
                            et_city.setText("");
                            getstate(gjpid);
                        }
                    }).setSubmitText("完成")
                            .setCancelText("取消")
                            .setTitleText("选择国家")
                            .setSubCalSize(16)
                            .setTitleSize(16)
                            .setTitleColor(Color.BLACK)
                            .setSubmitColor(Color.parseColor("#666666"))
                            .setCancelColor(Color.parseColor("#666666"))
                            .setTextColorCenter(Color.BLACK)
                            .build();
                    pvOptions.setPicker(options1countryid);
                    pvOptions.show();
                }
                break;
            //所在州省
            case R.id.et_zs:
                // A state can be picked only after a country has been chosen, and an empty state
                // list makes the tap do nothing.
                if (!et_szgj.getText().toString().isEmpty()) {
                    if (options1state.size() > 0) {
                        OptionsPickerView pvOptions = new OptionsPickerView.Builder(PublishHourseSubActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int cityid, int options3, View v) {
                                String statename = options1state.get(options1).getName();
                                int statepid = options1state.get(options1).getId();
                                et_zs.setText(statename);
                                // Clears the city and loads the new state's cities, which may also
                                // hide the city row.
                                et_city.setText("");
                                getcity(statepid);

                            }
                        }).setSubmitText("完成")
                                .setCancelText("取消")
                                .setTitleText("选择州/省")
                                .setSubCalSize(16)
                                .setTitleSize(16)
                                .setTitleColor(Color.BLACK)
                                .setSubmitColor(Color.parseColor("#666666"))
                                .setCancelColor(Color.parseColor("#666666"))
                                .setTextColorCenter(Color.BLACK)
                                .build();
                        pvOptions.setPicker(options1stateid);
                        pvOptions.show();
                    }
                } else {
                    ToastUtils.getToast(PublishHourseSubActivity.this, "请先选择国家");
                }
                break;
            //所在城市
            case R.id.et_city:
                // City picking needs a state first. getcity hides the row itself when the state
                // has no cities.
                if (!et_zs.getText().toString().isEmpty()) {
                    if (options1city.size() > 0) {
                        OptionsPickerView pvOptions = new OptionsPickerView.Builder(PublishHourseSubActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int cityid, int options3, View v) {
                                String cityname = options1city.get(options1).getName();
                                int citypid = options1city.get(options1).getPid();
                                et_city.setText(cityname);

                            }
                        }).setSubmitText("完成")
                                .setCancelText("取消")
                                .setTitleText("选择城市")
                                .setSubCalSize(16)
                                .setTitleSize(16)
                                .setTitleColor(Color.BLACK)
                                .setSubmitColor(Color.parseColor("#666666"))
                                .setCancelColor(Color.parseColor("#666666"))
                                .setTextColorCenter(Color.BLACK)
                                .build();
                        pvOptions.setPicker(options1cityid);
                        pvOptions.show();
                    }
                } else {
                    ToastUtils.getToast(PublishHourseSubActivity.this, "请先选择州/省");
                }

                break;
            //建造时间
            case R.id.et_jzsj:
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(PublishHourseSubActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the year list, so index 0 is "2018".
                        String tx = options1Items.get(options1);
                        et_jzsj.setText(tx);
                    }
                }).setSubmitText("完成")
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
            //根据详细地址获取经纬度
            case R.id.img_location:
                // These are the same checks and the same address as the keyboard Done action on
                // et_xxdz.
                if (et_szgj.getText().toString().isEmpty()) {
                    ToastUtils.getToast(PublishHourseSubActivity.this, "请输入国家");
                    return;
                }
                if (et_zs.getText().toString().isEmpty()) {
                    ToastUtils.getToast(PublishHourseSubActivity.this, "请输入州/省");
                    return;
                }
                if (et_xxdz.getText().toString().isEmpty()) {
                    ToastUtils.getToast(PublishHourseSubActivity.this, "请输入详细地址");
                    return;
                }
                String address = et_szgj.getText().toString().trim() + et_zs.getText().toString().trim() + et_xxdz.getText().toString().trim();
                showWaitProgress();
                getLatLng(address);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回,拍照只上传一张
        if (resultCode == RESULT_OK) {
            //拍照返回
            if (requestCode == IMAGE_FROM_CAMERA) {
                isflag = true;
                String paths;
                // The shot is read from MyPopUpWindow's temp file path, and
                // BitmapUtils.bitmapToPath gives the path that is then shown and uploaded.
                File file = MyPopUpWindow.getTempHeadFile(this);
                String path = file.getPath();
                // If the bitmap conversion fails, the shot is dropped and nothing is added or
                // uploaded.
                try {
                    paths = BitmapUtils.bitmapToPath(path.toString());
                } catch (IOException ie) {
                    ie.printStackTrace();
                    paths = "";
                    ToastUtils.getToast(PublishHourseSubActivity.this, "上传失败");
                    return;
                }
                path = new File(paths).getPath();
                // photos2 gets the path before the upload, and a rejection or a network error
                // takes it out again.
                photos2.add(path);
                // Example: 3 photos already shown plus 1 camera shot gives index2 = 4 and index3 =
                // 1.
                index2 = photos2.size();
                index3 = 1;
                // A new list replaces mdatas, so the grid adapter that was built on the old mdatas
                // no longer sees it.
                mdatas = new ArrayList<>();
                mdatas.add(path);

                // 10 matches the limit passed to MyPhotoSelect2Adapter. At or above that count the
                // add-photo area is hidden.
                if (photos2.size() >= 10) {
                    rl_img.setVisibility(View.GONE);
                }
                showWaitProgress();
                // Only the new shot is handed to UpPhoto.
                UpPhoto(mdatas);
                Log.i("222", "size--------" + mdatas.size() + "       " + photos2.size());
            } else if (requestCode == 233) {
                isflag = false;
                if (data != null) {
                    // Picked paths arrive in the SELECTED_PHOTOS extra. All of them are appended
                    // to photos2 and uploaded as one batch, with one message 2 each.
                    mdatas3 = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    for (int i = 0; i < mdatas3.size(); i++) {
                        photos2.add(mdatas3.get(i));
                    }
                    // Example: 2 photos plus 3 picked gives index2 = 5 and index3 = 3.
                    index2 = photos2.size();
                    index3 = mdatas3.size();
                    Log.i("222", "size----------" + mdatas.size() + "     " + upmdatas2.size());
                    // Same 10-photo limit as the camera branch.
                    if (photos2.size() >= 10) {
                        rl_img.setVisibility(View.GONE);
                    }
                    showWaitProgress();
                    UpPhoto(mdatas3);
                }
            }
        } else if (resultCode == 1) {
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
            // The tag extras come back under housetag1 to housetag7, while bt_perfect sends them
            // as housingTag1 to housingTag7.
            housingTag1 = data.getExtras().getString("housetag1");
            housingTag2 = data.getExtras().getString("housetag2");
            housingTag3 = data.getExtras().getString("housetag3");
            housingTag4 = data.getExtras().getString("housetag4");
            housingTag5 = data.getExtras().getString("housetag5");
            housingTag6 = data.getExtras().getString("housetag6");
            housingTag7 = data.getExtras().getString("housetag7");
            // The button text shows that the info has been filled at least once.
            bt_perfect.setText("继续完善信息");
        }
    }

    private void showpop() {
        // A new popup is built on each tap and kept in the static pop so that onDestroy can
        // dismiss it.
        pop = new MyPopUpWindow(this, mdatas);
        pop.showAtLocation(this.<View>findViewById(R.id.main_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.3f);//非popwindow之外背景变暗
        // The dismiss listener restores the brightness however the popup closes.
        pop.setOnDismissListener(new poponDismissListener());
    }

    //设置弹出popuwindow时背景亮度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//后面这个数设定屏幕变暗程度
        getWindow().setAttributes(lp);
    }

    /**
     * 获取屏幕宽度的五分之一
     *
     * @return
     */
    private int getwidth() {
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // screenHeight holds the display width, which is then divided by 5: a display 1080 px wide
        // gives 216.
        int screenHeight = display.getWidth();
        screenHeight = screenHeight / 5;
        return screenHeight;
    }

    /**
     * 添加年份
     */
    private void addyeardata() {
        options1Items.clear();
        // Fills 119 strings from "2018" down to "1900", newest first.
        for (int i = 2018; i >= 1900; i--) {
            options1Items.add(i + "");
        }
    }

    /**
     * 初始化城市
     */
    private void initcity() {
        // Parsing runs on a new thread. The Gson result is stored in bean, and message 1 moves the
        // country filtering to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String JsonData = JsonUtil.getJson(PublishHourseSubActivity.this, "addr.json");
                bean = new Gson().fromJson(JsonData, CountryBean.class);
                Message message = new Message();
                message.what = 1;
                // Message 1 is sent after bean is assigned, so the handler sees the parsed data.
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 根据国家id获取州/省
     *
     * @param gjpid 国家id
     */
    private void getstate(int gjpid) {
        options1state.clear();
        options1stateid.clear();
        // Scans the whole address list and keeps entries whose pid is the country id and whose
        // addrType is "州". Names and beans are added in step for the picker.
        for (int i = 0; i < bean.getAddressList().size(); i++) {
            if (bean.getAddressList().get(i).getPid() == (gjpid)) {
                if (bean.getAddressList().get(i).getAddrType().equals("州")) {
                    CountryIdBean bean1 = new CountryIdBean();
                    bean1.setId(bean.getAddressList().get(i).getId());
                    bean1.setPid(bean.getAddressList().get(i).getPid());
                    bean1.setName(bean.getAddressList().get(i).getName());
                    options1state.add(bean1);
                    options1stateid.add(bean.getAddressList().get(i).getName());
                }

            }
        }
    }

    private void getcity(int statepid) {
        options1city.clear();
        options1cityid.clear();
        // Same scan as getstate, with the state id and addrType "城市".
        for (int i = 0; i < bean.getAddressList().size(); i++) {
            if (bean.getAddressList().get(i).getPid() == (statepid)) {
                if (bean.getAddressList().get(i).getAddrType().equals("城市")) {
                    CountryIdBean bean1 = new CountryIdBean();
                    bean1.setId(bean.getAddressList().get(i).getId());
                    bean1.setPid(bean.getAddressList().get(i).getPid());
                    bean1.setName(bean.getAddressList().get(i).getName());
                    options1city.add(bean1);
                    options1cityid.add(bean.getAddressList().get(i).getName());
                }

            }
        }
        // A state with no cities hides the city row and its divider. checknull never checks the
        // city.
        if (options1city.size() > 0) {
            rl_city.setVisibility(View.VISIBLE);
            tv_cline.setVisibility(View.VISIBLE);
        } else {
            rl_city.setVisibility(View.GONE);
            tv_cline.setVisibility(View.GONE);
        }
    }

    /**
     * 检查数据是否填全
     */
    private void checknull() {
        // Checks run in a fixed order, and only the first empty field is reported. City and
        // et_fybh are not required, and photos2 counts shown photos, not uploaded ids.
        if (photos2.size() <= 0) {
            ToastUtils.getToast(this, "请添加房屋照片");
        } else if (et_name.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入房屋名称");
        } else if (et_szgj.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入国家");
        } else if (et_zs.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入州/省");
        } else if (et_sj.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入售价");
        } else if (et_tdmj.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入土地面积");
        } else if (et_fwmj.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入房屋面积");
        } else if (et_wss.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入卧室数");
        } else if (et_yss.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入浴室数");
        } else if (et_zlcs.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入总楼层数");
        } else if (et_szlc.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入所在楼层");
        } else if (et_jzsj.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入建造时间");
        } else if (et_xxdz.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入详细地址");
        } else if (et_yb.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入邮编");
        } else if (et_lng.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入经度");
        } else if (et_lat.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入纬度");
        } else if (et_fwjs.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入房屋介绍");
        } else {
            // The wait dialog is closed in submit's callbacks.
            showWaitProgress();
            submit();
        }
    }

    /**
     * 获取intent携带的数据
     */
    private void getintentdata() {
        // getExtras must be non-null and both strings present, since equals is called on them.
        cho1 = getIntent().getExtras().getString("cho1");
        cho2 = getIntent().getExtras().getString("cho2");
        // Example: "别墅" gives 4, and a cho1 that matches none of the four names gives 9.
        if (cho1.equals("公寓")) {
            housingType = 2;
        } else if (cho1.equals("别墅")) {
            housingType = 4;
        } else if (cho1.equals("土地农场")) {
            housingType = 3;
        } else if (cho1.equals("商业投资")) {
            housingType = 8;
        } else {
            //其它类型
            housingType = 9;
        }
        // 二手房, 新房 and 出租房 map to goodsType 0, 1 and 2.
        if (cho2.equals("二手房")) {
            goodsType = 0;
        } else if (cho2.equals("新房")) {
            goodsType = 1;
        } else if (cho2.equals("出租房")) {
            // Any other cho2 leaves goodsType at its field default of 0.
            goodsType = 2;
        }
    }


    /**
     * 上传照片(逐张交给mHandler上传)
     */
    private void UpPhoto(final ArrayList<String> mdatas) {
        // A null or empty list starts nothing.
        if (mdatas != null && mdatas.size() != 0) {
            // The thread only queues one message 2 per path, each carrying the path under
            // "imgurl". mHandler then calls upImg for each one, so every upload is started from
            // the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The anonymous class reads the parameter mdatas, which shadows the field of
                    // the same name.
                    for (int i = 0; i < mdatas.size(); i++) {
                        Message msg = new Message();
                        msg.what = 2;
                        Bundle bundle = new Bundle();
                        bundle.putString("imgurl", mdatas.get(i));
                        msg.setData(bundle);
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * 上传房源图片
     */
    public void upImg(final String imgPath) {
        Log.i("222", "imgpath--------" + imgPath);
        // Each upload gets its own NetTool, so several uploads can be in flight at once.
        NetTool uploadTool = new NetTool(PublishHourseSubActivity.this);
        HashMap<String, String> imgmap = new HashMap<>();
        // The file part named "picture" is read from the local path, and consumerId identifies the
        // user.
        imgmap.put("picture", imgPath);
        HashMap<String, String> params = new HashMap<>();
        params.put("consumerId", UserDataDM.getUserId(PublishHourseSubActivity.this));
        uploadTool.upImg(imgmap, params, API.urlMake("shop/uploadHousing/"), new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                Log.i("222", "cg-----------");
                // Each reply closes the wait dialog, so in a batch the first reply closes it while
                // the others are still pending.
                disWaitProgress();
                try {
                    // getInt throws JSONException when code is missing; that lands in the catch,
                    // which shows the failure toast.
                    code = mod.getJsonObj().getInt("code");
                    if (code == 20003) {
                        // Message 5 redraws the grid from photos2.
                        mHandler.sendEmptyMessage(5);
                        Gson gson = new Gson();
                        UploadImgs bean = gson.fromJson(mod.getJsonObj().toString(), UploadImgs.class);
                        // pictureList holds ids, pictureList2 full URLs and picturePaths the
                        // local paths, all at the same index, in the order the replies came.
                        // Replies of one batch arrive on OkHttp's threads at once, so one records at a time.
                        synchronized (pictureList) {
                        pictureList.add(bean.getResultObject());
                        pictureList2.add(API.imgMake(bean.getResultObject()));
                        picturePaths.add(imgPath);
                        // Example: ids "a" then "b" give picsJoined "a,b," and housingPic "a,b".
                        // Dropping the last character removes the trailing comma.
                        picsJoined = picsJoined + bean.getResultObject() + ",";
                        housingPic = picsJoined.substring(0, picsJoined.length() - 1);
                        }
                        Log.i("222", "housingPic----" + housingPic);

                    } else if (code == 70002) {
                        // 70002 means rejected with a reason. Message -2 counts it in index, so that
                        // only the first one (index == 1) opens the dialog.
                        Gson gson = new Gson();
                        UpImgResultBean bean = gson.fromJson(mod.getJsonObj().toString(), UpImgResultBean.class);
                        // A reply with no result object only shows the failure toast, and the
                        // photo stays in photos2 without an id.
                        if (bean == null || bean.getResult() == null) {
                            mHandler.sendEmptyMessage(-3);
                        } else {
                            if (bean.getResult().getData().size() > 0) {
                                UpImgResultBean.ResultBean obj = bean.getResult();
                                weiguiresult = obj.getData().get(0).getMsg();
                                // Message -2 shows weiguiresult and removes the rejected image from
                                // photos2.
                                mHandler.sendMessage(mHandler.obtainMessage(-2, imgPath));
                            } else {
                                mHandler.sendEmptyMessage(-3);
                            }
                        }
                    } else {
                        // Any other code also leaves the photo in the grid without an id. showtag
                        // handles that case by finding no path in picturePaths.
                        mHandler.sendEmptyMessage(-3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-3);
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                disWaitProgress();
                try {
                    code = mod.getJsonObj().getInt("code");
                    if (code == 70002) {
                        Gson gson = new Gson();
                        UpImgResultBean bean = gson.fromJson(mod.getJsonObj().toString(), UpImgResultBean.class);
                        if (bean == null || bean.getResult() == null) {
                            mHandler.sendEmptyMessage(-3);
                        } else {
                            if (bean.getResult().getData().size() > 0) {
                                UpImgResultBean.ResultBean obj = bean.getResult();
                                weiguiresult = obj.getData().get(0).getMsg();
                                mHandler.sendMessage(mHandler.obtainMessage(-2, imgPath));
                            } else {
                                mHandler.sendEmptyMessage(-3);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(-3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-3);
                }
                LogTool.print("222", "图片地址失败" + mod.getJsonObj());
            }

            @Override
            public void onNetError(ResponseMod mod) {
                // On a network error nothing is added to pictureList, so the image is taken off
                // the grid and a toast is shown.
                disWaitProgress();
                // Grid changes are posted to mHandler so that they run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // remove(Object) drops the first entry equal to this path.
                        photos2.remove(imgPath);
                        myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSubActivity.this, photos2, 10, add_img, getwidth());
                        myGridView.setAdapter(myPhotoSelectAdapter);
                        ToastUtils.getToast(PublishHourseSubActivity.this, "上传失败");
                    }
                });
                LogTool.print("222", "图片地址网络" + mod.toString());
            }
        });
    }

    /**
     * 发布房源
     */
    private void submit() {
        // Every value is put before the request is sent. A failing put is only printed, and the
        // keys put before it are still posted.
        final JSONObject obj = new JSONObject();
        try {
            obj.put("userId", UserDataDM.getUserId(PublishHourseSubActivity.this));
            // An empty housingId is sent with each new listing.
            obj.put("housingId", "");
            // businessNo is left out of the JSON when et_fybh is empty.
            if (!et_fybh.getText().toString().isEmpty()) {
                obj.put("businessNo", et_fybh.getText().toString());
            }
            obj.put("housingType", housingType);
            obj.put("goodsType", goodsType);
            // The thumb is the first uploaded id, the first picture of housingPic.
            if (pictureList.size() > 0) {
                obj.put("thumb", pictureList.get(0));
            }
            obj.put("title", et_name.getText().toString().trim());
            obj.put("country", et_szgj.getText().toString().trim());
            obj.put("state", et_zs.getText().toString());
            obj.put("city", et_city.getText().toString());
            // The commas added by the price watcher are stripped: "1,250,000" is sent as
            // "1250000".
            obj.put("price", et_sj.getText().toString().replace(",", ""));
            obj.put("siteArea", et_tdmj.getText().toString());
            // areaUnit is sent as 0 in every case.
            obj.put("areaUnit", 0);
            obj.put("floorArea", et_fwmj.getText().toString());
            obj.put("bedroom", et_wss.getText().toString());
            obj.put("bathroom", et_yss.getText().toString());
            obj.put("floor", et_szlc.getText().toString());
            obj.put("floorAll", et_zlcs.getText().toString());
            obj.put("buildYear", et_jzsj.getText().toString());
            obj.put("address", et_xxdz.getText().toString());
            obj.put("zip", et_yb.getText().toString());
            // These come from the text in et_lng and et_lat, which a geocode reply fills in.
            obj.put("longitude", et_lng.getText().toString().trim());
            obj.put("latitude", et_lat.getText().toString().trim());
            obj.put("detail", et_fwjs.getText().toString());
            // housingTag is "" until the info screen returns, and housingPic is "" until an upload
            // succeeds or after every uploaded photo is deleted.
            obj.put("housingTag", housingTag);
            obj.put("housingPic", housingPic);

        } catch (Exception e) {
            e.printStackTrace();
        }

        netTool.doPost(API.urlMake("managehousing/addHousing"), obj, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                disWaitProgress();
                Log.i("222", "obj-----------" + obj.toString());
                Log.i("222", "res-----------" + mod.getJsonObj().toString());
                Gson gson = new Gson();
                // The reply is parsed here, and message 4 judges its code on the main thread.
                baseben = gson.fromJson(mod.getJsonObj().toString(), BaseBean.class);
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onFail(ResponseMod mod) {
                disWaitProgress();
                // Both failure paths show the same toast and leave the form as it was.
                showSubmitFail();
            }

            @Override
            public void onNetError(ResponseMod mod) {
                disWaitProgress();
                showSubmitFail();
            }
        });

    }

    private void showSubmitFail() {
        // Posting to mHandler runs the toast on the main thread, whatever thread the callback
        // used.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getToast(PublishHourseSubActivity.this, "发布失败");
            }
        });
    }

    /**
     * 根据详细地址获取经纬度
     *
     * @param address 详细地址
     */
    private void getLatLng(String address) {
        // The address is encoded before it is appended to the query string.
        String url = API.urlMake("managehousing/lnglatConvert?addr=") + Uri.encode(address);
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                disWaitProgress();
                Log.i("222", "res-------------" + mod.getJsonObj().toString());
                Gson gson = new Gson();
                // Each reply replaces locationbean before message 3 reads it.
                locationbean = gson.fromJson(mod.getJsonObj().toString(), LocationBean.class);
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onFail(ResponseMod mod) {
                disWaitProgress();
                // Failures and network errors both end in message -1's address toast.
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onNetError(ResponseMod mod) {
                disWaitProgress();
                mHandler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread, so every case below may touch views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The country lists are cleared first because they are static and may still
                    // hold entries from a previous instance.
                    options1country.clear();
                    options1countryid.clear();
                    for (int i = 0; i < bean.getAddressList().size(); i++) {
                        // Only entries with addrType "国家" become countries, and the name list and
                        // bean list stay in step.
                        if (bean.getAddressList().get(i).getAddrType().equals("国家")) {
                            CountryIdBean bean1 = new CountryIdBean();
                            bean1.setId(bean.getAddressList().get(i).getId());
                            bean1.setPid(bean.getAddressList().get(i).getPid());
                            bean1.setName(bean.getAddressList().get(i).getName());
                            options1country.add(bean1);
                            options1countryid.add(bean.getAddressList().get(i).getName());
                        }
                    }
                    break;
                case 2:
                    Bundle bundle = msg.getData();
                    String imgurl = bundle.getString("imgurl");
                    // Starts one upload per message, on the main thread.
                    upImg(imgurl);
                    break;
                case 3:
                    //经纬度接口返回结果
                    if (locationbean.getCode() == 20003) {
                        lng = locationbean.getLng();
                        lat = locationbean.getLat();
                        // Formats with six fixed decimals: 121.4737 is shown as 121.473700.
                        DecimalFormat df = new DecimalFormat("#.000000");
                        try {
                            et_lng.setText("" + df.format(Double.parseDouble(lng)));
                            et_lat.setText("" + df.format(Double.parseDouble(lat)));
                        } catch (Exception mE) {
                            // If lng or lat is not a number, the fields keep their old text.
                            mE.printStackTrace();
                        }
                    } else {
                        ToastUtils.getToast(PublishHourseSubActivity.this, "请输入正确的地址");
                    }
                    break;
                case 4:
                    //发布房源
                    if (baseben.getCode() == 20003) {
                        Log.i("222", "发布成功");
                        Intent intent = new Intent(PublishHourseSubActivity.this, PublishHourseSuccActivity.class);
                        intent.putExtra("cho2", cho2);
                        startActivity(intent);
                    } else {
                        // Any other code gets the failure toast, and the form is left unchanged.
                        ToastUtils.getToast(PublishHourseSubActivity.this, "发布失败");
                    }
                    break;
                case -1:
                    ToastUtils.getToast(PublishHourseSubActivity.this, "请输入正确的地址");
                    break;
                case -2:
                    // index counts rejections: with three rejected photos in one batch, index goes
                    // to 1, 2 and 3, and only the first opens the dialog, until its ok resets
                    // index to 0.
                    index++;
                    if (index == 1) {
                        clickDialogIos2(weiguiresult, "取消", "确定");
                    }
                    try {
                        Log.i("222", "index2----" + index2 + "     " + index3 + "      " + photos2.size());
                        //移除本次上传的图片
                        if (index2 >= 1) {
                            if (photos2.size() > 0) {
                                // Only the rejected image is removed; accepted images of the
                                // same pick stay.
                                photos2.remove(msg.obj);
                            }
                        }
                    } catch (Exception e) {
                        // If the removal throws, photos2 is emptied instead, and the grid below
                        // shows no photos.
                        photos2.clear();
                    }
                    Log.i("222", "size-----------" + photos2.size());
                    // A new adapter is built on photos2 so that the grid drops the rejected photo.
                    myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSubActivity.this, photos2, 10, add_img, getwidth());
                    myGridView.setAdapter(myPhotoSelectAdapter);
                    myPhotoSelectAdapter.notifyDataSetChanged();
                    break;
                case -3:
                    ToastUtils.getToast(PublishHourseSubActivity.this, "上传失败");
                    break;
                // Sent once per accepted upload, so a batch redraws the grid once per reply.
                case 5:
                    if (isflag) {
                        myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSubActivity.this, photos2, 10, add_img, getwidth());
                        myGridView.setAdapter(myPhotoSelectAdapter);
                        myPhotoSelectAdapter.notifyDataSetChanged();
                    } else {
                        myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSubActivity.this, photos2, 10, add_img, getwidth());
                        myGridView.setAdapter(myPhotoSelectAdapter);
                        myPhotoSelectAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * @param msg    提示信息
     * @param cancel 取消
     * @param ok     确定
     */
    public void clickDialogIos2(String msg, String cancel, String ok) {
        // Touches outside the dialog do not close it. ok is the one button left visible, and only
        // ok resets index.
        final IOSDialog dialog = new IOSDialog(this, R.style.customIOSDialog, R.layout.ios_dialog3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lv_but = (LinearLayout) dialog.findViewById(R.id.lv_but);
        TextView cancels = (TextView) dialog.findViewById(R.id.cancel);
        TextView oks = (TextView) dialog.findViewById(R.id.ok);
        TextView msgs = (TextView) dialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        cancels.setVisibility(View.GONE);
        // The message is wrapped in HTML: a red asterisk, then a grey label and the message in
        // grey.
        String str = "<font color='#FF3333'>*</font><font color='#999999'> 提示：</font><font color='#999999'>" + msg + "</font>";
        msgs.setText(Html.fromHtml(str));
        cancels.setText(cancel);
        oks.setText(ok);

        oks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting index lets the next rejection open a new dialog.
                index = 0;
                dialog.dismiss();
            }
        });
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param msg 提示信息
     */
    public void showtag(String msg, String cancel, String ok, final int pos) {
        // Asks to confirm removal of the grid photo at pos, and cancel just closes the dialog.
        final IOSDialog dialog = new IOSDialog(this, R.style.customIOSDialog, R.layout.ios_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lv_but = (LinearLayout) dialog.findViewById(R.id.lv_but);
        TextView cancels = (TextView) dialog.findViewById(R.id.cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.ok);
        TextView msgs = (TextView) dialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        cancels.setVisibility(View.VISIBLE);
        msgs.setText(msg);
        cancels.setText(cancel);
        yes.setText(ok);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("222", "pos------" + pos);
                String removed = null;
                try {
                    // If this removal throws, the dialog stays open, and no id is removed below.
                    removed = photos2.remove(pos);
                    myPhotoSelectAdapter = new MyPhotoSelect2Adapter(PublishHourseSubActivity.this, photos2, 10, add_img, getwidth());
                    myGridView.setAdapter(myPhotoSelectAdapter);
                    myPhotoSelectAdapter.notifyDataSetChanged();
                    // Keeps index2 equal to the shown count.
                    index2 = photos2.size();
                    // Deleting down to fewer than 10 photos shows the add area again.
                    if (photos2.size() < 10) {
                        rl_img.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    Log.i("222", "删除error");
                }
                try {
                    // A photo whose upload gave no id leaves the ids as they are.
                    int at = picturePaths.indexOf(removed);
                    if (at < 0) {
                        return;
                    }
                    //清空图片参数
                    picsJoined = "";
                    //删除对应角标唯一标识
                    pictureList.remove(at);
                    // The id is found through the photo's path, and removed from all three id
                    // lists.
                    pictureList2.remove(at);
                    picturePaths.remove(at);
                    //组装唯一标识
                    if (pictureList.size()>0){
                        for (int i = 0; i < pictureList.size(); i++) {
                            picsJoined = picsJoined + pictureList.get(i) + ",";
                        }
                        //传给后台的唯一标识
                        housingPic = picsJoined.substring(0, picsJoined.length() - 1);
                    }else {
                        housingPic = "";
                    }
                    Log.i("222","删除后-------"+housingPic);
                } catch (Exception e) {
                    Log.i("222", "删除222error");
                }
            }
        });
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
