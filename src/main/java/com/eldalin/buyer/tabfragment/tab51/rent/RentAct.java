/*
 * Hosts the rent screen: a RentHeadView with two tab buttons, a content area that switches between
 * RentInFragment and RentOutFragment, and a total figure fetched from RentDm. initView sets up the
 * toolbar and adds the in-fragment only when the container is empty. refreshData then requests the
 * count and writes the returned string into the header. The toolbar menu offers a withdraw action
 * that opens WithDrawAct.
 */
package com.eldalin.buyer.tabfragment.tab51.rent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.RentDm;
import com.eldalin.buyer.myview.hourse.RentHeadView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;

public class RentAct extends BaseFragmentActivity implements Toolbar.OnMenuItemClickListener,View.OnClickListener {
    private RentHeadView rentHeadView;

    /**
     * Created anew on every initView; the first tab button shows this instance.
     */
    private RentInFragment rentFragment;
    /**
     * Created on the first press of the second tab button and reused after that.
     */
    private RentOutFragment rentOutFragment;

    private RentDm dataManage;

    /**
     * Support fragment manager, kept for the tab switches in onClick.
     */
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rent);

        initView();

        refreshData();
    }

    @Override
    public void initView() {

        dataManage = new RentDm(this);


        TextView title = (TextView) findViewById(R.id.toolbar_mid_title);
        title.setText("我的租金");
        Toolbar benToolbar = (Toolbar) findViewById(R.id.toolbar);
        benToolbar.setBackgroundColor(0xffff4f00);
        benToolbar.setTitle("");
        benToolbar.setSubtitle("");
        setSupportActionBar(benToolbar);
        // Menu item taps on this toolbar are delivered to onMenuItemClick below.
        benToolbar.setOnMenuItemClickListener(this);
        benToolbar.setNavigationIcon(R.drawable.return_icon);
        benToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rentHeadView = (RentHeadView) findViewById(R.id.act_rent_rent_head);
        rentHeadView.btn1.setOnClickListener(this);
        rentHeadView.btn2.setOnClickListener(this);

        rentFragment = new RentInFragment();

        manager = getSupportFragmentManager();
        // After the activity is recreated, the manager already holds the restored fragment in the
        // container, and adding again would put a second one on top of it.
        if (manager.findFragmentById(R.id.act_rent_content) == null) {
            FragmentTransaction trans = manager.beginTransaction();
            trans.add(R.id.act_rent_content, rentFragment, "rentFragment");
            trans.commit();
        }
    }

    @Override
    public void refreshData() {
        RequestCallback callback=new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod rspMod) {
                // The count arrives as a String and is shown unchanged in the header's dolTx.
                String data=(String) rspMod.getDataMod();
                rentHeadView.dolTx.setText(data);
            }

            @Override
            public void onFail(ResponseMod rspMod) {
                // Errors are reported only by a toast, and the header text stays as it was.
                showFailToast("网络出错:"+rspMod.getResultCode());
            }

            @Override
            public void onNetError(ResponseMod rspMod) {
                showNetErrorToast();
            }
        };
        dataManage.refreshRentInOutCount(callback);
    }

    @Override
    public void onClick(View v) {
        // Both buttons replace the container content under the same tag "rentFragment", so only
        // one of the two fragments sits there at a time. The pressed button gets the color
        // 0xffbf3332 and the other gets 0xff060606.
        if (v == rentHeadView.btn1) {
            FragmentTransaction trans = manager.beginTransaction();
            trans.replace(R.id.act_rent_content, rentFragment, "rentFragment");
            trans.commit();

            rentHeadView.btn1.setTextColor(0xffbf3332);
            rentHeadView.btn2.setTextColor(0xff060606);

        } else if (v == rentHeadView.btn2) {
            if (rentOutFragment == null){
                rentOutFragment = new RentOutFragment();
            }
            FragmentTransaction trans = manager.beginTransaction();
            trans.replace(R.id.act_rent_content, rentOutFragment, "rentFragment");
            trans.commit();

            rentHeadView.btn2.setTextColor(0xffbf3332);
            rentHeadView.btn1.setTextColor(0xff060606);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){

        super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_rent, menu);
        // Returning true lets the items inflated from menu_rent show on the toolbar that serves as
        // the action bar.
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.rent_withdraw){
            Intent intent = new Intent(this,WithDrawAct.class);
            startActivity(intent);
        }
        // Every item click is reported as handled, including ids other than rent_withdraw, which
        // do nothing.
        return true;
    }

}
