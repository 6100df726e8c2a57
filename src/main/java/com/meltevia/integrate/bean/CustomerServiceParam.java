/*
 * Carries the data sent when a customer-service entry is opened: user, type, publish id and
 * charged amount as top-level fields, plus a nested RoleParams for role and server details. parse
 * builds both objects from one flat JSON string and moves every unrecognised key into an extras
 * map, which put and get also read and write. toString reads through roleParams, so it relies on
 * that object being set, as a successful parse does.
 */
package com.meltevia.integrate.bean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CustomerServiceParam {
    private RoleParams roleParams;

    private String type;
    private String publishId;
    private String userId;
    private String trackedChargedDiamonds;

    public RoleParams getRoleParams() {
        return this.roleParams;
    }

    public void setRoleParams(RoleParams roleParams) {
        this.roleParams = roleParams;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTrackedChargedDiamends() {
        return this.trackedChargedDiamonds;
    }

    public void setTrackedChargedDiamends(String trackedChargedDiamonds) {
        this.trackedChargedDiamonds = trackedChargedDiamonds;
    }

    /**
     * 1:会话反馈入口被点击
     * 2:帮助中心入口被点击
     */
    public String getType() {
        return this.type;
    }

    /**
     * 1:会话反馈入口被点击
     * 2:帮助中心入口被点击
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getPublishId() {
        return this.publishId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    @Override
    public String toString() {
        // Calls getRoleParams() five times without a check, so roleParams must be non-null before
        // printing.
        return "type:" + this.type + "/publishId:" + this.publishId + "/userId:" + this.userId +
                "/serverName:" + this.getRoleParams().getServerName() + "/serverId:" + this.getRoleParams().getServerId() +
                "/trackedChargedDiamonds:" + this.trackedChargedDiamonds + "/roleLevel:" + this.getRoleParams().getRoleLevel() +
                "/roleName:" + this.getRoleParams().getRoleName() + "/roleId:" + this.getRoleParams().getRoleId() + toMapString();
    }

    public static CustomerServiceParam parse(String paramStr) {
        try {
            // Any failure here or below, such as text that is not a JSON object, is caught and
            // turns into a null return.
            JSONObject object = new JSONObject(paramStr);
            CustomerServiceParam param = new CustomerServiceParam();
            // Role fields live in their own object even though the input JSON is flat; e.g.
            // {"roleId":"r9","type":"1"} puts roleId on roleParams and type on this object, and
            // absent keys such as roleLevel become empty strings through optString.
            RoleParams roleParams = new RoleParams();
            roleParams.setRoleLevel(object.optString("roleLevel"));
            roleParams.setRoleName(object.optString("roleName"));
            roleParams.setServerId(object.optString("serverId"));
            roleParams.setServerName(object.optString("serverName"));
            param.setTrackedChargedDiamends(object.optString("trackedChargedDiamonds"));
            param.setUserId(object.optString("userId"));
            roleParams.setRoleId(object.optString("roleId"));
            param.setType(object.optString("type"));
            param.setPublishId(object.optString("publishId"));
            param.setRoleParams(roleParams);

            // Must cover every key read above, so that none of them is duplicated into the extras.
            String[] tags = new String[]{"roleLevel", "roleName", "serverId", "serverName", "trackedChargedDiamonds", "userId",
                    "roleId", "type", "publishId"};

            // 非基础字段全部放入额外参数
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!Arrays.asList(tags).contains(key)) {
                    // The raw JSON value is kept here, not a string conversion of it.
                    Object value = object.get(key);
                    param.put(key, value);
                }
            }

            return param;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Created on the first put; until then get returns null and toString adds nothing after the
     * role id.
     */
    private Map<String, Object> extraParamsMap;

    public void put(String key, Object value) {
        if (this.extraParamsMap == null)
            this.extraParamsMap = new HashMap<>();
        this.extraParamsMap.put(key, value);
    }

    public Object get(String key) {
        if (this.extraParamsMap == null)
            return null;

        return this.extraParamsMap.get(key);
    }

    private String toMapString() {
        if (this.extraParamsMap == null)
            return "";

        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> iterator = this.extraParamsMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            // One key==value line per extra, in HashMap iteration order.
            sb.append(key).append("==").append(value).append("\n");
        }
        return sb.toString();
    }
}
