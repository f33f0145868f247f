/*
 * Generic one-field editor for a user-profile value. The caller passes a title, a server key and
 * the current value under TITLE_TAG, KEY_TAG and VALUE_TAG; the field is prefilled and the cursor
 * placed at its end. The toolbar's save item sends that key with the edited text, plus consumerId
 * and csmDetailId, through upDataUserInfo. On result code 20003 it refreshes the stored user
 * details and then closes. The fields and saveData are protected, so subclasses can reuse or
 * replace the save step.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.StringTool;

import java.util.HashMap;

public class SingleEditorUserInfoAct extends BaseFragmentActivity implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    /**
     * These are intent extra names. The value passed under KEY_TAG becomes the request parameter
     * name in saveData.
     */
    public static final String TITLE_TAG="title_tag";
    public static final String KEY_TAG="key_tag";
    public static final String VALUE_TAG="value_tag";
    protected EditText infoEt;

    protected UserDataDM dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_single_edit_user_info);

        initView();
    }

    @Override
    public void initView() {

        String titleStr=getIntent().getStringExtra(TITLE_TAG);
        // A missing or blank title falls back to the default "编辑".
        if(StringTool.isBank(titleStr)){
            titleStr="编辑";
        }

        ((TextView) findViewById(R.id.toolbar_mid_title)).setText(titleStr);

        Toolbar toobar=(Toolbar)findViewById(R.id.toolbar);
        toobar.setNavigationIcon(R.drawable.return_icon);
        toobar.setTitle("");
        toobar.setSubtitle("");
        // Making the toolbar the action bar lets onCreateOptionsMenu place the save item in it;
        // clicks on that item reach onMenuItemClick through the listener set next.
        setSupportActionBar(toobar);
        toobar.setOnMenuItemClickListener(SingleEditorUserInfoAct.this);
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoEt=(EditText)findViewById(R.id.act_single_edit_user_info_et);

        //获取要修改的数据
        infoEt.setText(getIntent().getStringExtra(VALUE_TAG));

        Editable etext = infoEt.getText();
        // Places the caret after the prefilled text, e.g. at position 5 for a five-character
        // value.
        Selection.setSelection(etext, etext.length());

        dm=new UserDataDM(this);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void refreshData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_single_user_info_edit_act,menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_single_user_info_edit_act_save:
                saveData();
                break;

            default:
                break;
        }
        // Returns true for every item, including unknown ones, so each click is reported as
        // handled.
        return true;
    }

    protected void saveData(){
        //保存
        String valueToSave=infoEt.getText().toString();
        // A blank entry is saved as the literal "未设置" rather than as an empty value.
        if(StringTool.isBank(valueToSave)){
            valueToSave="未设置";
        }

        HashMap<String, String> parms = new HashMap<>();
        parms.put(this.getIntent().getStringExtra(KEY_TAG),valueToSave);
        parms.put("consumerId", UserDataDM.getUserId(this));
        parms.put("csmDetailId",UserDataDM.getCsmDetail(this));

        showWaitProgress();
        dm.upDataUserInfo(parms, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod result) {
                // Only result code 20003 triggers the refresh and close; any other success code
                // leaves the screen open without a toast.
                if (result.getResultCode() == 20003) {
                    // The screen closes whether the refresh succeeds, fails or hits a network
                    // error, because the edit itself was already accepted.
                    dm.refreshDetailUserInfo(new RequestCallback() {
                        @Override
                        public void onSuccess(ResponseMod result) {
                            finish();
                        }

                        @Override
                        public void onFail(ResponseMod result) {
                            finish();
                        }

                        @Override
                        public void onNetError(ResponseMod result) {
                            finish();
                        }
                    },UserDataDM.getUserId(SingleEditorUserInfoAct.this));
                }
            }

            @Override
            public void onFail(ResponseMod result) {
                showFailToast("网络出错:" + result.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod result) {
                showNetErrorToast();
            }
        });
    }
}
