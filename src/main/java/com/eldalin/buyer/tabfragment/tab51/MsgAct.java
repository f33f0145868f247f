/*
 * Shows a messages screen. Its toolbar back button closes it, and its three category rows share
 * one click handler, the activity itself.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;

public class MsgAct extends BaseFragmentActivity implements View.OnClickListener {
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_msg);
        initView();
    }

    @Override public void initView() {
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText("消息");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setNavigationIcon( R.drawable.return_icon);
        // Blanking the toolbar's own title and subtitle leaves the toolbar_mid_title text as the
        // only heading; this toolbar is not made the action bar.
        myToolbar.setTitle("");
        myToolbar.setSubtitle("");
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // All three rows route to onClick below; act_msg_system_lay has no case there.
        findViewById(R.id.act_msg_system_lay).setOnClickListener(this);
        findViewById(R.id.act_msg_premises_lay).setOnClickListener(this);
        findViewById(R.id.act_msg_deal_lay).setOnClickListener(this);
    }

    @Override public void refreshData() {

    }


    @Override public void onClick(View view) {
        // No entry has an action yet
        switch (view.getId()){
            case R.id.act_msg_premises_lay:
                break;
            case R.id.act_msg_deal_lay:
                break;
        }
    }
}
