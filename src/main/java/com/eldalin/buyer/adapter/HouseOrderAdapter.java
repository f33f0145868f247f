/*
 * Fills each row of an order list with an Order's image, order code, title, address, two price
 * strings and state, and uses the order's progress value to choose which bottom buttons and status
 * text show. Both row buttons share the adapter as click listener and find their order through the
 * position stored in the button tag at bind time. The look button opens a CheckDeedView popup with
 * the deed web link, which can be opened in WeiLiaoFragmentAct or copied. The confirm button
 * either confirms the deed through HourseDm.checkDeed, then updates the order in place and
 * redraws, or opens TransferrProAct. The confirm path casts act to HouseOrderFragmentAct for its
 * progress and toast methods.
 */
package com.eldalin.buyer.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.eldalin.buyer.R;
import com.eldalin.buyer.dataManage.HourseDm;
import com.eldalin.buyer.myview.CheckDeedView;
import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Order;
import com.eldalin.buyer.tabfragment.tab2.WeiLiaoFragmentAct;
import com.eldalin.buyer.tabfragment.tab51.order.HouseOrderFragmentAct;
import com.eldalin.buyer.tabfragment.tab51.order.TransferrProAct;
import com.eldalin.buyer.tool.AsynImageLoadTool;
import com.eldalin.buyer.tool.Device;

import java.util.ArrayList;

public class HouseOrderAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Backing list; starts empty and is replaced by changeData or extended by addData.
     */
    private ArrayList<Order> bufData;
    private Context mContext;
    /**
     * Anchor for CheckDeedView popups; deed confirmation casts it to HouseOrderFragmentAct, so
     * confirming needs that activity.
     */
    private Activity act;
    private DisplayImageOptions imgloadop;
    public HouseOrderAdapter(Context context, Activity act) {
        this.act = act;
        bufData = new ArrayList<Order>();
        this.mContext = context;
        // Cached display options from AsynImageLoadTool, used for every row image.
        imgloadop = AsynImageLoadTool.getOPWithCache(true,mContext);
    }

    /**
     * Adopts the caller's list without copying it, so later addData calls append to that same
     * list; null here makes getCount throw.
     */
    public void changeData(ArrayList<Order> data){
        bufData=null;
        bufData=data;
        notifyDataSetChanged();
    }
    /**
     * Appends more orders and redraws; data must not be null.
     */
    public void addData(ArrayList<Order> data){
        bufData.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return bufData.size();
    }

    @Override
    public Object getItem(int position) {
        return bufData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // Listeners and image width are set only when a row is inflated; recycled rows keep them,
        // and only the position tags change per bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.cell_house_order, null);
            holder.nameTx = convertView.findViewById(R.id.cell_house_order_houseName);
            holder.addressTx =  convertView.findViewById(R.id.cell_house_order_address);
            holder.rmbTx =  convertView.findViewById(R.id.cell_house_order_rmb);
            holder.dolTx = convertView.findViewById(R.id.cell_house_order_dol);
            holder.codeTx = convertView.findViewById(R.id.cell_house_order_code);
            holder.timeTx = convertView.findViewById(R.id.cell_house_order_time);
            holder.lookBtn =  convertView.findViewById(R.id.cell_house_order_look_FQI_btn);
            holder.sureBtn =  convertView.findViewById(R.id.cell_house_order_look_sure_btn);
            holder.stateTx = convertView.findViewById(R.id.cell_house_order_state);
            holder.imgView = convertView.findViewById(R.id.cell_house_order_img);
            holder.buttomLay = convertView.findViewById(R.id.cell_house_order_buttom_lay);
            holder.line = convertView.findViewById(R.id.cell_house_order_buttom_line);

            holder.lookBtn.setOnClickListener(this);
            holder.sureBtn.setOnClickListener(this);
            convertView.setTag(holder);
            //设置图片宽度
            int itemImgWidth= (int) (Device.getWwidth(mContext)*0.4);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.imgView.getLayoutParams();
            layoutParams.width=itemImgWidth*130/180;
            holder.imgView.setLayoutParams(layoutParams);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Order bean = bufData.get(position);
        ImageLoader.getInstance().displayImage(bean.imgUrl, holder.imgView, imgloadop);
        holder.codeTx.setText("订单编号:" + bean.orderCode);
        holder.nameTx.setText(bean.title);
        holder.addressTx.setText(bean.address);
        holder.rmbTx.setText(bean.rmb);
        holder.dolTx.setText(bean.dol);
        // Tags carry the current position so onClick reads the order shown now, not the one the
        // row was inflated for.
        holder.lookBtn.setTag(position);
        holder.sureBtn.setTag(position);

        // Cleared first because only progress 3020, 9000 and 9020 write this text.
        holder.timeTx.setText("");
        // Each case sets visibility explicitly because rows are reused; the first group only hides
        // the bottom bar and its divider and leaves the buttons as they were.
        switch (bean.progress) {
            case 1010:
            case 1030:
            case 1040:
            case 3015:
                holder.buttomLay.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                break;

            // Bottom bar and divider show, but with both buttons hidden.
            case 1020:
            case 1050:
            case 2010:
                holder.lookBtn.setVisibility(View.GONE);
                holder.sureBtn.setVisibility(View.GONE);
                holder.buttomLay.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);

                break;
            // Only the confirm button shows, relabelled to open transfer progress, which onClick
            // handles for 3010.
            case 3010: //过户中
                holder.lookBtn.setVisibility(View.GONE);
                holder.sureBtn.setVisibility(View.VISIBLE);
                holder.buttomLay.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.sureBtn.setText("查看过户进度");
                break;
            // Both buttons show, view deed and confirm deed; this is the only state in which
            // confirming calls the server.
            case 3020:
                holder.lookBtn.setVisibility(View.VISIBLE);
                holder.sureBtn.setVisibility(View.VISIBLE);
                holder.buttomLay.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.lookBtn.setText("查看房契");
                holder.sureBtn.setText("确认房契");
                holder.timeTx.setText("未确认房契");
                break;
            // 9000 is also the value written after a successful confirmation; the confirm button
            // still shows but onClick does nothing for it.
            case 9000: //已完成
                holder.lookBtn.setVisibility(View.VISIBLE);
                holder.sureBtn.setVisibility(View.VISIBLE);
                holder.buttomLay.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.lookBtn.setText("查看房契");
                holder.sureBtn.setText("已签收房契");
                holder.timeTx.setText("交易完成");
                break;
            // Everything is hidden except the status text, which reads pending refund.
            case 9020:
                holder.lookBtn.setVisibility(View.GONE);
                holder.sureBtn.setVisibility(View.GONE);
                holder.buttomLay.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.timeTx.setText("待退款");
                break;
            case 9030:
                holder.lookBtn.setVisibility(View.GONE);
                holder.sureBtn.setVisibility(View.GONE);
                holder.buttomLay.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                break;
            // Any progress not listed hides every control.
            default:
                holder.lookBtn.setVisibility(View.GONE);
                holder.sureBtn.setVisibility(View.GONE);
                holder.buttomLay.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                break;

        }
        holder.stateTx.setText(bean.state);
        // 9000 gets the clean background and gray text; every other state restores the selector
        // and the ARGB text color 0xffff5b01, which is needed because a reused row may carry the
        // 9000 style.
        if(bean.progress==9000){
            holder.sureBtn.setBackgroundResource(R.color.clean);
            holder.sureBtn.setTextColor(mContext.getResources().getColor(R.color.tx_gray_bg));
        }else{
            holder.sureBtn.setBackgroundResource(R.drawable.selector_send_code_btn);
            holder.sureBtn.setTextColor(0xffff5b01);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameTx;
        TextView addressTx;
        TextView rmbTx;
        TextView dolTx;
        TextView codeTx;
        TextView timeTx;
        TextView stateTx;
        Button lookBtn;
        Button sureBtn;
        ImageView imgView;
        ViewGroup buttomLay;
        View line;
    }

    /**
     * Created on the first deed confirmation and reused for later ones.
     */
    private HourseDm dm;
    @Override
    public void onClick(View v) {

        // Position saved by getView; the order is read from the current list at click time.
        int position = (Integer) v.getTag();
        final Order item = bufData.get(position);
        if (v.getId() == R.id.cell_house_order_look_FQI_btn) {

            // The popup opens only for 3020 and 9000, the same states in which getView shows this
            // button.
            if (item.progress == 3020 || item.progress == 9000) {
                final CheckDeedView dv = new CheckDeedView(mContext);
                dv.titleTx.setVisibility(View.GONE);
                dv.tipTx.setText("您可以通过以下官方网站查询您的房契");
                dv.link.setText(item.webLink);
                dv.leftBtn.setText("直接查看");
                dv.rightBtn.setText("复制");
                // Tapping the link and the left button do the same thing: open WeiLiaoFragmentAct
                // with "WebAct2" as title and "WebAct" as the deed URL.
                dv.showAct(act);

                //查看官网
                dv.link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dv.disPop();
                        Intent intent = new Intent(mContext, WeiLiaoFragmentAct.class);
                        intent.putExtra("WebAct2", "查看房契");
                        intent.putExtra("WebAct", item.webLink);

                        mContext.startActivity(intent);
                    }
                });
                dv.leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dv.disPop();
                        Intent intent = new Intent(mContext, WeiLiaoFragmentAct.class);
                        intent.putExtra("WebAct2", "查看房契");
                        intent.putExtra("WebAct", item.webLink);

                        mContext.startActivity(intent);
                    }
                });
                //复制到剪切板
                dv.rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the deed URL to the clipboard as plain text and confirms with a
                        // toast.
                        dv.disPop();
                        // Gets a handle to the clipboard service.
                        ClipboardManager clipboard = (ClipboardManager)
                                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Creates a new text clip to put on the clipboard
                        ClipData clip = ClipData.newPlainText("text", item.webLink);
                        // Set the clipboard's primary clip.
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(mContext, "复制成功!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (v.getId() == R.id.cell_house_order_look_sure_btn) {
            // Only 3020 confirms and 3010 opens transfer progress; a click in any other state,
            // including 9000, does nothing.
            if (item.progress == 3020) {
                //打开弹窗， 确认房契

                final CheckDeedView dv = new CheckDeedView(mContext);
                dv.titleTx.setText("您要确认签收房契吗?");
                dv.tipTx.setText("确认签收房契后，您的订单将完成交易!");
                dv.link.setVisibility(View.GONE);
                dv.leftBtn.setText("确认");
                dv.rightBtn.setText("取消");
                dv.showAct(act);

                //确认签收
                dv.leftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the popup before the request and shows the waiting indicator on
                        // the order screen.
                        dv.disPop();
                        final HouseOrderFragmentAct activity = (HouseOrderFragmentAct) act;
                        activity.showWaitProgress();
                        if (dm == null)
                            dm = new HourseDm(mContext);
                        // Confirms by order code; the result arrives through the callback below.
                        dm.checkDeed(item.orderCode, new RequestCallback() {
                            @Override
                            public void onSuccess(ResponseMod responseMod) {
                                // Only result code 20003 counts as success; the order is then
                                // changed in place to progress 9000, so the redraw shows the
                                // signed state without reloading the list.
                                if (responseMod.getResultCode() == 20003) {
                                    activity.showSucToast("确认成功!");
                                    item.progress = 9000;
                                    item.state = "交易成功";
                                    item.clockFinishTime = "交易成功";
                                    notifyDataSetChanged();
                                } else {
                                    // Any other code shows a failure toast with that code, and the
                                    // order stays unchanged.
                                    activity.showFailToast("网络出错:" + responseMod.getResultCode());
                                }
                            }

                            @Override
                            public void onFail(ResponseMod responseMod) {
                                activity.showFailToast("网络出错:" + responseMod.getResultCode());
                            }

                            @Override
                            public void onNetError(ResponseMod responseMod) {
                                // On a network error the order keeps its current progress, so the
                                // user can confirm again.
                                activity.showNetErrorToast();
                            }
                        });

                    }
                });
                dv.rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dv.disPop();
                    }
                });

            } else if (item.progress == 3010) {
                //跳转到过户进度
                Intent intent = new Intent(mContext, TransferrProAct.class);
                // The whole order is passed under "parm", so Order must be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("parm", item);

                mContext.startActivity(intent);
            }
        }
    }
}
