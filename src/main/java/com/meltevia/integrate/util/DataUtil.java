/*
 * Turns login results and payment parameters into flat key/value maps for event reporting. Absent
 * string fields become "" so that every listed key is always present.
 */
package com.meltevia.integrate.util;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.PayParams;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class DataUtil {

	/**
	 * A null result still yields all three keys: empty strings and loginMethod -1.
	 */
	public static Map<String, Object> getLoginPointMap(LoginResult result) {
		Map<String, Object> map = new HashMap<>();
		if (result == null) {
			map.put("thirdUserId", "");
			map.put("thirdToken", "");
			map.put("loginMethod", -1);
		} else {
			map.put("thirdUserId", result.getUserId());
			// The one-argument URLEncoder.encode uses the platform's default charset.
			map.put("thirdToken", URLEncoder.encode(result.getToken()));
			map.put("loginMethod", result.getLoginWay());
		}
		return map;
	}

	/**
	 * Fields read through getRoleParams throw if the role parameters are null, as does a null
	 * payParams. The catch then returns the map filled up to that point, which is empty for a null
	 * payParams.
	 */
	public static Map<String, Object> getPayPointMap(PayParams payParams) {
		Map<String, Object> map = new HashMap<>();
		try {
			map.put("transactionId", payParams.getTransactionId() == null ? "" : payParams.getTransactionId());
			map.put("gameOrderId", payParams.getOrderId() == null ? "" : payParams.getOrderId());
			map.put("gameZoneId", payParams.getRoleParams().getServerId() == null ? "" : payParams.getRoleParams().getServerId());
			// channelTransactionId and orderId are fixed values here and are not taken from
			// payParams.
			map.put("channelTransactionId", "");
			map.put("thirdUserId", MelteviaState.getInstance().getThirdUserId());
			map.put("orderId", "0");
			map.put("roleId", payParams.getRoleParams().getRoleId() == null ? "" : payParams.getRoleParams().getRoleId());
			map.put("roleName", payParams.getRoleParams().getRoleName() == null ? "" : payParams.getRoleParams().getRoleName());
			map.put("level", payParams.getRoleParams().getRoleLevel() == null ? "" : payParams.getRoleParams().getRoleLevel());
			// Values without a null check are stored as returned and may be null.
			map.put("vipLevel", payParams.getRoleParams().getVipLevel());
			map.put("payChannel", payParams.getPayWay());
			map.put("productId", payParams.getProductId() == null ? "" : payParams.getProductId());
			map.put("productName", payParams.getProductName() == null ? "" : payParams.getProductName());
			map.put("productDesc", payParams.getProductDesc() == null ? "" : payParams.getProductDesc());
			map.put("productSum", payParams.getShowCoin());
			map.put("amount", payParams.getMoney() == null ? "" : payParams.getMoney());
			map.put("currency", payParams.getCoinType() == null ? "" : payParams.getCoinType());
			map.put("gameCoin", payParams.getGameCoin());
			map.put("gameCoinCurrency", payParams.getVirtualCoinType() == null ? "" : payParams.getVirtualCoinType());
			map.put("channelExtraInfo", payParams.getoExInfo() == null ? "" : payParams.getoExInfo());
			map.put("gameExtraInfo", payParams.getGameExInfo() == null ? "" : payParams.getGameExInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

}
