/*
 * Base for the SDK's HTTP requests: each subclass's getParams starts from getCommonParams, adds
 * its own fields, then puts under "sign" an MD5 of chosen values in a fixed order plus appKey.
 * Headers carry the two SDK version values, and getRelativeUrl joins the subclass's getUrl to the
 * configured abstract host.
 */
package com.meltevia.integrate.network;

import android.app.Dialog;
import android.text.TextUtils;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.sdk.common.network.StringResponseRequest;
import com.renlara.sdk.common.util.AppUtils;
import com.renlara.sdk.common.util.CryptogramUtils;
import com.renlara.sdk.common.util.DateUtils;
import com.renlara.sdk.common.util.DeviceUtils;
import com.renlara.sdk.common.util.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求基类：所有的网络请求 都继承与此类
 */

public abstract class CommonRequest extends StringResponseRequest
{
	/**
	 * Read once at construction, so a request keeps the params the singleton held at that moment.
	 */
	protected final SDKConfigData configData = SDKMeltevia.getInstance().getSDKParams();

	public CommonRequest(Dialog dialog)
	{
		super(dialog);
	}

	@Override
	public Map<String, String> getRequestHeaders()
	{
		Map<String, String> header = new HashMap<>();
		header.put("sdkVersion", this.configData.getValue("sdkVersion"));
		header.put("sdkAbstractVersion", this.configData.getValue("sdkAbstractVersion"));
		return header;
	}

	/**
	 * Returns a new map on each call; timestamp is read at call time, so subclasses sign values
	 * taken from this same map.
	 */
	protected Map<String, Object> getCommonParams()
	{
		Map<String, Object> params = new HashMap<>();
		//渠道信息
		params.put("appId", configData.getValue("appId"));
		params.put("packageId", configData.getValue("packageId"));
		params.put("subChannelId", configData.getValue("subChannelId"));
		params.put("subChannelName", configData.getValue("subChannelName"));
		params.put("channelId", configData.getValue("channelId"));
		params.put("channelName", configData.getValue("channelName"));
		//手机信息
		params.put("source", 1);//来源 1 android  默认0其他

		params.put("isp", NetWorkUtils.getNetOperator());//运营商

		params.put("resolution", DeviceUtils.getResolution());//分辨率

		params.put("tz", DateUtils.getTz());//时区 例如+8   或着-7

		params.put("brand", android.os.Build.BRAND);
		params.put("manufacturer", android.os.Build.MANUFACTURER);
		// Wi-Fi connected gives 1 ^ 1 = 0, otherwise 1 ^ 0 = 1.
		params.put("network", 1 ^ (NetWorkUtils.isWifiConnect() ? 1 : 0));//1移动网络 0WIFI
		params.put("model", android.os.Build.MODEL);

		params.put("operatorOs", DeviceUtils.getOperatorOs());//系统信息

		params.put("deviceNo", DeviceUtils.getDeviceNo());// 设备ID

		params.put("device", DeviceUtils.getDeviceInfo());//设备详细信息

		params.put("packageName", AppUtils.getPackageName())   ;//包名

		params.put("version", AppUtils.getVersionName());//版本 名称

		params.put("sdkVersion", this.configData.getValue("sdkVersion"));//SDK版本号

		params.put("sdkAbstractVersion", this.configData.getValue("sdkAbstractVersion"));//sdk接口服务版本号

		params.put("clientTime", DateUtils.getCurrentTime());//当前时间

		params.put("timestamp", System.currentTimeMillis());//毫秒的时间戳
		return params;
	}

	/**
	 * Concatenates the arguments in the given order with no separators, then appKey, and returns
	 * the MD5; a null argument becomes "null", so sign("a", 5, null) hashes "a5null" plus appKey.
	 */
	protected String sign(Object... params)
	{
		StringBuilder md5Str = new StringBuilder();
		for (Object temp : params)
		{
			md5Str.append(temp);
		}
		md5Str.append(this.configData.getValue("appKey"));
		return CryptogramUtils.encryptMD5(md5Str.toString());
	}

	@Override
	public String getRelativeUrl()
	{
		// An empty path yields the base host alone, a path starting with "http" is used as is, and
		// any other path gets a leading "/" if missing, so "cdk/use" becomes host + "/cdk/use".
		String relativeUrl = getUrl();
		if (TextUtils.isEmpty(relativeUrl))
		{
			return getBaseUrl();
		}
		if (relativeUrl.startsWith("http") || relativeUrl.startsWith("https"))
		{
			return relativeUrl;
		}
		if (!relativeUrl.startsWith("/"))
		{
			relativeUrl = "/" + relativeUrl;
		}
		return getBaseUrl() + relativeUrl;
	}

	protected String getBaseUrl()
	{
		String baseUrl = this.configData.getAbstractHost();
		// Removes every trailing slash so that joining with a "/"-prefixed path leaves exactly one
		// slash.
		while (baseUrl.endsWith("/"))
		{
			baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
		}
		return baseUrl;
	}

	protected abstract String getUrl();

}
