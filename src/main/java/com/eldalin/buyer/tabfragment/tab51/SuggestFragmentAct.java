/*
 * Runs a feedback form whose name and phone fields start filled from UserDataDM. The submit button
 * checks login, then that StringTool.isBank is false for name, phone and suggestion. Only then
 * does it send them with the user id as JSON through SettingDM.upSuggest. Each outcome of the
 * request (success, failure with its result code, or network error) is reported as a toast, and
 * the form and screen stay as they are.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.SettingDM;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.myview.NavTitleView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.StringTool;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFragmentAct extends BaseFragmentActivity {
    public static final String TAG = "SuggestFragmentAct";
    private NavTitleView titleView;
    private EditText nameEt,phoneEt, suggestEt;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_suggest);
        initView();
    }


    @Override public void initView(){
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("意见反馈");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle("");
        myToolbar.setSubtitle("");
        // The blank title and subtitle leave toolbar_mid_title as the heading; the toolbar is also
        // installed as the support action bar.
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationIcon( R.drawable.return_icon);

        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        nameEt = (EditText)findViewById(R.id.act_suggest_nameTx);
        phoneEt = (EditText)findViewById(R.id.act_suggest_PhoneTx);
        suggestEt = (EditText)findViewById(R.id.act_suggest_sugeestEt);
        // Prefills from stored user data; the user can edit both before sending.
        nameEt.setText(UserDataDM.getUserNick(this));
        phoneEt.setText(UserDataDM.getUserPhone(this));


        findViewById(R.id.act_suggest_sureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When isLogin returns false the click ends here, with no toast from this class.
                if (!isLogin()) return;
                // Checks run in order and stop at the first field for which isBank is true, so
                // only one toast shows. For example, an empty name hides a missing phone.
                if(StringTool.isBank(nameEt.getText().toString()))
                    showFailToast("请留下您的大名");
                else if(StringTool.isBank(phoneEt.getText().toString()))
                    showFailToast("请留下您的联系方式");
                else if(StringTool.isBank(suggestEt.getText().toString()))
                    showFailToast("请留下您的建议");
                else {

                    JSONObject postJson=new JSONObject();
                    try {
                        postJson.put("feedbackContent",suggestEt.getText().toString());
                        // SuggestFragmentAct.this is needed because plain this is the click
                        // listener here.
                        postJson.put("consumerId",UserDataDM.getUserId(SuggestFragmentAct.this));
                        postJson.put("mobile",phoneEt.getText().toString());
                        postJson.put("nickname",nameEt.getText().toString());
                    } catch (JSONException e) {
                        // If a put fails, the error is only printed, and the request still goes
                        // out with the fields put so far.
                        e.printStackTrace();
                    }
                    showWaitProgress();
                    new SettingDM(SuggestFragmentAct.this).upSuggest(postJson, new RequestCallback() {
                        @Override public void onSuccess(ResponseMod responseMod) {
                            showSucToast("提交成功,谢谢您的宝贵建议!");
                        }
                        @Override public void onFail(ResponseMod responseMod) {
                            // The failure toast appends the result code from the response to the
                            // text.
                            showFailToast("提交失败"+responseMod.getResultCode());
                        }
                        @Override public void onNetError(ResponseMod responseMod) {
                            showFailToast("网络出错!");
                        }
                    });
                }
            }
        });
    }


    @Override public void refreshData() {

    }


}
