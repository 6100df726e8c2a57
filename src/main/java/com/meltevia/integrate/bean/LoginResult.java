/*
 * Collects a user's login result: platform and channel account data filled in through setters, and
 * fixed app, package, channel and version values read from the SDK parameters when the object is
 * built. toJsonString turns a subset of these into the login JSON through JsonUtil's builder,
 * parsing the stored bind-account text into a JSON array on the way. Settable string fields start
 * as empty strings rather than null, so they read as null only if a caller sets null.
 */
package com.meltevia.integrate.bean;

import android.text.TextUtils;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.util.JsonUtil;
import com.renlara.sdk.common.util.DeviceUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 登录结果
 * 渠道负责填充以下字段：{@link #getChannelUserId()}, {@link #getToken()}
 */
public class LoginResult implements Serializable {

    //登录结果中，L用户平台-用户ID的字段
    private String userId = "";
    /**
     * L用户平台-渠道用户名，用于计费时渠道判重
     */
    private String thirdAccount = "";
    /**
     * 用于交互渠道用户ID
     */
    private String thirdAppId = "";
    /**
     * 用于渠道用户ID 以及 交互-传递给渠道的用户ID
     */
    private String channelUserId = "";
    /**
     * 用于渠道用户手机号
     */
    private String phoneNumber = "";
    /**
     * 用于渠道用户邮箱
     */
    private String email = "";
    /**
     * L用户平台-登录令牌，计费、交互等的验证字段
     */
    private String token = "";

    //登录结果中，渠道ID的字段，直接填充为渠道标识
    private final String channelId;
    //登录结果中，包ID的字段，直接填充为包ID
    private final int packageId;
    /**
     * L用户平台-登录结果中，平台ID的字段
     */
    private final int appId;
    //登录结果中，sdk版本的字段
    private final String sdkVersion;
    //登录结果中，渠道包名的字段
    private final String channelName;

    /**
     * Built fresh in the constructor; toJsonString does not read it and sends the output of
     * JsonUtil.getDeviceSimpleJson() instead.
     */
    private final DeviceInfo deviceInfo;

    /**
     * Device description string taken once at construction.
     */
    private final String device;
    /**
     * L用户平台-用户注册时间
     */
    private String registerTime = "";

    /**
     * L用户平台-登录标识,0-游客 2-qq 3-微信 5-facebook
     */
    private int loginWay = -1;

    /**
     * L用户平台-绑定第三方帐号信息，JSON数组字符串
     */
    private String bindAccArray = "";

    /**
     * LSDK-用户类型 1普通用户 2-绑定了第三方账号的正式用户 3-test用户
     */
    private int userType = 1; //默认是普通用户

    /**
     * 实名认证信息
     */
    private RealAuthInfo realAuthInfo;

    /**
     * Zero until setLastLoginTime is called; not included in toJsonString.
     */
    private long lastLoginTime;

    /**
     * Reads the SDKMeltevia config, so SDK params must be loaded before a LoginResult is created.
     * appId and packageId must parse as integers, or the constructor throws NumberFormatException.
     */
    public LoginResult() {
        this.deviceInfo = new DeviceInfo();
        this.device = DeviceUtils.getDeviceInfo();
        // These values are read once here into final fields, so a LoginResult keeps the values
        // present at construction.
        final SDKConfigData params = SDKMeltevia.getInstance().getSDKParams();
        this.appId = Integer.parseInt(params.getValue("appId"));
        this.packageId = Integer.parseInt(params.getValue("packageId"));
        this.channelName = params.getValue("channelName");
        this.channelId = params.getValue("channelId");
        this.sdkVersion = params.getValue("sdkVersion");
    }

    /**
     * Serialises the login fields; bindAccArray text becomes an embedded array, and the empty
     * string or text that is not a JSON array both yield an empty array, e.g. "abc" is sent as [].
     * The loginWay value goes out under the key "type", and thirdAccount, channelUserId,
     * phoneNumber, email, registerTime, userType, realAuthInfo and lastLoginTime are not included.
     */
    public String toJsonString() {
        JSONArray bindAccArrayJson;
        try {
            if (!TextUtils.isEmpty(this.bindAccArray)) {
                bindAccArrayJson = new JSONArray(this.bindAccArray);
            } else {
                bindAccArrayJson = new JSONArray();
            }
        } catch (JSONException e) {
            bindAccArrayJson = new JSONArray();
        }

        // The chain relies on each setValue returning the same builder, which ends in a single
        // toString.
        return JsonUtil.getLoginJson()
                .setValue("appId", appId)
                .setValue("packageId", packageId)
                .setValue("channelName", channelName)
                .setValue("channelId", channelId)
                .setValue("userId", userId)
                .setValue("token", token)
                .setValue("sdkVersion", sdkVersion)
                .setValue("exInfo", exInfo)
                .setValue("deviceInfo", JsonUtil.getDeviceSimpleJson())
                .setValue("device", device)
                .setValue("thirdAppId", thirdAppId)
                .setValue("type", loginWay)
                .setValue("bindAccArray", bindAccArrayJson)
                .toString();
    }

    public RealAuthInfo getRealAuthInfo() {
        return realAuthInfo;
    }

    /**
     * Null until set; the constructor does not create one.
     */
    public void setRealAuthInfo(RealAuthInfo realAuthInfo) {
        this.realAuthInfo = realAuthInfo;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public int getPackageId() {
        return this.packageId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Sent beside userId in toJsonString.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getRegisterTime() {
        return this.registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getAppId() {
        return this.appId;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * 额外信息
     */
    private String exInfo = "";

    public String getExInfo() {
        return exInfo;
    }

    public void setExInfo(String exInfo) {
        // Sent as the exInfo entry of toJsonString, empty by default.
        this.exInfo = exInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getDevice() {
        return this.device;
    }

    public String getThirdAppId() {
        return this.thirdAppId;
    }

    public void setThirdAppId(String thirdAppId) {
        // Sent as thirdAppId in toJsonString, unlike thirdAccount, which stays out of the JSON.
        this.thirdAppId = thirdAppId;
    }

    public void setThirdAccount(String thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public String getThirdAccount() {
        return thirdAccount;
    }

    public int getLoginWay() {
        return loginWay;
    }

    /**
     * Stays -1 until set, a value none of the listed ways use.
     */
    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public String getBindAccArray() {
        return bindAccArray;
    }

    /**
     * Expects a JSON array as text; other text is not rejected here but is sent as an empty array
     * by toJsonString.
     */
    public void setBindAccArray(String bindAccArray) {
        this.bindAccArray = bindAccArray;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Starts at 1; nothing in this class changes it except this setter.
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }


    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

}
