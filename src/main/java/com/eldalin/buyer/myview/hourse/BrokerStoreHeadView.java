/*
 * Header view for a broker's store: it inflates a layout into itself and exposes the image, text
 * fields, call button and star row as public fields for callers to fill directly. Each constructor
 * runs initView, so the fields are ready once construction returns, and setStar adds star icons to
 * the star row.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tool.Device;

public class BrokerStoreHeadView extends LinearLayout {

    public ImageView imgView;
    public TextView nameTx,promiseTx,countTx,addressTx;
    public Button callBtn;
    public LinearLayout startLay;
    public BrokerStoreHeadView(Context context) {
        super(context);
        initView();
    }

    public BrokerStoreHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BrokerStoreHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView()
    {
        // Passing this as the root attaches the inflated children here, which is what lets the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.view_broker_store_head,this);
        imgView=findViewById(R.id.view_broker_store_img);
        nameTx=findViewById(R.id.view_broker_store_name);
        promiseTx=findViewById(R.id.view_broker_store_promise);
        countTx=findViewById(R.id.view_broker_store_count);
        addressTx=findViewById(R.id.view_broker_store_address);
        callBtn=findViewById(R.id.view_broker_store_call_btn);
        startLay=findViewById(R.id.view_broker_store_start_lay);
    }
    public void setStar(int star)
    {
        // Stars are appended without clearing the row, so two calls with 3 leave six icons; zero
        // or a negative count adds none.
        for(int a=0;a<star;a++)
        {
            ImageView imageView=new ImageView(getContext());
            imageView.setBackgroundResource(R.drawable.icon_star_fill);
            LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin= Device.dip2px(3);
            imageView.setLayoutParams(layoutParams);

            startLay.addView(imageView);
        }
    }
}
