// Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout). The served AAR cannot run
// here: its classes need the android.support v4/v7 libraries (RecyclerView and others), which are
// not on the class path beside androidx. This is the pull-down header a BGARefreshLayout shows:
// one line of text telling the state.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public abstract class BGARefreshViewHolder {

    private final Context mContext;
    private TextView mHeader;

    /** Loading more at the bottom is not offered by this stand-in: the app passes false. */
    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
    }

    TextView getRefreshHeaderView() {
        if (mHeader == null) {
            mHeader = new TextView(mContext);
            mHeader.setGravity(Gravity.CENTER);
            mHeader.setText("下拉刷新");
        }
        return mHeader;
    }

    /** Pull distance (px) past which letting go refreshes. */
    int getRefreshDistance() {
        return (int) (60 * mContext.getResources().getDisplayMetrics().density);
    }

    void onPulled(int distance) {
        mHeader.setText(distance >= getRefreshDistance() ? "释放刷新" : "下拉刷新");
    }

    void onRefreshing() {
        mHeader.setText("加载中...");
    }
}
