/*
 * Posts a third-party user's cdKey and kaptcha to the cdk use endpoint; the sign covers appId,
 * packageId, channelId, thirdUserId, cdKey and timestamp, so the kaptcha is sent but not signed.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.network.CommonRequest;

import java.util.Map;

public class AbsActiveRequest extends CommonRequest
{
	private final String userId;
	private final String activeCode;
	private final String captcha;

	public AbsActiveRequest(String userId, String activeCode, String captcha)
	{
		// No dialog is passed to the base request.
		super(null);
		this.userId = userId;
		this.activeCode = activeCode;
		this.captcha = captcha;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		params.put("thirdUserId", userId);
		params.put("cdKey", activeCode);
		params.put("kaptcha", captcha);
		String sign = sign(params.get("appId"), params.get("packageId"), params.get("channelId"),
				params.get("thirdUserId"), params.get("cdKey"), params.get("timestamp"));
		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return "/extend-abstract/cdk/use";
	}
}
