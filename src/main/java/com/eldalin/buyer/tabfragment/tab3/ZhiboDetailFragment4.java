/*
 * Shows a list of videos of one type, loaded from the server on first display, with at most one
 * video playing inline at a time. loadingData builds a paged URL, parses the JSON reply with Gson
 * and posts a message to mHandler, which replaces or appends the adapter's rows on the handler's
 * thread. indexPostion and isPlaying are shared by the fragment, the scroll listener and the
 * adapter: a click sets them, getView reads indexPostion to decide which row shows the player, and
 * closing, scrolling away or leaving a row resets them to -1 and false. MediaHelp holds the single
 * player and is released whenever that state resets. Favourites go through addcoll, which first
 * checks login.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

public class ZhiboDetailFragment4 extends LazyLoadFragment {

    /**
     * Base paths; the type, page and a literal 10 are appended per request, and the user and video
     * ids for favourites.
     */
    private String Url = API.urlMake("video/findbytype/");
    private String KeepURL = API.urlMake("favorite/add/");
    /**
     * Type segment of the list URL; set to "4" in initView.
     */
    private String Index;
    private int pageIndex;
    private NetTool netTool;
    private ZhiboDetailBean zhiboDetailBean = new ZhiboDetailBean();
    /**
     * Initially the same list object the adapter holds; after a successful load it points at the
     * newly parsed list instead.
     */
    private ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens = new ArrayList<>();
    private ListView myListView;
    private ZhiboAdapter mAdapter;
    private int indexPostion = -1;//正在播放的位置
    private boolean isPlaying;//是否正在播放
    /**
     * Refreshed on every onResume, so addcoll uses the id of whoever is logged in when the
     * fragment comes back.
     */
    private String userId;


    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the fragment; network callbacks post here so the list is only changed from that
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Full reload: rows are replaced, so any inline playback is stopped and the
                    // playing position cleared before the list is redrawn.
                    mAdapter.refreshData(videoModelBeens);
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    disWaitProgress();
                    MediaHelp.release();
                    break;
                case 1:
                    // Appends the new page after the existing rows and releases the shared player.
                    mAdapter.loadMoreData(videoModelBeens);
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    break;
                case 2:
                    // Shows the confirmation dialog after addcoll succeeds.
                    new CustomerDialog().showSelectDialog(getContext(), "收藏成功", "取消", "确定");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int position = data.getIntExtra("position", 0);
            MediaHelp.getInstance().seekTo(position);
        }
    }

    @Override
    protected void lazyLoad() {
        myListView = (ListView) getContentView().findViewById(R.id.myListView);
        initView();
        showWaitProgress();
        loadingData(false);
    }

    @Override
    protected int setContentView() {
        return R.layout.zhibo1detail;
    }

    @Override
    public void onResume() {
        // Resumes whatever the shared player had paused in onPause.
        MediaHelp.resume();
        super.onResume();
        userId = UserDataDM.getUserId(getContext());

    }

    /**
     * Starts at page 0, so the first request ends in 4/0/10. Each call creates a new NetTool and a
     * new adapter over videoModelBeens and replaces the scroll listener.
     */
    public void initView() {
        Index = "4";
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

                // stop playback once the playing item scrolls out of view
                if (indexPostion < myListView.getFirstVisiblePosition() || indexPostion > myListView.getLastVisiblePosition()) {

                    // With nothing playing indexPostion is -1, always below the first visible
                    // position, so the guard keeps this branch from running needlessly; e.g. item
                    // 2 playing while rows 5 to 9 are visible resets state and releases the
                    // player.
                    if (isPlaying) {
                        indexPostion = -1;
                        isPlaying = false;
                        mAdapter.notifyDataSetChanged();
                        MediaHelp.release();
                    }

                }
            }
        });

    }

    /**
     * Does nothing but open the login screen if there is no token; on success mHandler shows the
     * confirmation, while failures and network errors are ignored.
     */
    public void addcoll(String id) {
        if (isLogin()) {
            // Example: user 12 and video 34 give base + "12/34/5".
            String URL = KeepURL + userId + "/" + id + "/5";
            netTool.doGet(URL, true, new RequestCallback() {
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

    /**
     * isFromEnd selects the handler message: false replaces the rows, true appends them. The
     * progress indicator is dismissed on failure here, but on success only by the replace path.
     */
    public void loadingData(final boolean isFromEnd) {
        showWaitProgress();
        String URL = Url + Index + "/" + pageIndex + "/10";
        Log.i("222", "rul------------" + URL);
        netTool.doGet(URL, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod resp) {
                LogTool.print("222", "zhibo====" + resp.getJsonObj().toString());
                Gson gson = new Gson();
                zhiboDetailBean = gson.fromJson(resp.getJsonObj().toString(), ZhiboDetailBean.class);
                // Replaces the field rather than filling it, so the adapter's list and this field
                // are different objects from here on.
                videoModelBeens = (ArrayList<ZhiboDetailBean.VideoModelBean>) zhiboDetailBean.getVideoModel();
                if (isFromEnd) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFail(ResponseMod resp) {
                disWaitProgress();
            }

            @Override
            public void onNetError(ResponseMod resp) {
                disWaitProgress();
            }
        });
    }

    /**
     * Rebuilds the adapter through initView and fills it with the given rows, resetting play state
     * as a full reload does.
     */
    public void getind(ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens) {
        initView();
        mAdapter.refreshData(videoModelBeens);
        indexPostion = -1;
        isPlaying = false;
        mAdapter.notifyDataSetChanged();
        MediaHelp.release();
    }

    /**
     * Adapter over a list it keeps by reference; the enclosing fragment's play state decides which
     * row draws the player.
     */
    class ZhiboAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<ZhiboDetailBean.VideoModelBean> mDatas;
        private int[] mColors = {R.drawable.bg_zhibotag0, R.drawable.bg_zhibotag1, R.drawable.bg_zhibotag2};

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
            // Ids are row positions, so they change when rows are replaced.
            return position;
        }

        /**
         * Receives player events for one row and keeps that row's views so closing can restore its
         * cover.
         */
        class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
            ImageView mPlayBtnView;
            VideoSuperPlayer mSuperVideoPlayer;
            RelativeLayout rlplay;
            RelativeLayout rlplay2;
            String url;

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
                // Full screen only opens from portrait; the current playback position travels with
                // the intent so onActivityResult can seek back to where the full-screen player
                // stopped.
                if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, FullVideoActivity.class);
                    intent.putExtra("video", url);
                    intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                    ZhiboDetailFragment4.this.startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onPlayFinish() {
                closeVideo();
            }

            /**
             * Clears the shared play state first so a later redraw treats no row as playing, then
             * stops the player and shows the cover container again.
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

        /**
         * Click handler for a row's cover; captures that row's views, position and video url when
         * getView binds it.
         */
        class MyOnclick implements View.OnClickListener {
            VideoSuperPlayer mSuperVideoPlayer;
            ImageView mPlayBtnView;
            int position;
            String url;
            RelativeLayout rlplay;
            RelativeLayout rlplay2;

            public MyOnclick(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, RelativeLayout rlplay, RelativeLayout rlplay2, int position, String url) {
                this.position = position;
                this.mSuperVideoPlayer = mSuperVideoPlayer;
                this.mPlayBtnView = mPlayBtnView;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
                this.url = url;
            }

            @Override
            public void onClick(View v) {
                // Releasing first stops any other row's video, keeping a single playback.
                MediaHelp.release();
                indexPostion = position;
                isPlaying = true;
                rlplay2.setVisibility(View.VISIBLE);
                rlplay.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                LogTool.print("222", "开始播放------" + url);
                mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), url, 0, false);
                mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, rlplay, rlplay2, url));
                // Redraws all rows: the old playing row now fails indexPostion == position and
                // closes its player, while this row keeps its player visible.
                notifyDataSetChanged();
            }
        }

        /**
         * data must be a different list from the one the adapter holds, since clearing first would
         * empty both and leave no rows.
         */
        public void refreshData(ArrayList<ZhiboDetailBean.VideoModelBean> data) {
            if (mDatas != null) {
                mDatas.clear();
            }
            mDatas.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Appends without clearing; duplicate items from the server are not filtered.
         */
        public void loadMoreData(ArrayList<ZhiboDetailBean.VideoModelBean> data) {

            mDatas.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Reuses the recycled row and its holder when convertView is given. Every visibility is
         * set in both branches because a recycled row still carries the previous item's state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rootView;
            ViewHolder viewHolder;
            if (convertView == null) {
                rootView = View.inflate(mContext, R.layout.item_zhibo, null);
                viewHolder = new ViewHolder(rootView);
                rootView.setTag(viewHolder);
            } else {
                rootView = convertView;
                viewHolder = (ViewHolder) rootView.getTag();
            }
            // The top marker is shown only on the first row.
            if (position == 0) {
                viewHolder.img_top.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_top.setVisibility(View.GONE);
            }
            final ZhiboDetailBean.VideoModelBean item = mDatas.get(position);
            ImageLoadUtils.loadImageView(mContext, item.getImgurl(), viewHolder.imgVideo);
            viewHolder.tvTitle.setText(item.getAuthorName());
            viewHolder.tvName.setText(item.getName());
            viewHolder.tvLocation.setText(item.getCountry() + item.getCity());
            viewHolder.tvScan.setText("" + item.getWatchNum());
            viewHolder.tvCommment.setText("" + item.getCommentNum());
            viewHolder.tvKeep.setText("" + item.getKeepNum());
            viewHolder.tvShare.setText("" + item.getShareNum());
            if (item.getTaggroup() != null) {
                viewHolder.llAddGroup.setVisibility(View.VISIBLE);
            } else {
                viewHolder.llAddGroup.setVisibility(View.GONE);
            }
            // A new listener per bind, so the captured position and url always match the item now
            // shown in this row.
            viewHolder.rlplay.setOnClickListener(new MyOnclick(viewHolder.playbtn, viewHolder.video, viewHolder.rlplay, viewHolder.rlplay2, position, item.getVideourl()));

            // Fills tag views in order and skips tags beyond the fourth; with two tags tag1 and
            // tag2 show them and the loop below hides tag3 and tag4, and with no tag group all
            // four are hidden.
            TextView[] tags = {viewHolder.tag1, viewHolder.tag2, viewHolder.tag3, viewHolder.tag4};
            int i = 0;
            if (item.getTaggroup() != null) {
                for (String s : item.getTaggroup()) {
                    if (i < tags.length) {
                        TextView textView = tags[i];
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(s);
                        i++;
                    }
                }
            }
            for (; i < tags.length; i++) {
                tags[i].setVisibility(View.GONE);
            }
            // Only the row at indexPostion shows the player; every other row closes its player,
            // which also stops a player left in a recycled row.
            if (indexPostion == position) {
                viewHolder.video.setVisibility(View.VISIBLE);
                viewHolder.rlplay.setVisibility(View.GONE);
                viewHolder.rlplay2.setVisibility(View.VISIBLE);

            } else {
                viewHolder.video.setVisibility(View.GONE);
                viewHolder.video.close();
                viewHolder.rlplay.setVisibility(View.VISIBLE);
                viewHolder.rlplay2.setVisibility(View.GONE);
            }

            viewHolder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops inline playback before opening the play screen, which gets the url, id
                    // and the item as JSON.
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();

                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", item.getVideourl());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("data", new Gson().toJson(item));
                    mContext.startActivity(intent);
                }
            });
            viewHolder.llKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is turned into a string to build the favourite URL.
                    addcoll(item.getId() + "");

                }
            });

            viewHolder.llScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();

                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", item.getVideourl());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("data", new Gson().toJson(item));
                    mContext.startActivity(intent);
                }
            });
            viewHolder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops inline playback before handing the title, image and video url to the
                    // share dialog.
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    ShareTool.share(mContext, item.getName(), item.getImgurl(), item.getName() + "详见" + item.getVideourl(), item.getVideourl());

                }
            });
            return rootView;
        }
    }

    /**
     * View fields for one row, set by the binder when the constructor runs; the adapter keeps one
     * holder per inflated row in its tag.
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
        TextView tag1;
        TextView tag2;
        TextView tag3;
        TextView tag4;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * A blank token counts as logged out: the login screen is started and false returned, so
     * callers skip their request.
     */
    public boolean isLogin() {
        String token = UserDataDM.getToken(getContext());
        if (StringTool.isBank(token)) {
            startActivity(new Intent(getContext(), LoginActy.class));
            return false;
        } else {
            return true;
        }
    }

}
