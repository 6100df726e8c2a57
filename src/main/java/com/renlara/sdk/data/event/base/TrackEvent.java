/*
 * Assembles the properties and the final payload for events logged under the track type. Every
 * constructor funnels into the one taking an EventBean. That constructor layers properties in a
 * fixed order: user info from the base class, the event description, eventExtra, role info, app
 * id, event source, the current lifecycle id, a funnel version and channel info. Each later put
 * replaces an earlier key of the same name. transform then wraps the filtered properties with
 * time, type, name, uuid and, if a user is set, the account id.
 */
package com.renlara.sdk.data.event.base;

import android.text.TextUtils;

import com.renlara.sdk.data.RDataLogInstance;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.interfaces.IRoleInfo;
import com.renlara.sdk.data.interfaces.IUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 挂载在track下的事件
 */
public class TrackEvent extends BaseDataEvent {

    private static final String EVENT_TYPE = "track";

    /**
     * 事件描述，与数据系统对接使用
     */
    private final String eventDescribe;
    /**
     * 来源相关信息
     */
    public final Map<String, Object> eventExtra;


    public TrackEvent(EventSource eventSource, String eventName) {
        // Name-only constructors use an empty description, which the isEmpty check below keeps out
        // of the properties.
        this(eventSource, new EventBean(eventName, ""), null);
    }

    public TrackEvent(EventSource eventSource, String eventName, Map<String, Object> eventExtra) {
        this(eventSource, new EventBean(eventName, ""), eventExtra);
    }

    public TrackEvent(EventSource eventSource, EventBean eventBean) {
        this(eventSource, eventBean, null);
    }

    public TrackEvent(EventSource eventSource, EventBean eventBean, Map<String, Object> eventExtra) {
        super(eventBean.getName());

        eventDescribe = eventBean.getDescribe();
        this.eventExtra = eventExtra;

        if (!TextUtils.isEmpty(eventDescribe)) {
            properties.put("event_description", eventDescribe);
        }
        // Extra keys go in before the role, app id, source and channel keys, so an extra entry
        // named role_id or event_source is overwritten; subclass keys added later overwrite
        // everything here.
        if (eventExtra != null && !eventExtra.isEmpty()) {
            properties.putAll(eventExtra);
        }

        properties.putAll(roleToMap());
        properties.put("#app_id", getProject());

        properties.put("event_source", eventSource.getSource());
        // The lifecycle id is read from the singleton once, at construction time, not when the
        // event is transformed.
        String lifecycleId = RDataLogInstance.getInstance().getUuid();
        properties.put("lifecycle_id", lifecycleId);
        properties.put("funnel_version", "7");

        ChannelInfo channelInfo = RDataLogInstance.getInstance().getChannelInfo();
        if (channelInfo != null) {
            properties.putAll(channelInfo.getChannelInfo());
        }
    }

    /**
     * 数据事件的TYPE
     *
     * @return track
     */
    @Override
    protected String getType() {
        return EVENT_TYPE;
    }

    /**
     * 事件code,由子类定义
     *
     * @return 9999 代表未定义
     */
    protected int getTrackEventTypeCode() {
        return 9999;
    }


    /**
     * 最终提交给日志系统的event，其中properties来源于用户属性、事件属性、事件扩展属性、角色属性、channel属性
     *
     * @return RDataEvent
     */
    @Override
    public final RDataEvent transform() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("#time", getTime());
        stringObjectMap.put("#type", getType());
        stringObjectMap.put("#event_name", eventName);
        stringObjectMap.put("#uuid", getUuid());

        // The account id is read at transform time, while game_user_id in properties was captured
        // when the event was built, so the two can differ if the user changes in between.
        IUserInfo userInfo = RDataLogInstance.getInstance().getiUserInfo();
        if (userInfo != null) {
            stringObjectMap.put("#account_id", userInfo.getGameUserId());
        }
        stringObjectMap.put("properties", getProperties());

        return new RDataEvent(eventName, stringObjectMap);
    }

    public String getEventDescribe() {
        return eventDescribe;
    }

    public Map<String, Object> getEventExtra() {
        return eventExtra;
    }

    private Map<String, Object> roleToMap() {
        Map<String, Object> roleMap = new HashMap<>();
        IRoleInfo roleInfo = RDataLogInstance.getInstance().getiRoleInfo();
        if (roleInfo != null) {
            roleMap.put("game_zone_id", roleInfo.getGameZoneId());
            roleMap.put("role_id", roleInfo.getRoleId());
            roleMap.put("role_nickname", roleInfo.getRoleNickName());
            roleMap.put("role_level", roleInfo.getRoleLevel());
            roleMap.put("role_vip_level", roleInfo.getVipLevel());
        }
        return roleMap;
    }
}
