/*
 * Shows a success screen after publishing: the cho2 extra is placed into the title and the success
 * message, and tapping the back icon or the whole layout opens ManageHouse2Activity.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;

public class PublishHourseSuccActivity extends BaseFragmentActivity {


    TextView textMid;
    ImageView imgLeft;
    TextView tv_succ;
    RelativeLayout rl_all;
    private String cho2 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_hourse_succ);

        // The binder fills the view fields here, so this call must come before initView, which
        // writes to them.
        ButterKnife.bind(this);
        // A missing cho2 leaves null, which string concatenation shows as the text "null".
        cho2 = (String) getIntent().getExtras().get("cho2");
        initView();

    }

    @Override
    public void initView() {
        textMid.setText("发布" + cho2);
        tv_succ.setText(cho2 + "信息发布成功");
    }

    @Override
    public void refreshData() {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:

                // This activity is not finished, so it stays on the back stack under
                // ManageHouse2Activity.
                Intent i=new Intent(this,ManageHouse2Activity.class);
                startActivity(i);
                break;
            case R.id.rl_all:
                Intent i2=new Intent(this,ManageHouse2Activity.class);
                startActivity(i2);
                break;
        }
    }
}
