/*
 * Base of every logged event. At construction it fixes the project id, the event name, a timestamp
 * and a random UUID, and it seeds a mutable properties map with the current user's account type
 * and game user id. Subclasses add more keys to properties in their own constructors and supply
 * getType and transform. Because time and uuid are set only once, transforming the same object
 * twice yields the same timestamp and id.
 */
package com.renlara.sdk.data.event.base;

import com.renlara.sdk.data.RDataLogInstance;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.interfaces.IUserInfo;
import com.renlara.sdk.data.tools.RDataUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 事件基类，事件数据到日志系统的 *data*的值，即 EventValue转换类
 */
public abstract class BaseDataEvent implements Serializable {
    /**
     * 日志配置的项目标识
     */
    private final String project = RDataLogInstance.getInstance().getProject();

    /**
     * 事件名称
     */
    protected final String eventName;

    /**
     * 事件发生时间
     */
    private final String time;

    /**
     * 数据uuid
     */
    private final String uuid;

    /**
     * 事件属性
     */
    protected final Map<String, Object> properties;

    /**
     * properties is created here, before any subclass constructor body runs, so subclass puts land
     * in this map and override the user keys when names clash.
     */
    protected BaseDataEvent(String name) {
        this.eventName = name;
        this.time = RDataUtil.getTime();
        uuid = UUID.randomUUID().toString();

        properties = userToMap();
    }

    /**
     * 数据事件类型
     */
    protected abstract String getType();

    /**
     * 事件项目，用以标识数据项目
     *
     * @return project
     */
    public String getProject() {
        return project;
    }

    /**
     * 事件名称
     *
     * @return event、page、click、process的name
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * 事件发生时间
     */
    public String getTime() {
        return time;
    }

    /**
     * 日志产生的唯一标识
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * 事件属性，已去除空键和空值
     */
    public Map<String, Object> getProperties() {
        Map<String, Object> pro = RDataUtil.removeNullKey(properties);
        return RDataUtil.removeNullValue(pro);
    }

    /**
     * 获取用户基本信息
     */
    private Map<String, Object> userToMap() {
        Map<String, Object> infoMap = new HashMap<>();
        IUserInfo userInfo = RDataLogInstance.getInstance().getiUserInfo();
        // With no user set, the map starts empty and no user keys are logged.
        if (userInfo != null) {
            infoMap.put("account_login_type", userInfo.getAccountType());
            infoMap.put("game_user_id", userInfo.getGameUserId());
        }

        return infoMap;
    }

    public abstract RDataEvent transform();
}
