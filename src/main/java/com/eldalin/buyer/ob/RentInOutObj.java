/*
 * Turns JSON records into list rows for rent income, withdrawals and income detail. Each factory
 * fills a different subset of the same fields and formats money with a sign prefix. Every factory
 * returns a new object even when parsing fails, keeping whatever fields were set before the
 * failing key.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.tool.StringTool;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RentInOutObj implements Serializable{
	public String time;
	public String title;
	public int  itemId;
	public String money;
	public String state;
	public int  type;
	public ArrayList picArray;
	public String remark;
	public boolean isOther;
	public static RentInOutObj beRentInStyle(JSONObject data){
		RentInOutObj obj = new RentInOutObj();
		try {
			obj.title = data.getString("rentName");
			obj.money = StringTool.moneyForm(data.getDouble("amount"));
			// Forces a leading plus so income rows always show as positive.
			if(!obj.money.startsWith("+")) obj.money = "+"+obj.money;
			obj.time = data.getString("rentTime").split(" ")[0];
			obj.itemId = data.getInt("orderId");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}
	public static RentInOutObj beRentOutStyle(JSONObject data){
		RentInOutObj obj = new RentInOutObj();
		try {
			String time = data.getString("applyTime");
			// applyTime is expected as a date, a space, then a time; the date part becomes the
			// title, and the time part follows the weekday in time.
			obj.title = time.split(" ")[0];
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
			try {
				// A value that does not match the pattern goes to the catch and leaves time empty;
				// the split on the right is then never reached.
				obj.time = getWeekOfDate(sdf.parse(time)) + " "+ time.split(" ")[1];
			} catch (ParseException e) {
				e.printStackTrace();
				obj.time = "";
			}  
			obj.money = StringTool.moneyForm(data.getDouble("amount"));
			// Withdrawal amounts always carry a leading minus.
			if(!obj.money.startsWith("-")) obj.money = "-"+obj.money;
			
			int status = data.getInt("withdrawStatus");
			// Status codes 0 to 3 map to status labels; any other code leaves state null.
			switch (status) {
			case 0:
				obj.state = "申请中";
				break;
				
			case 1:
				obj.state = "申请通过";
				break;
				
			case 2:
				obj.state = "已打款";
				break;
			case 3:
				obj.state = "驳回";
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
		
	}
	public static RentInOutObj beRentDetailStyle(JSONObject data){
		RentInOutObj obj = new RentInOutObj();
		try {
			obj.title = data.getString("typeName");
			int type = data.getInt("type");
			// Only types 1 and 2 leave isOther false.
			if(type == 1 || type == 2){
				obj.isOther = false;
			}else {
				obj.isOther = true;
			}
			obj.type = type;
			obj.money = StringTool.moneyForm(data.getDouble("amount"));
			// A formatted amount starting with "-" keeps its sign, and any other gets "+", so
			// these rows can show either direction.
			if(!obj.money.startsWith("-")) obj.money = "+"+obj.money;
			obj.time = data.getString("rentTime").split(" ")[0];
			obj.itemId = data.getInt("orderId");
			obj.picArray = new ArrayList<ItemData>();
			
			// Each key/value pair of extendMap becomes one ItemData in picArray, with the key in
			// mainData and the value in data.
			JSONObject jsonObject = data.getJSONObject("extendMap");
			for (Iterator<String> it = jsonObject.keys(); it.hasNext();) 
            { 
                String key =(String)it.next(); 
                ItemData item = new ItemData();
                item.mainData = key;
                item.data = jsonObject.getString(key);
                obj.picArray.add(item);
            } 
			
			// Read last, so a missing remark still leaves every other field set.
			obj.remark = data.getString("remark");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
		
	}
	public static String getWeekOfDate(Date date) {  
	    String[] weekDaysName = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五",  "星期六" };  
	    Calendar calendar = Calendar.getInstance();  
	    calendar.setTime(date);  
	    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
	    // name array; Wednesday, 4, gives index 3. The date is read in the default time zone of
	    // Calendar.getInstance.
	    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) -1;  
	    if(dayOfWeek <0)dayOfWeek=0;
	    return weekDaysName[dayOfWeek];  
	}  
}
