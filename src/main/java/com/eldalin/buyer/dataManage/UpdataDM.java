/*
 * Asks the server whether a newer app version exists and, if so, shows a dialog that opens the
 * download link. checkUpData sends a GET to CHECK_URL with the built-in version 5.31. It reads
 * version, downloadUrl and upgrade from the reply, and saves a non-blank interface_address through
 * SettingDM.setServiceUrl. The dialog is built in a Runnable posted to mHandler on the Activity
 * passed in, while the download Intent is started from mContext.
 */
package com.eldalin.buyer.dataManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.eldalin.buyer.myview.TwoBtnDia;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.StringTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新相关
 */
public class UpdataDM extends DataManage {

    /**
     * Built once when the class loads, from whatever API.urlMake returns at that time.
     */
    private static final String  CHECK_URL = API.urlMake("app/version/");


    public UpdataDM(Context context) {
        super(context);
    }

    public void checkUpData(final Activity act){

        //当前应用版本号
        final double version = 5.31;
        // The double is concatenated in decimal form, so the path ends with /5.31/0.
        final String url = CHECK_URL + "wgfandroid/" + version+"/0";

        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                LogTool.print("123","版本号"+mod.toString());
                JSONObject dataJson = mod.getJsonObj();

                try {
                    // version and downloadUrl are required: if either is missing, the outer catch
                    // ends the check and interface_address is not saved either.
                    double serviceVersion = dataJson.getDouble("version");
                    final String appDownUrl = dataJson.getString("downloadUrl");

                    // interface_address has its own try, so if it is missing the version check
                    // still goes on.
                    try {
                        String serviceAddress = dataJson.getString("interface_address");

                        if (!StringTool.isBank(serviceAddress)) {
                            SettingDM.setServiceUrl(mContext, serviceAddress);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LogTool.print("123","版本号："+serviceVersion+"原来版本号："+version);
                    // The comparison is numeric, so 5.4 counts as newer than 5.31 and 5.3 does
                    // not.
                    if(serviceVersion > version){//应用版本更新可更新
                        int upgrade = dataJson.getInt("upgrade");//1 强制更新

                        // Only an upgrade value of 1 forces the update; any other number lets the
                        // user cancel.
                        final boolean isMust = upgrade == 1;//强制更新

                        // A blank link means no dialog is shown, even for a forced update.
                        if(StringTool.isBank(appDownUrl)){
                            return;
                        }

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                final TwoBtnDia dia = new TwoBtnDia(act);
                                dia.tipsTx.setText("发现新版本可更新");

                                dia.rightBtn.setText("立即更新");
                                dia.rightBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Uri uri = Uri.parse(appDownUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        // The flag lets the intent start from mContext even when
                                        // that is not an Activity context.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);

                                        dia.dismiss();
                                    }
                                });

                                // A forced update hides the cancel button and its divider and
                                // turns off cancelling the dialog, so only the update button is
                                // left.
                                if(isMust){
                                    dia.setCancelable(false);
                                    dia.leftBtn.setVisibility(View.GONE);
                                    dia.line.setVisibility(View.GONE);
                                }else{
                                    dia.leftBtn.setText("取消");
                                    dia.leftBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dia.dismiss();
                                        }
                                    });
                                }
                                dia.show();
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(ResponseMod mod) {

            }

            @Override
            public void onNetError(ResponseMod mod) {

            }
        });

    }
}
