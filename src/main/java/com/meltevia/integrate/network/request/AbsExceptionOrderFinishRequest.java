/*
 * Reports how an exception order identified by transactionID was finished, adding finishType,
 * reason and exInfo to the common params.
 */
package com.meltevia.integrate.network.request;

import com.meltevia.integrate.bean.AbsExceptionOrderBean;
import com.meltevia.integrate.network.CommonRequest;

import java.util.Map;

public class AbsExceptionOrderFinishRequest extends CommonRequest
{
	private final AbsExceptionOrderBean exceptionOrderBean;

	public AbsExceptionOrderFinishRequest(AbsExceptionOrderBean bean)
	{
		// No dialog is passed to the base request.
		super(null);
		this.exceptionOrderBean = bean;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		params.put("transactionID", exceptionOrderBean.getTransactionId());
		params.put("finishType", exceptionOrderBean.getFinishType());
		params.put("reason", exceptionOrderBean.getReason());
		params.put("exInfo", exceptionOrderBean.getExInfo());
		// The sign covers appId, packageId, finishType, transactionID and timestamp in that order;
		// reason and exInfo are sent unsigned.
		String sign = sign(params.get("appId"), params.get("packageId"),
						   params.get("finishType"), params.get("transactionID"), params.get("timestamp"));
		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return "/order-abstract/abstract/order/finish";
	}
}
