// Stand-in for BGARefreshLayout (cn.bingoogolapple:bga-refreshlayout); see BGARefreshViewHolder.
// A vertical container for the page's content: pulling down while the content is at its top shows
// the view holder's header; letting go past the holder's distance starts a refresh
// (onBGARefreshLayoutBeginRefreshing), and endRefreshing hides the header again.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays out the view holder's header above the page content and turns a downward pull at the
 * content's top into a refresh; onBGARefreshLayoutBeginLoadingMore is never called in this stub,
 * whereas the library calls it when loading more is enabled and the content reaches its bottom.
 */
public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int mTouchSlop;
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mViewHolder;
    private View mHeader;
    private float mDownY;
    private boolean mRefreshing;

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mViewHolder = refreshViewHolder;
        mHeader = refreshViewHolder.getRefreshHeaderView();
        addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void endRefreshing() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        if (mHeader != null) {
            mHeader.getLayoutParams().height = height;
            mHeader.requestLayout();
        }
    }

    /** The content is the first child after the header. */
    private boolean contentAtTop() {
        View content = getChildAt(1);
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mViewHolder == null || mRefreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return ev.getY() - mDownY > mTouchSlop && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mViewHolder == null || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        int distance = Math.max(0, (int) ((ev.getY() - mDownY) / 2));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(distance);
                mViewHolder.onPulled(distance);
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= mViewHolder.getRefreshDistance()) {
                    mRefreshing = true;
                    setHeaderHeight(mViewHolder.getRefreshDistance());
                    mViewHolder.onRefreshing();
                    if (mDelegate != null) {
                        mDelegate.onBGARefreshLayoutBeginRefreshing(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setHeaderHeight(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
