/*
 * Handler subclass that only stores the Context it is given and adds no message handling of its
 * own.
 */
package com.eldalin.buyer.myview.CycleViewPage;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {


    Context context;
    public CycleViewPagerHandler(Context context)
    {
        this.context = context;
    }

}
