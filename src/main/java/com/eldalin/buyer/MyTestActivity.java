/*
 * Shows the mytest layout and calls customScan when its tv_bug text is tapped. It checks only
 * results returned for request code 31.
 */
package com.eldalin.buyer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MyTestActivity extends AppCompatActivity {

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * onActivityResult looks at a result only when it carries this code.
     */
    private static final int REQUEST_CODE = 31;
    private TextView tv_bug;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytest);
        initViews();
    }

    private void initViews() {
        // Must follow setContentView, or findViewById returns null and setting the listener
        // throws.
        tv_bug = (TextView) findViewById(R.id.tv_bug);
        tv_bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    customScan();
            }
                });
    }

    public void customScan() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE) {
            if (intent != null && intent.getExtras() == null){
            }

        }
    }


}
