/*
 * Shows a paged list of videos of one type in a lazily loaded fragment, with inline playback in
 * the row the user taps. lazyLoad builds the list and sends a GET request whose JSON is parsed
 * into ZhiboDetailBean. The callback posts a message code to mHandler, which applies the rows to
 * ZhiboAdapter and resets playback. The fragment and adapter share indexPostion and isPlaying: a
 * row tap sets them and starts the shared MediaHelp player. Scrolling that row off screen, opening
 * details, sharing, closing or finishing the video clears them and releases the player.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.ZhiboDetailBean;
import com.eldalin.buyer.tabfragment.tab3.widget.MediaHelp;
import com.eldalin.buyer.tabfragment.tab3.widget.VideoSuperPlayer;
import com.eldalin.buyer.tabfragment.tab51.Account.LoginActy;
import com.eldalin.buyer.tool.CustomerDialog;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.StringTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

/**
 * myListView is looked up in lazyLoad, which relies on LazyLoadFragment calling it after the
 * content view exists.
 */
public class ZhiboDetailFragment1 extends LazyLoadFragment {
    private ListView myListView;
    private ZhiboAdapter mAdapter;
    /**
     * Type segment of the list URL. initView sets it to "1".
     */
    private String Index;
    /**
     * Page segment of the list URL, set to 0 by initView.
     */
    private int pageIndex;
    private NetTool netTool;
    private String userId;
    private String Url = API.urlMake("video/findbytype/");
    /**
     * addcoll appends the user id, the item id and a fixed 5 to this base.
     */
    private String KeepURL = API.urlMake("favorite/add/");
    private ZhiboDetailBean zhiboDetailBean = new ZhiboDetailBean();
    /**
     * loadingData replaces this reference with each response's list. After the first load it is a
     * different object from the adapter's list, and mHandler copies its rows into the adapter's
     * list.
     */
    private ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens = new ArrayList<>();
    /**
     * Guards onScroll: indexPostion -1 always lies below the first visible position, so without
     * this flag every scroll would release the player.
     */
    private boolean isPlaying;
    /**
     * Row whose inline player is showing, or -1 for none. getView uses it to decide which row
     * shows the player panel.
     */
    private int indexPostion = -1;

    @Override
    public void onDestroy() {
        // Releases the shared player before the fragment is torn down.
        MediaHelp.release();
        super.onDestroy();


    }

    @Override
    public void onPause() {
        MediaHelp.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        MediaHelp.resume();
        super.onResume();

        // Read again on every resume, so a login completed in another screen is used by the next
        // favorite request.
        userId = UserDataDM.getUserId(getContext());
    }

    @Override
    protected int setContentView() {
        return R.layout.zhibo1detail;
    }

    @Override
    protected void lazyLoad() {
        myListView = (ListView) getContentView().findViewById(R.id.myListView);
        initView();
        // The wait dialog is dismissed by mHandler case 0 on success, or by onFail or onNetError.
        showWaitProgress();
        // Passing false makes the success path post code 0, which replaces the rows instead of
        // appending them.
        loadingData(false);
    }


    /**
     * Requires myListView to be set already. Resets the query to type "1" and page 0, and builds
     * the adapter over the fragment's list.
     */
    public void initView() {
        Index = "1";
        pageIndex = 0;
        netTool = new NetTool(getContext());
        mAdapter = new ZhiboAdapter(getContext(), videoModelBeens);
        myListView.setAdapter(mAdapter);
        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with row 3 playing and rows 5 to 12 visible, 3 < 5, so playback stops.
                if (indexPostion < myListView.getFirstVisiblePosition() || indexPostion > myListView.getLastVisiblePosition()) {
                    //正在播放的项滑出可见范围时，停止播放并释放播放器
                    if (isPlaying) {
                        indexPostion = -1;
                        isPlaying = false;
                        // The redraw makes getView restore the idle panel on the row that was
                        // playing.
                        mAdapter.notifyDataSetChanged();
                        MediaHelp.release();
                    }
                }
            }
        });
    }

    /**
     * When no token is stored, isLogin opens the login screen and no request is sent.
     */
    public void addcoll(String tupe) {
        if (isLogin()) {
            // Example: user 12 and item 34 give favorite/add/12/34/5 on the base that API.urlMake
            // builds.
            String keep = KeepURL + userId + "/" + tupe + "/5";
            netTool.doGet(keep, true, new RequestCallback() {
                @Override
                public void onSuccess(ResponseMod data) {
                    // The dialog is raised through mHandler with code 2. It therefore runs on the
                    // thread whose looper mHandler was bound to when the fragment was created.
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(ResponseMod data) {

                }

                @Override
                public void onNetError(ResponseMod data) {

                }
            });
        }
    }

    public void loadingData(final boolean isLoadMore) {
        // Example: with Index "1" and pageIndex 0 the path is video/findbytype/1/0/10, where 10 is
        // the page size.
        String url = Url + Index + "/" + pageIndex + "/" + "10";
        netTool.doGet(url, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod data) {
                LogTool.print("222", "zhibo====" + data.getJsonObj().toString());
                String json = data.getJsonObj().toString();
                zhiboDetailBean = new Gson().fromJson(json, ZhiboDetailBean.class);
                // Gson builds List fields as ArrayList, which is why this cast holds.
                videoModelBeens = (ArrayList<ZhiboDetailBean.VideoModelBean>) zhiboDetailBean.getVideoModel();
                // The isLoadMore flag captured from the caller picks append (1) or replace (0) in
                // mHandler.
                if (isLoadMore)
                    mHandler.sendEmptyMessage(1);
                else
                    mHandler.sendEmptyMessage(0);

            }

            @Override
            public void onFail(ResponseMod data) {
                // Only the wait dialog is dismissed. The list keeps the rows it already shows.
                disWaitProgress();

            }

            @Override
            public void onNetError(ResponseMod data) {
                disWaitProgress();
            }
        });
    }

    public boolean isLogin() {
        // A blank token counts as logged out. The login screen opens and the caller's action is
        // dropped rather than retried.
        if (StringTool.isBank(UserDataDM.getToken(getContext()))) {
            startActivity(new Intent(getContext(), LoginActy.class));
            return false;
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full-screen screen sends its playback position back in "position", and seeking the
        // shared player continues inline from there. With no such extra the position is 0.
        if (data != null) {
            int temp = data.getIntExtra("position", 0);
            MediaHelp.getInstance().seekTo(temp);
        }
    }

    /**
     * Rows come from the list object passed to the constructor. refreshData and loadMoreData edit
     * that same list in place.
     */
    class ZhiboAdapter extends BaseAdapter {
        private int[] mColors = new int[]{R.drawable.bg_zhibotag0, R.drawable.bg_zhibotag1, R.drawable.bg_zhibotag2};
        private ArrayList<ZhiboDetailBean.VideoModelBean> mDatas;
        private Context mContext;

        public ZhiboAdapter(Context mContext, ArrayList<ZhiboDetailBean.VideoModelBean> mDatas) {
            this.mContext = mContext;
            this.mDatas = mDatas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces every row with tempdata while keeping the list object the adapter was built
         * with.
         */
        public void refreshData(ArrayList<ZhiboDetailBean.VideoModelBean> tempdata) {
            if (mDatas != null) {
                mDatas.clear();
            }
            mDatas.addAll(tempdata);
            notifyDataSetChanged();
        }

        /**
         * Appends tempdata after the existing rows, so earlier positions stay valid.
         */
        public void loadMoreData(ArrayList<ZhiboDetailBean.VideoModelBean> tempdata) {
            mDatas.addAll(tempdata);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // New rows inflate item_zhibo and keep their holder as the tag. Recycled rows reuse
            // it, so every visibility set below also needs its opposite branch.
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_zhibo, null);
                holder = new ViewHolder(view);
                view.setTag(holder);

            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Only the first row shows the top image. The else branch undoes it on recycled views.
            if (position == 0) {
                holder.img_top.setVisibility(View.VISIBLE);
            } else {
                holder.img_top.setVisibility(View.GONE);
            }
            final ZhiboDetailBean.VideoModelBean bean = mDatas.get(position);
            ImageLoadUtils.loadImageView(mContext, bean.getImgurl(), holder.imgVideo);
            holder.tvTitle.setText(bean.getAuthorName());
            holder.tvName.setText(bean.getName());
            // Country and city are joined with no separator.
            holder.tvLocation.setText(bean.getCountry() + bean.getCity());
            // Appending "" turns the number into text, because setText with an int is read as a
            // string resource id.
            holder.tvScan.setText(bean.getWatchNum() + "");
            holder.tvCommment.setText(bean.getCommentNum() + "");
            holder.tvKeep.setText(bean.getKeepNum() + "");
            holder.tvShare.setText(bean.getShareNum() + "");
            if (bean.getTaggroup() != null) {
                holder.llAddGroup.setVisibility(View.VISIBLE);

            } else {
                holder.llAddGroup.setVisibility(View.GONE);
            }
            // Each bind creates a fresh listener that captures this row's views, position and url,
            // so a recycled view never plays the previous row's video.
            MyOnclick myOnclick = new MyOnclick(holder.playbtn, holder.video, holder.rlplay, holder.rlplay2, position, bean.getVideourl());
            holder.rlplay.setOnClickListener(myOnclick);
            TextView mTextView[] = new TextView[4];
            mTextView[0] = holder.tag1;
            mTextView[1] = holder.tag2;
            mTextView[2] = holder.tag3;
            mTextView[3] = holder.tag4;
            // i counts the tags placed. Tags beyond four are skipped, and the following loop hides
            // the unused slots: for example, three tags fill tag1 to tag3 and hide tag4.
            int i = 0;
            if (bean.getTaggroup() != null) {
                for (String tag : bean.getTaggroup()) {
                    if (i < mTextView.length) {
                        mTextView[i].setVisibility(View.VISIBLE);
                        mTextView[i].setText(tag);
                        i++;
                    }
                }
            }
            for (; i < mTextView.length; i++) {
                mTextView[i].setVisibility(View.GONE);
            }
            //判断正在播放的是否是当前项
            if (indexPostion == position) {
                holder.video.setVisibility(View.VISIBLE);
                holder.rlplay.setVisibility(View.GONE);
                holder.rlplay2.setVisibility(View.VISIBLE);
            } else {//凡是不显示播放界面的item全部重置
                holder.video.setVisibility(View.GONE);
                // Closing the player on every row that is not current stops a recycled view from
                // keeping another row's video.
                holder.video.close();
                holder.rlplay.setVisibility(View.VISIBLE);
                holder.rlplay2.setVisibility(View.GONE);
            }
            holder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inline playback is stopped and the list redrawn before the play screen opens
                    // with the same url.
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", bean.getVideourl());
                    intent.putExtra("id", bean.getId());
                    // The whole row is passed as JSON under "data", alongside its url and id.
                    intent.putExtra("data", new Gson().toJson(bean));
                    mContext.startActivity(intent);
                }
            });
            holder.llKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addcoll(bean.getId() + "");
                }
            });
            holder.llScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same stop-and-open sequence as the comment button, so both open the play
                    // screen in the same state.
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", bean.getVideourl());
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("data", new Gson().toJson(bean));
                    mContext.startActivity(intent);
                }
            });
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing also ends inline playback first.
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    ShareTool.share(mContext, bean.getName(), bean.getImgurl(), bean.getName() + "详见" + bean.getVideourl(), bean.getVideourl());
                }
            });
            return view;
        }

        /**
         * 创建一个点击事件
         */
        class MyOnclick implements View.OnClickListener {
            int position;
            ImageView mPlayBtnView;
            VideoSuperPlayer mSuperVideoPlayer;
            String url;
            RelativeLayout rlplay;
            RelativeLayout rlplay2;

            public MyOnclick(ImageView playbtn, VideoSuperPlayer video, RelativeLayout rlplay, RelativeLayout rlplay2, int position, String url) {
                this.position = position;
                mSuperVideoPlayer = video;
                mPlayBtnView = playbtn;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
                this.url = url;
            }

            /**
             * Releases any current player first so only one row plays. It then marks this row as
             * current, swaps its panels and starts the url. notifyDataSetChanged makes other rows,
             * including one that was playing, redraw into their idle state.
             */
            @Override
            public void onClick(View v) {
                MediaHelp.release();
                indexPostion = position;
                isPlaying = true;
                rlplay2.setVisibility(View.VISIBLE);
                rlplay.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                LogTool.print("222", "开始播放------" + url);
                mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), url, 0, false);//重新设置数据源即可
                // The callback gets this row's own views, so close and finish can restore them
                // directly.
                mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, rlplay, rlplay2, url));
                notifyDataSetChanged();//不是实时更新itemview的，需要刷新一下
            }
        }

        /**
         * Handles close, full-screen and finish events from one row's inline player.
         */
        class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
            ImageView mPlayBtnView;
            VideoSuperPlayer mSuperVideoPlayer;
            RelativeLayout rlplay;
            String url;
            RelativeLayout rlplay2;

            public MyVideoPlayCallback(ImageView playbtn, VideoSuperPlayer video, RelativeLayout rlplay, RelativeLayout rlplay2, String url) {
                mPlayBtnView = playbtn;
                this.url = url;
                mSuperVideoPlayer = video;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
            }

            /**
             * 播放器关闭按钮回调
             */
            @Override
            public void onCloseVideo() {
                closeVideo();
            }

            /**
             * 播放器小屏和全屏切换按钮回调
             */
            @Override
            public void onSwitchPageType() {
                if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//切换到横屏
                    //如果当前为竖屏状态 则跳转全屏Activity
                    Intent intent = new Intent(mContext, FullVideoActivity.class);
                    intent.putExtra("video", url);
                    // The current position goes along so the full-screen screen can continue from
                    // the same point.
                    intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                    // Started from the fragment rather than the activity, so the result comes back
                    // to this fragment's onActivityResult.
                    ZhiboDetailFragment1.this.startActivityForResult(intent, 1);//跳转到全屏播放界面
                }
            }

            /**
             * 播放器播放完成回调
             */
            @Override
            public void onPlayFinish() {
                closeVideo();
            }

            /**
             * Clears the shared state first, so onScroll will not release the player again. It
             * then resets this row's panels directly, without redrawing the list.
             */
            private void closeVideo() {
                isPlaying = false;
                indexPostion = -1;
                mSuperVideoPlayer.close();
                MediaHelp.release();//关闭视频后释放MediaPlayer对象

                mPlayBtnView.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.GONE);
                rlplay.setVisibility(View.VISIBLE);
                rlplay2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Holds one row's views. The constructor binds them all and fails if the row layout lacks any
     * of the ids.
     */
    static class ViewHolder {
        @Bind(R.id.img_video)
        ImageView imgVideo;
        @Bind(R.id.img_play)
        ImageView imgPlay;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.ll_addGroup)
        LinearLayout llAddGroup;
        @Bind(R.id.tv_scan)
        TextView tvScan;
        @Bind(R.id.ll_scan)
        LinearLayout llScan;
        @Bind(R.id.tv_commment)
        TextView tvCommment;
        @Bind(R.id.ll_comment)
        LinearLayout llComment;
        @Bind(R.id.tv_keep)
        TextView tvKeep;
        @Bind(R.id.ll_keep)
        LinearLayout llKeep;
        @Bind(R.id.tv_share)
        TextView tvShare;
        @Bind(R.id.ll_share)
        LinearLayout llShare;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rl_play)
        RelativeLayout rlplay;
        @Bind(R.id.rl_play2)
        RelativeLayout rlplay2;
        @Bind(R.id.play_btn)
        ImageView playbtn;
        @Bind(R.id.video)
        VideoSuperPlayer video;
        @Bind(R.id.img_top)
        ImageView img_top;
        @Bind(R.id.view_house_head_tag1)
        TextView tag1;
        @Bind(R.id.view_house_head_tag2)
        TextView tag2;
        @Bind(R.id.view_house_head_tag3)
        TextView tag3;
        @Bind(R.id.view_house_head_tag4)
        TextView tag4;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Created on the fragment's thread, so row updates from network callbacks are applied there.
     * Code 0 replaces the rows, 1 appends them and 2 confirms a favorite.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Replacing the rows shifts positions, so the playing index is cleared and the
                    // player released.
                    mAdapter.refreshData(videoModelBeens);
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    disWaitProgress();
                    MediaHelp.release();
                    break;
                case 1:
                    // Appending leaves indexPostion and isPlaying unchanged but still releases the
                    // player.
                    mAdapter.loadMoreData(videoModelBeens);
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    break;
                case 2:
                    CustomerDialog dialog = new CustomerDialog();
                    // Shows the favorite confirmation. The redraw that follows does not change the
                    // number of rows.
                    dialog.showSelectDialog(getContext(), "收藏成功", "取消", "确定");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
