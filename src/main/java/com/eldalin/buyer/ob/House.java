/*
 * Turns listing JSON into House objects whose fields are strings ready for display. initWithDic
 * checks which nested model is present and routes to the house or premises builder, while the
 * recommended and collected-resale builders read a flat object with their own key names. Every
 * builder catches JSONException, prints it and returns the object as filled so far. Callers
 * therefore always get a House, but fields after the failure point may be null.
 * getHouseTypeWithNumber supplies the type label used by the builders.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class House
{
    public String hourseId;
    public String address;
    public String listImgUrl;
    public String title;
    public String area;
    public String category;
    public String category2;
    public String attention;
    public String dol;
    public String dolUnit;
    public String rmb;
    public String collectTag;  // 收藏
    public boolean isPremisses;
    public boolean isDuliHouse; //独栋别墅
    public ArrayList<String> imgArray;


    public static House initWithDic(JSONObject dic)
    {
        // Defaults to isListImg true, so the image URL goes through API.listImgMake.
        return initWithDic(dic,true);
    }

    public static House initWithDic(JSONObject dic,boolean isListImg)
    {
        House hourse = new House();
        // isNull is true for an absent key or a JSON null. A missing premises model selects the
        // house path; otherwise a missing house model selects the premises path. When both models
        // are present, neither branch runs and the blank House from above is returned, as it also
        // is when the chosen nested object cannot be read.
        if (dic.isNull("premisesSimpleListModel"))
        {
            try
            {
                hourse = initHourseWithDic(dic.getJSONObject("houseSimpleListModel"),isListImg);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        } else if (dic.isNull("houseSimpleListModel")) //楼盘data
        {
            try
            {
                hourse = initPremissesWithDic(dic.getJSONObject("premisesSimpleListModel"),isListImg);
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return hourse;
    }

    public static House initHourseWithDic(JSONObject dic)
    {
        return initHourseWithDic(dic,true);
    }

    public static House initHourseWithDic(JSONObject dic,boolean isListImg)
    {
        House house = new House();
        // The flag is set before the try, so it holds even if parsing fails at the first key.
        house.isPremisses = false;
        try
        {
            // true picks API.listImgMake and false picks API.imgMake; the premises builder makes
            // the same choice for its thumb key.
            if (isListImg){
                house.listImgUrl = API.listImgMake(dic.getString("imagePath"));
            }else {
                house.listImgUrl = API.imgMake(dic.getString("imagePath"));
            }
            house.title = dic.getString("title");
            String city = dic.getString("city");
            // Example: state "CA" with city "Irvine" gives "CA-Irvine", while a city that
            // StringTool.isBank flags leaves just "CA".
            house.address = StringTool.isBank(city)? dic.getString("state") :dic.getString("state") + "-" + city;
            // The price is inserted as text with no number handling: priceRmb "120" becomes
            // "约￥120万起".
            house.rmb =  "约￥" + dic.getString("priceRmb")+ "万起";
            String dol = StringTool.moneyForm(dic.getDouble("price"));
            house.dol = dol;
            house.attention = dic.getString("attentions");
            house.area = "面积:" + dic.getString("floorArea");
            house.category = "类型:" + getHouseTypeWithNumber(dic.getInt("type"));
            house.hourseId = dic.getString("houseId");
            house.dolUnit=dic.getString("priceUnit");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return house;
    }
    // 楼盘data
    public static House initPremissesWithDic(JSONObject dic)
    {
        return initPremissesWithDic(dic,true);
    }

    public static House initPremissesWithDic(JSONObject dic,boolean isListImg)
    {
        House pre = new House();
        pre.isPremisses = true;
        try
        {
            if (isListImg){
                pre.listImgUrl = API.listImgMake(dic.getString("thumb"));
            }else {
                pre.listImgUrl = API.imgMake(dic.getString("thumb"));
            }
            // This try is nested, so a missing or non-integer category only leaves isDuliHouse
            // false and parsing goes on with the title. The number 3 here comes from the
            // "category" key, not from the "type" key that getHouseTypeWithNumber receives below.
            try{
                int categoryNumber = dic.getInt("category");
                if (categoryNumber==3)
                {
                    pre.isDuliHouse=true;
                }
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
            pre.title = dic.getString("title");
            String city = dic.getString("cityName");
            // The address always starts with "country-state" and appends "-city" only when
            // StringTool.isBank does not flag cityName.
            pre.address = StringTool.isBank(city)? dic.getString("countryName") +"-"+dic.getString("stateName") : dic.getString("countryName") +"-"+dic.getString("stateName")+ "-" +dic.getString("cityName");
            pre.rmb = "约￥" + dic.getString("priceStartRmb") + "万起";
            String dol = StringTool.moneyForm(dic.getDouble("priceStart"));
            pre.dol = dol;
            pre.attention = StringTool.reNull(dic.getString("premisesAttentions"));
            String areaEnd = dic.getString("floorAreaEnd");
            // An end value of "" or the text "null" gives a start-only range: floorAreaStart "80"
            // yields "80-㎡", while an end of "150" yields "80-150㎡".
            if (areaEnd.isEmpty() || areaEnd.equals("null"))
            {
                pre.area = dic.getString("floorAreaStart") + "-㎡";
            } else
            {
                pre.area = dic.getString("floorAreaStart") + "-" + dic.getString("floorAreaEnd")+"㎡";
            }
            // Unlike the house builders, this one adds no "类型:" prefix to the type label.
            pre.category = getHouseTypeWithNumber(dic.getInt("type"));
            pre.hourseId = dic.getString("id") ;
            pre.dolUnit=dic.getString("priceUnit");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return pre;
    }

    /**
     * Reads a flat recommended-listing object. Location uses the country, state and city keys, the
     * id comes from "id" and the unit from "priceUnitName".
     */
    public static House initRecommentHourseWithDic(JSONObject dic)
    {
        House house = new House();
        house.isPremisses = false;
        try
        {
            house.listImgUrl = API.listImgMake( dic.getString("thumb"));
            house.title = dic.getString("title");
            String city = dic.getString("city");
            house.address =StringTool.isBank(city)? dic.getString("country") +"-"+dic.getString("state") : dic.getString("country") +"-"+dic.getString("state")+ "-" +dic.getString("city");
            // This rmb text has no ￥ sign; for example, 120 gives "约120万起".
            house.rmb = "约" + dic.getString("priceRmb") + "万起";
            String dol =StringTool.moneyForm(dic.getDouble("price"));
            house.dol = dol;
            house.attention = StringTool.reNull(dic.getString("attentions"));

            // floorArea is read with getInt here, whereas initHourseWithDic reads it as a string.
            house.area = "面积:" + dic.getInt("floorArea") + "㎡";
            house.category = "类型:" + getHouseTypeWithNumber(dic.getInt("type"));
            // Only this builder and the collected-resale builder set category2, both to "1"; the
            // other builders leave it null.
            house.category2 = "1";
            house.hourseId = dic.getString("id");
            house.dolUnit=dic.getString("priceUnitName");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return house;
    }

    /**
     * Works the same as initRecommentHourseWithDic, except that the id is read from "houseId"
     * instead of "id".
     */
    public static House initCollectOldHourseWithDic(JSONObject dic)
    {
        House house = new House();
        house.isPremisses = false;
        try
        {
            house.listImgUrl = API.listImgMake( dic.getString("thumb"));
            house.title = dic.getString("title");
            String city = dic.getString("city");
            house.address =StringTool.isBank(city)? dic.getString("country") +"-"+dic.getString("state") : dic.getString("country") +"-"+dic.getString("state")+ "-" +dic.getString("city");
            house.rmb = "约" + dic.getString("priceRmb") + "万起";
            String dol =StringTool.moneyForm(dic.getDouble("price"));
            house.dol = dol;
            house.attention = StringTool.reNull(dic.getString("attentions"));

            house.area = "面积:" + dic.getInt("floorArea") + "㎡";
            house.category = "类型:" + getHouseTypeWithNumber(dic.getInt("type"));
            house.category2 = "1";
            house.hourseId = dic.getString("houseId");
            house.dolUnit=dic.getString("priceUnitName");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return house;
    }

    /**
     * 获取房产类型
     *  2 公寓 3 土地农场 4 别墅 8 投资 9 其他
     * @param houseType 房产数字
     * @return 房产类型名称
     */
    public static String  getHouseTypeWithNumber(int houseType)
    {
        // A number outside the listed cases, such as 5, falls through to "未知".
        switch (houseType)
        {
            case 2:
                return "公寓";
            case 3:
                return "土地农场";
            case 4:
                return "别墅";
            case 8:
                return "投资";
            case 9:
                return "其他";
            default:
                return "未知";
        }
    }

}
