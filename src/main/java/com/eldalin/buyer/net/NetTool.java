/*
 * Sends HTTP GET, form POST, JSON POST and multipart upload requests through one shared OkHttp
 * client, and reports each outcome to a RequestCallback as a ResponseMod. The GET and both POST
 * paths follow the same flow. They reject a blank URL, then check a file cache keyed on the URL
 * plus parameters. On a miss they enqueue the call, parse the body with checkData and copy the
 * response headers into the result. When caching is on and the code is 20003, they write the JSON
 * back to the cache. The boolean overloads delegate to the minute-based ones with
 * DEFAULT_CACHE_MINUTE or 0. Network callbacks fire on an OkHttp worker thread, cache hits and
 * blank-URL failures on the caller's thread.
 */
package com.eldalin.buyer.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.eldalin.buyer.MyApp;
import com.eldalin.buyer.dataManage.UserDataDM;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.LogTool;
import com.eldalin.buyer.tool.StringTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class NetTool {
    private final OkHttpClient client;
    private Context context;

    /**
     * Sets a 10 s connect, 10 s write and 30 s read timeout on the client. The no-argument Handler
     * binds to the Looper of the thread running this constructor, so a NetTool must be built on a
     * thread that has one. The InMainThread senders below deliver on that thread.
     */
    public NetTool(Context context) {
        this.context = context;
        client = new OkHttpClient();
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setWriteTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        mHandler = new Handler();
    }

    /**
     * Created in the constructor; only the InMainThread senders post through it.
     */
    protected Handler mHandler ;

    /**
     * getMethod
     * @param uri
     * @param isCache 是否缓存
     * @param callback
     */
    public void doGet(String uri, Boolean isCache , RequestCallback callback){
        // Maps the flag to minutes: true gives DEFAULT_CACHE_MINUTE (1440) and false gives 0,
        // which the overload treats as no caching. isCache is a boxed Boolean, so a null value
        // fails on unboxing here.
        long cacheTime = 0;
        if(isCache){
            cacheTime = DEFAULT_CACHE_MINUTE;
        }
        doGet(uri, cacheTime, callback);
    }


    /**
     * getMethod
     * @param uri 完整的url
     * @param caCheTime 缓存的分钟,小于等于零就不缓存
     * @param callback
     */
    public void doGet(final String uri, final  long caCheTime ,   final RequestCallback callback) {
        // The URL alone is the cache key. A blank URL is answered with onFail on the calling
        // thread, before any cache or network work.
        LogTool.print("NetTool", "doGet：" + uri);
        if(StringTool.isBank(uri)){
            sendFailStaate(callback, new ResponseMod(ResponseMod.REQUEST_FAILURE, "请求url不能为空", false, null));
            return;
        }

        // Freshness rule: the cache file's modified time plus caCheTime minutes in milliseconds
        // must lie in the future. With caCheTime 1440 that window is 1440*60*1000 = 86,400,000 ms.
        // A modified time of 0 is treated as no cached entry.
        long lastCachetime = FileCaChe.getFilelastModifiedTime(uri);
        //这里判断cache时间是否有效
       if(caCheTime > 0 && lastCachetime != 0 &&   lastCachetime + caCheTime *60 * 1000 > System.currentTimeMillis()){
            //读取cache
           String cacheResult = FileCaChe.readTxCaCheData(uri);
            // A blank cached body falls through to a network request instead of being delivered. A
            // hit is parsed by checkData with the positive cache time, so it reports isFromCache
            // true and reaches the callback synchronously on the calling thread.
            if(!StringTool.isBank(cacheResult)){
                LogTool.print("NetTool", "doGet use caChe:："+cacheResult);
                sendSuccessState(callback,  checkData(caCheTime,cacheResult));
                return;
            }
        }
        // Token and user id come from UserDataDM and the version from Device, all read at the
        // moment the request is built.
        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type","application/json; charset=utf-8")
                .addHeader("token",UserDataDM.getToken(context))
                .addHeader("tokenId",UserDataDM.getUserId(context))
                .addHeader("version", Device.getVersion(context))//这里通用
                .addHeader("language", "zh_CH")
                .build();
        // enqueue runs the call asynchronously, and both callback methods run on an OkHttp worker
        // thread, so RequestCallback handlers cannot assume the main thread.
        client.newCall(request).enqueue(new Callback() {
          @Override
          public void onFailure(Request request, IOException e) {
              // Any IOException from the transport, such as a timeout or no connection, becomes a
              // REQUEST_NETERROR result via onNetError.
              sendNetErrorState(callback);
          }

          @Override
          public void onResponse(Response response) throws IOException {
              // Non-2xx responses are also reported as network errors; the unread body is closed
              // so the connection is released.
              if(!response.isSuccessful()){
                  response.body().close();
                  sendNetErrorState(callback);
                  return;
              }
              // string() reads the whole body and closes it. Because checkData receives caCheTime,
              // a network result reports isFromCache true whenever caching was requested, not only
              // for cache hits.
              ResponseMod mod = checkData(caCheTime,response.body().string());
              JSONObject headerObj = new JSONObject();
              Headers responseHeaders = response.headers();
              // Copies every header into a JSON object by name. JSONObject.put replaces an
              // existing key, so for a header sent more than once only the last value remains.
              for (int i = 0; i < responseHeaders.size(); i++) {
                  try {
                      headerObj.put(responseHeaders.name(i),responseHeaders.value(i));
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }
              }

              mod.setHeaderObj(headerObj);
              // Only REQUEST_FAILURE (blank body) goes to onFail. Every other code goes to
              // onSuccess, including server error codes and the 0 left by an unparsable body, so
              // callers must check getResultCode themselves.
              if(mod.getResultCode() == ResponseMod.REQUEST_FAILURE){
                  sendFailStaate(callback,mod);
              }else {
                  // The cache is written only when caching is on and the code is exactly 20003.
                  // getJsonObj() is non-null here because a 20003 code can only come from parsed
                  // JSON. It may be the nested abstractResponse object rather than the top-level
                  // one.
                  if(caCheTime > 0 && mod.getResultCode() == 20003){
                      FileCaChe.writeTxCacheData(uri,mod.getJsonObj().toString());
                  }
                  sendSuccessState(callback,mod);
              }
          }
      });

    }


    /**
     * doPost
     * @param uri
     * @param params
     * @param isCache  是否启用缓存
     * @param callback
     */
    public void doPost(String uri, Map<String, String> params, boolean isCache, final RequestCallback callback){
        // Same mapping as the GET overload: true becomes 1440 minutes, false becomes 0.
        long cacheTime = 0;
        if(isCache){
            cacheTime = DEFAULT_CACHE_MINUTE;
        }
        doPost(uri,params,cacheTime,callback);
    }
    /**
     * doPost for  cache
     * @param uri
     * @param params
     * @param caCheTime  缓存的分钟,小于等于零就不缓存
     * @param callback
     */
    public void doPost(String uri,Map<String,String> params,long caCheTime,final RequestCallback callback){
        // params must be non-null, since its entries are iterated unconditionally below.
        if(StringTool.isBank(uri)){
            sendFailStaate(callback, new ResponseMod(ResponseMod.REQUEST_FAILURE, "请求url不能为空", false, null));
            return;
        }

        FormEncodingBuilder mFormEncodingBuilder = new FormEncodingBuilder();
        // The cache key is uri followed by &key=value for each entry in map iteration order; for
        // example uri "u" with {a=1} gives "u&a=1". The same entries iterated in another order
        // give a different key and miss the cache.
        StringBuilder flagStr = new StringBuilder();
        flagStr.append(uri);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String mapKey =entry.getKey();
            String mapValue = entry.getValue();
            // Values go into the form body encoded by OkHttp, while the key string keeps them raw.
            mFormEncodingBuilder.add(mapKey, mapValue);
            flagStr.append("&").append(mapKey).append("=").append(mapValue);
        }
        //这里使用flagStr来当做key
        LogTool.print("NetTool","pose:" + flagStr);
        // Same freshness rule as doGet, keyed on the flagStr text instead of the bare URL.
        long lastupdateTime = FileCaChe.getFilelastModifiedTime(flagStr.toString());
        //这里判断是否有Cache
        if(caCheTime > 0 && lastupdateTime != 0 &&  lastupdateTime + caCheTime *60 * 1000 > System.currentTimeMillis()){
            //读取cache
            String cacheResult = FileCaChe.readTxCaCheData(flagStr.toString());
            if(!StringTool.isBank(cacheResult)){
                LogTool.print("NetTool","pose use Cache:" + cacheResult);
                sendSuccessState(callback, checkData(caCheTime,cacheResult));
                return;
            }
        }


        Request request = new Request.Builder()
                .url(uri)
                .post(mFormEncodingBuilder.build())
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("token",UserDataDM.getToken(context))
                .addHeader("tokenId", UserDataDM.getUserId(context))
                .addHeader("version", Device.getVersion(context))
                .addHeader("language", "zh_CH")
                .build();


        // Outcome routing matches doGet: transport errors and non-2xx go to onNetError,
        // REQUEST_FAILURE goes to onFail, and everything else goes to onSuccess.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendNetErrorState(callback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if(!response.isSuccessful()){
                    response.body().close();
                    sendNetErrorState(callback);
                    return;
                }
                ResponseMod mod = checkData(caCheTime,response.body().string());
                JSONObject headerObj = new JSONObject();
                Headers responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    try {
                        headerObj.put(responseHeaders.name(i),responseHeaders.value(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mod.setHeaderObj(headerObj);
                if(mod.getResultCode() == ResponseMod.REQUEST_FAILURE){
                    sendFailStaate(callback,mod);
                }else {
                    // Writes under the flagStr key, so a later call with the same URL and entries
                    // in the same order can be served from it.
                    if( caCheTime > 0 && mod.getResultCode() == 20003){
                        //保存cacheData
                        FileCaChe.writeTxCacheData(flagStr.toString(),mod.getJsonObj().toString());
                    }
                    sendSuccessState(callback,mod);
                }
            }
        });
    }

    /**
     * post json data
     * @param uri
     * @param params <key,value> 参数
     * @param isCache 是否缓存
     * @param callback
     */
    public void doPost(String uri, JSONObject params,boolean isCache, final RequestCallback callback){
        // Delegates with DEFAULT_CACHE_MINUTE when isCache is true, otherwise 0.
        if(isCache){
            doPost(uri,params,DEFAULT_CACHE_MINUTE,callback);
        }else {
            doPost(uri,params,0,callback);
        }

    }


   //默认60*24分钟算超时缓存
    public static final long DEFAULT_CACHE_MINUTE = 60*24;
    /**
     * post json data
     * @param uri
     * @param params <key,value> 参数
     * @param caCheMinute  缓存的分钟,小于等于零就不缓存
     * @param callback
     */
    public void doPost(String uri, JSONObject params, final long caCheMinute ,final RequestCallback callback){
        // A null params becomes an empty object, so the body is {} and the cache key is the URL
        // followed by {}.
        if(params == null){
            params = new JSONObject();
        }

        if(StringTool.isBank(uri)){
            sendFailStaate(callback, new ResponseMod(ResponseMod.REQUEST_FAILURE, "请求url不能为空", false, null));
            return;
        }
        // The cache key is the URL concatenated with the JSON text. It is final because the
        // anonymous callback reads it again when writing the cache.
        final String  flagStr = uri+params.toString();
        LogTool.print("NetTool","pose:" + flagStr);
        // Same freshness rule as the other requests, applied to caCheMinute.
        long lastupdateTime = FileCaChe.getFilelastModifiedTime(flagStr);
        //这里判断是否有Cache
        if(caCheMinute > 0 && lastupdateTime != 0 &&  lastupdateTime + caCheMinute *60 * 1000 > System.currentTimeMillis()){
            //读取cache
            String cacheResult = FileCaChe.readTxCaCheData(flagStr);
            if(!StringTool.isBank(cacheResult)){
                LogTool.print("NetTool","pose use Cache:" + cacheResult);
                sendSuccessState(callback, checkData(caCheMinute,cacheResult));
                return;
            }
        }

        // The JSON text is sent as the request body with a UTF-8 JSON media type.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, params.toString());

        Request request = new Request.Builder()
                .url(uri)
                .post(body)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("token",UserDataDM.getToken(context))
                .addHeader("tokenId", UserDataDM.getUserId(context))
                .addHeader("version", Device.getVersion(context))
                .addHeader("language", "zh_CH")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendNetErrorState(callback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
               LogTool.print("1111", response.toString());
                if(!response.isSuccessful()){
                    response.body().close();
                    sendNetErrorState(callback);
                    return;
                }
                // From here on the handling matches the GET path, with caCheMinute driving both
                // the isFromCache flag and the cache write.
                ResponseMod mod = checkData(caCheMinute,response.body().string());

                JSONObject headerObj = new JSONObject();
                Headers responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    try {
                        headerObj.put(responseHeaders.name(i),responseHeaders.value(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mod.setHeaderObj(headerObj);

                if(mod.getResultCode() == ResponseMod.REQUEST_FAILURE){
                    sendFailStaate(callback,mod);
                }else {
                    // Writes under flagStr, the same key the freshness check above reads.
                    if( caCheMinute > 0 && mod.getResultCode() == 20003){
                        // 保存到操作
                        FileCaChe.writeTxCacheData(flagStr,mod.getJsonObj().toString());
                    }
                    sendSuccessState(callback,mod);
                }
            }
        });

    }

    /**
     * 解析返回的json数据
     * @param cacheTime
     * @param resultStr
     * @return
     */
    private ResponseMod checkData(long cacheTime, String resultStr) {
        // A blank body gives REQUEST_FAILURE with a timeout message and null JSON. Otherwise the
        // top-level code and message are read, and the code is appended to the message. For
        // example, message "ok" with code 20003 gives "ok20003", and an empty message gives the
        // fallback prefix followed by 20003.
        JSONObject jsonObject = null;
        int code = 0;
        String msg = "";
        if(StringTool.isBank(resultStr)){
            code = ResponseMod.REQUEST_FAILURE;
            msg = "连接超时";
        }else {
            try {
                // If the text is not JSON, the constructor throws before jsonObject is assigned,
                // so the result keeps code 0, an empty message and null JSON.
                jsonObject = new JSONObject(resultStr);
                code = jsonObject.getInt("code");
                msg = jsonObject.getString("message");
                if(StringTool.isBank(msg)){
                    msg = "错误状态码:";
                }
                msg += code;
            } catch (JSONException e) {
                e.printStackTrace();
                if (jsonObject != null) {
                    try {
                        // When the object parsed but lacks a top-level code or message, the same
                        // fields are read from a nested abstractResponse object, which then
                        // becomes the returned JSON. If that nested lookup fails, the top-level
                        // object and any code already read are kept.
                        jsonObject = jsonObject.getJSONObject("abstractResponse");
                        code = jsonObject.getInt("code");
                        msg = jsonObject.getString("message");
                        if(StringTool.isBank(msg)){
                            msg = "错误状态码:";
                        }
                        msg += code;
                    } catch (JSONException e2) {
                       e2.printStackTrace();
                    }
                }
            }
        }
        // isFromCache is derived only from cacheTime > 0, not from whether the text came from the
        // cache or the network.
        return new ResponseMod(code, msg,cacheTime > 0, jsonObject);
    }


    /**
     * 上传
     * @param filePathMaps
     * @param params
     * @param uri
     * @param callback
     */
    public void upImg(HashMap<String,String> filePathMaps,HashMap<String,String> params,String uri,final RequestCallback callback){
        // Adds every params entry as a text part first, then one file part per path that exists;
        // missing files are skipped without any notice. No cache is consulted or written for
        // uploads.
        MultipartBuilder builder = new MultipartBuilder();
        builder.type(MultipartBuilder.FORM);
        for(String  fileName:params.keySet()){
            builder.addFormDataPart(fileName,params.get(fileName));
        }

        for (String fileParam : filePathMaps.keySet()) {
            // filePathMaps maps each form field name to a local file path.
            File file = new File(filePathMaps.get(fileParam));
            if(file.exists()){
                // Every file part is labelled image/png with the filename application.jpg,
                // whatever the real file is.
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
                builder.addFormDataPart(fileParam, "application.jpg", fileBody);
            }
        }
        RequestBody body = builder.build();

        // Only the auth and version headers are added; the multipart body supplies its own content
        // type.
        Request request = new Request.Builder()
                .url(uri)
                .post(body)
                .addHeader("token",UserDataDM.getToken(context))
                .addHeader("tokenId",UserDataDM.getUserId(context))
                .addHeader("version", Device.getVersion(context))//这里通用
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // 网络出错
                sendNetErrorState(callback);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // 服务端通信失败
                    response.body().close();
                    sendNetErrorState(callback);
                    return;
                }
                // Parsed with cache time 0, so isFromCache is false.
                ResponseMod mod = checkData(0,response.body().string());
                JSONObject headerObj = new JSONObject();
                Headers responseHeaders = response.headers();
                for (int i = 0; i < responseHeaders.size(); i++) {
                    try {
                        headerObj.put(responseHeaders.name(i),responseHeaders.value(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mod.setHeaderObj(headerObj);

                // Unlike the other requests, success here requires the code to be exactly 20003.
                // Any other code, including REQUEST_FAILURE and the 0 from an unparsable body,
                // goes to onFail.
                if(mod.getResultCode() != 20003){
                    sendFailStaate(callback,mod);
                }else {
                    sendSuccessState(callback,mod);
                }

            }
        });

    }



    /**
     * Uses the application instance from MyApp. Returns false when that instance is null or there
     * is no active network, otherwise the active network's availability.
     */
    private static boolean isNetworkConnected() {
        if (MyApp.getInstance() != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) MyApp.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Builds a fresh REQUEST_NETERROR result with no JSON and calls onNetError on the current
     * thread; a null callback is ignored.
     */
    private void sendNetErrorState(RequestCallback callback) {
        ResponseMod errorMod = new ResponseMod(ResponseMod.REQUEST_NETERROR, "网络出错", false, null);
        if(callback != null){
            callback.onNetError(errorMod);
        }
    }

    /**
     * Calls through on the current thread; a null callback is ignored.
     */
    private void sendSuccessState(RequestCallback callback,ResponseMod mod){
        if(callback != null){
            callback.onSuccess(mod);
        }
    }

    private void sendFailStaate(RequestCallback callback,ResponseMod mod){
        if(callback != null){
            callback.onFail(mod);
        }
    }


    /**
     * Posts the callback to mHandler, so it runs on the thread that constructed this NetTool. The
     * error result is created before posting, and a null callback posts nothing.
     */
    private void sendNetErrorStateInMainThread(final RequestCallback callback){
        final ResponseMod errorMod = new ResponseMod(ResponseMod.REQUEST_NETERROR, "网络出错", false, null);
        if(callback != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onNetError(errorMod);
                }
            });
        }
    }

    /**
     * Same as sendSuccessState but delivered through mHandler on the constructing thread.
     */
    private void sendSuccessStateInMainThread(final RequestCallback callback, final  ResponseMod mod){
        if(callback != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(mod);
                }
            });

        }
    }

    /**
     * Same as sendFailStaate but delivered through mHandler on the constructing thread.
     */
    private void sendFailStaateInMainThread(final RequestCallback callback, final  ResponseMod mod){
        if(callback != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFail(mod);
                }
            });
        }
    }

}
