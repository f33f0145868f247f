/*
 * Base activity for the static text pages: a subclass supplies a title and a string resource, and
 * onCreate inflates the shared layout, puts them into the toolbar's middle title and the body
 * view, and makes the toolbar's back icon finish the activity.
 */
package com.eldalin.buyer.tabfragment.tab51;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragmentActivity;

/**
 * A page of text under a title bar: the about, terms, privacy and service pages.
 */
public abstract class TextPageAct extends BaseFragmentActivity {

    protected abstract String pageTitle();

    /**
     * A string resource id, passed to TextView.setText(int), not literal text.
     */
    protected abstract int pageText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_text_page);
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.toolbar_mid_title)).setText(pageTitle());
        ((TextView) findViewById(R.id.text_page_body)).setText(pageText());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Cleared so no action bar title appears beside the centered title view.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.return_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void refreshData() {
    }
}
