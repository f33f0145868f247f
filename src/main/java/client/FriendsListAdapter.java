/*
 * Binds a list of friend entries to list rows, each showing a circular avatar, an online label and
 * a name. Each getView call inflates a new row from a layout. Avatar paths that are not full URLs
 * are prefixed with the base string passed to the constructor.
 */
package client;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldalin.buyer.R;
import com.eldalin.buyer.myview.mycustomview.RedpointImageView;
import com.eldalin.buyer.tool.glideutil.ImageLoadUtils;

import java.util.ArrayList;

public class FriendsListAdapter extends BaseAdapter {


    private Context mContext;
    private ArrayList<ChatFriendsBean.ArraysBean> mDatas = new ArrayList<>();
    private String baseAvator;

    public FriendsListAdapter(Context context, ArrayList<ChatFriendsBean.ArraysBean> mDatas, String baseAvator) {
        mContext = context;
        // The list passed in replaces the empty one from the field initializer, so a null argument
        // leaves mDatas null; getCount checks for that and reports zero rows.
        this.mDatas = mDatas;
        this.baseAvator = baseAvator;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a fresh row is inflated every time, so nothing from a
        // recycled row carries over.
        convertView = View.inflate(mContext, R.layout.itemchatfriends, null);
        RedpointImageView imgAvator = (RedpointImageView) convertView.findViewById(R.id.img_avator);
        TextView tvOnline = (TextView) convertView.findViewById(R.id.tv_onlineState);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        ChatFriendsBean.ArraysBean bean = mDatas.get(position);
        // A path starting with "http" is used as is; any other path, e.g. "a/1.png" with base B,
        // becomes B followed by "a/1.png". The placeholder and the error image are both icon39_2.
        if (bean.getAvatar().startsWith("http")) {
            ImageLoadUtils.loadImageViewCircle(mContext, bean.getAvatar(), imgAvator, R.drawable.icon39_2, R.drawable.icon39_2, 0, 0);

        } else {
            ImageLoadUtils.loadImageViewCircle(mContext, baseAvator + bean.getAvatar(),  imgAvator, R.drawable.icon39_2, R.drawable.icon39_2, 0, 0);
        }

        // Status "0" shows the online label and sets the avatar number to 1; any other status
        // shows the offline label and sets it to 0.
        tvOnline.setText(bean.getStatus().equals("0") ? "在线" : "不在线");
        if (bean.getStatus().equals("0")) {
            imgAvator.setNum(1);
        } else {
            imgAvator.setNum(0);
        }
        tvName.setText(bean.getName());
        return convertView;
    }
}
