/*
 * A list adapter that shows one row per video item and can play one of them inline. getView reuses
 * rows through a ViewHolder kept in the row's tag, then fills the thumbnail, texts and tag chips.
 * On every bind it also attaches fresh click handlers: comment and view count open
 * ZhiboPlayActivity, keep calls KeepClick with the item id, and share goes to ShareTool. Inline
 * playback state is shared by all rows through isPlaying and indexPostion. MyOnclick sets that
 * state and calls notifyDataSetChanged so each row redraws its play area from it, and
 * MyVideoPlayCallback clears it when a video finishes or is closed.
 */
package com.eldalin.buyer.tabfragment.tab3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.eldalin.buyer.R;
import com.eldalin.buyer.ob.ZhiboDetailBean;
import com.eldalin.buyer.tabfragment.tab3.widget.MediaHelp;
import com.eldalin.buyer.tabfragment.tab3.widget.VideoSuperPlayer;
import com.eldalin.buyer.tool.ShareTool;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class ZhiboAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is the caller's own list object; refreshData and loadMoreData change it in place, so
     * the caller sees those changes too.
     */
    private ArrayList<ZhiboDetailBean.VideoModelBean> mDatas;

    /**
     * The three tag backgrounds are cycled by tag index, as mColors[i % 3].
     */
    private int[] mColors = new int[]{R.drawable.bg_zhibotag0, R.drawable.bg_zhibotag1, R.drawable.bg_zhibotag2};


    /**
     * This stays null until setZhiboClickListener is called, so the keep click checks it before
     * use.
     */
    private KeepClick mkeepClick;
    private CommentClick mcommentClick;

    public ZhiboAdapter(Context context, ArrayList<ZhiboDetailBean.VideoModelBean> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    /**
     * Both listeners are replaced together; passing null for keepClick makes keep taps do nothing.
     */
    public void setZhiboClickListener(KeepClick keepClick, CommentClick commentClick) {
        mkeepClick = keepClick;
        mcommentClick = commentClick;
    }

    //刷新数据
    public void refreshData(ArrayList<ZhiboDetailBean.VideoModelBean> data) {
        // The list is cleared and refilled rather than replaced, so the adapter keeps the same
        // list object; data must not be null, or addAll throws.
        if (mDatas != null) {
            mDatas.clear();
        }
        mDatas.addAll(data);
        this.notifyDataSetChanged();
    }


    /**
     * The new items go at the end, so rows already shown keep their positions, and a playing row's
     * indexPostion still points at the same item.
     */
    public void loadMoreData(ArrayList<ZhiboDetailBean.VideoModelBean> moreData) {
        mDatas.addAll(moreData);
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView asks for no views.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable once refreshData changes the list.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so the list attaches it later.
            convertView = View.inflate(mContext, R.layout.item_zhibo, null);
            holder = new ViewHolder(convertView);

            // The holder rides on the row's tag, so a recycled row skips the view lookups done by
            // ButterKnife.bind.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ZhiboDetailBean.VideoModelBean videoModelBean = mDatas.get(position);
        ImageLoadUtils.loadImageView(mContext, videoModelBean.getImgurl(), holder.imgVideo);
        holder.tvTitle.setText(videoModelBean.getAuthorName());
        holder.tvName.setText(videoModelBean.getName());
        holder.tvLocation.setText(videoModelBean.getCountry() + videoModelBean.getCity());
        holder.tvScan.setText("" + videoModelBean.getWatchNum());
        holder.tvCommment.setText("" + videoModelBean.getCommentNum());
        holder.tvKeep.setText("" + videoModelBean.getKeepNum());
        holder.tvShare.setText("" + videoModelBean.getShareNum());

        // A recycled row may still hold chips from another item, so the container is emptied
        // before the new tags are added; a null tag list hides it, and an empty list leaves it
        // visible but empty.
        if (videoModelBean.getTaggroup() != null) {
            holder.llAddGroup.setVisibility(View.VISIBLE);
            holder.llAddGroup.removeAllViews();
            for (int i = 0; i < videoModelBean.getTaggroup().size(); i++) {
                TextView textView = new TextView(mContext);
                textView.setText(videoModelBean.getTaggroup().get(i));
                // Tags cycle through the backgrounds: tags 0, 1, 2, 3 get backgrounds 0, 1, 2, 0.
                textView.setBackgroundResource(mColors[i % 3]);
                // Padding and margins are raw pixel values, not dp.
                textView.setPadding(10, 5, 10, 5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 5, 0);
                textView.setLayoutParams(params);
                holder.llAddGroup.addView(textView);
            }
        } else {
            holder.llAddGroup.setVisibility(View.GONE);
        }


        //评论
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            // Handlers are rebuilt on every bind and capture this call's final position. mDatas is
            // read when the tap happens, so the tap uses whatever item is at that position then.
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                intent.putExtra("playurl", mDatas.get(position).getVideourl());
                // The whole item is sent as Gson JSON under "data", alongside its video URL under
                // "playurl"; this matches the view-count handler below.
                intent.putExtra("data", new Gson().toJson(mDatas.get(position)));
                mContext.startActivity(intent);
            }
        });

        //收藏
        holder.llKeep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mkeepClick != null) {
                    // The id is turned into a String before it is handed to the listener.
                    mkeepClick.keep(mDatas.get(position).getId() + "");
                }
            }
        });
        //播放
        holder.llScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ZhiboPlayActivity.class);
                intent.putExtra("playurl", mDatas.get(position).getVideourl());
                intent.putExtra("data", new Gson().toJson(mDatas.get(position)));
                mContext.startActivity(intent);
            }
        });

        //分享
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arguments are the item name, its image URL, share text made of the name,
                // "详见" and the video URL, and the video URL on its own.
                ShareTool.share(mContext, mDatas.get(position).getName(), mDatas.get(position).getImgurl(), mDatas.get(position).getName() + "详见" + mDatas.get(position).getVideourl(), mDatas.get(position).getVideourl());
            }
        });


        //播放

        if (isPlaying && indexPostion == position) {
            // Only the row whose position equals indexPostion, while isPlaying is true, shows the
            // player. Both branches set the same views, so a recycled row never keeps another
            // row's player on screen.
            holder.rlplay.setVisibility(View.GONE);
            holder.rlplay2.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.VISIBLE);
        } else {
            holder.rlplay.setVisibility(View.VISIBLE);
            holder.rlplay2.setVisibility(View.GONE);
            holder.playbtn.setVisibility(View.VISIBLE);
            holder.video.setVisibility(View.GONE);
        }
        // A new MyOnclick is made per bind, holding this row's views and position.
        holder.rlplay.setOnClickListener(new MyOnclick(holder.playbtn, holder.video, holder.rlplay, holder.rlplay2, position));


        return convertView;
    }

    /**
     * Together with indexPostion, this decides which single row, if any, shows the inline player.
     */
    private boolean isPlaying;
    private String url1 = "http://203.0.113.157/17/z/z/y/u/zzyuasjwufnqerzvyxgkuigrkcatxr/hc.yinyuetai.com/D046015255134077DDB3ACA0D7E68D45.flv";

    /**
     * Starts inline playback for one row and records that row as the playing one.
     */
    class MyOnclick implements View.OnClickListener {

        int position;
        VideoSuperPlayer mSuperVideoPlayer;

        ImageView mPlayBtnView;

        RelativeLayout rlplay;
        RelativeLayout rlplay2;


        public MyOnclick(ImageView playbtn, VideoSuperPlayer video, RelativeLayout rlplay, RelativeLayout rlplay2, int position) {
            this.position = position;
            this.mSuperVideoPlayer = video;
            this.mPlayBtnView = playbtn;
            this.rlplay = rlplay;
            this.rlplay2 = rlplay2;

        }

        /**
         * Releasing MediaHelp first stops whatever video was playing before this one starts.
         */
        @Override
        public void onClick(View view) {
            //将该播放页面以外所有的播放视频释放掉
            MediaHelp.release();

            indexPostion = position;
            isPlaying = true;
            rlplay.setVisibility(View.GONE);
            rlplay2.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), mDatas.get(position).getVideourl(), 0, false);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer, rlplay, rlplay2, mDatas.get(position).getVideourl()));
            // Redrawing every row sends any row that was playing before into the else branch,
            // hiding its player.
            notifyDataSetChanged();
        }

    }


    /**
     * Handles player events for one row, using that row's views captured when playback started.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
        ImageView mPlayBtnView;
        VideoSuperPlayer mSuperVideoPlayer;
        RelativeLayout rlplay;
        RelativeLayout rlplay2;
        String url;


        public MyVideoPlayCallback(ImageView playBtn, VideoSuperPlayer superVideoPlayer, RelativeLayout rlplay, RelativeLayout rlplay2, String url) {
            this.mPlayBtnView = playBtn;
            this.url = url;
            this.mSuperVideoPlayer = superVideoPlayer;
            this.rlplay = rlplay;
            this.rlplay2 = rlplay2;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {
            // mContext must be an Activity for these casts to work. Only portrait mode opens
            // FullVideoActivity, with request code 1; in any other requested orientation the
            // switch does nothing.
            if (((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(mContext, FullVideoActivity.class);//横屏
                intent.putExtra("video", url);
                // The current playback position is sent along, presumably so the full-screen
                // player can resume there.
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());//当前播放的位置
                ((Activity) mContext).startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        /**
         * Clears the shared state, closes the player and releases MediaHelp. It then sets the
         * captured row's views directly instead of calling notifyDataSetChanged.
         */
        private void closeVideo() {
            isPlaying = false;
            // -1 matches no position, so every row takes the non-playing branch when it is next
            // bound.
            indexPostion = -1;
            mSuperVideoPlayer.close();
            MediaHelp.release();
            rlplay.setVisibility(View.VISIBLE);
            rlplay2.setVisibility(View.GONE);
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * It starts at -1, so no row shows a player until a play area is tapped.
     */
    private int indexPostion = -1;


    /**
     * ButterKnife's view binder fills these fields from the row view through the constructor.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Gets the tapped item's id as a String.
     */
    public interface KeepClick {
        public void keep(String videoId);
    }

    public interface CommentClick {
        public void comment();
    }
}
