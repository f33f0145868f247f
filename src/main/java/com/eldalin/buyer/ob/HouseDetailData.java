/*
 * Builds detail-screen data for a house from JSON, filling fields inherited from PremisDetailData
 * plus its own tag lists and id. initHouseDetailWithDic reads a new-house detail object, and
 * initSecondHouseDetailWithDic reads a resale object with more fields, broker info and nearby
 * items. A null object yields an empty instance. Any other missing key throws JSONException to the
 * caller, except inside the broker block, which falls back to defaults.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseDetailData extends PremisDetailData
{

    /**
     * Plain label strings taken from the houseCharacter array.
     */
    public ArrayList<String> tags;
    /**
     * Typed entries from the resale "tags" array, each with an int type and content text.
     */
    public ArrayList<tagsbean> tag2s;
    public String houseId;

    /**
     * Both lists start empty, so the builders can append to them without null checks.
     */
    public HouseDetailData()
    {
        tags = new ArrayList<String>();
        tag2s = new ArrayList<tagsbean>();
    }

    public static HouseDetailData initHouseDetailWithDic(JSONObject dic) throws JSONException
    {
        if (dic==null)
        {
            return new HouseDetailData();
        }
        HouseDetailData det = new HouseDetailData();

        JSONArray imgsArray = dic.getJSONArray("pictures");
        int count = imgsArray.length();
        // At most ten pictures are kept, taken from the front: an array of 14 entries gives 10
        // ADInfo items.
        if (count > 10)
            count = 10;
        for (int i = 0; i < count; i++)
        {
            JSONObject dataDic = imgsArray.getJSONObject(i);
            ADInfo adinfo = new ADInfo();
            adinfo.setUrl(API.adScrollImgMake(dataDic.getString("imagePath")));
            det.imgs.add(adinfo);
        }

        det.title = dic.getString("title");
        // The address always joins all three parts, with no check for an empty city.
        det.address = dic.getString("country") + "-" + dic.getString("state") + "-" + dic.getString("city");
        det.dol = dic.getDouble("price");
        det.rmb = dic.getString("priceRmb");
        String unitt=StringTool.reNull( dic.getString("priceUnitName"));
        det.unit = unitt;

        JSONArray labArray = dic.getJSONArray("houseCharacter");
        int labCount = labArray.length();
        for (int i = 0; i < labCount; i++)
        {
            String lab = labArray.getString(i);
            det.tags.add(lab);
        }
        // For example, bedroom 3 gives "3卧室".
        det.mainCategory = dic.getInt("bedroom") + "卧室";
        det.area = dic.getString("floorArea") + "㎡";
        det.presmisTitle = dic.getString("premisesTitle");
        det.premisId = dic.getString("premisesId");
        det.houseId = dic.getString("id");
        // 房屋简介
        det.detailInfo = dic.getString("detail");

        return det;
    }

    /**
     * 二手房详情结果初始化
     *
     * @param dic
     * @return
     * @throws JSONException
     */
    public static HouseDetailData initSecondHouseDetailWithDic(JSONObject dic) throws JSONException
    {
        LogTool.e("222","二手房详情："+dic);
        if (dic==null)
        {
            return new HouseDetailData();
        }
        HouseDetailData det = new HouseDetailData();
        // Resale pictures come as a plain string array rather than objects with imagePath, and the
        // same ten-item cap applies.
        JSONArray imgsArray = dic.getJSONArray("imagePaths");
        int count = imgsArray.length();
        if (count > 10)
            count = 10;
        for (int i = 0; i < count; i++)
        {
            ADInfo adinfo = new ADInfo();
            adinfo.setUrl(API.adScrollImgMake(imgsArray.getString(i)));
            det.imgs.add(adinfo);
        }
        det.title = dic.getString("title");
        det.businessNo="房屋编号："+dic.getString("businessNo");
        det.address = dic.getString("country") + "-" + dic.getString("state") + "-" + dic.getString("city");
        det.dol = dic.getDouble("price");
        det.rmb = dic.getString("priceRmb");
        String unitt=StringTool.reNull( dic.getString("priceUnitName"));
        det.unit = unitt;
        JSONArray labArray = dic.getJSONArray("houseCharacter");
        int labCount = labArray.length();
        for (int i = 0; i < labCount; i++)
        {
            String lab = labArray.getString(i);
            det.tags.add(lab);
        }
        JSONArray tagsArray = dic.getJSONArray("tags");
        int labCount2 = tagsArray.length();
        for (int i = 0; i < labCount2; i++)
        {
            JSONObject tagbeanjson = tagsArray.getJSONObject(i);
            tagsbean tagsbean = new tagsbean();
            tagsbean.setType(tagbeanjson.getInt("type"));
            tagsbean.setContent(tagbeanjson.getString("content"));
           det.tag2s.add(tagsbean);
        }
        // bedroom 3 and bathroom 2 give "3卧2浴"; the type-3 branch below overwrites this.
        det.mainCategory = dic.getInt("bedroom") + "卧"+dic.getInt("bathroom")+"浴";
        det.area = dic.getString("floorArea") + "㎡";
        String year=dic.getString("buildTime");

        // Only the part before the first dash is kept, so "2008-05-01" gives "2008"; text with no
        // dash is kept whole.
        String timess[]=year.split("-");
        det.openTime = timess[0];
        det.ZXinfo = "精装修";

        int housetype=dic.getInt("type");//房产类型
        // Type 3, which getHouseTypeWithNumber labels "土地农场", replaces the bedroom and finish text
        // with placeholders and takes the area from siteArea instead of floorArea.
        if (housetype==3)
        {
            det.mainCategory="暂无";
            det.area = dic.getString("siteArea") + "㎡";
            det.ZXinfo="暂无";
        }
        det.WYtype=House.getHouseTypeWithNumber(housetype);
        det.lat = dic.getDouble("latitude");
        det.lng = dic.getDouble("longitude");


        //简介
        String desc = dic.getString("detailEnglishInfo");
        String desc2 = dic.getString("detailInfo");
        // Combines the English and the other detail text, treating the text "null" as absent. If
        // only one is present, that one is used; if neither is, the result is ""; if both are, the
        // English text comes first, then a blank line, then the other.
        if (desc.equals("null")&&!desc2.equals("null"))
        {
            det.detailInfo = desc2;
        }
        else if(desc2.equals("null")&&!desc.equals("null"))
        {
            det.detailInfo =desc;
        }else if (desc.equals("null")&&desc2.equals("null"))
        {
            det.detailInfo="";
        }else
        {
            det.detailInfo =desc+"\n\n"+desc2;
        }

        /**
         * 经纪人
         */
        det.broker = new Broker();
        // This default name stays if brokerDto is an empty object, and is restored if reading it fails.
        det.broker.name = "Sam";
        det.siteArea = dic.getString("siteArea") + "㎡";
        // For example, rate "2000" with unit "USD" gives "2000 USD/月".
        det.rate = dic.getString("rate") +" "+ dic.getString("priceUnitName") + "/月";//包租
        det.ratePercent = dic.getString("ratePercent");
        try
        {
            JSONObject broDic = dic.getJSONObject("brokerDto");
            // An empty brokerDto skips the copy, leaving the default name and the other broker
            // fields at their Broker defaults.
            if (broDic != null && broDic.length() > 0)
            {
                // The broker name shown is taken from the company value.
                det.broker.name = StringTool.reNull(broDic.getString("company"));
                det.broker.imgUrl = broDic.getString("logo");
                det.broker.bail = broDic.getString("bail");
                det.broker.adress = broDic.getString("address");
                det.broker.houseCount = broDic.getInt("houseCount");
                det.broker.brokerId = broDic.getInt("id");
                det.broker.rate = broDic.getInt("rating");
                LogTool.e("333","哈哈"+broDic.getString("logo"));
                // thumb1 ends up equal to the logo text either way, "" when the logo is empty.
                if (broDic.getString("logo").isEmpty())
                {
                    det.broker.thumb1 = "";
                }else
                {
                    det.broker.thumb1 = broDic.getString("logo");
                }
            }
        } catch (JSONException e)
        {
            // brokerId and rate are not reset here, so they keep any value read before the
            // failure.
            e.printStackTrace();
            // 默认 value
            det.broker.name = "Sam";
            det.broker.imgUrl = "";
            det.broker.bail = "未知";
            det.broker.adress = "未知";
            det.broker.houseCount = 0;
            det.broker.thumb1 = "";
        }
        //附近的标签
        JSONArray nearbyArray = dic.getJSONArray("infoDtos");
        int nearbyCount = nearbyArray.length();
        for (int i = 0; i < nearbyCount; i++)
        {
            JSONObject diiic = nearbyArray.getJSONObject(i);
            ItemData da = new ItemData();
            da.data = diiic.getString("typeName");
            da.mainData = diiic.getString("disDesc");
            det.nearByArray.add(da);
        }
        return det;
    }
}
