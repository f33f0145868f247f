/*
 * Builds an Order from a JSON object through the static factory initWithDic. The factory copies
 * keys into public fields, formats money and location text, and picks the deadline key by status
 * code. It then maps that code to a status label. Failures are caught inside the factory, so
 * callers always get a non-null Order, which may be only partly filled.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.tool.StringTool;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class Order implements Serializable{
    public int orderId;
    public String orderCode;
    public String imgUrl;
    public String dol;//美元
    public String rmb;
    public String title;
    public String address;
    public int progress;
    public String state;//订单状态文字描述
    public String clockFinishTime;
    public int orderType;
    public String name,phone,company,area,detail,filePath,webLink;
    public int companyType;
    public ArrayList proArray;
    public String creatTime;
    public int houseId;


    /**
     * Keys are read in a fixed order. If a getInt or getString call throws, the catch prints the
     * stack trace and returns the Order with the fields assigned so far, while the later ones keep
     * null or 0, state included.
     */
    public static Order initWithDic(JSONObject json){
        Order order = new Order();
        try {
            order.orderId = json.getInt("orderId");//orderId
            order.orderCode = json.getString("orderCode");//orderCode
            order.title = json.getString("housingName");//housingName
            // Passes each name through StringTool.reNull and joins them with hyphens; for example,
            // country A, state B and city C give A-B-C.
            order.address = StringTool.reNull(json.getString("countryName")) + "-" + StringTool.reNull(json.getString("stateName"))+ "-"+StringTool.reNull(json.getString("cityName"));
            order.dol = "$"+json.getString("amountUsd");//amountUsd
            // Wraps amountCny in a prefix and the 万 suffix, so 120 becomes 约:￥120万; the number
            // itself is not recalculated here.
            order.rmb = "约:￥"+StringTool.reNull(json.getString("amountCny"))+"万";//amountCny
            order.progress = json.getInt("masterState");//masterState
            order.imgUrl = API.imgMake(json.getString("thumb"));//thumb
            order.filePath = json.getString("deedFilePath");
            order.webLink = json.getString("deedAuthPath");
            // Status 3010 takes the deadline from the key transfeerTime, spelled that way; every
            // other status reads it from lockEndTime.
            if(order.progress == 3010 ){
                order.clockFinishTime = json.getString("transfeerTime");
            }else{
                order.clockFinishTime = json.getString("lockEndTime");//lockEndTime
            }
            order.orderType = json.getInt("refType");//refType
            order.creatTime = json.getString("createTime");//createTime
            order.houseId = json.getInt("housingId");//housingId
            // Maps masterState to a label, with 1030 and 1040 sharing one label. An unlisted code
            // such as 4000 gets the unknown-status text followed by that number.
            switch (order.progress){
                case 3010:
                    order.state = "待过户";
                    break;
                case 1010:
                    order.state = "未支付意向金";
                    break;
                case 1020:
                    order.state = "未签订服务合同";
                    break;
                case 1050:
                    order.state = "未支付定金";
                    break;
                case 3020:
                    order.state = "未确认房契";
                    break;
                case 3015:
                    order.state = "等待房契";
                    break;
                case 2010:
                    order.state = "未支付尾款";
                    break;
                case 9020:
                    order.state = "待退款";
                    break;
                case 1030:
                    order.state = "待审核房源";
                    break;
                case 1040:
                    order.state = "待审核房源";
                    break;
                case 9000:
                    order.state = "交易成功";
                    break;
                case 9030:
                    order.state = "订单关闭";
                    break;
                default:
                    order.state = "未知订单状态码:"+order.progress;
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return order;
    }
}
