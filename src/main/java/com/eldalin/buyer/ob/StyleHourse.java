/*
 * Builds one house-layout list entry from JSON, reusing the House fields and formatting price,
 * area and type as display strings; on a missing key, the remaining fields stay unset.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.tool.StringTool;

import org.json.JSONException;
import org.json.JSONObject;

public class StyleHourse extends House {
	public String roomCount;
	public static StyleHourse initWithDic(JSONObject data){
		StyleHourse obj = new StyleHourse();
		// Set before parsing, so the flag holds even when a key is missing.
		obj.isPremisses = false;
		try {
			
			obj.listImgUrl = API.listImgMake(data.getString("thumb"));
			obj.title = data.getString("title");
			obj.rmb = "约" +data.getString("priceRmb")+"万起" ;
			obj.dol = StringTool.moneyForm(data.getDouble("price")) ;
			obj.area = "面积:" + data.getString("floorArea") + "㎡";
			// The numeric type code is turned into text by the inherited helper
			// getHouseTypeWithNumber.
			obj.category = "类型:" +getHouseTypeWithNumber(data.getInt("type"));
			obj.hourseId = data.getString("id");
			obj.dolUnit = data.getString("priceUnitName");
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return obj;
		
	}
}
