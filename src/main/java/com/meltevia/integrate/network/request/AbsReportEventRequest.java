/*
 * Reports an event of type code with caller-supplied fields to the role report endpoint, signed
 * over packageId, timestamp, source and appId.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.network.CommonRequest;
import com.renlara.sdk.common.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AbsReportEventRequest extends CommonRequest
{
	private final int code;
	private final HashMap<String, Object> reportMap;

	public AbsReportEventRequest(int code, HashMap<String, Object> params)
	{
		super(null);
		this.code = code;
		this.reportMap = params;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		// Caller keys overwrite the common params, including signed ones such as timestamp;
		// appName and type are put afterwards and win over caller keys.
		params.putAll(reportMap);
		params.put("appName", AppUtils.getAppName());
		params.put("type", code);

		String sign = sign(params.get("packageId"), params.get("timestamp"), params.get("source"), params.get("appId"));
		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return  "/user-abstract/abstract/roleInfo/roleReport";
	}
}
