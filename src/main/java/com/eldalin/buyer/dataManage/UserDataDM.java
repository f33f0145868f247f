/*
 * Keeps the signed-in buyer's profile in one private SharedPreferences file and talks to the
 * consumer endpoints for login, registration, captcha, password and profile changes. Every static
 * getter and setter opens the same preferences file and saves with a blocking commit. Instance
 * methods post or get through netTool and unwrap the ResponseMod in the success callback: an
 * expected result code goes to callSuccessMod, anything else to callFailMod, and network errors go
 * to callNetErrorMod. login chains into refreshDetailUserInfo, which writes the full profile into
 * preferences before the caller's callback runs.
 */
package com.eldalin.buyer.dataManage;

import android.content.Context;
import android.util.Log;

import com.eldalin.buyer.net.RequestCallback;
import com.eldalin.buyer.net.ResponseMod;
import com.eldalin.buyer.tool.Device;
import com.eldalin.buyer.tool.StringTool;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The static accessors need only a Context, so they can be used without an instance; only the
 * network methods need the instance, for netTool and the stored Context.
 */
public class UserDataDM extends DataManage {
	/**
	 * Preference keys, all in the DEFAULT_KEY file. The constant names do not always match the
	 * stored key strings; for example, USER_CODE is stored under "userId". Renaming a key string
	 * orphans values already saved on devices.
	 */
	private static final String Tooken = "Tooken";
	private static final String USER_NICK = "userNick";
	private static final String USER_CODE = "userId";
	private static final String USER_EMAIL = "userEmail";
	private static final String USER_IMG = "userImg";
	private static final String USER_NAME = "userName";
	private static final String USER_SEX = "userSex";
	private static final String USER_ADDRESS = "userAddress";
	private static final String USER_Phone = "userPhone";
	private static final String USER_AVLIABLE = "userAvliable";
	private static final String USER_BIRTH = "userBirth";
	private static final String SHOP_URL = "shopurl";
	private static final String USER_REAL_NAME = "user_real_name";
	private static final String USER_TELL = "userTell";
	private static final String CSM="csm";
	private static final String USER_STATE = "userState";
	private static final String USER_CITY = "userCity";
	private static final String USER_AREA = "userArea";
	private static final String USER_COUNTRY_NAME="country";
	private static final String USER_COUNTRY_ID="country_id";

	/**
	 * Name of the SharedPreferences file that every accessor here reads and writes.
	 */
	private static final String DEFAULT_KEY = "defaultKey";

	/**
	 * The Context is kept in cox as well as being passed to super; login reads cox for the app
	 * version and the stored user id.
	 */
	public UserDataDM(Context cox) {
		super(cox);
		this.cox = cox;
	}

	protected Context cox;

	/**
	 * Logging out blanks the token. setToken then also resets the id, nick, name and phone.
	 */
	public static void loginOut(Context cox) {
		setToken(cox, "");
	}

	/**
	 * If no country name has been stored, a fixed built-in name is returned.
	 */
	public static String getUserCountryName(Context cox) {
		String name = cox.getSharedPreferences(DEFAULT_KEY,
				Context.MODE_PRIVATE).getString(USER_COUNTRY_NAME,"美国");
		return name;
	}

	/**
	 * A blank name is stored as "0", not as the empty string, so the built-in default above is
	 * returned only when the key was never written.
	 */
	public static void setUserCountryName(Context cox, String new_data) {
		if (StringTool.isBank(new_data)) {
			new_data = "0";
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_COUNTRY_NAME, new_data).commit();
	}

	/**
	 * Returns 0 when no id has been stored; the setter has no blank check because it takes an int.
	 */
	public static int getUserCountryId(Context cox) {
		int id = cox.getSharedPreferences(DEFAULT_KEY,
				Context.MODE_PRIVATE).getInt(USER_COUNTRY_ID, 0);
		return id;
	}

	public static void setUserCountryId(Context cox, int new_data) {

		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putInt(USER_COUNTRY_ID, new_data).commit();
	}

	/**
	 * Area, state, city and csm share one pattern: the getter defaults to "0" and the setter turns
	 * a blank value into "0", so callers never read an empty string back.
	 */
	public static String getUserArea(Context cox) {
		String user_area = cox.getSharedPreferences(DEFAULT_KEY,
				Context.MODE_PRIVATE).getString(USER_AREA, "0");

		return user_area;
	}

	public static void setUserArea(Context cox, String user_area) {
		if (StringTool.isBank(user_area)) {
			user_area = "0";
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_AREA, user_area).commit();
	}
	public static String getUserState(Context cox) {
		String user_state = cox.getSharedPreferences(DEFAULT_KEY,
				Context.MODE_PRIVATE).getString(USER_STATE, "0");
		return user_state;
	}

	public static void setUserState(Context cox, String user_state) {
		if (StringTool.isBank(user_state)) {
			user_state = "0";
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_STATE, user_state).commit();
	}
	public static String getUserCity(Context cox) {
		String city = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_CITY, "0");
		return city;
	}

	public static void setUserCity(Context cox, String city) {
		if (StringTool.isBank(city)) {
			city = "0";
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_CITY, city).commit();
	}

	public static String getCsmDetail(Context cox) {
		String csmDetail = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(CSM, "0");
		return csmDetail;
	}

	public static void setCsmDetail(Context cox, String csmDetail) {
		if (StringTool.isBank(csmDetail)) {
			csmDetail = "0";
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(CSM, csmDetail).commit();
	}

	/**
	 * Empty string means no session. loginOut writes an empty token, and it is also the default
	 * before any login.
	 */
	public static String getToken(Context cox) {
		String token = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(Tooken, "");
		return token;
	}

	/**
	 * A blank token clears the id, nick, name and phone before the token is written. The id
	 * becomes "0" through setUserId's blank rule, while the other three are stored as empty
	 * strings. A non-blank token leaves the profile untouched.
	 */
	public static void setToken(Context cox, String token) {
		if (StringTool.isBank(token)) {
			setUserId(cox, "");
			setUserNick(cox, "");
			setUserName(cox, "");
			setUserPhone(cox, "");
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(Tooken, token).commit();
	}

	/**
	 * Defaults to "0", which matches what setUserId stores for a blank id, so "0" reads as "no
	 * user".
	 */
	public static String getUserId(Context cox) {
		String userId = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_CODE, "0");
		return userId;
	}

	public static void setUserId(Context cox, String userId) {
		if (StringTool.isBank(userId)) {
			userId = "0";
		}
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_CODE, userId).commit();
	}

	public static String getUserNick(Context cox) {
		String nick = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_NICK, "");

		return nick;
	}

	/**
	 * Unlike setUserId, no blank check: the value is stored as given.
	 */
	public static void setUserNick(Context cox, String nick) {

		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_NICK, nick).commit();
	}

	public static String getUserEmail(Context cox) {
		String email = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_EMAIL, "");
		return email;
	}

	public static void setUserEmail(Context cox, String email) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_EMAIL, email).commit();
	}

	public static String getUserName(Context cox) {
		String name = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_NAME, "");
		return name;
	}

	public static void setUserName(Context cox, String name) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_NAME, name).commit();
	}

	public static String getUserImg(Context cox) {
		String img = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_IMG, "");
		return img;
	}

	public static void setUserImg(Context cox, String img) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_IMG, img).commit();
	}
	public static String getUserRealName(Context cox) {
		String realName = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_REAL_NAME, "");
		return realName;
	}

	public static void setUserRealName(Context cox, String realName) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_REAL_NAME, realName).commit();
	}

	public static String getUserSex(Context cox) {
		String sex = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_SEX, "");
		return sex;
	}

	public static void setUserSex(Context cox, String sex) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_SEX, sex).commit();
	}

	public static String getUserPhone(Context cox) {
		String phone = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_Phone, "");
		return phone;
	}

	public static void setUserPhone(Context cox, String phone) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_Phone, phone).commit();
	}

	public static String getUserTell(Context cox) {
		String tell = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_TELL, "");
		return tell;
	}

	public static void setUserTell(Context cox, String tell) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_TELL, tell).commit();
	}

	public static String getUserAddress(Context cox) {
		String address = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_ADDRESS, "");
		return address;
	}

	public static void setUserAddress(Context cox, String address) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_ADDRESS, address).commit();
	}

	public static String getUserAvliable(Context cox) {
		String avliable = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_AVLIABLE, "");
		return avliable;
	}

	public static void setUserAvliable(Context cox, String avliable) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_AVLIABLE, avliable).commit();
	}

	public static String getUserBirth(Context cox) {
		String birth = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(USER_BIRTH, "");
		return birth;
	}

	public static void setUserBirth(Context cox, String birth) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(USER_BIRTH, birth).commit();
	}
	public static String getShopUrl(Context cox) {
		String shopUrl = cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE)
				.getString(SHOP_URL, "");
		return shopUrl;
	}
	public static void setShopUrl(Context cox, String shopUrl) {
		cox.getSharedPreferences(DEFAULT_KEY, Context.MODE_PRIVATE).edit()
				.putString(SHOP_URL, shopUrl).commit();
	}

	/**
	 * 登录
	 * 
	 * @param callBack
	 * @param phone
	 * @param password
	 */
	public void login(final RequestCallback callBack, String phone,
			String password) {
		// Request body fields: app id, app version, MD5 of the password and the phone sent as
		// username.
		String url = API.urlMake("consumer/login/");
		JSONObject ob = new JSONObject();
		try {
			ob.put("appid", "wgfandroid");
			ob.put("version", Device.getVersion(cox));
			ob.put("password", StringTool.getMD5Str(password));
			ob.put("username", phone);
			Log.i("123", "banbenhao:" + Device.getVersion(cox));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The third argument is false here and in every other request in this class.
		netTool.doPost(url, ob, false, new RequestCallback() {

			@Override
			public void onSuccess(final ResponseMod buf) {
				Log.i("222", "resultMod.getResultCode()=========="
						+ buf.getResultCode());
				// Only result code 20003 counts as a successful login; any other code goes to
				// callFailMod with the raw response.
				if (buf.getResultCode() == 20003) {
					try {
						JSONObject jsonObject = buf.getJsonObj();
						
						// Identity fields come from the response body, but the token comes from
						// the response header object.
						String username=jsonObject.getString("username");
						String userid=jsonObject.getString("userid");
						String nickname=jsonObject.getString("nickname");
						jsonObject.getBoolean("bindMobile");
						setUserName(mContext, username);
						setUserId(mContext, userid);
						setUserNick(mContext, nickname);
						JSONObject headObj=buf.getHeaderObj();
						String token=headObj.getString("token");
						setToken(mContext, token);
						
						// The detail fetch uses the user id just stored above, read back from
						// preferences. For example, a login returning userid "42" fetches
						// consumer/detail/42.
						refreshDetailUserInfo(new RequestCallback()
						{

							@Override
							public void onSuccess(ResponseMod mod) {

								// Each outcome forwards the original login response buf, not the
								// detail response, so the caller always gets the login payload.
								callBack.onSuccess(buf);

							}

							@Override
							public void onFail(ResponseMod mod)
							{

								callBack.onFail(buf);

							}

							@Override
							public void onNetError(ResponseMod mod)
							{

								callBack.onNetError(buf);

							}
						}, getUserId(cox));

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {

					callFailMod(callBack, buf);
				}

			}

			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}

			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}

	public void refreshDetailUserInfo(final RequestCallback callBack,
			String consumerId) {

		// The consumer id is appended directly to the path with no separator or encoding.
		String url = API.urlMake("consumer/detail/");
		url += consumerId;
		netTool.doGet(url, false, new RequestCallback() {

			@Override
			public void onSuccess(ResponseMod mod) {
				// On 20003 the detailModel object is copied field by field into preferences.
				if (mod.getResultCode() == 20003) {
					try {
						JSONObject dataObj = mod.getJsonObj().getJSONObject("detailModel");
						String account="",userId="",nickName="";
						account=dataObj.getString("account");
						userId=dataObj.getString("consumerId");
						nickName=dataObj.getString("nickName");
						String csmDetail=dataObj.getString("csmDetailId");
						// These go through setters with a blank-to-"0" rule, so blank csm, area,
						// city or state values are stored as "0".
						setCsmDetail(mContext, csmDetail);
						String mail=dataObj.getString("mail");
						setUserEmail(mContext, mail);
						setUserName(mContext, account);
						setUserId(mContext, userId);
						setUserNick(mContext, nickName);
						String area=dataObj.getString("area");
						setUserArea(mContext, area);
						String city=dataObj.getString("city");
						setUserCity(mContext, city);
						String state=dataObj.getString("state");
						setUserState(mContext, state);
						String real_name=dataObj.getString("realName");
						String mobile=dataObj.getString("mobile");
						String sex=dataObj.getString("sex");
						// Any sex code other than "1" is stored as the second label, including an
						// empty or unknown value.
						if(sex.equalsIgnoreCase("1")){
							sex="男";
						}else{
							sex="女";
						}
						String birth=dataObj.getString("birth");
						// Keeps only the text before the first space, so a value of the form "D T"
						// is stored as "D"; a blank value is stored unchanged.
						if(!StringTool.isBank(birth)){
							birth=birth.split(" ")[0];
						}
						int mobileValidate=dataObj.getInt("mobileValidate");
						String tel=dataObj.getString("tel");
						String addr=dataObj.getString("addr");

						setUserRealName(mContext, real_name);
						setUserPhone(mContext, mobile);
						setUserSex(mContext, sex);
						// The numeric flag is turned into a display label: 1 gives the verified
						// text, and any other value gives the unverified text.
						if(mobileValidate==1){
							setUserAvliable(mContext, "已验证");
						}else{
							setUserAvliable(mContext, "未验证");
						}

						setUserAddress(mContext, addr);
						setUserTell(mContext, tel);
						setUserBirth(mContext, birth);

						String img = "";
						// Avatar values that already start with "http" are stored as they are;
						// other values go through API.NewimgMake.
						if((dataObj.getString("avatar")).startsWith("http")){
							img = dataObj.getString("avatar");
						}else {
							img =API.NewimgMake(dataObj.getString("avatar"));
						}
						Log.i("222", "123---------------"+img);
						setUserImg(mContext, img);

					} catch (JSONException e) {
						e.printStackTrace();
					}
					// callSuccessMod runs even when parsing threw partway. Fields stored before
					// the failing key keep their new values, and later ones keep their old values.
					callSuccessMod(callBack, mod);

				} else {
					callFailMod(callBack, mod);
				}

			}

			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}

			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}

	/**
	 * Plain delegate to modUserInfo with the arguments swapped.
	 */
	public void upDataUserInfo(HashMap<String, String> data, RequestCallback callBack) {
		modUserInfo(callBack, data);
	}


	public void sendCode(final RequestCallback callBack,String phone){
		String url = API.urlMake("consumer/captcha/");
		JSONObject ob = new JSONObject();
		try {
			// The phone number fills both clientAccount and mobile.
			ob.put("clientAccount",phone);
			ob.put("mobile",phone);
			ob.put("clientIp","13800000000");
			ob.put("country","86");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netTool.doPost(url, ob, false, new RequestCallback() {

			@Override
			public void onSuccess(ResponseMod buf) {
				// Captcha success is result code 1001, not the 20003 used by the other calls here.
				if (buf.getResultCode() == 1001) {
					callSuccessMod(callBack, buf);
				} else {

					callFailMod(callBack, buf);
				}

			}

			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}

			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}
	public void reg(final RequestCallback callBack,String phone,String pass,String code){
		String url=API.urlMake("consumer/register/");
		JSONObject ob=new JSONObject();
		try {
			ob.put("appid", "wgfandroid");
			// The version is turned into a string by concatenation here, whereas login puts the
			// raw value.
			ob.put("version", ""+ Device.getVersion(mContext));
			ob.put("code", code);
			ob.put("password", StringTool.getMD5Str(pass));
			ob.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		netTool.doPost(url, ob, false, new RequestCallback() {

			@Override
			public void onSuccess(ResponseMod buf) {
				// A registration response with code 20003 is passed through as success; no user
				// data or token is stored, so a later login is needed.
				if (buf.getResultCode() == 20003) {
					callSuccessMod(callBack, buf);
				} else {

					callFailMod(callBack, buf);
				}

			}

			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}

			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}
	public void setNewPass(final RequestCallback callBack,HashMap<String, String> data){
		String url=API.urlMake("consumer/pwdReset");
		// The caller's map is posted as is; this method adds no fields and stores nothing locally.
		netTool.doPost(url, data, false, new RequestCallback() {
			
			@Override
			public void onSuccess(ResponseMod buf) {
				if (buf.getResultCode() == 20003) {
					callSuccessMod(callBack, buf);
				} else {

					callFailMod(callBack, buf);
				}
				
			}
			
			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}
			
			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}
	public void setChangePass(final RequestCallback callBack,HashMap<String, String> data){
		String url=API.urlMake("consumer/pwdModify");
		// Same flow as setNewPass with a different endpoint; preferences are left untouched.
		netTool.doPost(url, data, false, new RequestCallback() {
			
			@Override
			public void onSuccess(ResponseMod buf) {
				if (buf.getResultCode() == 20003) {
					callSuccessMod(callBack, buf);
				} else {

					callFailMod(callBack, buf);
				}
				
			}
			
			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}
			
			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}
	/**
	 * Profile edits are only posted. The local copy stays stale until refreshDetailUserInfo is
	 * called again.
	 */
	public void modUserInfo(final RequestCallback callBack,HashMap<String, String> data){
		String url=API.urlMake("consumer/userModify/");
		netTool.doPost(url, data, false, new RequestCallback() {
			
			@Override
			public void onSuccess(ResponseMod buf) {
				if (buf.getResultCode() == 20003) {
					callSuccessMod(callBack, buf);
				} else {

					callFailMod(callBack, buf);
				}
				
			}
			
			@Override
			public void onFail(ResponseMod mod) {
				callFailMod(callBack, mod);
			}
			
			@Override
			public void onNetError(ResponseMod mod) {
				callNetErrorMod(callBack, mod);
			}
		});
	}

}
