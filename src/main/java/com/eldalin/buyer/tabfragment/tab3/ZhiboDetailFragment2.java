/*
 * Shows a paged list of videos fetched from the server, with inline playback in one row at a time,
 * favoriting, sharing and a hand-off to a detail player or a full-screen player. lazyLoad builds
 * the list and adapter, then requests the first page; the network callbacks parse the JSON with
 * Gson and post a message to mHandler, which refreshes or appends rows and releases the media
 * player. Which row is playing is kept in indexPostion and isPlaying, shared by the scroll
 * listener, the row click listeners and the playback callbacks, and getView reads it on each
 * redraw to decide which row shows its player. All playback goes through the static MediaHelp
 * player, so each new play, scroll-away, comment, scan or share first releases it.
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

public class ZhiboDetailFragment2 extends LazyLoadFragment {
    private ListView myListView;
    /**
     * Page number sent as the second path segment of the list request; initView resets it to 0.
     */
    private int pageIndex;
    private NetTool netTool;
    private ZhiboAdapter mAdapter;
    private String userId;

    /**
     * Video type sent as the first path segment after Url; initView sets it to "2".
     */
    private String Index;
    private String Url = API.urlMake("video/findbytype/");
    private String KeepURL = API.urlMake("favorite/add/");

    /**
     * Replaced by each successful list response; the adapter does not read it directly.
     */
    private ZhiboDetailBean zhiboDetailBean = new ZhiboDetailBean();
    /**
     * Holds the rows of the latest response; the adapter is built on the list this field refers to
     * at initView time, and refreshData or loadMoreData copies the new rows into that list.
     */
    private ArrayList<ZhiboDetailBean.VideoModelBean> videoModelBeens = new ArrayList<>();

    /**
     * Position of the row whose inline player is shown, or -1 when no row is playing; reset
     * together with isPlaying wherever playback is stopped.
     */
    private int indexPostion = -1;
    private boolean isPlaying;

    /**
     * What 0, 1 and 2 mean: 0 replaces the rows and clears play state, 1 appends a page, 2
     * confirms a favorite. Network callbacks only send these numbers, so adapter changes happen
     * here on the handler's thread rather than inside the callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //加载更多
                    mAdapter.loadMoreData(videoModelBeens);
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();
                    break;
                case 0:
                    mAdapter.refreshData(videoModelBeens);
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    // Hides the wait dialog that lazyLoad shows before the first request; the
                    // append case leaves the dialog alone.
                    disWaitProgress();
                    MediaHelp.release();
                    break;
                case 2: //收藏
                    CustomerDialog mCustomerDialog = new CustomerDialog();
                    mCustomerDialog.showSelectDialog(getContext(),"收藏成功","取消","确定");
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Releases the shared player so it does not outlive the fragment.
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
     * Receives the playback position returned by the full-screen player started in
     * onSwitchPageType and seeks the shared player there; results without data leave the position
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            MediaHelp.getInstance().seekTo(data.getIntExtra("position", 0));
        }

    }
    /**
     * initView must run before loadingData because it creates netTool and the adapter the request
     * and its handler message rely on.
     */
    @Override
    protected void lazyLoad() {
        Log.i("222","加载数据222222---");
        myListView = (ListView) getContentView().findViewById(R.id.myListView);
        initView();
        showWaitProgress();//显示加载对话框
        loadingData(false);
    }

    /**
     * Rereads the user id on every resume so addcoll uses the account of the latest login,
     * including one made through isLogin.
     */
    @Override
    public void onResume() {
        MediaHelp.resume();
        super.onResume();

        userId = UserDataDM.getUserId(getContext());
    }

    @Override
    protected int setContentView() {
        return R.layout.zhibo1detail;
    }



    /**
     * Recreates the adapter on every call, so calling it again detaches the previous adapter from
     * the list.
     */
    public void initView() {
        Index = "2";
        pageIndex = 0;
        netTool = new NetTool(getContext());
        mAdapter = new ZhiboAdapter(getContext(), videoModelBeens);
        myListView.setAdapter(mAdapter);

        myListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Stops inline playback once its row scrolls out of view. Example: indexPostion 3 with
            // rows 5 to 9 visible gives 3 < 5, so play state is cleared, rows are redrawn and the
            // player released. With indexPostion -1 the range test always passes, but isPlaying is
            // then false and nothing happens.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                //当滚动页面看不到正在播放的视频时,释放视频
                if (indexPostion < myListView.getFirstVisiblePosition() || indexPostion > myListView
                        .getLastVisiblePosition()) {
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
     * Favorites the video with the given id for the current user; if no token is stored, isLogin
     * opens the login screen and no request is sent. The request path is userId, id and a fixed 5,
     * for example KeepURL + "u1/42/5". Only success is handled, by posting message 2.
     */
    public void addcoll(String id){
        if (isLogin()){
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
     * Requests one page of ten videos for type Index at pageIndex, for example Url + "2/0/10" for
     * the first page. isFromEnd picks the handler case: true appends the page (message 1), false
     * replaces all rows (message 0). Failure and network errors only hide the wait dialog, so the
     * rows stay as they were.
     */
    public void loadingData(final boolean isFromEnd) {
        String url = Url + Index+"/"+pageIndex+"/10";
        Log.i("222","rul------------"+url);
        netTool.doGet(url, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod responseMod) {//显示列表
                LogTool.print("222","zhibo===="+responseMod.getJsonObj().toString());
                Gson gson = new Gson();
                zhiboDetailBean = gson.fromJson(responseMod.getJsonObj().toString(),ZhiboDetailBean.class);
                // Reassigns the field to the parsed list; the adapter keeps its own list and
                // receives these rows through the handler message sent below.
                videoModelBeens = (ArrayList<ZhiboDetailBean.VideoModelBean>) zhiboDetailBean.getVideoModel();

                if (isFromEnd) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }

            }

            @Override
            public void onFail(ResponseMod responseMod) {
                disWaitProgress();//隐藏对话框
            }

            @Override
            public void onNetError(ResponseMod responseMod) {
                disWaitProgress();//隐藏对话框
            }
        });
    }

    /**
     * Replaces the rows with items supplied by the caller, rebuilding the adapter first, then
     * clears any play state and releases the player, as handler case 0 does.
     */
    public void getind(ArrayList<ZhiboDetailBean.VideoModelBean> items){
        initView();
        mAdapter.refreshData(items);
        indexPostion = -1;
        isPlaying = false;
        mAdapter.notifyDataSetChanged();
        MediaHelp.release();
    }

    /**
     * Treats a blank stored token as logged out: starts LoginActy and returns false, leaving the
     * caller to drop its action.
     */
    public boolean isLogin() {
        if (StringTool.isBank(UserDataDM.getToken(getContext()))) {
            startActivity(new Intent(getContext(), LoginActy.class));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Per-row view references, filled by ButterKnife.bind in the constructor and stored as the row
     * view's tag so a recycled row can reuse them.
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

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Adapts the video rows to the list; it reads and writes the fragment's indexPostion and
     * isPlaying to show at most one inline player.
     */
    class ZhiboAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<ZhiboDetailBean.VideoModelBean> mDatas;

        public ZhiboAdapter(Context mContext, ArrayList<ZhiboDetailBean.VideoModelBean> datas) {
            this.mContext = mContext;
            this.mDatas = datas;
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
         * Empties the adapter's current list and copies the new rows into it, so the list object
         * stays the same one the adapter was built with.
         */
        public void refreshData(ArrayList<ZhiboDetailBean.VideoModelBean> datas) {
            if (mDatas != null) {
                mDatas.clear();
            }
            this.mDatas.addAll(datas);

            notifyDataSetChanged();
        }

        public void loadMoreData(ArrayList<ZhiboDetailBean.VideoModelBean> datas) {
            this.mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        /**
         * Reuses convertView and its tagged holder when given one, otherwise inflates item_zhibo
         * and tags it with a new holder. Because rows are recycled, every visibility set here has
         * both a shown and a hidden branch, so no state carries over from an earlier position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            final ViewHolder holder;
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.item_zhibo, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the first row shows img_top.
            if (position == 0){
                holder.img_top.setVisibility(View.VISIBLE);
            }else {
                holder.img_top.setVisibility(View.GONE);
            }
            final ZhiboDetailBean.VideoModelBean item = mDatas.get(position);
            ImageLoadUtils.loadImageView(mContext, item.getImgurl(), holder.imgVideo);
            holder.tvTitle.setText(item.getAuthorName());
            holder.tvName.setText(item.getName());
            // Country and city are joined with no separator.
            holder.tvLocation.setText(item.getCountry() + item.getCity());
            holder.tvScan.setText(item.getWatchNum()+"");
            holder.tvCommment.setText(item.getCommentNum()+"");
            holder.tvKeep.setText(item.getKeepNum()+"");
            holder.tvShare.setText(item.getShareNum()+"");

            // The group is shown whenever a tag list exists, even an empty one.
            if(item.getTaggroup()!=null)
            {
                holder.llAddGroup.setVisibility(View.VISIBLE);
            }else {
                holder.llAddGroup.setVisibility(View.GONE);
            }

            holder.rlplay.setOnClickListener(new MyOnclick(holder.playbtn, holder.video, holder.rlplay,  holder.rlplay2, position, item.getVideourl()));

            // Fills up to four tag views in order and hides the rest. Example: six tags show the
            // first four and drop the other two; two tags show tag1 and tag2 and hide tag3 and
            // tag4.
            TextView[] tvs = {holder.tag1,holder.tag2,holder.tag3,holder.tag4};
            int indexChild = 0;
            if (item.getTaggroup() != null) {
                for (String s1 : item.getTaggroup()) {
                    if(indexChild < tvs.length){
                        TextView textView = tvs[indexChild];
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(s1);
                        indexChild++;
                    }
                }
            }
            for (int i = indexChild; i < tvs.length; i++) {
                tvs[i].setVisibility(View.GONE);
            }

            // Only the row at indexPostion shows its player; every other row hides and closes its
            // player, which also stops one left over in a recycled view from another position.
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

            // Stops inline playback before opening ZhiboPlayActivity, passing the video url, id
            // and the whole item as JSON.
            holder.llComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhiboDetailFragment2.this.indexPostion = -1;
                    ZhiboDetailFragment2.this.isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();


                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", item.getVideourl());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("data", new Gson().toJson(item));
                    mContext.startActivity(intent);
                }
            });

            holder.llKeep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addcoll(item.getId()+"");
                }
            });
            // Same hand-off as the comment area: clear play state, release the player and open
            // ZhiboPlayActivity with the same extras.
            holder.llScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhiboDetailFragment2.this.indexPostion = -1;
                    ZhiboDetailFragment2.this.isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();

                    Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                    intent.putExtra("playurl", item.getVideourl());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("data", new Gson().toJson(item));
                    mContext.startActivity(intent);
                }
            });

            // Stops inline playback before sharing the item's name, image and video url through
            // ShareTool.
            holder.llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    indexPostion = -1;
                    isPlaying = false;
                    mAdapter.notifyDataSetChanged();
                    MediaHelp.release();

                    ShareTool.share(mContext, item.getName(), item.getImgurl(), item.getName()+"详见"+item.getVideourl(), item.getVideourl());
                }
            });
            return view;
        }

        private int[] mColors = { R.drawable.bg_zhibotag0, R.drawable.bg_zhibotag1, R.drawable.bg_zhibotag2};

        /**
         * Starts inline playback for one row. It keeps the row's views and url from when getView
         * ran, since the holder may later be recycled for another position.
         */
        class MyOnclick implements View.OnClickListener {
            int position;
            VideoSuperPlayer mSuperVideoPlayer;
            ImageView mPlayBtnView;
            RelativeLayout rlplay;
            RelativeLayout rlplay2;
            String url;
            /**
             * @param position 要播放的列表项位置
             */
            public MyOnclick(ImageView mPlayBtnView, VideoSuperPlayer video, RelativeLayout rlplay, RelativeLayout rlplay2, int position, String url) {
                this.position = position;
                this.mSuperVideoPlayer = video;
                this.mPlayBtnView = mPlayBtnView;
                this.rlplay = rlplay;
                this.rlplay2 = rlplay2;
                this.url = url;
            }

            @Override
            public void onClick(View v) {
                // Releases whatever was playing before claiming the shared player for this row.
                MediaHelp.release();//清空多媒体
                indexPostion = position;
                isPlaying = true;
                rlplay2.setVisibility(View.VISIBLE);
                rlplay.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                LogTool.print("222","开始播放------"+url);
                // Plays from position 0 on the shared MediaHelp instance, then attaches a callback
                // holding this row's views so closing or finishing can restore them.
                mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), url, 0, false);
                mSuperVideoPlayer.setVideoPlayCallback(
                        new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, rlplay, rlplay2, url));
                // Redraws all rows so every other row hides and closes its player under the new
                // indexPostion.
                notifyDataSetChanged();

            }
        }


        /**
         * Reacts to close, finish and page-switch events from the inline player of one row.
         */
        class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
            VideoSuperPlayer mSuperVideoPlayer;
            ImageView mPlayBtnView;
            RelativeLayout rlplay;
            RelativeLayout rlplay2;
            String url;

            public MyVideoPlayCallback(ImageView imgBtn, VideoSuperPlayer video, RelativeLayout rl1, RelativeLayout rl2, String url) {
                mPlayBtnView = imgBtn;
                this.url = url;
                this.mSuperVideoPlayer = video;
                this.rlplay = rl1;
                this.rlplay2 = rl2;
            }

            @Override
            public void onCloseVideo() {
                closeVideo();
            }

            @Override
            public void onSwitchPageType() {

                if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    Intent intent = new Intent(mContext, FullVideoActivity.class);
                    intent.putExtra("video", url);
                    intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                    ZhiboDetailFragment2.this.startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onPlayFinish() {
                closeVideo();
            }

            /**
             * Clears play state, closes and releases the player, and restores the row's cover
             * layout; used for both an explicit close and the end of playback.
             */
            private void closeVideo() {
                ZhiboDetailFragment2.this.isPlaying = false;
                ZhiboDetailFragment2.this.indexPostion = -1;
                mSuperVideoPlayer.close();
                MediaHelp.release();
                mPlayBtnView.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.GONE);
                rlplay.setVisibility(View.VISIBLE);
                rlplay2.setVisibility(View.GONE);
            }
        }
    }
}
