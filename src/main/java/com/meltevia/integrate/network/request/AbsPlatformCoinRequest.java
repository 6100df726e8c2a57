/*
 * Pays for a product with platform coin for the user in MelteviaState: getParams adds the
 * transaction, product, coin amount, payMethod and extras to the common params, merges
 * channelExInfo the same way as the create-order request, and signs eleven values.
 */
package com.meltevia.integrate.network.request;

import android.text.TextUtils;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.network.CommonRequest;
import com.renlara.sdk.common.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class AbsPlatformCoinRequest extends CommonRequest
{
	private final PayParams payParams;

	public AbsPlatformCoinRequest(PayParams payParams)
	{
		super(null);
		this.payParams = payParams;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		params.put("thirdUserId", MelteviaState.getInstance().getThirdUserId());

		params.put("transactionID", payParams.getTransactionId());

		params.put("productId", payParams.getProductId());
		// The game coin amount is sent as payCoin, which is one of the signed values.
		params.put("payCoin", payParams.getGameCoin());

		// payMethod comes from the config key coinPayMethod, with "" passed as the fallback
		// argument.
		params.put("payMethod", configData.getValue("coinPayMethod", ""));

		params.put("gameExInfo", payParams.getGameExInfo());
		params.put("exInfo", payParams.getoExInfo());

		String channelExtra = getChannelExtra(payParams.getChannelExtraParamsMap());
		if (!TextUtils.isEmpty(channelExtra))
		{
			params.put("channelExInfo", channelExtra);
		}

		// This sign also covers deviceNo, version and source from the common params, in the order
		// listed.
		String sign = sign(params.get("appId"), params.get("packageId"), params.get("deviceNo"),
				params.get("payMethod"), params.get("transactionID"),
				params.get("timestamp"), params.get("thirdUserId"),
				params.get("version"), params.get("source"),
				params.get("payCoin"), params.get("productId"));

		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return "/order-abstract/abstract/order/platformcoin/pay/v1";
	}

	/**
	 * 合并 初始化的渠道额外参数和  支付时传入的渠道额外参数
	 */
	private String getChannelExtra(Map<String, Object> channelExtraParamsMap)
	{
		//支付时渠道额外参数
		if (channelExtraParamsMap == null)
		{
			channelExtraParamsMap = new HashMap<>();
		}
		//初始化的渠道额外参数
		String configChannelExInfo = configData.getValue("channelExInfo");
		// Proceeds if either the config JSON or the pay-time map has content; pay-time entries
		// override keys of the same name.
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
				// Invalid config JSON ends here, and the method returns null so no channelExInfo
				// is sent.
				LogUtils.e("mergeChannelExtra error," + e.getMessage());
			}
		}
		return null;
	}
}
