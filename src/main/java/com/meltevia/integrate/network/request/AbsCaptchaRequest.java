/*
 * Asks the cdk getKaptcha endpoint for a kaptcha for one third-party user, sending the common
 * params plus thirdUserId, signed over appId, packageId, channelId, thirdUserId and timestamp in
 * that order.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.network.CommonRequest;

import java.util.Map;

public class AbsCaptchaRequest extends CommonRequest
{
	private final String userId;

	public AbsCaptchaRequest(String userId)
	{
		super(null);
		this.userId = userId;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		params.put("thirdUserId", userId);
		String sign = sign(params.get("appId"), params.get("packageId"), params.get("channelId"),
				params.get("thirdUserId"), params.get("timestamp"));
		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return "/extend-abstract/cdk/getKaptcha";
	}
}
