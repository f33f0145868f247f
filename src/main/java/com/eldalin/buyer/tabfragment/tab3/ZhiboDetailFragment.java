/*
 * Shows a paged list of videos for one category, given by the "Index" argument, and lets one row
 * at a time play inline in the shared MediaHelp player. onViewCreated finds the list, initView
 * attaches a ZhiboAdapter over videoModelBeens, and loadingData fetches a page through NetTool,
 * parses it with Gson and posts a message that mHandler turns into a replace or an append on the
 * adapter. The fields indexPostion and isPlaying are shared by the adapter, its click listeners,
 * the player callback and the scroll listener, and mark which row is playing. getView reads them
 * to show either the player or the cover, and most of the paths that stop playback reset them and
 * release MediaHelp. Lifecycle methods pause, resume and release the player, and the full-screen
 * player hands its position back through onActivityResult.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.net.NetTool;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.ZhiboDetailBean;
import com.eldalin.buyer.tabfragment.tab3.widget.MediaHelp;
import com.eldalin.buyer.tabfragment.tab3.widget.VideoSuperPlayer;
import com.eldalin.buyer.tool.CustomerDialog;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class ZhiboDetailFragment extends BaseFragment {
    /**
     * Url is the base of the video-list request and KeepURL the base of the favourite request.
     * Index is the category path segment taken from the arguments, and userId is re-read on every
     * resume, so addcoll uses the id of the user signed in at the last resume.
     */
    private String Url = API.urlMake("video/findbytype/"),KeepURL=API.urlMake("favorite/add/"),Index, userId;
    private int pageIndex;
    private NetTool netTool;
    /**
     * Each successful load replaces both fields, and mHandler reads videoModelBeens afterwards;
     * the adapter starts out sharing the initial empty list.
     */
    private ZhiboDetailBean zhiboDetailBean = new ZhiboDetailBean();
    private ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens = new ArrayList<>();
    private ListView myListView;
    private ZhiboAdapter mAdapter;
    /**
     * Holds the position of the row whose inline player is showing, or -1 for none. getView and
     * the scroll listener compare row positions with it, and isPlaying tells the scroll listener
     * whether there is anything to stop.
     */
    private int indexPostion = -1;
    private boolean isPlaying;

    /**
     * The shared MediaHelp player outlives this fragment's views, so it is released here; onPause
     * and onResume only pause and resume it.
     */
    @Override
    public void onDestroy() {
        MediaHelp.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        MediaHelp.pause();
        super.onPause();
    }


    /**
     * The full-screen player started in onSwitchPageType returns the playback position in
     * "position". Any returned intent seeks the shared player there, whatever the request code,
     * and seeks to 0 if the extra is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
        }
    }

    /**
     * Stores the category under "Index", which initView reads back through getArguments(); a
     * fragment built with the bare constructor has no arguments for that read.
     */
    public static ZhiboDetailFragment newInstance(String index) {
        Bundle bundle =new Bundle();
        bundle.putString("Index",index);
        ZhiboDetailFragment fragment = new ZhiboDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ZhiboDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zhibo1detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // myListView must be assigned before initView runs, because initView attaches the adapter
        // and the scroll listener to it.
        myListView = (ListView) view.findViewById(R.id.myListView);
        initView();
        loadingData(false);
    }


    @Override
    public void onResume() {
        MediaHelp.resume();
        super.onResume();
        userId = UserDataDM.getUserId(getContext());
    }

    @Override
    public void refreshData() {

    }

    /**
     * Resets paging to page 0 and builds a new NetTool and a new adapter over the current
     * videoModelBeens list. getind calls it again, so each call replaces the adapter and the
     * scroll listener.
     */
    @Override
    public void initView() {
        Index=getArguments().getString("Index");
        pageIndex = 0;
        netTool = new NetTool(getContext());
        mAdapter = new ZhiboAdapter(getContext(), videoModelBeens);
        myListView.setAdapter(mAdapter);

        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stops playback once the playing row leaves the visible range. For example, with
                // row 2 playing and the list scrolled so rows 4 to 7 show, 2 < 4 holds, so the
                // state is reset, the rows are redrawn without a player and MediaHelp is released.
                // With isPlaying false the check is skipped, so an indexPostion of -1 never
                // triggers it.
                if ((indexPostion < myListView.getFirstVisiblePosition() || indexPostion > myListView.getLastVisiblePosition())
                        && isPlaying) {
                    //如果滑出了视频的位置的界面，就重置。
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                }
            }
        });
    }

    /**
     * Sends a request only when isLogin() holds, to KeepURL followed by the user id, the video id
     * and 5. Success posts message 2 so the dialog is shown from mHandler, while failures and
     * network errors are ignored.
     */
    public void addcoll(String Id) {
        if (isLogin()) {
            netTool.doGet(KeepURL + userId + "/" + Id + "/" + 5, true, new RequestCallback() {
                @Override
                public void onSuccess(ResponseMod resp) {
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(ResponseMod resp) {

                }

                @Override
                public void onNetError(ResponseMod resp) {

                }
            });
        }

    }
//获取视频数据

    public void loadingData(final boolean isFromEnd) {
        // The page size 10 is the last path segment. With Index "3" and pageIndex 0, the request
        // ends in findbytype/3/0/10.
        String url = Url + Index + "/" + pageIndex +"/10";
        Log.i("222", "rul------------" + url);
        netTool.doGet(url, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resp) {
                LogTool.print("222", "zhibo====" + resp.getJsonObj().toString());
                // Parses the whole body into the fields. Gson builds List fields as ArrayList,
                // which the cast on the next line relies on.
                zhiboDetailBean = new Gson().fromJson(resp.getJsonObj().toString(), ZhiboDetailBean.class);
                videoModelBeens = (ArrayList<ZhiboDetailBean.VideoModelBean>) zhiboDetailBean.getVideoModel();
                // The callback only posts a message; mHandler then applies the list, where 1
                // appends it and 0 replaces the rows.
                if (isFromEnd) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFail(ResponseMod resp) {
            }

            @Override
            public void onNetError(ResponseMod resp) {

            }
        });
    }

    /**
     * Rebuilds the list from videoModel. initView makes a fresh adapter on videoModelBeens,
     * refreshData clears that list and copies videoModel in, and then the playback state is reset
     * and the player released.
     */
    public void getind(ArrayList<ZhiboDetailBean.VideoModelBean> videoModel){
        initView();
        mAdapter.refreshData(videoModel);
        indexPostion = -1;
        isPlaying = false;
        mAdapter.notifyDataSetChanged();
        MediaHelp.release();
    }

    /**
     * Rows stay bound to mDatas, which refreshData and loadMoreData change in place rather than
     * replace.
     */
    class ZhiboAdapter extends BaseAdapter {
        private ArrayList<ZhiboDetailBean.VideoModelBean> mDatas;
        private Context mContext;

        public ZhiboAdapter(Context context, ArrayList<ZhiboDetailBean.VideoModelBean> datas) {
            mContext = context;
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int i) {
            return mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Clears and refills the list that was given to the constructor, so that list object
         * changes too.
         */
        public void refreshData(ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens) {
            if (mDatas != null) {
                mDatas.clear();
            }
            mDatas.addAll(videoModelBeens);
            notifyDataSetChanged();
        }

        /**
         * Appends without touching indexPostion, so a playing row keeps its position.
         */
        public void loadMoreData(ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens) {
            mDatas.addAll(videoModelBeens);
            notifyDataSetChanged();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_zhibo, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the first row shows the top image.
            if (position == 0) {
                viewHolder.img_top.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_top.setVisibility(View.GONE);
            }
            final ZhiboDetailBean.VideoModelBean videoModelBean = mDatas.get(position);
            ImageLoadUtils.loadImageView(mContext, videoModelBean.getImgurl(), viewHolder.imgVideo);
            viewHolder.tvTitle.setText(videoModelBean.getAuthorName());
            viewHolder.tvName.setText(videoModelBean.getName());
            viewHolder.tvLocation.setText(videoModelBean.getCountry() + videoModelBean.getCity());
            viewHolder.tvScan.setText(videoModelBean.getWatchNum() + "");
            viewHolder.tvCommment.setText(videoModelBean.getCommentNum() + "");
            viewHolder.tvKeep.setText(videoModelBean.getKeepNum() + "");
            viewHolder.tvShare.setText(videoModelBean.getShareNum() + "");
            if (videoModelBean.getTaggroup() != null) {
                viewHolder.llAddGroup.setVisibility(View.VISIBLE);
                // A recycled row still holds the previous item's tags, so they are removed before
                // this item's tags are added.
                viewHolder.llAddGroup.removeAllViews();
                for (int i = 0; i < videoModelBean.getTaggroup().size(); i++) {
                    TextView textView = new TextView(mContext);
                    textView.setText(videoModelBean.getTaggroup().get(i));
                    // Tag backgrounds cycle through the three drawables, so tags 0, 1, 2 and 3 get
                    // backgrounds 0, 1, 2 and 0.
                    textView.setBackgroundResource(mColors[i % 3]);
                    textView.setPadding(10, 5, 10, 5);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(5, 0, 5, 0);
                    textView.setLayoutParams(layoutParams);
                    viewHolder.llAddGroup.addView(textView);
                }
            } else {
                viewHolder.llAddGroup.setVisibility(View.GONE);
            }
            // Listeners are set on every call because a recycled row may now show another
            // position; each listener captures this position and its video.
            viewHolder.rlplay.setOnClickListener(new MyOnclick(viewHolder.
                    playbtn, viewHolder.video, viewHolder.rlplay, viewHolder.rlplay2, position, videoModelBean.getVideourl()));
            //如果是正在播放的哪一个item则显示，播放位置，如果不是则显示第一张图片和播放按钮。
            if (indexPostion == position) {
                viewHolder.video.setVisibility(View.VISIBLE);
                viewHolder.rlplay.setVisibility(View.GONE);
                viewHolder.rlplay2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.video.setVisibility(View.GONE);
                // A recycled row may have been the playing one, so its player is closed as well as
                // hidden.
                viewHolder.video.close();
                viewHolder.rlplay.setVisibility(View.VISIBLE);
                viewHolder.rlplay2.setVisibility(View.GONE);
            }

            // A tap on the comment area stops inline playback before opening ZhiboPlayActivity
            // with the video's URL, its id and the item as JSON.
            viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", videoModelBean.getVideourl());
                    intent.putExtra("id", videoModelBean.getId());
                    intent.putExtra("data", new Gson().toJson(videoModelBean));
                    mContext.startActivity(intent);

                }
            });
            // Adds the video to favourites through addcoll, which does nothing unless the user is
            // logged in.
            viewHolder.llKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addcoll(videoModelBean.getId() + "");
                }
            });
            // A tap on the view-count area does the same as a tap on the comment area: it stops
            // playback, then opens ZhiboPlayActivity with the same extras.
            viewHolder.llScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", videoModelBean.getVideourl());
                    intent.putExtra("id", videoModelBean.getId());
                    intent.putExtra("data", new Gson().toJson(videoModelBean));
                    mContext.startActivity(intent);
                }
            });
            // Sharing also stops inline playback first; the shared text is the video name followed
            // by the video URL.
            viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    ShareTool.share(mContext, videoModelBean.getName(), videoModelBean.getImgurl(), videoModelBean.getName() + "详见" + videoModelBean.getVideourl(), videoModelBean.getVideourl());
                }
            });
            return convertView;
        }

        /**
         * Starts inline playback for one row. The shared player is released first so that only
         * this row plays, then position and isPlaying are recorded for getView and the scroll
         * listener, and the row switches from cover to player.
         */
        class MyOnclick implements View.OnClickListener {
            RelativeLayout rlplay, rlplay2;
            String url;
            ImageView mPlayBtnView;
            VideoSuperPlayer mSuperVideoPlayer;
            int position;

            public MyOnclick(ImageView playbtn, VideoSuperPlayer s, RelativeLayout rlplay, RelativeLayout rlplay2, int position, String url) {
                this.position = position;
                this.mSuperVideoPlayer = s;
                this.mPlayBtnView = playbtn;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
                this.url = url;
            }

            @Override
            public void onClick(View view) {
                //重置并释放资源。准备播放当前点击的视频。
                MediaHelp.release();
                indexPostion = position;//当前位置赋值给全局
                isPlaying = true;//置成播放状态，滑出时可以自动释放
                rlplay2.setVisibility(View.VISIBLE);
                rlplay.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                LogTool.print("222", "开始播放------" + url);
                //加载视频
                mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), url, 0, false);
                //设置放大缩小回调
                mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, rlplay, rlplay2, url));
                // Redraws the list so that every other row falls back to its cover and closes its
                // player.
                notifyDataSetChanged();
            }
        }

        /**
         * Holds three tag backgrounds that getView picks from by tag index modulo 3.
         */
        private int[] mColors = new int[]{R.drawable.bg_zhibotag0, R.drawable.bg_zhibotag1, R.drawable.bg_zhibotag2};

        /**
         * Receives the inline player's close, finish and page-switch events for one row, holding
         * that row's views and URL.
         */
        class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
            ImageView mPlayBtnView;
            String url;
            VideoSuperPlayer mSuperVideoPlayer;
            RelativeLayout rlplay, rlplay2;

            public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, RelativeLayout rlplay, RelativeLayout rlplay2, String url) {
                this.mPlayBtnView = mPlayBtnView;
                this.url = url;
                this.mSuperVideoPlayer = mSuperVideoPlayer;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
            }


            @Override
            public void onCloseVideo() {
                closeVideo();
            }

            @Override
            public void onSwitchPageType() {

                // Acts only while the activity requests portrait orientation, and mContext must be
                // an Activity for this cast. It opens FullVideoActivity with the URL and the
                // current position; because the fragment starts it, the result arrives in
                // onActivityResult under request code 1.
                if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, FullVideoActivity.class);
                    intent.putExtra("video", url);
                    intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                    ZhiboDetailFragment.this.startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onPlayFinish() {
                closeVideo();
            }

            /**
             * Puts the row back to its cover: it clears the playing state, closes and releases the
             * player, and hides the play button and the player view.
             */
            private void closeVideo() {
                isPlaying = false;
                indexPostion = -1;
                mSuperVideoPlayer.close();
                MediaHelp.release();
                mPlayBtnView.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.GONE);
                rlplay.setVisibility(View.VISIBLE);
                rlplay2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The handler is built when the fragment is constructed, so it runs on that thread's looper.
     * The network callbacks post here so that the adapter changes on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mAdapter.refreshData(videoModelBeens);//刷新数据
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    break;
                case 1:
                    mAdapter.loadMoreData(videoModelBeens);//加载更多数据
                    mAdapter.notifyDataSetChanged();
                    // Appending releases the player but leaves indexPostion and isPlaying as they
                    // were.
                    MediaHelp.release();
                    break;
                case 2:
                    // The response can arrive after the fragment is detached, when getContext() is
                    // null and no dialog can be shown.
                    if (getContext() == null) {
                        break;
                    }
                    new CustomerDialog().showSelectDialog(getContext()
                            , "收藏成功"
                            , "取消"
                            , "确定");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };



    /**
     * ButterKnife.bind fills these fields in the constructor through the binder, so their names
     * and types must match the binder's assignments.
     */
    static class ViewHolder {
        ImageView imgVideo;
        ImageView imgPlay;
        TextView tvTitle;
        TextView tvLocation;
        LinearLayout llAddGroup;
        TextView tvScan;
        LinearLayout llScan;
        TextView tvCommment;
        LinearLayout llComment;
        TextView tvKeep;
        LinearLayout llKeep;
        TextView tvShare;
        LinearLayout llShare;
        TextView tvName;
        RelativeLayout rlplay;
        RelativeLayout rlplay2;
        ImageView playbtn;
        VideoSuperPlayer video;
        ImageView img_top;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
