/*
 * Builds a premises-detail view model from one JSON object, turning raw fields into
 * ready-to-display label strings. initWithDic is the only entry point, and it always returns a new
 * instance, which stays empty when the input is null. Reads happen in one long sequence inside a
 * single try block. A missing or mistyped key stops the sequence there: every later field keeps
 * its default, while earlier fields stay filled. Image URLs go through API helpers, surroundings
 * entries become ItemData rows, and broker details are read in a nested try so their failure does
 * not undo the rest.
 */
package com.eldalin.buyer.ob;

import com.eldalin.buyer.dataManage.API;
import com.eldalin.buyer.myview.CycleViewPage.ADInfo;
import com.eldalin.buyer.tool.StringTool;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PremisDetailData {
	public ArrayList<ADInfo> imgs = new ArrayList<ADInfo>();
	public String unit;
	public String title;
	public Double dol;
	public String rmb;
	public String openTime;
	public String rent;
	public String businessNo;
	public String thumb;
	public String introInfo;
	public String mainCategory;
	public String address;
	public String area;
	public String carRoom;
	public String ZXinfo;
	public String CQinfo;
	public String rate;
	public String WYtype;
	public String company;
	public String detailInfo;
	public String xkImgUrl;
	public double lat;
	public double lng;
	/**
	 * This list, samePremis, isCollected, ratePercent, siteArea, presmisTitle and premisId are not
	 * set by initWithDic; they start empty or at their defaults.
	 */
	public ArrayList<StyleHourse> hourseArray = new ArrayList<StyleHourse>();
	public ArrayList<House> samePremis = new ArrayList<House>();
	public ArrayList<ItemData> nearByArray = new ArrayList<ItemData>();
	public ArrayList<String> tags = new ArrayList<String>();
	public Broker broker;
	public boolean isCollected;
	public String ratePercent;
	public String siteArea;
	public String presmisTitle;
	public String premisId;
	public String countryId ;
	public String stateId;
	public String saleCount; //在售几套 已售几套
	/**
	 * The two counts are read in their own try blocks before the main sequence, so saleCount is
	 * set even when the rest of the parsing fails early.
	 */
	public static PremisDetailData initWithDic(JSONObject dic){
		PremisDetailData mode = new PremisDetailData();
		if (dic != null) {
			// These "0" defaults stay in place when a key is absent, because getString then throws
			// and the catch only logs.
			String onSaleCount = "0";
			String savedCount = "0";
			
			try {
				onSaleCount = dic.getString("houseSalesTotal");
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			
			try {
				savedCount = dic.getString("houseSaledTotal");
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			 
			
			if (onSaleCount != null && savedCount != null) {
				mode.saleCount = "在售户型" + onSaleCount + "套   已售户型:" + savedCount+ "套";
			} else if (onSaleCount != null && savedCount == null) {
				mode.saleCount = "在售户型" + onSaleCount + "套   已售户型: 0套";
			} else if (onSaleCount == null && savedCount != null) { 
				mode.saleCount = "在售户型: 0套  已售户型:" + savedCount + "套";
			} else {
				mode.saleCount = "在售户型: 0套  已售户型: 0套";
			}
			
			try {
				
				// Country and state are read first; if either key is missing, nothing after this
				// point is filled.
				mode.countryId = dic.getString("country");
				mode.stateId = dic.getString("state");
				
				
				
				JSONArray array = dic.getJSONArray("premisesPictures");
				// At most ten pictures are kept: a list of 15 yields 10 ADInfo items, and a list
				// of 3 yields 3.
				int acount = array.length() > 10 ? 10 : array.length();
				for (int i = 0; i < acount; i++) {
					ADInfo item = new ADInfo();
					item.setUrl(API.adScrollImgMake(array.getString(i)));
					mode.imgs.add(item);
				}
				
				JSONArray tagsArray = dic.getJSONArray("houseCharacter");
				for (int i = 0; i < tagsArray.length(); i++) {
					mode.tags.add(tagsArray.get(i).toString());
				}
				
				mode.title = dic.getString("title");
				mode.unit = StringTool.reNull(dic.getString("priceUnitName"));
				mode.dol = dic.getDouble("priceStart");
				mode.rmb = "约￥" + dic.getString("priceStartRmb") + "万起";
				// Keeps only the text before the first space, so a date-time value shows just its
				// date part.
				mode.openTime = "开盘时间:" + dic.getString("openingTime").split(" ")[0];
				mode.businessNo = "房屋编号："+ dic.getString("businessNo");
				mode.thumb = dic.getString("thumb");
				mode.introInfo = dic.getString("detail");
				 
				StringBuilder sb = new StringBuilder();
				// Each key is a room count written as a number, parsed as a float and truncated,
				// so "2" and "2.0" both reach case 2; the key's value is the area shown in square
				// metres. Keys outside 1 to 6 add nothing.
				JSONObject hx = dic.getJSONObject("huxings");
				Iterator<String> names = hx.keys();
				while (names.hasNext()) {
					String name = names.next();
					int t = (int) Float.parseFloat(name);
					switch (t) {
					case 1:
						sb.append("  一室("+hx.getString(name)+"㎡)"); break;
					case 2:
						sb.append("  二室("+hx.getString(name)+"㎡)"); break;
					case 3:
						sb.append("  三室("+hx.getString(name)+"㎡)"); break;
					case 4:
						sb.append("  四室("+hx.getString(name)+"㎡)"); break;
					case 5:
						sb.append("  五室("+hx.getString(name)+"㎡)"); break;
					case 6:
						sb.append("  六室("+hx.getString(name)+"㎡)"); break;
					default:
						break;
					}
				}
				// Each segment starts with two spaces, so a non-empty result also starts with
				// them; an empty huxings object gives an empty string.
				mode.mainCategory = sb.toString();
				mode.address = dic.getString("address");
				mode.lat = dic.getDouble("latitude");
				mode.lng = dic.getDouble("longitude");
				mode.xkImgUrl = API.xkImgMake(dic.getString("xaioKongPic"));
				
				JSONArray nears = dic.getJSONArray("tags");
				int icount = nears.length();
				for (int i = 0; i < icount; i++) {
					// Codes 0 to 6, 11 and 14 each become one row with a section heading and the
					// content text; other codes are dropped.
					JSONObject item = nears.getJSONObject(i);
					int type = item.getInt("type");
					switch (type) {
					case 0: {
						ItemData data = new ItemData();
						// The row is added to the list before its content is read, so a missing
						// "content" key aborts parsing and leaves a row with unset fields in
						// nearByArray.
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 周边环境";
					}
						break;
					case 1: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 社区设施";
					}
						break;
					case 2: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 周边配套";

					}
						break;
					case 3: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 休闲设施";
					}
						break;
					case 4: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 健康设施";
						
					}
						break;
					case 5: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 汽电设施";
					}
						break;
					case 6: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 房源配套设施";
					}
						break;
					case 11: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 推荐理由";
					}
						break;
					case 14: {
						ItemData data = new ItemData();
						mode.nearByArray.add(data);
						data.data = item.getString("content");
						data.mainData = "● 周边学校";

					}
						break;
					default:

						break;
					}
				}
				// For any other type, WYtype stays null, which hides it in the head view; the
				// detail text then shows the label with no value.
				int type = dic.getInt("type");
				switch (type) {
				case 2:
					mode.WYtype = "物业类型: 公寓";break;
				case 3:
					mode.WYtype = "物业类型: 土地农场";break;
				case 4:
					mode.WYtype = "物业类型: 别墅";break;
				case 8:
					mode.WYtype = "物业类型: 投资";break;
				case 9:
					mode.WYtype = "物业类型: 其他";break;
				default:
					break;
				} 
				// Each label line is built before detailInfo so that detailInfo can join them;
				// WYtype may still be null, hence the bare-label fallback there.
				mode.area = "楼盘面积: " + dic.getString("siteArea")+"㎡";
				mode.carRoom = "车位信息: " + ((dic.getInt("isHaveGarage") == 1)?"有车位":"无车位");
				mode.ZXinfo = "装修状况: " + ((dic.getInt("decoration") == 1)?"精装修":"毛坯");
				mode.CQinfo = "产权说明: " + dic.getString("propertyRight");
				mode.rate = "预计回报率: "+dic.getString("expectRate");
				mode.rent = "预计租金收入: "+dic.getString("expectRent");
				mode.company = "";
				// Seven lines are joined with newlines in a fixed order: type, area, parking,
				// decoration, property right, rate, rent.
				mode.detailInfo = ((mode.WYtype == null ? "物业类型: " : mode.WYtype)+"\n"+mode.area+"\n"+mode.carRoom+"\n"+mode.ZXinfo+"\n"+mode.CQinfo+"\n"+mode.rate+"\n"+mode.rent);
				
				// The Broker is created before its own try, so it is non-null whenever parsing
				// gets this far, even if brokerDto is missing.
				mode.broker = new Broker();
 				try {
					JSONObject brokerO = dic.getJSONObject("brokerDto");
					// An empty brokerDto leaves the Broker with its default field values.
					if(brokerO != null && brokerO.length()>0){
						mode.broker.name = StringTool.reNull(brokerO.getString("company"));
						mode.broker.imgUrl = brokerO.getString("logo");
						mode.broker.bail = brokerO.getString("bail");
						mode.broker.adress = brokerO.getString("address");
						mode.broker.houseCount = brokerO.getInt("houseCount");
						mode.broker.brokerId = brokerO.getInt("id");
						mode.broker.rate = brokerO.getInt("rating");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A failure partway through keeps any broker fields already read and sets
					// brokerId to 0.
					mode.broker.brokerId = 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// The result is never null, so a partial parse can only be told from a full one by its
		// null or default fields.
		return mode;
	}
	

}
