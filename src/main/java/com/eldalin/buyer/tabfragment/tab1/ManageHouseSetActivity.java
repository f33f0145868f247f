/*
 * A form screen for viewing and editing a shop's profile. On start it loads the province and city
 * list from a bundled JSON file on a background thread, and it fetches the stored profile from the
 * server. A bind-time tap then lets the user pick a province and city, swap the logo or the second
 * image (album or camera, then crop, then upload), and submit the edited fields. Every background
 * and network result reaches the UI as a numbered message to mHandler, which does all the list
 * building, form filling, toasts and closing. Fields filled from the loaded profile or from
 * uploads (id, state, city and the two image paths) are read back by Submit.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.eldalin.buyer.ob.ChinaCountryBean;
import com.eldalin.buyer.ob.ChinaCountryIdBean;
import com.eldalin.buyer.ob.HouseBaseBean;
import com.eldalin.buyer.ob.UpImgResultBean;
import com.eldalin.buyer.ob.UpdateHouseBean;
import com.eldalin.buyer.ob.UploadImgs;
import com.eldalin.buyer.tool.CamerAlbumeTool;
import com.eldalin.buyer.tool.JsonUtil;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ToastUtils;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageHouseSetActivity extends BaseFragmentActivity implements View.OnClickListener {
    TextView textMid;
    ImageView imgLeft;
    RelativeLayout rl_title;
    ImageView img_shoplogo;
    ImageView img_shopqrcode;
    EditText et_shopname;
    EditText et_contactname;
    EditText et_contacttel;
    EditText et_email;
    EditText et_state;
    EditText et_city;
    EditText et_detailaddr;
    EditText et_shopinfo;
    TextView bt_sub;
    private PhotoSeActionSheet picChooseView;
    /**
     * Cache-file path of the most recently cropped image; set in onActivityResult just before
     * upImg uploads it.
     */
    private String imgPath2 = "";
    /**
     * True while the logo is being replaced, false for the second image.
     */
    private boolean flag = true;
    /**
     * Server path of the logo. It is filled by message 2 or by a successful logo upload, and
     * Submit sends it as shopLogo.
     */
    private String shoplogostr = "";
    /**
     * Server path of the second image, filled like the logo path and sent as picLogo.
     */
    private String shopqrstr = "";
    /**
     * Last code read from an upload response; each upload callback overwrites it.
     */
    private int code = 0;
    /**
     * Message taken from a code-70002 upload response and shown in the dialog by message -2.
     */
    private String weiguiresult = "";
    /**
     * initView replaces this value with UserDataDM.getShopUrl before anything else runs. The upImg
     * parameter of the same name hides this field inside that method.
     */
    private String imgpath = "https://pic2.house-service.example";
    private NetTool netTool;
    private HouseBaseBean baseBean;
    private UpdateHouseBean updateBean;
    /**
     * Record id from the loaded profile, sent back by Submit. It stays null if the profile never
     * loaded.
     */
    private Integer id;
    /**
     * Province postcode as an integer. It comes from the loaded profile or from the province
     * picker, and Submit sends it under the key province.
     */
    private Integer state;
    /**
     * City postcode as an integer, set from the profile or the city picker.
     */
    private Integer city;

    /**
     * Created on the main thread during construction, so every case runs on the UI thread. Case 1:
     * region data parsed. Case 2: profile loaded. Case 3: update answered. Case 4: image path
     * stored. Case -1: upload failed. Case -2: upload rejected with a message. Case -3: update
     * request failed.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // The option lists are static and outlive this activity, so they are cleared
                    // before rebuilding; a second visit would otherwise list every province twice.
                    options1province.clear();
                    options1provinceid.clear();
                    for (int i = 0; i < bean.getRECORDS().size(); i++) {
                        // Level-1 records become provinces. Each one keeps its full postcode as an
                        // integer and the first two characters as the code that getstate later
                        // matches city records against. For example, a postcode "110000" gives the
                        // integer 110000 and the code "11". A postcode that is not numeric, or
                        // shorter than two characters, throws here.
                        if (bean.getRECORDS().get(i).getAc_level() == 1) {
                            ChinaCountryIdBean choosebean1 = new ChinaCountryIdBean();
                            choosebean1.setId(bean.getRECORDS().get(i).getAc_id());
                            choosebean1.setPcode(Integer.parseInt(bean.getRECORDS().get(i).getAc_postcode()));
                            choosebean1.setCode(bean.getRECORDS().get(i).getAc_postcode().substring(0, 2));
                            choosebean1.setName(bean.getRECORDS().get(i).getAc_name());
                            options1province.add(choosebean1);
                            options1provinceid.add(bean.getRECORDS().get(i).getAc_name());
                        }
                    }
                    break;
                case -1:
                    ToastUtils.getToast(ManageHouseSetActivity.this, "上传失败");
                    break;
                case -2:
                    clickDialogIos2(weiguiresult, "取消", "确定");
                    break;
                case -3:
                    ToastUtils.getToast(ManageHouseSetActivity.this, "信息更新失败");
                    break;
                case 2:
                    // Only response code 20003 fills the form. Any other code leaves the fields
                    // empty, with no message to the user.
                    if (baseBean.getCode() == 20003) {
                        // The integer postcodes are turned into strings so getstatecity can
                        // compare them with record postcodes. This only shows names if the region
                        // file has already been parsed.
                        getstatecity(baseBean.getShopMainModel().getProvince() + "", baseBean.getShopMainModel().getCity() + "");
                        ImageLoadUtils.loadImageView(ManageHouseSetActivity.this, API.NewimgMake(baseBean.getShopMainModel().getShopLogo()), img_shoplogo);
                        // The logo is always requested, but the second image only when a path is
                        // stored for it.
                        if (!baseBean.getShopMainModel().getPicLogo().isEmpty()) {
                            ImageLoadUtils.loadImageView(ManageHouseSetActivity.this, API.NewimgMake(baseBean.getShopMainModel().getPicLogo()), img_shopqrcode);
                        }
                        shoplogostr = baseBean.getShopMainModel().getShopLogo();
                        shopqrstr = baseBean.getShopMainModel().getPicLogo();
                        id = baseBean.getShopMainModel().getId();
                        state = baseBean.getShopMainModel().getProvince();
                        city = baseBean.getShopMainModel().getCity();
                        et_shopname.setText(baseBean.getShopMainModel().getShopName());
                        // String concatenation turns a null value into the text "null" in the
                        // field.
                        et_contactname.setText(baseBean.getShopMainModel().getLegalPerson() + "");
                        et_contacttel.setText(baseBean.getShopMainModel().getShopTel() + "");
                        et_email.setText(baseBean.getShopMainModel().getShopEmail() + "");
                        et_detailaddr.setText(baseBean.getShopMainModel().getShopAddress());
                        et_shopinfo.setText(baseBean.getShopMainModel().getShopIntroduction() + "");
                    }
                    break;
                case 3:
                    if (updateBean.getCode() == 20003) {
                        ToastUtils.getToast(ManageHouseSetActivity.this, "信息更新成功");
                        // Result code 3 tells the calling screen that the profile changed, before
                        // this screen closes.
                        ManageHouseSetActivity.this.setResult(3);
                        ManageHouseSetActivity.this.finish();
                    } else {
                        ToastUtils.getToast(ManageHouseSetActivity.this, "信息更新失败");
                    }
                    break;
                // arg1, set from flag as it stood when the upload started, selects which image
                // view receives the freshly uploaded path.
                case 4:
                    if (msg.arg1 == 1) {
                        // An empty path, for example after a failed parse, leaves the current
                        // image in place.
                        if (!shoplogostr.isEmpty()) {
                            ImageLoadUtils.loadImageView(ManageHouseSetActivity.this, API.NewimgMake(shoplogostr), img_shoplogo);
                        }
                    } else {
                        if (!shopqrstr.isEmpty()) {
                            ImageLoadUtils.loadImageView(ManageHouseSetActivity.this, API.NewimgMake(shopqrstr), img_shopqrcode);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The order matters. bind must come before initView, which uses rl_title and textMid. The
     * progress indicator shown here is dismissed in each GetBase callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_house_set);
        ButterKnife.bind(this);
        initView();
        showWaitProgress();
        GetBase();
    }

    /**
     * initcity only starts the background parse; the province list is ready once message 1 has
     * been handled.
     */
    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        textMid.setText("修改资料");
        netTool = new NetTool(this);
        initcity();
        imgpath = UserDataDM.getShopUrl(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views after the activity has finished its own teardown.
        ButterKnife.unbind(this);
    }

    /**
     * Handles the six views given listeners in the view binder. A view id not listed here is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.img_shoplogo:
                // flag records which image the picker is for. upImg captures it when the upload
                // is sent.
                flag = true;
                picChooseView = new PhotoSeActionSheet(this);
                picChooseView.checePic.setOnClickListener(this);
                picChooseView.tackPic.setOnClickListener(this);
                picChooseView.showAct(this);
                break;
            case R.id.img_shopqrcode:
                flag = false;
                picChooseView = new PhotoSeActionSheet(this);
                picChooseView.checePic.setOnClickListener(this);
                picChooseView.tackPic.setOnClickListener(this);
                picChooseView.showAct(this);
                break;
            case R.id.et_state:
                // Until message 1 has built the province list, a tap on the state field does
                // nothing.
                if (options1province.size() > 0) {
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(ManageHouseSetActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String tx = options1province.get(options1).getName();
                            // This local code holds the two-character province prefix. It hides
                            // the field of the same name.
                            String code = options1province.get(options1).getCode();
                            state = options1province.get(options1).getPcode();
                            et_state.setText(tx);
                            // Picking a province clears the city text and rebuilds the city list,
                            // so checknull refuses to submit until a city from the new province is
                            // picked. The city field itself is left as it was until then.
                            et_city.setText("");
                            getstate(code);
                        }
                    }).setSubmitText("完成").setCancelText("取消").setTitleText("选择国家").setSubCalSize(16).setTitleSize(16)//标题文字大小
                            .setTitleColor(Color.BLACK).setSubmitColor(Color.parseColor("#666666"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                            .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                            .build();
                    pvOptions.setPicker(options1provinceid);//一级选择器
                    pvOptions.show();
                }
                break;
            case R.id.et_city:
                // The city list is built only by getstate, which runs only after a province pick.
                // Before any pick, a tap on the city field does nothing, even when a city was
                // shown from the loaded profile.
                if (options1city.size() > 0) {
                    OptionsPickerView pvOptions = new OptionsPickerView.Builder(ManageHouseSetActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String tx = options1city.get(options1).getName();
                            // Stores the chosen city's full postcode; Submit sends this value.
                            city = options1city.get(options1).getPcode();
                            et_city.setText(tx);
                        }
                    }).setSubmitText("完成").setCancelText("取消").setTitleText("选择国家").setSubCalSize(16).setTitleSize(16)//标题文字大小
                            .setTitleColor(Color.BLACK).setSubmitColor(Color.parseColor("#666666"))//确定按钮文字颜色
                            .setCancelColor(Color.parseColor("#666666"))//取消按钮文字颜色
                            .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                            .build();
                    pvOptions.setPicker(options1cityid);//一级选择器
                    pvOptions.show();
                }
                break;
            case R.id.bt_sub:
                checknull();
                break;
        }
    }


    @Override
    public void refreshData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A backed-out album, camera or crop screen is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 4066:// 相册获取后进入图片裁剪事件
                if (resultCode == RESULT_OK) {
                    // Album result: the chosen image's Uri is handed on to the crop step.
                    CamerAlbumeTool.startPhotoZoom(data.getData(), this);
                }
                break;
            case 2803:// 保存图片并上传
                // A timestamped name gives each cropped image its own cache file; for example, a
                // time of 1700000000000 gives "1700000000000.jpg" under the cache directory.
                imgPath2 = FileCaChe.getImgCacheDir()+File.separator + System.currentTimeMillis() + ".jpg";
                // The crop result is read from the same file path that the camera case uses. It is
                // saved again under the new name, and that new file is what gets uploaded.
                Bitmap bitmap = BitmapFactory.decodeFile(CamerAlbumeTool.saveImgFileUrl);
                CamerAlbumeTool.saveMyBitmap(imgPath2,bitmap);
                Log.i("222", "p----------" + imgPath2);
                upImg(imgPath2);
                break;
            case 161:// 拍摄后直接调用经行图片裁剪
                // Camera result: the photo written to saveImgFileUrl is passed to the crop step.
                // Its result then comes back through the upload case above.
                File file = new File(CamerAlbumeTool.saveImgFileUrl);
                CamerAlbumeTool.startPhotoZoom(Uri.fromFile(file),this);
                break;
            default:
                break;
        }
    }

    /**
     * 视图点击响应监听器
     */
    @Override
    public void onClick(View v) {
        // Handles the two buttons of the image action sheet, wired in onViewClicked. The sheet is
        // closed before the album or camera opens.
        switch (v.getId()) {
            case R.id.action_se_pic:
                picChooseView.disPop();// 关闭弹窗
                CamerAlbumeTool.getFromPhotos(this);
                break;
            case R.id.action_tack_pic:
                picChooseView.disPop();// 关闭弹窗
                CamerAlbumeTool.openCameraImage(this);
                break;
        }
    }

    /**
     * 检测必填项为空
     */
    private void checknull() {
        // Checks run in the order of the form. The first failure shows its own toast and stops,
        // and Submit runs only when every text check passes. The two images are never checked.
        if (et_shopname.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入店铺名称");
        } else if (et_contactname.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入联系人姓名");
        } else if (et_contacttel.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入联系电话");
        } else if (!isMobileNO(et_contacttel.getText().toString())) {
            ToastUtils.getToast(this, "请输入正确的联系电话");
        } else if (et_email.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入邮箱地址");
        } else if (!isEmailNO(et_email.getText().toString())) {
            ToastUtils.getToast(this, "请输入正确的邮箱地址");
        } else if (et_state.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入州/省");
        } else if (et_city.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入市/区");
        } else if (et_detailaddr.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入详细地址");
        } else if (et_shopinfo.getText().toString().isEmpty()) {
            ToastUtils.getToast(this, "请输入店铺信息");
        } else {
            Submit();
        }
    }

    /**
     * Parsed region file. initcity sets it on a background thread, and the handler, getstate and
     * getstatecity read it on the main thread. It is null until that parse finishes.
     */
    private ChinaCountryBean bean;
    /**
     * Static lists shared by every instance of this screen. Each name list holds the names of the
     * matching bean list in the same order, so a picker index selects both the shown name and its
     * postcode.
     */
    private static final List<ChinaCountryIdBean> options1province = new ArrayList<>();//选项1
    private static final List<String> options1provinceid = new ArrayList<>();//选项1id
    private static final List<ChinaCountryIdBean> options1city = new ArrayList<>();//选项2
    private static final List<String> options1cityid = new ArrayList<>();//选项2id

    /**
     * 初始化地址数据
     */
    private void initcity() {
        // JsonUtil reads the region file off the main thread and Gson parses it; then message 1
        // passes list building back to the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = JsonUtil.getJson(ManageHouseSetActivity.this, "relese_china.json");
                Gson gson = new Gson();
                bean = gson.fromJson(json, ChinaCountryBean.class);
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 根据省的code找城市
     */
    private void getstate(String code) {
        // Keeps the level-2 records whose postcode starts with the province code. For example,
        // code "11" matches a record with postcode "110100" but not one with "120100". A province
        // with no matching records leaves the city list empty, and the city picker then does not
        // open.
        options1city.clear();
        options1cityid.clear();
        for (int i = 0; i < bean.getRECORDS().size(); i++) {
            if (bean.getRECORDS().get(i).getAc_postcode().substring(0, 2).equals(code) && bean.getRECORDS().get(i).getAc_level() == 2) {
                ChinaCountryIdBean choosebean3 = new ChinaCountryIdBean();
                choosebean3.setId(bean.getRECORDS().get(i).getAc_id());
                choosebean3.setName(bean.getRECORDS().get(i).getAc_name());
                choosebean3.setPcode(Integer.valueOf(bean.getRECORDS().get(i).getAc_postcode()));
                options1city.add(choosebean3);
                options1cityid.add(bean.getRECORDS().get(i).getAc_name());
            }
        }
    }

    /**
     * 获取数据
     */
    public void GetBase() {
        // The user id is added to the end of the path. Only onSuccess parses the response. It sets
        // baseBean before posting message 2, which the handler needs because it reads that field.
        // Both failure callbacks only hide the progress indicator and leave the form empty.
        String url = API.urlMake("managehousing/findBasicInfo/") + UserDataDM.getUserId(this);
        Log.i("222", "url------------" + url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod result) {
                disWaitProgress();
                Log.i("222", "res-------------" + result.getJsonObj().toString());
                baseBean = new Gson().fromJson(result.getJsonObj().toString(), HouseBaseBean.class);
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onNetError(ResponseMod result) {

                disWaitProgress();
            }

            @Override
            public void onFail(ResponseMod result) {
                disWaitProgress();
            }
        });
    }

    /**
     * 通过地址postcode找地址name
     */
    private void getstatecity(String provincep, String cityp) {
        // Looks up the province and the city separately, each by the first record whose postcode
        // matches exactly. A postcode with no match leaves its field blank. If the region file is
        // not parsed yet, nothing is changed.
        String province = "", city = "";
        if (bean != null) {

            for (int i = 0; i < bean.getRECORDS().size(); i++) {
                if (provincep.equals(bean.getRECORDS().get(i).getAc_postcode())) {
                    province = bean.getRECORDS().get(i).getAc_name();
                    break;
                }
            }
            for (int i = 0; i < bean.getRECORDS().size(); i++) {
                if (cityp.equals(bean.getRECORDS().get(i).getAc_postcode())) {
                    city = bean.getRECORDS().get(i).getAc_name();
                    break;
                }
            }
            et_state.setText(province);
            et_city.setText(city);
        }
    }

    /**
     * 上传图片
     */
    public void upImg(final String imgpath) {
        // forLogo is read once at this point, so the upload result goes to the image that was
        // tapped when this upload began.
        NetTool netTool = new NetTool(this);
        final boolean forLogo = flag;
        HashMap<String, String> files = new HashMap<>();
        // The server receives the local file under the key picture, along with the user id as
        // consumerId.
        files.put("picture", imgpath);
        HashMap<String, String> params = new HashMap<>();
        params.put("consumerId", UserDataDM.getUserId(ManageHouseSetActivity.this));
        netTool.upImg(files, params, API.urlMake("managehousing/upload"), new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod result) {
                LogTool.print("222", "图片地址成功" + result.getJsonObj());
                try {
                    code = result.getJsonObj().getInt("code");
                    // On 20003 the server's stored path replaces the logo or second image path,
                    // chosen by flag as it stood when the upload started.
                    if (code == 20003) {
                        UploadImgs bean = new Gson().fromJson(result.getJsonObj().toString(), UploadImgs.class);
                        if (forLogo) {
                            shoplogostr = bean.getResultObject();
                        } else {
                            shopqrstr = bean.getResultObject();
                        }
                        mHandler.obtainMessage(4, forLogo ? 1 : 0, 0).sendToTarget();
                    } else if (code == 70002) {
                        UpImgResultBean ib = new Gson().fromJson(result.getJsonObj().toString(),UpImgResultBean.class);
                        if (ib != null) {
                            if (ib.getResult().getData().size() > 0) {
                                UpImgResultBean.ResultBean resb = ib.getResult();
                                weiguiresult = resb.getData().get(0).getMsg();
                                mHandler.sendEmptyMessage(-2);
                            } else {
                                mHandler.sendEmptyMessage(-1);
                            }
                        } else {
                            mHandler.sendEmptyMessage(-1);
                        }
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }

            // A network error ends in the failure toast.
            @Override
            public void onNetError(ResponseMod result) {
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onFail(ResponseMod result) {
                // The failure callback treats code 70002 the same way as the success callback, but
                // it has no 20003 branch, so every other code here shows the failure toast.
                try {
                    code = result.getJsonObj().getInt("code");
                    if (code == 70002) {
                        UpImgResultBean ib = new Gson().fromJson(result.getJsonObj().toString(),UpImgResultBean.class);
                        if (ib != null) {
                            if (ib.getResult().getData().size() > 0) {
                                UpImgResultBean.ResultBean resb = ib.getResult();
                                weiguiresult = resb.getData().get(0).getMsg();
                                mHandler.sendEmptyMessage(-2);
                            } else {
                                mHandler.sendEmptyMessage(-1);
                            }
                        } else {
                            mHandler.sendEmptyMessage(-1);
                        }
                    } else {
                        mHandler.sendEmptyMessage(-1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(-1);
                }
            }
        });
    }

    /**
     * 提交数据
     */
    public void Submit() {
        // For a null id, state or city, JSONObject.put removes the key instead of storing it, so a
        // profile that never loaded sends a request without those keys. The keys country and state
        // are always sent empty. The chosen province goes under province.
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("shopName", et_shopname.getText().toString());
            obj.put("shopLogo", shoplogostr);
            obj.put("picLogo", shopqrstr);
            obj.put("legalPerson", et_contactname.getText().toString());
            obj.put("shopTel", et_contacttel.getText().toString());
            obj.put("shopEmail", et_email.getText().toString());
            obj.put("province", state);
            obj.put("city", city);
            obj.put("country",  "");
            obj.put("state",  "");
            obj.put("shopAddress", et_detailaddr.getText().toString());
            obj.put("shopIntroduction", et_shopinfo.getText().toString());
        } catch (JSONException e) {
            // A failed put is only logged; the request still goes out with the keys added up to
            // that point.
            e.printStackTrace();
        }
        String url = API.urlMake("managehousing/updateBasicInfo");
        Log.i("222", "url------------" + url);
        Log.i("222", "obj------------" + obj);
        // Only onSuccess posts message 3. Failure callbacks post -3 for a failure toast, and the
        // screen stays open.
        netTool.doPost(url, obj, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod result) {
                Log.i("222", "res-------------" + result.getJsonObj().toString());
                // updateBean must be set before message 3 is posted, because the handler reads it
                // to decide between closing the screen and showing the failure toast.
                updateBean = new Gson().fromJson(result.getJsonObj().toString(), UpdateHouseBean.class);
                mHandler.sendEmptyMessage(3);
            }

            @Override
            public void onNetError(ResponseMod result) {
                mHandler.sendEmptyMessage(-3);
            }

            @Override
            public void onFail(ResponseMod result) {
                mHandler.sendEmptyMessage(-3);
            }
        });
    }

    /**
     * IOS风格dialog
     */
    public void clickDialogIos2(String msg, String cancel, String ok) {
        // Only the confirm button is visible, because the cancel view is hidden after being found.
        // Both buttons just close the dialog.
        final IOSDialog dialog = new IOSDialog(this, R.style.customIOSDialog, R.layout.ios_dialog3);
        // Taps outside the dialog do not close it, so the user has to press the button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        LinearLayout lv_but = (LinearLayout) dialog.findViewById(R.id.lv_but);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.cancel);
        TextView okTv = (TextView) dialog.findViewById(R.id.ok);
        TextView msgtext = (TextView) dialog.findViewById(R.id.msg);
        lv_but.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
        // The message is placed inside HTML markup after a red asterisk and a grey prompt label.
        // Any markup inside msg is interpreted by Html.fromHtml as well.
        msgtext.setText(Html.fromHtml("<font color='#FF3333'>*</font>" + "<font color='#999999'>" + " 提示：" + "</font>" + "<font color='#999999'>" + msg + "</font>"));
        cancelTv.setText(cancel);
        okTv.setText(ok);
        okTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
