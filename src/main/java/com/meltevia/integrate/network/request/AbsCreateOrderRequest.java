/*
 * Posts a new order for the user held in MelteviaState: getParams adds PayParams fields, optional
 * role fields and a channelExInfo JSON merged by getChannelExtra to the common params, then signs
 * eleven of them.
 */
package com.meltevia.integrate.network.request;

import android.app.Dialog;
import android.text.TextUtils;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.network.CommonRequest;
import com.renlara.sdk.common.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AbsCreateOrderRequest extends CommonRequest
{

	private final PayParams param;

	public AbsCreateOrderRequest(Dialog dialog, PayParams payParams)
	{
		super(dialog);
		this.param = payParams;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		// Read from the shared state when getParams runs, not when the request is built.
		params.put("thirdUserId", MelteviaState.getInstance().getThirdUserId());
		params.put("gameOrderId", param.getOrderId());
		params.put("amount", param.getMoney());
		params.put("productId", param.getProductId());
		params.put("productName", param.getProductName());
		params.put("productDesc", param.getProductDesc());
		params.put("currency", param.getCoinType());
		params.put("showCoin", param.getShowCoin());
		params.put("gameCoin", param.getGameCoin());
		params.put("gameCoinCurrency", param.getVirtualCoinType());
		params.put("gameExInfo", param.getGameExInfo());
		params.put("exInfo", param.getoExInfo());
		String channelExtra = getChannelExtra(param.getChannelExtraParamsMap());
		// channelExInfo is left out entirely when the merge yields null or empty.
		if (!TextUtils.isEmpty(channelExtra))
		{
			params.put("channelExInfo", channelExtra);
		}
		RoleParams roleParams = param.getRoleParams();
		// Without RoleParams, roleId and gameZoneId are absent, so the sign below hashes "null" in
		// their places.
		if (roleParams != null)
		{
			params.put("gameZoneId", roleParams.getServerId());
			params.put("roleId", roleParams.getRoleId());
			params.put("roleName", roleParams.getRoleName());
			params.put("roleLevel", roleParams.getRoleLevel());
			params.put("vipLevel", roleParams.getVipLevel());
		}

		String sign = sign(params.get("packageId"), params.get("thirdUserId"), params.get("currency"),
				params.get("roleId"), params.get("timestamp"), params.get("appId"), params.get("productName"),
				params.get("amount"), params.get("gameOrderId"), params.get("gameZoneId"),
				params.get("exInfo"));//对参数进行签名

		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return "/order-abstract/abstract/order/add/v1";
	}

	/**
	 * 合并 初始化的渠道额外参数和  支付时传入的渠道额外参数
	 */
	private String getChannelExtra(Map<String, Object> channelExtraParamsMap)
	{
		//支付时渠道额外参数
		if (channelExtraParamsMap == null)
		{
			// An empty map stands in for null so the checks and loop below need no null test.
			channelExtraParamsMap = new HashMap<>();
		}
		//初始化的渠道额外参数
		String configChannelExInfo = configData.getValue("channelExInfo");
		// JSON is built only if either source has content; pay-time entries override config keys,
		// so config {"a":1} with the map {a=2, b=3} gives a=2 and b=3.
		if (!TextUtils.isEmpty(configChannelExInfo) || !channelExtraParamsMap.isEmpty())
		{
			try
			{
				JSONObject jsonObject;
				if (TextUtils.isEmpty(configChannelExInfo))
				{
					jsonObject = new JSONObject();
				}
				else
				{
					jsonObject = new JSONObject(configChannelExInfo);
				}
				Set<Map.Entry<String, Object>> entries = channelExtraParamsMap.entrySet();
				for (Map.Entry<String, Object> entry : entries)
				{
					jsonObject.put(entry.getKey(), entry.getValue());
				}
				return jsonObject.toString();
			}
			catch (Exception e)
			{
				// A config value that is not valid JSON lands here and the method returns null,
				// which drops the pay-time extras too.
				LogUtils.e("mergeChannelExtra error," + e.getMessage());
			}
		}
		// Also the result when both sources are empty.
		return null;
	}
}
