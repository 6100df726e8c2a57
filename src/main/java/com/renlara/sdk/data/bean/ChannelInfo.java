/*
 * Carries the app and channel identifiers attached to reported events and turns them into a map of
 * report fields. appId is fixed at construction, while the other fields are set afterwards and
 * read by getChannelInfo. getChannelInfo builds the map once and caches it, so setters called
 * after the first call do not change the map it returns.
 */
package com.renlara.sdk.data.bean;

import android.text.TextUtils;

import com.renlara.sdk.common.util.IntegerUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChannelInfo implements Serializable {
    /**
     * appId
     */
    private final String appId;
    /**
     * 分包包号
     */
    private String packageId;
    /**
     * 渠道号
     */
    private String channelId;
    /**
     * 二级渠道号
     */
    private String subChannelId;
    /**
     * sdk版本
     */
    private String sdkVersion;
    /**
     * 抽象sdk版本
     */
    private String sdkAbstractVersion;
    /**
     * ChannelInfoMap
     */
    private Map<String, Object> channelMap;

    public ChannelInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public void setSubChannelId(String subChannelId) {
        this.subChannelId = subChannelId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkAbstractVersion() {
        return sdkAbstractVersion;
    }

    public void setSdkAbstractVersion(String sdkAbstractVersion) {
        this.sdkAbstractVersion = sdkAbstractVersion;
    }

    /**
     * 返回ChannelInfoMap
     *
     * @return Map<String, Object>
     */
    public Map<String, Object> getChannelInfo() {
        // Built lazily on the first call; the same mutable HashMap instance is returned every time
        // afterwards.
        if (channelMap == null) {
            channelMap = new HashMap<>();
            // The bundle id key is always present, even when appId is null; each other key appears
            // only when its field is non-null and non-empty.
            channelMap.put("#bundle_id", appId);
            if (!TextUtils.isEmpty(packageId)) {
                // package_id and channel_id go through IntegerUtils.parseInt with 0 as the second
                // argument. sub_channel_id and the two version fields are stored as the strings
                // given.
                channelMap.put("package_id", IntegerUtils.parseInt(packageId, 0));
            }
            if (!TextUtils.isEmpty(channelId)) {
                channelMap.put("channel_id", IntegerUtils.parseInt(channelId, 0));
            }
            if (!TextUtils.isEmpty(subChannelId)) {
                channelMap.put("sub_channel_id", subChannelId);
            }
            if (!TextUtils.isEmpty(sdkVersion)) {
                channelMap.put("sdk_version", sdkVersion);
            }
            if (!TextUtils.isEmpty(sdkAbstractVersion)) {
                channelMap.put("sdk_abstract_version", sdkAbstractVersion);
            }
        }
        return channelMap;
    }
}
