/*
 * Shows a list of tagsbean items that arrives as a JSON string, under a title taken from the same
 * starting intent. onCreate reads both extras and parses "tags" with Gson into tag2s. Only then
 * does initView hand that list to a zhoubianAdapter. The back image closes the screen.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldalin.buyer.R;
import com.eldalin.buyer.adapter.zhoubianAdapter;
import com.eldalin.buyer.base.BaseFragmentActivity1;
import com.eldalin.buyer.ob.tagsbean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SeeZhoubianActivity extends BaseFragmentActivity1 {

    TextView textMid;
    ImageView imgLeft;
    private ListView listview;
    private zhoubianAdapter adapter;
    private String tags="";
    private String titleinfo="";
    private ArrayList<tagsbean> tag2s=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_zhoubian);
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with a bundle holding "tags" and "titleinfo".
        tags=getIntent().getExtras().getString("tags");
        titleinfo=getIntent().getExtras().getString("titleinfo");
        // The TypeToken keeps the full generic type ArrayList<tagsbean>, which a plain class
        // literal would lose, so Gson builds tagsbean elements.
        Type type=new TypeToken<ArrayList<tagsbean>>(){}.getType();
        Gson gson=new Gson();
        // A null "tags" extra makes Gson return null here, which replaces the empty default list.
        tag2s=gson.fromJson(tags,type);
        initView();
    }

    @Override
    public void initView() {
        textMid.setText(titleinfo);
        // The list is found by hand here; the binder does not supply it.
        listview=(ListView)findViewById(R.id.listview);
        adapter=new zhoubianAdapter(this);
        listview.setAdapter(adapter);
        adapter.setList(tag2s);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.img_left:
                finish();
                break;
        }
    }
}
