/*
 * Shows a nearby point as a title and a detail line, giving the title a background colour picked
 * at random from five on each setData call; every constructor inflates the layout and binds both
 * text views.
 */
package com.eldalin.buyer.myview.hourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.ItemData;
import com.eldalin.buyer.tool.LogTool;

import java.util.Random;

public class NearPointView extends RelativeLayout {
    private TextView titleTx,detailTx;
    private int[] color={android.R.color.holo_green_light
            ,R.color.orange
            ,R.color.red
            ,R.color.colorPrimaryDark
            ,R.color.nnn};
    /**
     * Shared by all instances and seeded once from the clock when the class loads.
     */
    private static Random random=new Random(System.currentTimeMillis());
    public NearPointView(Context context) {
        super(context);
        initView();
    }

    public NearPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NearPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView()
    {
        inflate(getContext(), R.layout.view_near_point,this);
        titleTx=findViewById(R.id.view_near_point_title);
        detailTx=findViewById(R.id.view_near_point_detail);
    }

    public void setData(ItemData data)
    {
        // random 0..9 folded onto the five colours
        int c=(int)(random.nextFloat()*10);
        LogTool.print("DD",""+c);
        // nextFloat in [0,1) times 10 gives 0 to 9, folded here to 0 to 4; for example 0.73 gives
        // 7, then 2, selecting R.color.red.
        if(c>=5){c-=5;}
        titleTx.setBackgroundResource(color[c]);
        titleTx.setText(data.data);
        detailTx.setText(data.mainData);
    }
}
