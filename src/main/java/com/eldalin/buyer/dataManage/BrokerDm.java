/*
 * Fetches broker lists and a broker's house listings from the server, and supplies the fixed
 * filter menus for the broker screen. Each request builds its URL from urlMake plus path
 * parameters and posts through the netTool inherited from DataManage. The JSON array in the
 * response is parsed into model objects, and the list is stored on the response with setDataMod.
 * The result reaches the caller through the callSuccessMod, callFailMod or callNetErrorMod relays,
 * which run the callback on the manager's Handler thread. Only result code 20003 counts as
 * success; any other code goes to onFail with the raw response.
 */
package com.eldalin.buyer.dataManage;

import android.content.Context;
import android.util.Log;

import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.Broker;
import com.eldalin.buyer.ob.FilterData;
import com.eldalin.buyer.ob.House;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrokerDm extends DataManage {

    public BrokerDm(Context mContext) {
        super(mContext);
    }

    public void refreshBrokerListData(JSONObject reqObj, int type, final RequestCallback callback) {
        String url = API.urlMake(API.Broker_List);
        // Appends the type and a fixed 10; for example, type 2 gives Broker_List followed by 2/10,
        // because Broker_List already ends with a slash.
        url += type + "/10";
        netTool.doPost(url, reqObj, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                if (res.getResultCode() == 20003) {
                    ArrayList<Broker> BrokerArr = new ArrayList<Broker>();
                    try {
                        // If parsing fails partway, the items parsed so far are still delivered as
                        // a success. A missing shopList key yields an empty list.
                        JSONArray dataArr = res.getJsonObj().getJSONArray("shopList");
                        for (int i = 0; i < dataArr.length(); i++) {
                            JSONObject dic = dataArr.getJSONObject(i);
                            Broker broker = Broker.initWithDic(dic);
                            BrokerArr.add(broker);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    res.setDataMod(BrokerArr);
                    callSuccessMod(callback, res);
                } else {
                    callFailMod(callback, res);
                }


            }

            @Override
            public void onFail(ResponseMod res) {
                // Failures and network errors are passed through unchanged, but still through the
                // Handler, so the caller sees them on the same thread as successes.
                callFailMod(callback, res);
            }

            @Override
            public void onNetError(ResponseMod res) {
                callNetErrorMod(callback, res);
            }
        });
    }

    public void refreshBrokerDetailData(int id, int type, final RequestCallback callback) {
        String url = API.urlMake(API.Broker_Store);
        // For example, id 42 and type 1 give Broker_Store followed by 42/1/10.
        url += id + "/" + type + "/10";
        // No filter fields are sent; an empty JSON body is posted.
        JSONObject reqObj = new JSONObject();
        netTool.doPost(url, reqObj, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod res) {
                if (res.getResultCode() == 20003) {
                    Log.i("222","resttt========="+res.getJsonObj().toString());
                    ArrayList<House> BrokerArr = new ArrayList<House>();
                    try {
                        // A malformed entry gives the same partial result as in the list parse.
                        JSONArray dataArr = res.getJsonObj().getJSONArray("houseList");
                        int len = dataArr.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject dic = dataArr.getJSONObject(i);
                            House house = House.initWithDic(dic);
                            BrokerArr.add(house);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    res.setDataMod(BrokerArr);
                    callSuccessMod(callback, res);
                } else {
                    callFailMod(callback, res);
                }

            }

            @Override
            public void onFail(ResponseMod res) {
                callFailMod(callback, res);
            }

            @Override
            public void onNetError(ResponseMod res) {
                callNetErrorMod(callback, res);
            }
        });
    }

    /**
     * Builds a parent FilterData keyed shopType whose values are the three choices; index 0
     * selects the first choice, value "0", by default. The option order differs from the value
     * order, so code that reads the selection must use the item's value, not its index.
     */
    public FilterData getBrokereCategoryFiltr() {
        ArrayList<FilterData> firr= new ArrayList<FilterData>();
        firr.add(new FilterData("shopType", "0", "经纪人"));
        firr.add(new FilterData("shopType", "2", "开发商"));
        firr.add(new FilterData("shopType", "1", "经纪公司"));
        FilterData dd = new FilterData("shopType", "", "");
        dd.values = firr;
        dd.valuesSelectedIndex = 0;
        return dd;
    }

    /**
     * Same structure for sortType; the default is the first option, value "1".
     */
    public FilterData getBrokerScortFiltr() {
        ArrayList<FilterData> firr= new ArrayList<FilterData>();
        firr.add(new FilterData("sortType", "1", "销量"));
        firr.add(new FilterData("sortType", "0", "保证金"));
        FilterData dd = new FilterData("sortType", "", "");
        dd.values = firr;
        dd.valuesSelectedIndex = 0;

        return dd;
    }
}
