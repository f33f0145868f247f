/*
 * Holds one request outcome: a result code, a message, whether caching was in effect, the parsed
 * JSON body, the response headers as JSON and an optional converted object. NetTool fills code,
 * message, cache flag and JSON through the constructor and sets the headers afterwards. dataMod is
 * left for callers to fill.
 */
package com.eldalin.buyer.net;

import org.json.JSONObject;

public class ResponseMod {

	/**
	 * 是否来自缓存
	 */
	private boolean isFromCache;

	public ResponseMod(int requestResultFlag, String requestMsg,boolean isFromCache,
			JSONObject jsonObj) {
		super();
		this.resultCode = requestResultFlag;
		this.resultMsg = requestMsg;
		this.isFromCache = isFromCache;
		this.jsonObj = jsonObj;
	}

	/**
	 * 返回的源json数据
	 * @return
     */
	public JSONObject getJsonObj() {
		return jsonObj;
	}

	/**
	 * 返回json数据
	 */
	private JSONObject jsonObj;

	/**
	 * 响应头数据
	 */
	private JSONObject headerObj;
	/**
	 * 轉換的數據
	 */
	private Object dataMod;

	/**
	 * Local codes set by NetTool itself. Server codes read from the JSON body share the same
	 * resultCode field, so callers compare against both these and server values such as 20003.
	 */
	public static final int REQUEST_FAILURE = 10;
	public static final int REQUEST_SUCC = 11;

	public static final  int REQUEST_NETERROR = 12;
	
	public void setRequstResultFlag(int requstResultFlag) {
		this.resultCode = requstResultFlag;
	}

	public void setresultMsg(String requestMsg) {
		this.resultMsg = requestMsg;
	}

	/**
	 * 是否是使用缓存
	 * @return
     */
	public boolean isFromCache() {
		return isFromCache;
	}

	/**
	 * 请求的返回值 详细见： REQUEST_FAILURE、REQUEST_SUCC、REQUEST_NETERROR
	 */
	private  int resultCode;
	
	/**
	 * 返回的消息
	 */
	private String resultMsg;


	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}
	

	public Object getDataMod() {
		return dataMod;
	}
	

	/**
	 * Callers store their converted model here; this class reads it back only through the getter
	 * and toString.
	 */
	public void setDataMod(Object dataMod) {
		this.dataMod = dataMod;
	}

	public void setHeaderObj(JSONObject headerObj){
		this.headerObj = headerObj;
	}

	public JSONObject getHeaderObj() {
		return headerObj;
	}

    @Override
    public String toString() {
        return "ResponseMod{" +
                "isFromCache=" + isFromCache +
                ", resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", jsonObj=" + jsonObj +
                ", headerObj=" + headerObj +
                ", dataMod=" + dataMod +
                '}';
    }
}
