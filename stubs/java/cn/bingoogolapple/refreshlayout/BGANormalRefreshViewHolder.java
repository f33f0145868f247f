// Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout); see BGARefreshViewHolder:
// the plain text header, the one the app uses.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }
}
