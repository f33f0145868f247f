/*
 * Builds a Broker from one JSON object by copying its id, shop name and logo, area, company,
 * counts, rating, bail and attention count into public fields. The class is Serializable, so
 * instances can be passed on as serialized data.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.tool.StringTool;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Broker implements Serializable
{
    public int brokerId;
    public String adress;
    public String bail;
    public String company;
    public String imgUrl;
    public String name;
    public String thumb1;
    public String zanCount;
    public int houseCount;
    public int rate; //评分

    public static Broker initWithDic(JSONObject dic)
    {
        Broker broker = new Broker();
        try
        {
            broker.brokerId = dic.getInt("id");
            broker.imgUrl = StringTool.reNull(dic.getString("shopLogo"));
            broker.name =   StringTool.reNull(dic.getString("shopName"));
            String addre = StringTool.reNull(dic.getString("area"));
            // When StringTool.isBank flags the area, the label ends in the placeholder instead of
            // the area text.
            broker.adress = StringTool.isBank(addre)? "所属地区:未填" :"所属地区:"+addre;
            String com = StringTool.reNull( dic.getString("company"));
            broker.company = StringTool.isBank(com)? "所属公司:未填" :"所属公司:"+com;
            broker.houseCount = dic.getInt("houseCount");
            broker.rate = dic.getInt("rating");
            broker.bail=StringTool.moneyForm(dic.getDouble("bail"));
            broker.zanCount = dic.getString("attentions");
        } catch (JSONException e)
        {
            // A missing or mistyped key stops parsing here. The broker is still returned, keeping
            // the fields read before the failure and leaving later ones at their defaults.
            e.printStackTrace();
        }
        return broker;
    }


}
