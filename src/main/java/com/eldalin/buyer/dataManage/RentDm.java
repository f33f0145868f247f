/*
 * Wraps the rent endpoints: each public method builds a URL from API.urlMake plus the current user
 * id or an item id, sends it through netTool, and routes the reply to callSuccessMod, callFailMod
 * or callNetErrorMod on the caller's callback. A reply counts as success only when its result code
 * is 20003. On success the JSON body is turned into a display string or a list of RentInOutObj,
 * stored with setDataMod, and then the callback runs. JSON parse errors are only printed, so the
 * caller still gets a success carrying whatever was built before the error.
 */
package com.eldalin.buyer.dataManage;

import android.content.Context;
import android.util.Log;

import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.ob.RentInOutObj;
import com.eldalin.buyer.tool.StringTool;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 租房相关事务管理
 */
public class RentDm extends DataManage {

    public RentDm(Context context) {
        super(context);
    }

    /**
     * 刷新个人租赁资产信息
     */
    public void refreshRentInOutCount(final RequestCallback callBack){
        String url = API.urlMake("rent/assets/") + UserDataDM.getUserId(mContext);
        Log.i("222","url-------"+url);
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                // Any other result code, even in a reply that arrived normally, is passed on as a
                // failure with the same mod.
                if (mod.getResultCode()==20003){
                    // amount stays 0 when the field is missing or not numeric, so a formatted zero
                    // is still delivered as success.
                    Double amount = 0d;
                    try {
                        amount = mod.getJsonObj().getDouble("amount");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The caller reads the formatted string, not the raw double, as the data
                    // model.
                    mod.setDataMod(StringTool.moneyForm(amount));
                    callSuccessMod(callBack,mod);
                }else{
                    callFailMod(callBack,mod);
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                callFailMod(callBack,mod);
            }

            @Override
            public void onNetError(ResponseMod mod) {
                callNetErrorMod(callBack,mod);
            }
        });
    }

    /**
     * 刷新租金流入流出列表
     * @param flag 1代表租金流入列表，其他代表租金流出列表
     */
    public void refreshRentInOutList(final int flag, int page, final RequestCallback callBack){

        String url ;
        // flag 1 picks the rent-in summary path and any other value picks the withdraw path; both
        // end in userId/page/10, a fixed page size of 10.
        if(flag == 1){
            url = API.urlMake("rent/summaryList/") + UserDataDM.getUserId(mContext)+"/"+page+"/10";
        }else{
            url = API.urlMake("rent/withdraw/") + UserDataDM.getUserId(mContext)+"/"+page+"/10";
        }
        netTool.doGet(url, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                if (mod.getResultCode()==20003){
                    ArrayList<RentInOutObj> modAry = new ArrayList<>();
                    try {
                        JSONArray jsonAry = null;
                        int length = 0;
                        // The same flag picks the array key and the RentInOutObj factory, so it
                        // must match the URL chosen above.
                        if(flag == 1){
                            //租金流入列表
                            jsonAry = mod.getJsonObj().getJSONArray("rentSummaryList");
                            length = jsonAry.length();
                            for(int i = 0 ;i < length;i++){
                                RentInOutObj obj = RentInOutObj.beRentInStyle(jsonAry.getJSONObject(i));
                                modAry.add(obj);
                            }
                        }else{
                            //租金流出列表
                            jsonAry = mod.getJsonObj().getJSONArray("rentWithdrawList");
                            length = jsonAry.length();
                            for(int i = 0 ;i < length;i++){
                                RentInOutObj obj = RentInOutObj.beRentOutStyle(jsonAry.getJSONObject(i));
                                modAry.add(obj);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If a row fails to parse, the rows already added are kept and still delivered
                    // as success.
                    mod.setDataMod(modAry);
                    callSuccessMod(callBack,mod);
                }else{
                    callFailMod(callBack,mod);
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                callFailMod(callBack,mod);
            }

            @Override
            public void onNetError(ResponseMod mod) {
                callNetErrorMod(callBack,mod);
            }
        });
    }


    /**
     * 获取对应某条租金的租金明细
     */
    public void refreshRentDetailList(RentInOutObj rentObj,final RequestCallback callBack){

        // time must be a year-month string containing a '-'; without one the split has no second
        // element, and reading strAry[1] throws before any request is sent.
        String[] strAry = rentObj.time.split("-");//年-月
        String year = strAry[0];
        String month = strAry[1];

        String url = API.urlMake("rent/detail/")+ rentObj.itemId +"/"+year+"/"+month;
        netTool.doGet(url, true, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                if (mod.getResultCode()==20003){
                    ArrayList<RentInOutObj> modAry = new ArrayList<>();
                    try {
                        // Only rows flagged isOther add to this sum, and each amount is read with
                        // getDouble.
                        BigDecimal totalCost = BigDecimal.ZERO;
                        JSONArray jsonAry = mod.getJsonObj().getJSONArray("rentFlowModelList");
                        int length = jsonAry.length();
                        for(int i = 0 ;i < length;i++){
                            // Every row goes into the list; rows flagged isOther also feed the
                            // sum.
                            RentInOutObj obj = RentInOutObj.beRentDetailStyle(jsonAry.getJSONObject(i));
                            modAry.add(obj);

                            if(obj.isOther){
                                double temp = jsonAry.getJSONObject(i).getDouble("amount");
                                // BigDecimal.valueOf goes through the double's decimal string, so
                                // 0.1 plus 0.2 sums to exactly 0.3 rather than
                                // 0.30000000000000004.
                                totalCost = totalCost.add(BigDecimal.valueOf(temp));
                            }
                        }

                        // The summary row is added whenever the array is non-empty, even if no row
                        // was isOther. It borrows the last row's time, and since the loop has
                        // added at least one item, modAry.get never sees an empty list.
                        if( jsonAry.length() > 0){ //追加一条杂费
                            RentInOutObj obj = new RentInOutObj();
                            obj.title = "杂费";
                            obj.time = modAry.get(modAry.size() - 1).time;

                            // stripTrailingZeros drops extra scale and toPlainString avoids
                            // exponent form: 150.50 becomes "150.5", and 100.0 becomes "100"
                            // rather than "1E+2".
                            obj.money = totalCost.stripTrailingZeros().toPlainString();

                            modAry.add(obj);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mod.setDataMod(modAry);
                    callSuccessMod(callBack,mod);
                }else{
                    callFailMod(callBack,mod);
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                callFailMod(callBack,mod);
            }

            @Override
            public void onNetError(ResponseMod mod) {
                callNetErrorMod(callBack,mod);
            }
        });

    }

    /**
     * 提现租金
     */
    public void withDrawRent(JSONObject obj,final RequestCallback callBack){
        String url = API.urlMake("rent/applyWithdraw/");
        // The caller's JSONObject is sent as the request body, and success again requires result
        // code 20003.
        netTool.doPost(url, obj, false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                if(mod.getResultCode() ==20003){
                    callSuccessMod(callBack,mod);
                }else{
                    callFailMod(callBack,mod);
                }
            }

            @Override
            public void onFail(ResponseMod mod) {
                callFailMod(callBack, mod);
            }

            @Override
            public void onNetError(ResponseMod mod) {
                callNetErrorMod(callBack,mod);
            }
        });
    }

}
