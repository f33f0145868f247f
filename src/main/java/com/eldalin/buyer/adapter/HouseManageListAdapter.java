/*
 * Fills each row of a list with one house listing, showing its thumbnail, listing number, local
 * and RMB prices, type labels, shelf status, recommend state and creation time. Row views are
 * reused through a ViewHolder kept in the view tag, and every bind re-attaches click handlers that
 * capture that row's item. Delete, shelf and recommend clicks open a confirm dialog in
 * clickDialogIos, whose OK button calls the matching method on the hosting
 * HouseListManageActivity. The edit click starts PublishHourseSub2Activity instead. The adapter is
 * also its own image loading listener and retries a thumbnail once after an IO error.
 */
package com.eldalin.buyer.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.myview.IOSDialog;
import com.eldalin.buyer.ob.HouseSellBean;
import com.eldalin.buyer.tabfragment.tab1.HouseListManageActivity;
import com.eldalin.buyer.tabfragment.tab1.PublishHourseSub2Activity;
import com.eldalin.buyer.tool.AsynImageLoadTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *  房源管理列表适配类
 */
public class HouseManageListAdapter extends BaseAdapter implements ImageLoadingListener {
    /**
     * Used to inflate rows, read resources, show dialogs and start activities, and cast to
     * HouseListManageActivity when a dialog is confirmed, so the adapter must be built with that
     * activity for those actions to work.
     */
    private Context mContext;
    /**
     * Backing list of rows; it starts empty, so getCount is 0 until data arrives.
     */
    private ArrayList<HouseSellBean.ResultListBean> bufData;
    /**
     * Cached display options from AsynImageLoadTool, shared by the first thumbnail load and the IO
     * retry.
     */
    private DisplayImageOptions imgloadop;
    private String imgpath = "http://img.houseshop.example/";
    public HouseManageListAdapter(Context context) {
        bufData=new ArrayList<>();
        mContext=context;
        imgloadop = AsynImageLoadTool.getOPWithCache(true,mContext);
    }
    /**
     * Takes the caller's list itself rather than a copy, so a later addData also appends to the
     * caller's list; the argument must not be null or getCount will throw.
     */
    public void changeData(ArrayList<HouseSellBean.ResultListBean> data){
        bufData=null;
        bufData=data;
        notifyDataSetChanged();
    }
    /**
     * Appends a further page to the current list and redraws; the argument must not be null.
     */
    public void addData(ArrayList<HouseSellBean.ResultListBean> data){
        bufData.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return bufData.size();
    }

    @Override
    public HouseSellBean.ResultListBean getItem(int i) {
        return bufData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflate and look up the child views only for a new row; a recycled row reuses the holder
        // saved in its tag.
        if(view==null){
            holder=new ViewHolder();
            view=View.inflate(mContext, R.layout.adapter_housemanagelist,null);
            holder.tv_houseNo=(TextView)view.findViewById(R.id.tv_houseNo);
            holder.tv_usprice=(EditText)view.findViewById(R.id.tv_usprice);
            holder.tv_housetype=(TextView)view.findViewById(R.id.tv_housetype);
            holder.tv_rmbprice=(TextView)view.findViewById(R.id.tv_rmbprice);
            holder.tv_goodstype=(TextView)view.findViewById(R.id.tv_goodstype);
            holder.tv_time=(TextView)view.findViewById(R.id.tv_time);
            holder.tv_updown=(TextView)view.findViewById(R.id.tv_updown);
            holder.tv_recommend=(TextView)view.findViewById(R.id.tv_recommend);
            holder.tv_usd=(TextView)view.findViewById(R.id.tv_usd);
            holder.img_house=(ImageView)view.findViewById(R.id.img_house);
            holder.img_del=(ImageView)view.findViewById(R.id.img_del);
            holder.ly_bj=(LinearLayout)view.findViewById(R.id.ly_bj);
            holder.ly_xj=(LinearLayout)view.findViewById(R.id.ly_xj);
            holder.ly_tj=(LinearLayout)view.findViewById(R.id.ly_tj);
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }
        // Final so the click handlers below capture this row's item; they are set again on every
        // bind, so a recycled row never acts on the item it showed before.
        final HouseSellBean.ResultListBean bean=bufData.get(i);
        // Passing this as the listener routes load failures to onLoadingFailed below.
        ImageLoader.getInstance().displayImage(API.imgMake(bean.getThumb()), holder.img_house, imgloadop, this);
        holder.tv_houseNo.setText("房源编号："+bean.getRefBusinessNo());
        // Throws if the abbreviation is null. When it is empty, tv_usd is cleared.
        if(!bean.getCountryAbbreviation().isEmpty()){
            holder.tv_usd.setText(""+bean.getCountryAbbreviation());
        }else{
            holder.tv_usd.setText("");
        }
        // Groups thousands and drops fraction digits with half-even rounding, e.g. 1234567.8
        // becomes "1,234,568".
        DecimalFormat formatter = new DecimalFormat("###,###");
        holder.tv_usprice.setText(""+formatter.format(bean.getPriceLocal()));
        holder.tv_rmbprice.setText(""+formatter.format(bean.getPrice()));
        // Type codes not listed here, such as 4, set no text, so the field keeps whatever the
        // reused view last showed.
        if(bean.getRefType()==0){
            holder.tv_housetype.setText("二手房");
        }else if(bean.getRefType()==1){
            holder.tv_housetype.setText("新盘");
        }else if(bean.getRefType()==2){
            holder.tv_housetype.setText("新房");
        }else if(bean.getRefType()==3){
            holder.tv_housetype.setText("团购");
        }else if(bean.getRefType()==5){
            holder.tv_housetype.setText("独套新房");
        }else if(bean.getRefType()==6){
            holder.tv_housetype.setText("出租房");
        }
        // Same for housing type: only 2, 3, 4, 8 and 9 set a label.
        if(bean.getHousingType()==2){
            holder.tv_goodstype.setText("公寓");
        }else if(bean.getHousingType()==3){
            holder.tv_goodstype.setText("土地农场");
        }else if(bean.getHousingType()==4){
            holder.tv_goodstype.setText("别墅");
        }else if(bean.getHousingType()==8){
            holder.tv_goodstype.setText("投资");
        }else if(bean.getHousingType()==9){
            holder.tv_goodstype.setText("其他");
        }
        Drawable drawable=mContext.getResources().getDrawable(R.drawable.icon_shelvesup2x);
        Drawable drawable2=mContext.getResources().getDrawable(R.drawable.icon_shelves2x);
        // Status 1 offers the take-down action with icon_shelves2x, status 0 the put-up action
        // with icon_shelvesup2x; other values leave the label and icon as they were.
        if(bean.getStatus()==1){
            holder.tv_updown.setText("下架");
            holder.tv_updown.setCompoundDrawablesWithIntrinsicBounds(drawable2,null,null,null);
        }else if(bean.getStatus()==0){
            holder.tv_updown.setText("上架");
            holder.tv_updown.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }
        if(bean.getIsRecommend()==1){
            holder.tv_recommend.setText("店内推荐");
        }else if(bean.getIsRecommend()==0){
            holder.tv_recommend.setText("已推荐");
        }
        holder.tv_time.setText(bean.getFormatCreatTime());
        //删除
        holder.img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion passes the listing id from getId, not refId; the last argument is not
                // read for this flag.
                clickDialogIos(1,"确定删除吗？","取消","确定",bean.getId(),bean.getShopId(),0);
            }
        });
        //上架/下架
        holder.ly_xj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same status test as the label above, so the dialog matches the text the
                // user tapped: flag 2 takes down, flag 3 puts up.
                if(bean.getStatus()==1){
                    clickDialogIos(2,"确定要下架吗？","取消","确定",bean.getId(),bean.getShopId(),0);
                }else if(bean.getStatus()==0){
                    clickDialogIos(3,"确定要上架吗？","取消","确定",bean.getId(),bean.getShopId(),0);
                }

            }
        });
        //推荐
        holder.ly_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recommend actions pass refId and the housing type, unlike delete and shelf which
                // pass getId; flag 4 when isRecommend is 1, flag 5 when it is 0.
                if(bean.getIsRecommend()==1){
                    clickDialogIos(4,"确定要推荐吗？","取消","确定",bean.getRefId(),bean.getShopId(),bean.getHousingType());
                }else if(bean.getIsRecommend()==0){
                    clickDialogIos(5,"确定要取消推荐吗？","取消","确定",bean.getRefId(),bean.getShopId(),bean.getHousingType());
                }

            }
        });
        //编辑
        holder.ly_bj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit opens the publish screen with refId as "id" and refType as "goodsType".
                Intent intent=new Intent(mContext, PublishHourseSub2Activity.class);
                intent.putExtra("id",bean.getRefId());
                intent.putExtra("shopId",bean.getShopId());
                intent.putExtra("housingType",bean.getHousingType());
                intent.putExtra("goodsType",bean.getRefType());
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only IO errors retry; the retry passes no listener, so a second failure ends there
        // instead of looping. The cast needs the view to be an AppCompatImageView.
        switch (failReason.getType()) {
            case IO_ERROR:
                // IO 错误时重新加载一次
                ImageLoader.getInstance().displayImage(imageUri, (AppCompatImageView) view, imgloadop);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }

    /**
     * Caches child views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        ImageView img_house;//房源照片
        TextView tv_houseNo;//房源编号
        EditText tv_usprice;//当地价格
        TextView tv_housetype;//商品类型
        TextView tv_rmbprice;//人民币价
        TextView tv_goodstype;//房屋类型
        TextView tv_updown;//上架/下架
        TextView tv_recommend;//推荐
        TextView tv_time;//创建时间
        TextView tv_usd;//国家缩写
        ImageView img_del;//删除
        LinearLayout ly_xj;//上架/下架
        LinearLayout ly_bj;//编辑
        LinearLayout ly_tj;//推荐
    }
    /**
     * flag picks the action: 1 delete, 2 take down, 3 put up, 4 add recommend, 5 cancel recommend;
     * id is getId for 1 to 3 and refId for 4 and 5, and shoptype is read only by 4 and 5.
     */
    public void clickDialogIos(final int flag, String msg, String no, String yes , final int id , final int shopId , final int shoptype ){
        final IOSDialog dialog = new IOSDialog(mContext, R.style.customIOSDialog, R.layout.ios_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView)dialog.findViewById(R.id.ok);
        TextView msgTxt = (TextView) dialog.findViewById(R.id.msg);
        msgTxt.setText(msg);
        cancel.setText(no);
        ok.setText(yes);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other flag runs nothing, and the dialog is still dismissed below.
                if(flag==1){
                    ((HouseListManageActivity)mContext).DelHouse(id,shopId);
                }else if(flag==2){
                    ((HouseListManageActivity)mContext).DownHouse(id,shopId);
                }else if(flag==3){
                    ((HouseListManageActivity)mContext).UpHouse(id,shopId);
                }else if(flag==4){
                    //deltype:0新增推荐，1：取消推荐
                    ((HouseListManageActivity)mContext).RecHouse(id,shopId,shoptype,0);
                }else if(flag==5){
                    ((HouseListManageActivity)mContext).RecHouse(id,shopId,shoptype,1);
                }

                // Closes the dialog after dispatching, whatever the flag.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
