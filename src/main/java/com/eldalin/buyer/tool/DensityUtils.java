/*
 * Converts dp to pixels, rounded: 10 dp at density 2.75 gives 28.
 */
package com.eldalin.buyer.tool;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
