/*
 * Lets the user build a two-part category before publishing: one property type out of four options
 * and one listing kind out of three. A click on an option restyles its own group so only that
 * option shows the selected background and green text. It also stores the choice in cho1 or in
 * cho2/cho3 and rewrites the tv_choose summary as "cho1>cho2". The two groups are independent, so
 * changing one keeps the other's current value. Next hands cho1 and cho3 to
 * PublishHourseSubActivity and closes this screen.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;

public class PublishHouse2Activity extends BaseFragmentActivity {
    /**
     * Holds the property-type value. It starts equal to what the tv_gy branch sets, so Next sends
     * a value even if no type is clicked.
     */
    private String cho1 = "公寓";
    // cho2 is the label shown to the user, cho3 the value passed on to the next screen
    private String cho2 = "二手房（出售）";
    private String cho3 = "二手房";
    /**
     * These fields are filled by the generated binder during ButterKnife.bind and set back to null
     * on unbind. They are package-visible so the binder can assign them.
     */
    TextView textMid;
    ImageView imgLeft;
    RelativeLayout rl_title;
    TextView tv_gy;
    TextView tv_bs;
    TextView tv_tdnc;
    TextView tv_sytz;
    TextView tv_esf;
    TextView tv_xf;
    TextView tv_czf;
    TextView tv_choose;
    TextView bt_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before binding looks views up, and binding
        // must finish before initView uses rl_title, textMid and tv_choose.
        setContentView(R.layout.activity_publish_house2);
        ButterKnife.bind(this);
        initView();

    }
    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        rl_title.setBackgroundColor(getResources().getColor(R.color.homeTitle));
        textMid.setText("发布房源");
        // Shows the defaults before any click: "公寓" + ">" + "二手房（出售）" gives "公寓>二手房（出售）".
        tv_choose.setText(cho1+">"+cho2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves every clickable view the binder wires. An id that matches no case falls
     * through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            // Cases tv_gy, tv_bs, tv_tdnc and tv_sytz form the type group. Each case marks its own
            // view selected and resets the other three, so exactly one of the four is highlighted
            // after any click.
            case R.id.tv_gy:
                tv_gy.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_bs.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_tdnc.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_sytz.setBackgroundResource(R.drawable.publishhourse_bg);

                // Selected text is #A6BC4D and unselected text is #494949. All four colours are
                // set every time, so the previous choice never needs to be tracked.
                tv_gy.setTextColor(Color.parseColor("#A6BC4D"));
                tv_bs.setTextColor(Color.parseColor("#494949"));
                tv_tdnc.setTextColor(Color.parseColor("#494949"));
                tv_sytz.setTextColor(Color.parseColor("#494949"));
                cho1 = "公寓";
                // cho2 is left unchanged, so picking a type keeps the kind chosen earlier. For
                // example, tv_bs gives "别墅>" followed by the last chosen kind label.
                tv_choose.setText(cho1+">"+cho2);
                break;
            case R.id.tv_bs:
                tv_bs.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_gy.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_tdnc.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_sytz.setBackgroundResource(R.drawable.publishhourse_bg);

                tv_bs.setTextColor(Color.parseColor("#A6BC4D"));
                tv_gy.setTextColor(Color.parseColor("#494949"));
                tv_tdnc.setTextColor(Color.parseColor("#494949"));
                tv_sytz.setTextColor(Color.parseColor("#494949"));
                cho1 = "别墅";
                tv_choose.setText(cho1+">"+cho2);
                break;
            case R.id.tv_tdnc:
                tv_tdnc.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_bs.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_gy.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_sytz.setBackgroundResource(R.drawable.publishhourse_bg);

                tv_tdnc.setTextColor(Color.parseColor("#A6BC4D"));
                tv_bs.setTextColor(Color.parseColor("#494949"));
                tv_gy.setTextColor(Color.parseColor("#494949"));
                tv_sytz.setTextColor(Color.parseColor("#494949"));
                cho1 = "土地农场";
                tv_choose.setText(cho1+">"+cho2);
                break;
            case R.id.tv_sytz:
                tv_sytz.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_bs.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_tdnc.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_gy.setBackgroundResource(R.drawable.publishhourse_bg);

                tv_sytz.setTextColor(Color.parseColor("#A6BC4D"));
                tv_bs.setTextColor(Color.parseColor("#494949"));
                tv_tdnc.setTextColor(Color.parseColor("#494949"));
                tv_gy.setTextColor(Color.parseColor("#494949"));
                cho1 = "商业投资";
                tv_choose.setText(cho1+">"+cho2);
                break;
            // Cases tv_esf, tv_xf and tv_czf form the kind group. They touch only these three
            // views and never the type group.
            case R.id.tv_esf:
                tv_esf.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_xf.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_czf.setBackgroundResource(R.drawable.publishhourse_bg);

                tv_esf.setTextColor(Color.parseColor("#A6BC4D"));
                tv_xf.setTextColor(Color.parseColor("#494949"));
                tv_czf.setTextColor(Color.parseColor("#494949"));
                cho2 = "二手房（出售）";
                // cho3 is the form of the kind that Next sends on. It drops the bracketed suffix
                // that the summary shows.
                cho3 = "二手房";
                tv_choose.setText(cho1+">"+cho2);
                break;
            case R.id.tv_xf:
                tv_xf.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_esf.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_czf.setBackgroundResource(R.drawable.publishhourse_bg);

                tv_xf.setTextColor(Color.parseColor("#A6BC4D"));
                tv_esf.setTextColor(Color.parseColor("#494949"));
                tv_czf.setTextColor(Color.parseColor("#494949"));
                cho2 = "新房（出售）";
                cho3 = "新房";
                tv_choose.setText(cho1+">"+cho2);
                break;
            case R.id.tv_czf:
                tv_czf.setBackgroundResource(R.drawable.publishhourse_bg_seletced);
                tv_xf.setBackgroundResource(R.drawable.publishhourse_bg);
                tv_esf.setBackgroundResource(R.drawable.publishhourse_bg);

                tv_czf.setTextColor(Color.parseColor("#A6BC4D"));
                tv_xf.setTextColor(Color.parseColor("#494949"));
                tv_esf.setTextColor(Color.parseColor("#494949"));

                // For this kind the summary label and the value sent on are the same string.
                cho2 = "出租房";
                cho3 = "出租房";
                tv_choose.setText(cho1+">"+cho2);
                break;
            case R.id.bt_next:
              // The extra named "cho2" carries cho3. For example, after tv_xf the next screen gets
              // "新房" while the summary showed "新房（出售）".
              Intent intent=new Intent(this,PublishHourseSubActivity.class);
                intent.putExtra("cho1",cho1);
                intent.putExtra("cho2",cho3);
                startActivity(intent);
                // Finishing here means Back on the next screen does not return to this one.
                finish();
                break;
        }
    }
}
