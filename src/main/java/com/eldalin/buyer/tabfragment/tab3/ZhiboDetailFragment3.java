/*
 * Shows a paged list of videos of one type, fetched from the server as JSON and rendered by an
 * inner BaseAdapter, with inline playback in at most one row. Network callbacks hand their results
 * to mHandler, which updates the adapter on the fragment's thread. indexPostion and isPlaying
 * record which row owns the shared MediaHelp player. Row clicks, scrolling, reloads and the player
 * callback all reset these two fields, call MediaHelp.release, and redraw, so no other row keeps a
 * live player. Lifecycle methods pause, resume or release the same player.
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

public class ZhiboDetailFragment3 extends LazyLoadFragment {
    /**
     * Base of the list request; loadingData appends type, page and page size.
     */
    private String Url = API.urlMake("video/findbytype/");
    /**
     * loadingData depends on netTool, which is created in initView, so initView must run before
     * the first request.
     */
    private String KeepURL=API.urlMake("favorite/add/");
    private ListView myListView;
    private ZhiboAdapter mAdapter;
    private NetTool netTool;
    private String Index;
    private int pageIndex;
    /**
     * The field is replaced on each successful response, so it holds only the most recent page.
     * The adapter keeps the accumulated rows in its own list.
     */
    private ZhiboDetailBean zhiboDetailBean = new ZhiboDetailBean();
    private ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens = new ArrayList<>();
    /**
     * Position of the row whose inline player is open, or -1 when no row plays. getView compares
     * each row against it to choose player or cover.
     */
    private int indexPostion = -1;
    private boolean isPlaying;
    /**
     * Refreshed in onResume and read when building the favorite URL in addcoll.
     */
    private String userId;
    @Override
    public void onDestroy() {
        // Frees the shared player so it does not outlive the fragment.
        MediaHelp.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        MediaHelp.pause();
        super.onPause();
    }
    /**
     * Returns here from the full-screen player started in onSwitchPageType. The "position" extra,
     * defaulting to 0, lets inline playback continue from where full-screen stopped.
     */
    public void onActivityResult(int requestCode, int reslutCode, Intent data) {
        super.onActivityResult(requestCode, reslutCode, data);
        if (data != null) {
            MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
        }
    }
    /**
     * Runs when the fragment is first shown; it binds the list, shows the progress indicator and
     * requests page data.
     */
    @Override
    protected void lazyLoad() {
        myListView = (ListView) getContentView().findViewById(R.id.myListView);

        initView();
        showWaitProgress();
        // false routes the response to message 0, which replaces the list instead of appending.
        loadingData(false);

    }
    @Override
    public void onResume() {
        MediaHelp.resume();
        super.onResume();
        // Re-read on every resume, so a login done in LoginActy takes effect for later favorite
        // requests.
        userId= UserDataDM.getUserId(getContext());
    }
    public void initView() {
        Index ="3";
        pageIndex = 0;
        netTool = new NetTool(getContext());

        mAdapter = new ZhiboAdapter(getContext(), videoModelBeens);
        myListView.setAdapter(mAdapter);
        // Stops inline playback once its row leaves the screen. A row recycled for a different
        // position must not keep showing the old player.
        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: row 2 is playing and the user scrolls until rows 5 to 9 are visible.
                // Since 2 < 5, the play state is reset, the player is freed and row 2 is redrawn
                // with its cover.
                if ((indexPostion < myListView.getFirstVisiblePosition() || indexPostion > myListView.getLastVisiblePosition()) && isPlaying) {
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                }
            }
        });


    }
    /**
     * Does nothing beyond opening the login screen when no token is stored. On success it posts
     * message 2 to show the confirmation.
     */
    public void addcoll(final String id){
        if (isLogin()){
            // For id "42" the request path is KeepURL + userId + "/42/5".
            netTool.doGet(KeepURL+userId+"/"+id+"/5", true, new RequestCallback() {
                @Override
                public void onSuccess(ResponseMod responseMod) {
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onFail(ResponseMod responseMod) {

                }

                @Override
                public void onNetError(ResponseMod responseMod) {

                }
            });
        }
    }

    /**
     * Requests the page pageIndex of type Index, ten items per page, then posts message 1 when
     * appending or 0 when replacing. On failure it only hides the progress indicator.
     */
    public void loadingData(final boolean isLoadMore) {
        // With Index "3" and pageIndex 0 this yields Url + "3/0/10".
        String temp = Url + Index + "/" + pageIndex + "/10";
        Log.i("222", "rul------------" + temp);
        netTool.doGet(temp, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {
                LogTool.print("222", "zhibo====" + responseMod.getJsonObj().toString());
                // The whole JSON object is parsed into ZhiboDetailBean, and its video list becomes
                // the page handed to the adapter.
                zhiboDetailBean = new Gson().fromJson(responseMod.getJsonObj().toString(), ZhiboDetailBean.class);
                videoModelBeens = (ArrayList<ZhiboDetailBean.VideoModelBean>) zhiboDetailBean.getVideoModel();
                if (isLoadMore) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onFail(ResponseMod responseMod) {
                disWaitProgress();
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                disWaitProgress();
            }
        });


    }

    /**
     * Created with no Looper argument, so messages run on the thread that built the fragment.
     * Network callbacks reach the adapter and views only through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Full reload: the rows change, so the saved playing position is no longer valid
                // and is reset before the player is freed.
                case 0:
                    mAdapter.refreshData(videoModelBeens);
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    disWaitProgress();
                    MediaHelp.release();
                    break;
                // Appends the new page to the rows already shown and frees the player.
                case 1:
                    mAdapter.loadMoreData(videoModelBeens);
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    break;
                // Favorite added: shows the confirmation dialog and redraws the rows.
                case 2:
                    CustomerDialog c=new CustomerDialog();
                    c.showSelectDialog(getContext(),"收藏成功","取消","确定");
                    mAdapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    /**
     * Rebuilds the adapter and list listeners, then shows the given list in place of the server
     * data and clears any playback.
     */
    public void getind(ArrayList<ZhiboDetailBean.VideoModelBean> ar) {
        initView();
        mAdapter.refreshData(ar);
        indexPostion = -1;
        isPlaying = false;
        mAdapter.notifyDataSetChanged();
        MediaHelp.release();

    }
    /**
     * A blank token counts as logged out. In that case it starts LoginActy and returns false, so
     * the caller skips the request.
     */
    public boolean isLogin(){
        if(StringTool.isBank(UserDataDM.getToken(getContext()))){
            Intent intent1 = new Intent(getContext(), LoginActy.class);
            startActivity(intent1);
            return false;
        }else{
            return true;
        }
    }
    /**
     * Builds each row from a VideoModelBean. It shares indexPostion and isPlaying with the
     * fragment, so row clicks can change which row shows the player.
     */
    class ZhiboAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ZhiboDetailBean.VideoModelBean> mDatas;

        private int[] mColors = new int[]{//这是颜色索引
                R.drawable.bg_zhibotag0,
                R.drawable.bg_zhibotag1,
                R.drawable.bg_zhibotag2};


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
         * Empties the adapter's own list and refills it from newDatas, so the adapter always keeps
         * the list object it was created with.
         */
        public void refreshData(ArrayList<ZhiboDetailBean.VideoModelBean> newDatas) {
            if (mDatas != null) {
                mDatas.clear();
            }
            mDatas.addAll(newDatas);
            notifyDataSetChanged();
        }

        public void loadMoreData(ArrayList<ZhiboDetailBean.VideoModelBean> newDatas) {
            mDatas.addAll(newDatas);
            notifyDataSetChanged();
        }

        /**
         * Views are reused through the holder stored in the tag. Every visible property is
         * therefore set on every call, so a reused row carries nothing over from its previous
         * position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.item_zhibo, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only the first row shows img_top.
            if (position == 0) {
                holder.img_top.setVisibility(View.VISIBLE);
            } else {
                holder.img_top.setVisibility(View.GONE);
            }
            final ZhiboDetailBean.VideoModelBean videoModelBean = mDatas.get(position);
            ImageLoadUtils.loadImageView(mContext, videoModelBean.getImgurl(), holder.imgVideo);
            holder.tvTitle.setText(videoModelBean.getAuthorName());
            holder.tvName.setText(videoModelBean.getName());
            holder.tvLocation.setText(videoModelBean.getCountry() + videoModelBean.getCity());
            holder.tvScan.setText(videoModelBean.getWatchNum() + "");
            holder.tvCommment.setText(videoModelBean.getCommentNum() + "");
            holder.tvKeep.setText(videoModelBean.getKeepNum() + "");
            holder.tvShare.setText(videoModelBean.getShareNum() + "");
            // The tag area is shown only when the item has a tag list. A non-null empty list still
            // shows it, with no tags filled in.
            if (videoModelBean.getTaggroup() != null) {
                holder.llAddGroup.setVisibility(View.VISIBLE);
            } else {
                holder.llAddGroup.setVisibility(View.GONE);
            }
            // A new listener is made on each bind so it captures this row's current position,
            // views and video URL.
            holder.rlplay.setOnClickListener(new MyOnclick(holder.playbtn, holder.video, holder.rlplay, holder.rlplay2, position, videoModelBean.getVideourl()));

            // All four tag views are cleared and hidden first. Then up to four tags are filled in
            // order; for example, six tags show the first four and drop the rest.
            int tag = 0;
            TextView[] strTempTV = new TextView[]{holder.tag1, holder.tag2, holder.tag3, holder.tag4};
            for (TextView t : strTempTV) {
                t.setText("");
                t.setVisibility(View.GONE);
            }
            if (videoModelBean.getTaggroup() != null) {
                for (String s : videoModelBean.getTaggroup()) {
                    if (tag < strTempTV.length) {
                        TextView temp = strTempTV[tag];
                        temp.setVisibility(View.VISIBLE);
                        temp.setText(s);
                        tag++;
                    }
                }
            }


            // Only the row equal to indexPostion shows the player; every other row closes its
            // player and shows the cover layer.
            if (indexPostion == position) {

                holder.video.setVisibility(View.VISIBLE);
                holder.rlplay.setVisibility(View.GONE);
                holder.rlplay2.setVisibility(View.VISIBLE);

            } else {

                holder.video.setVisibility(View.GONE);
                holder.video.close();
                holder.rlplay.setVisibility(View.VISIBLE);
                holder.rlplay2.setVisibility(View.GONE);
            }
            // The comment and view-count rows both stop inline playback before opening
            // ZhiboPlayActivity. They pass the URL, the id and the whole item as JSON.
            holder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Adds this item to favorites through addcoll, which may open the login screen
            // instead.
            holder.llKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addcoll(videoModelBean.getId()+"");
                }
            });
            holder.llScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
            // Stops inline playback, then shares the item's name and image, with text made of the
            // name followed by the video URL.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
         * Starts inline playback for one row. It holds that row's views, so the state changes
         * apply directly without waiting for a redraw.
         */
        class MyOnclick implements View.OnClickListener {
            VideoSuperPlayer mSuperVideoPlayer;
            ImageView mPlayBtnView;
            int position;
            RelativeLayout rlplay, rlplay2;
            String url;

            public MyOnclick(ImageView img, VideoSuperPlayer video, RelativeLayout rlplay, RelativeLayout rlplay2, int pos, String url) {
                this.position = pos;
                this.mSuperVideoPlayer = video;
                this.mPlayBtnView = img;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
                this.url = url;

            }

            @Override
            public void onClick(final View v) {

                // Frees whichever player was active first, so only one video plays at a time.
                MediaHelp.release();
                // Set before the redraw below, so getView keeps this row as the player while
                // closing every other row.
                indexPostion = position;
                isPlaying = true;
                rlplay2.setVisibility(View.VISIBLE);
                rlplay.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                LogTool.print("222", "开始播放------" + url);

                // Starts from position 0. The callback set next handles close, finish and
                // full-screen for this row.
                mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), url, 0, false);
                mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, rlplay, rlplay2, url));


                notifyDataSetChanged();
            }
        }

        /**
         * Ties player events back to one row. Closing or finishing restores the cover and clears
         * the fragment-wide play state.
         */
        class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
            ImageView mPlayBtnView;
            String url;
            VideoSuperPlayer mSuperVideoPlayer;
            RelativeLayout rlplay, rlplay2;

            public MyVideoPlayCallback(ImageView img, VideoSuperPlayer video, RelativeLayout rlplay, RelativeLayout rlplay2, String url) {
                this.mPlayBtnView = img;
                this.url = url;
                this.mSuperVideoPlayer = video;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
            }

             @Override
            public void onCloseVideo() {
                closeVideo();
            }

            @Override
            public void onSwitchPageType() {
                // Opens full-screen only while the activity is in portrait. The current position
                // is sent along so playback can resume at the same point, and onActivityResult
                // later seeks back to the returned value.
                if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, FullVideoActivity.class);
                    intent.putExtra("video", url);
                    intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                    ZhiboDetailFragment3.this.startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onPlayFinish() {
                closeVideo();
            }

            /**
             * Resets the shared play state before freeing the player. A later redraw then treats
             * this row as idle.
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
     * Holds the views of one item_zhibo row. getView keeps it in the row's tag so lookups happen
     * only once per inflated view.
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

        // Fields are filled by ZhiboDetailFragment3$ViewHolder$$ViewBinder
        ViewHolder(View view) {
            // Must run inside the constructor: getView reads these fields right after creating the
            // holder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Gives the layout that must contain R.id.myListView, which lazyLoad looks up.
     */
    @Override
    protected int setContentView() {
        return R.layout.zhibo1detail;
    }
}
