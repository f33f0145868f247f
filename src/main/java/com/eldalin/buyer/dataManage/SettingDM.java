/*
 * Keeps small settings in the SharedPreferences file named by DEFAULT_KEY through static getter
 * and setter pairs, and sends feedback through the inherited network helper. Every setter writes
 * with commit(), so the value is on disk when the call returns. Search history is stored as one
 * JSON array string, oldest entry first, and read back newest first. addSeachHistory reads the
 * current list through getSeachHistory before writing, so both methods must agree on that
 * ordering.
 */
package com.eldalin.buyer.dataManage;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置相关
 */
public class SettingDM extends DataManage {

    //sharedpreference 前缀
    private static final String DEFAULT_KEY = "defaultKey";
    private static final String LOG_HISTORY = "log_history";
    //缓存key 搜索记录
    private static final String SEACH_HISTORY = "seach_history";
    private static final String CALL_HISTORY = "call_history";
    private static final String RATE_CN = "ratecn";
    private static final String RATE_EN = "rateen";
    private static final String PMW = "pmw";
    private static final String PMH = "pmh";
    //缓存服务器地址
    private static final String SERVICE_URL = "service_url";
    //聊天服务器地址
    private static final String CHAT_HOST = "chat_host";



    public SettingDM(Context context) {
        super(context);
    }

    /**
     * Returns the empty string when no address has been stored; UpdataDM writes this key from its
     * version reply.
     */
    public static String getServiceUrl(Context context) {

        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);
        return sp.getString(SERVICE_URL, "");
    }

    public static void setServiceUrl(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);

        sp.edit().putString(SERVICE_URL,url).commit();
    }

    public static String getChatHost(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);
        // Falls back to a fixed default host when none has been stored.
        return sp.getString(CHAT_HOST, "203.0.113.10");
    }

    public static void setChatHost(Context context, String host) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);
        sp.edit().putString(CHAT_HOST, host).commit();
    }

    public static int getPMW(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);

        // Returns 0 when the key has never been set.
        int i = sp.getInt(PMW, 0);
        return i;
    }

    public static void setPMW(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);
        sp.edit().putInt(PMW,num).commit();
    }

    public static int getPMH(Context context) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);

        int i = sp.getInt(PMH, 0);
        return i;
    }

    public static void setPMH(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);

        sp.edit().putInt(PMH, num).commit();
    }


    /**
     * 保存搜索记录
     */
    public static void addSeachHistory(Context context, String seach) {

        //获取之前的记录
        ArrayList<String> seachAry = getSeachHistory(context);
        // A repeated term returns here without being moved to the front, so it keeps its old
        // position.
        if(seachAry.contains(seach)){
            return;
        }

        // New entries go to index 0, so the in-memory list runs newest first.
        seachAry.add(0, seach);
        //限制缓存条目为20条
        if(seachAry.size() > 20){
            // Each call adds at most one item, so removing the single last, oldest entry keeps the
            // list at 20.
            seachAry.remove(seachAry.size() - 1);
        }

        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);
        int size = seachAry.size();
        JSONArray jSONAry = new JSONArray();
        for (int i = 0; i < size; i++) {
            // Writing in reverse stores the list oldest first: in memory [c, b, a] is saved as
            // ["a","b","c"].
            jSONAry.put(seachAry.get(size - 1 - i));
        }

        sp.edit().putString(SEACH_HISTORY, jSONAry.toString()).commit();

    }

    /**
     * 读取搜索记录，顺序与保存时相反
     */
    public static ArrayList<String> getSeachHistory(Context context) {
        ArrayList<String> seachAry = new ArrayList<String>();

        SharedPreferences sp = context.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE);
        String seachHistory = sp.getString(SEACH_HISTORY, "");

        try {
            // When nothing is stored, the empty string fails to parse, the exception is printed,
            // and an empty list is returned.
            JSONArray jSONAry = new JSONArray(seachHistory);
            int size = jSONAry.length();
            for (int i = 0; i < size; i++) {
                // Inserting each element at index 0 reverses the stored order, so the newest
                // search comes first.
                seachAry.add(0,jSONAry.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return seachAry;
    }

    /**
     * 意见反馈
     */
    public void upSuggest(JSONObject obj,final RequestCallback callBack){
        String url = API.urlMake("common/feedback/");
        // Feedback uses the same rule as the other requests: only result code 20003 reaches
        // callSuccessMod.
        netTool.doPost(url, obj,false, new RequestCallback() {
            @Override
            public void onSuccess(ResponseMod mod) {
                if(mod.getResultCode() ==20003){
                    callSuccessMod(callBack, mod);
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

}
