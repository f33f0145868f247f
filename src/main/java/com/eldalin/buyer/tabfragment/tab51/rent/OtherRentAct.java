/*
 * Shows a fixed five-row breakdown of extra rent charges handed over by the caller. initView takes
 * a list of RentInOutObj from the PARM_TAG extra and uses each item's type to write its money into
 * one of five rows. Rows whose item has pictures or a remark are recolored, show their arrow and
 * become clickable. A click reads the item stored on the row as its tag and opens
 * RentCostDetailAct with it. Nothing is fetched over the network, so refreshData has no work to
 * do.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.ob.RentInOutObj;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;

public class OtherRentAct extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Amount text views for rows 1 to 5, in the same order as the row views below.
     */
    private TextView tx1,tx2,tx3,tx4,tx5;
    private TextView title1,title2,title3,title4,title5;

    /**
     * Right-side indicators, shown only for rows that have details to open.
     */
    private View shift1,shift2,shift3,shift4,shift5;
    /**
     * Row containers; each one carries its RentInOutObj as a tag once it becomes clickable.
     */
    private View lay1,lay2,lay3,lay4,lay5;

    /**
     * Holds the charges to display; the intent extra replaces this empty default in initView.
     */
    private ArrayList<RentInOutObj> otherDataArray = new ArrayList<>();

    public static final String PARM_TAG = "parm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act__other_rent);

        initView();

        refreshData();

    }

    @Override
    public void initView() {

        // The unchecked cast relies on the caller putting an ArrayList of RentInOutObj under
        // PARM_TAG.
        otherDataArray = (ArrayList<RentInOutObj>) getIntent().getSerializableExtra(PARM_TAG);

        TextView title = (TextView) findViewById(R.id.toolbar_mid_title);
        title.setText("杂费");
        Toolbar benToolbar = (Toolbar) findViewById(R.id.toolbar);
        benToolbar.setTitle("");
        benToolbar.setSubtitle("");
        setSupportActionBar(benToolbar);
        benToolbar.setNavigationIcon(R.drawable.return_icon);
        benToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tx1 = (TextView) findViewById(R.id.act_other_rent_lay1_money);
        tx2 = (TextView) findViewById(R.id.act_other_rent_lay2_money);
        tx3 = (TextView) findViewById(R.id.act_other_rent_lay3_money);
        tx4 = (TextView) findViewById(R.id.act_other_rent_lay4_money);
        tx5 = (TextView) findViewById(R.id.act_other_rent_lay5_money);

        title1 = (TextView) findViewById(R.id.act_other_rent_lay1_title);
        title2 = (TextView) findViewById(R.id.act_other_rent_lay2_title);
        title3 = (TextView) findViewById(R.id.act_other_rent_lay3_title);
        title4 = (TextView) findViewById(R.id.act_other_rent_lay4_title);
        title5 = (TextView) findViewById(R.id.act_other_rent_lay5_title);

        shift1=findViewById(R.id.act_other_rent_lay1_right_shift);
        shift2=findViewById(R.id.act_other_rent_lay2_right_shift);
        shift3=findViewById(R.id.act_other_rent_lay3_right_shift);
        shift4=findViewById(R.id.act_other_rent_lay4_right_shift);
        shift5=findViewById(R.id.act_other_rent_lay5_right_shift);

        lay1=findViewById(R.id.act_other_rent_lay1);
        lay2=findViewById(R.id.act_other_rent_lay2);
        lay3=findViewById(R.id.act_other_rent_lay3);
        lay4=findViewById(R.id.act_other_rent_lay4);
        lay5=findViewById(R.id.act_other_rent_lay5);

        // bill types 3..7 map to rows 1..5; a row with pictures or a remark is highlighted and opens details
        for (RentInOutObj mod:otherDataArray){

            // Items with a type outside 3 to 7 are skipped. If two items share a type, the later
            // one overwrites the amount and, when it has details, the tag, so the row opens the
            // last such item.
            switch (mod.type){
                case 3:{
                    tx1.setText(mod.money);
                    // Rows whose item has no pictures and a remark that StringTool.isBank accepts
                    // keep their layout colors, a hidden arrow and no click listener, so they
                    // cannot be opened.
                    if (mod.picArray.size()!=0||!StringTool.isBank(mod.remark)){
                        // The title and amount both get the color 0xff060606 to mark the row as
                        // openable.
                        title1.setTextColor(0xff060606);
                        tx1.setTextColor(0xff060606);
                        shift1.setVisibility(View.VISIBLE);
                        lay1.setTag(mod);
                        lay1.setOnClickListener(OtherRentAct.this);
                    }
                }break;

                case 4:{
                    tx2.setText(mod.money);
                    if (mod.picArray.size()!=0||!StringTool.isBank(mod.remark)){
                        title2.setTextColor(0xff060606);
                        tx2.setTextColor(0xff060606);
                        shift2.setVisibility(View.VISIBLE);
                        lay2.setTag(mod);
                        lay2.setOnClickListener(OtherRentAct.this);
                    }
                }break;

                case 5: {
                    tx3.setText(mod.money);
                    if (mod.picArray.size()!=0||!StringTool.isBank(mod.remark)){
                        title3.setTextColor(0xff060606);
                        tx3.setTextColor(0xff060606);
                        shift3.setVisibility(View.VISIBLE);
                        lay3.setTag(mod);
                        lay3.setOnClickListener(OtherRentAct.this);
                    }
                }break;

                case 6: {
                    tx4.setText(mod.money);
                    if (mod.picArray.size()!=0||!StringTool.isBank(mod.remark)){
                        title4.setTextColor(0xff060606);
                        tx4.setTextColor(0xff060606);
                        shift4.setVisibility(View.VISIBLE);
                        lay4.setTag(mod);
                        lay4.setOnClickListener(OtherRentAct.this);
                    }
                }break;

                case 7: {
                    tx5.setText(mod.money);
                    if (mod.picArray.size()!=0||!StringTool.isBank(mod.remark)){
                        title5.setTextColor(0xff060606);
                        tx5.setTextColor(0xff060606);
                        shift5.setVisibility(View.VISIBLE);
                        lay5.setTag(mod);
                        lay5.setOnClickListener(OtherRentAct.this);
                    }
                }break;
            }
        }


    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onClick(View v) {
        // Only rows given a listener in initView reach this method, and each of those has its tag
        // set, so the cast gets that row's item.
        RentInOutObj mod = (RentInOutObj) v.getTag();

        Intent intent = new Intent(this,RentCostDetailAct.class);
        // Uses the literal key "parm", which is the same text as PARM_TAG in this class.
        intent.putExtra("parm",mod);
        startActivity(intent);

    }


}
