/*
 * Sends the init request to the config endpoint, signed over packageId, timestamp, source and
 * appId in that order.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.bean.InitParams;
import com.meltevia.integrate.network.CommonRequest;

import java.util.Map;

public class AbsInitRequest extends CommonRequest
{

	private final InitParams initParams;

	public AbsInitRequest(InitParams initParams)
	{
		super(null);
		this.initParams = initParams;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		// Replaces the config's appId and packageId with the InitParams values before signing, so
		// the sign uses these; appKey and the other common fields still come from configData.
		params.put("appId", initParams.getAppId());
		params.put("packageId", initParams.getPackageId());

		String sign = sign(params.get("packageId"), params.get("timestamp"),
						   params.get("source"), params.get("appId"));

		params.put("sign", sign);
		return params;
	}

	@Override
	public String getUrl()
	{
		return "/config-abstract/abstract/config/init";
	}
}
