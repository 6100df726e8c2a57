/*
 * Builds JSON objects that accept only a fixed whitelist of keys, and holds the key-name constants
 * used across requests. Each static factory supplies its own whitelist and a name that appears
 * only in log messages. setValue silently drops non-whitelisted keys after logging them, and
 * returns this so that calls chain. getDeviceSimpleJson fills in device fields itself and returns
 * the JSONObject, while the other factories return the builder for callers to fill.
 */
package com.meltevia.integrate.util;

import android.util.Log;

import com.meltevia.integrate.bean.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	/**
	 * Whitelist of accepted keys, matched exactly and case-sensitively.
	 */
	private final String [] TYPE_ARRAY ;

	private final JSONObject object;

	private final String jsonName;

	/**
	 * Constant values are the JSON key strings. The factory whitelists repeat some of them as
	 * literals, so renaming a value here also requires the matching literal to change.
	 */
	public static final String TYPE= "type";

	public static final String ROLEID = "roleId";

	public static final String ROLENAME = "roleName";

	public static final String ROLELEVEL = "roleLevel";

	public static final String ANDROIDID = "androidId";

	public static final String PRODUCTID = "productId";

	public static final String CHANNELID = "channelId";

	public static final String APPID = "appId";

	public static final String GAMECOIN = "gameCoin";

	public static final String PAYMETHOD = "payMethod";

	public static final String SHOWGAMECOIN = "showGameCoin";

	public static final String SHOWCOIN = "showCoin";

	public static final String USERID = "userId";

	public static final String GAMEMONEY = "gameMoney";

	public static final String GAMEORDERID = "gameOrderId";

	public static final String PACKAGENAME = "packageName";

	public static final String LOCALMAC = "localMac";

	public static final String OPERATOROS = "operatorOs";

	public static final String DEVICENO = "deviceNo";

	public static final String MODEL = "model";

	public static final String CHANNELNAME = "channelName";

	public static final String TOKEN = "token";

	public static final String CHANNELPRODUCTID = "channelProductId";

	public static final String CHANNELPRODUCTTYPE = "channelProductType";

	public static final String REASON = "reason";

	public static final String EXINFO = "exInfo";

	public static final String CHANNEL_URL = "sdk_client_url";//渠道服务器地址

	public static final String FINISHTYPE = "finishType";

	public static final String SDKVERSION = "sdkVersion";

	public static final String DEVICEINFO = "deviceInfo";
	public static final String CHANNELEXINFO ="channelExInfo";
	public static final String THIRDAPPID = "thirdAppId";
	public static final String BINDACCARRAY = "bindAccArray";
	public static final String MEDIAAPPKEY = "mediaAppKey";
	public static final String MEDIACHANNELID = "mediaChannelId";

	public static final String THIRDUSERID = "thirdUserId";

	public static final String AMOUNT = "amount";

	/**
	 * COINTYPE and CURRENCY both map to "currency", so either constant writes the same key.
	 */
	public static final String COINTYPE = "currency";

	public static final String GAMEEXINFO = "gameExInfo";

	public static final String PRODUCTNAME = "productName";

	public static final String PRODUCTDESC = "productDesc";

	public static final String CHANNELRESPONSE = "channelResponse";
	public static final String CURRENCY = "currency";
	public static final String COIN_PAY_METHOD = "coinPayMethod";
	public static final String GAMEZONEID = "gameZoneId";
	public static final String PAYCOIN = "payCoin";
	public static final String CLIENTTIME = "clientTime";
	public static final String TRANSACTIONID = "transactionId";
	public static final String LOGIN_METHOD = "loginMethod";
	/**
	 * Differs from TRANSACTIONID only in the case of "ID", so the two produce distinct keys.
	 */
	public static final String TRANSACTIONID2 = "transactionID";
	public static final String TIMESTAMP = "timestamp";
	public static final String SDKABSTRACTVERSION = "sdkAbstractVersion";
	public static final String VERSION = "version";

	public static final String GUESTUSERID = "guestUserId";
	public static final String GUESTTOKEN = "guestToken";
	public static final String BINDACCUSERID = "bindAccUserId";
	public static final String BINDACCTOKEN = "bindAccToken";
	public static final String BINDEXINFO = "bindExInfo";

	public static final String THIRDTOKEN = "thirdToken";
	public static final String SOURCE = "source";
	public static final String VIPLEVEL = "vipLevel";

	public static final String CAPTCHA = "kaptcha";

	public static final String APPKEY = "appKey";
	public static final String DEVICE = "device";

	public static final String IS_GLOBAL_SAND_BOX = "isGlobalSandBox";// true is global sand box. false is mainland chine sand box.


	public static final String BRAND = "brand";
	public static final String MANUFACTURER = "manufacturer";

	public static final String CLIENT_ANTI_ADDICTION_FLAG = "clientAntiAddictionFlag";// 是否需要渠道反沉迷

	public static final String ISP = "isp";// 运营商
	public static final String TZ = "tz";// 时区差信息
	public static final String APPNAME = "appName";
	public static final String SOURCEID = "sourceId";
	public static final String CHILDCHANNELID = "childChannelId";// 子渠道id
	public static final String SUBCHANNELID = "subChannelId";// 子渠道id
	public static final String CHILDCHANNELNAME = "childChannelName";// 子渠道名称
	public static final String SUBCHANNELNAME = "subChannelName";// 子渠道名称
	public static final String RESOLUTION = "resolution";
	public static final String NETWORK = "network";
	public static final String SIGN = "sign";

	public static final String LOG_ID ="logId";

	public static final String LOG_AREA = "logArea";

	public static final String LOG_APP_KEY = "logAppKey";

	public static final String CDKEY = "cdKey"; // 兑换码

	public static final String PACKAGEID = "packageId";
	public static final String ENCRYPT_KEY ="encryptKey";// 通讯密钥
	public static final String GAMECOINCURRENCY = "gameCoinCurrency";



	public static final String SDK_ALTERNATE_GAME_URL = "sdkAlternateGameUrl";
	public static final String ABSTRACT_ALTERNATE_GAME_URL = "abstractAlternateGameUrl";
	public static final String REAL_AUTH_INFO = "realAuthInfo";
	public static final String GAME_URL = "gameUrl";

	public static final String KEY_CHANNEL_PACKAGE_ID = "thirdPackageId";
	public static final String KEY_CDN_HOST_PATH = "CDNHostPath";
	public static final String KEY_HOST_INFO_FILE_MD5 = "hostInfoFileMD5";
	public static final String KEY_ILLEGAL_DEVICES = "illegalDevices";







	/**
	 * 只接受 typeArray 中列出的字段。
	 */
	private JsonUtil(String [] typeArray,String jsonName) {
		// The object starts empty and is filled only through setValue.
		this.TYPE_ARRAY = typeArray;
		this.jsonName = jsonName;
		this.object = new JSONObject();
	}

	/**
	 * For example, on the getLoginJson builder, ROLEID is logged as unsupported and not added,
	 * while USERID is stored. A JSONException is printed and the builder is still returned.
	 */
	public JsonUtil setValue(String type,Object value){
		try {
			if(isEnable(type)){
				object.put(type, value);
			}else{
				Log.e("INTEGRATESDK", "the type { "+type+" } is not support in { "+jsonName+" } json !");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Linear scan over the whitelist. A null type never equals an entry, so it is rejected.
	 */
	private boolean isEnable(String type){
		for(String enableType:TYPE_ARRAY){
			if(enableType.equals(type)){
				return true;
			}
		}
		return false;
	}



	/**
	 * Whitelist for login requests; keys such as roleId are refused on this builder.
	 */
	public static JsonUtil getLoginJson(){
		String [] array =new String[]{"packageId","channelName","channelId","userId","token","appId",
				"sdkVersion","exInfo","deviceInfo","device","thirdAppId","type","sourceId","bindAccArray",
				"mediaAppKey","mediaChannelId"};
		return new JsonUtil(array,"getLoginJson");
	}

	/**
	 * DeviceInfo is created fresh on each call, and all five fields set here are in the whitelist.
	 */
	public static JSONObject getDeviceSimpleJson(){
		String [] array =new String[]{"model", "operatorOs", "deviceNo",
				"localMac", "androidId",};
		JsonUtil json = new JsonUtil(array,"getDeviceSimpleJson");
		DeviceInfo gameDeviceInfo = new DeviceInfo();
		json.setValue(MODEL, gameDeviceInfo.getModel());
		json.setValue(OPERATOROS, gameDeviceInfo.getOperatorOs());
		json.setValue(DEVICENO, gameDeviceInfo.getDeviceNo());
		json.setValue(LOCALMAC, gameDeviceInfo.getLocalMac());
		json.setValue(ANDROIDID, gameDeviceInfo.getAndroidId());
		return json.getJsonObject();
	}

	/**
	 * Whitelist for account-binding requests; "bindAccJson" appears only in rejection logs.
	 */
	public static JsonUtil getBindJson(){
		String [] array =new String[]{"guestToken",	"guestUserId",	"bindAccToken","bindAccUserId","bindExInfo","type"};
		return new JsonUtil(array,"bindAccJson");
	}

	/**
	 * Private, so only getDeviceSimpleJson hands out the JSONObject; other callers get the text
	 * through toString.
	 */
	private JSONObject getJsonObject(){
		return object;
	}

	@Override
	public String toString() {
		return this.object.toString();
	}
}
