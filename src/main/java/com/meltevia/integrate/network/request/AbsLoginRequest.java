/*
 * Sends a third-party login result (user id, token, login method, exInfo and an optional
 * realAuthInfo) to the user login endpoint together with the common params.
 */
package com.meltevia.integrate.network.request;

import android.app.Dialog;

import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.RealAuthInfo;
import com.meltevia.integrate.network.CommonRequest;
import com.renlara.sdk.common.util.JsonUtils;

import java.util.Map;

public class AbsLoginRequest extends CommonRequest
{
	private final LoginResult result;

	public AbsLoginRequest(Dialog dialog, LoginResult result)
	{
		super(dialog);
		this.result = result;
	}

	@Override
	public Map<String, Object> getParams()
	{
		Map<String, Object> params = getCommonParams();
		params.put("thirdUserId", result.getUserId());
		params.put("thirdToken", result.getToken());
		params.put("loginMethod", result.getLoginWay());
		params.put("exInfo", result.getExInfo());
		RealAuthInfo realAuthInfo = result.getRealAuthInfo();
		// realAuthInfo is serialized to a JSON string and only sent when present.
		if (realAuthInfo != null)
		{
			params.put("realAuthInfo", JsonUtils.toJson(realAuthInfo));
		}
		// Signed over packageId, thirdToken, thirdUserId, timestamp and appId in that order;
		// loginMethod, exInfo and realAuthInfo are not signed.
		String sign = sign(params.get("packageId"), params.get("thirdToken"), params.get("thirdUserId"),
				params.get("timestamp"), params.get("appId"));
		params.put("sign", sign);
		return params;
	}

	@Override
	protected String getUrl()
	{
		return "/user-abstract/abstract/user/login/v1";
	}
}
