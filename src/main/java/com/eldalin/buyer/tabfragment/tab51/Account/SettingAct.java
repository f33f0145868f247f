/*
 * Settings menu with three rows: edit profile opens EditorUserInfoAct, change password opens
 * SetPassFragmentAct, and log out clears the stored login through UserDataDM.loginOut before
 * opening LoginActy. Every choice, and the toolbar back arrow, finishes this screen, so returning
 * from the opened screen does not come back here.
 */
package com.eldalin.buyer.tabfragment.tab51.Account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.UserDataDM;

public class SettingAct extends BaseFragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        initView();
    }

    @Override
    public void initView() {

        findViewById(R.id.activity_setting_info).setOnClickListener(this);
        findViewById(R.id.activity_setting_pass).setOnClickListener(this);
        findViewById(R.id.activity_setting_login_out).setOnClickListener(this);

        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("设置");

        Toolbar toobar=(Toolbar)findViewById(R.id.toolbar);
        toobar.setNavigationIcon(R.drawable.return_icon);
        toobar.setTitle("");
        toobar.setSubtitle("");
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_setting_info:
                startActivity(new Intent(this,EditorUserInfoAct.class));
                finish();
                break;

            case R.id.activity_setting_pass:
                // No extra is passed, so SetPassFragmentAct starts in change-password mode and
                // asks for the old password.
                startActivity(new Intent(this,SetPassFragmentAct.class));
                finish();

                break;

            case R.id.activity_setting_login_out:
                // The login data is cleared before LoginActy starts, so the login screen begins
                // without a stored user.
                UserDataDM.loginOut(this);
                startActivity(new Intent(this,LoginActy.class));
                finish();
                break;
        }
    }

    @Override
    public void refreshData() {

    }
}
