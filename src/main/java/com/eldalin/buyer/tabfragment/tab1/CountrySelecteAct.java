/*
 * Lets the user pick a country from a fixed set of buttons, saving the button's text as the
 * country name and a fixed numeric id through UserDataDM, then closing. The choice is stored in
 * user data and not placed in the Intent, so callers such as BrokerListAct read it back from
 * UserDataDM once this screen finishes. isChange records that a pick happened, and the toolbar's
 * back arrow uses it to decide whether to set result code TAG.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;
import com.eldalin.buyer.dataManage.UserDataDM;

/**
 * 选择国家
 */
public class CountrySelecteAct extends BaseFragmentActivity implements
		OnClickListener {
	/**
	 * Result code set by the back arrow after a change; BrokerListAct matches only its request
	 * code and does not read this value.
	 */
	public static final int TAG = 9;
	/**
	 * Set true by onClick before a country is saved.
	 */
	protected boolean isChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_country);
		initView();
	}

	@Override
	public void initView() {

		((TextView) findViewById(R.id.toolbar_mid_title)).setText("选择地区");
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setNavigationIcon(R.drawable.return_icon);
		toolbar.setTitle("");
		toolbar.setSubtitle("");
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Result code TAG with an empty Intent marks that a country was chosen; otherwise
				// the result is left unset.
				if (isChange)
					setResult(TAG, new Intent());
				finish();
			}
		});

		findViewById(R.id.act_country_usa).setOnClickListener(this);
		findViewById(R.id.act_country_ca).setOnClickListener(this);
		findViewById(R.id.act_country_kr).setOnClickListener(this);
		findViewById(R.id.act_country_tai).setOnClickListener(this);
		findViewById(R.id.act_country_xinjiap).setOnClickListener(this);
		findViewById(R.id.act_country_malaixiya).setOnClickListener(this);
		findViewById(R.id.act_country_en).setOnClickListener(this);
		findViewById(R.id.act_country_fa).setOnClickListener(this);
		findViewById(R.id.act_country_swi).setOnClickListener(this);
		findViewById(R.id.act_country_xila).setOnClickListener(this);
		findViewById(R.id.act_country_xibya).setOnClickListener(this);
		findViewById(R.id.act_country_pty).setOnClickListener(this);
		findViewById(R.id.act_country_spls).setOnClickListener(this);
		findViewById(R.id.act_country_xinxilan).setOnClickListener(this);
		findViewById(R.id.act_country_ao).setOnClickListener(this);
	}

	@Override
	public void refreshData() {

	}

	@Override
	public void onClick(View v) {
		// Every view registered with this listener is a country Button, so the cast holds, and its
		// label is saved as the display name before the id.
		Button btn = (Button) v;
		UserDataDM.setUserCountryName(this, btn.getText().toString());
		isChange = true;
		// Each button maps to a fixed id stored for later requests; an unmatched view id saves the
		// name but leaves the earlier id.
		switch (v.getId()) {
		case R.id.act_country_usa:
			UserDataDM.setUserCountryId(this, 0);
			break;
		case R.id.act_country_ca:
			UserDataDM.setUserCountryId(this, 1);
			break;
		case R.id.act_country_en:
			UserDataDM.setUserCountryId(this, 2);
			break;
		case R.id.act_country_fa:
			UserDataDM.setUserCountryId(this, 10);
			break;
		case R.id.act_country_kr:
			UserDataDM.setUserCountryId(this, 13);
			break;
		case R.id.act_country_malaixiya:
			UserDataDM.setUserCountryId(this, 14);
			break;
		case R.id.act_country_pty:
			UserDataDM.setUserCountryId(this, 4);
			break;
		case R.id.act_country_spls:
			UserDataDM.setUserCountryId(this, 6);
			break;
		case R.id.act_country_swi:
			UserDataDM.setUserCountryId(this, 7);
			break;
		case R.id.act_country_tai:
			UserDataDM.setUserCountryId(this, 12);
			break;
		case R.id.act_country_xibya:
			UserDataDM.setUserCountryId(this, 3);
			break;
		case R.id.act_country_xila:
			UserDataDM.setUserCountryId(this, 5);
			break;
		case R.id.act_country_xinjiap:
			UserDataDM.setUserCountryId(this, 11);
			break;
		case R.id.act_country_xinxilan:
			UserDataDM.setUserCountryId(this, 9);
			break;
		case R.id.act_country_ao:
			UserDataDM.setUserCountryId(this, 8);
			break;
		default:
			break;
		}
		// The caller reads the new name and id back from UserDataDM when this screen closes.
		this.finish();
	}
}
