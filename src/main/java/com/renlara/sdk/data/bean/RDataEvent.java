/*
 * Holds one analytics event: a name and a map of properties that RDataLogInstance uploads or
 * caches. The constructor copies the given properties into a ConcurrentHashMap, and format
 * repackages the event as a QueryEventData for the local database.
 */
package com.renlara.sdk.data.bean;

import com.renlara.sdk.data.db.QueryEventData;
import com.renlara.sdk.data.tools.RDataUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class RDataEvent implements Serializable {

    /**
     * event_name：触发事件的名字
     */
    private final String eventName;
    /**
     * event_value：触发事件的详细属性
     */
    private ConcurrentHashMap<String, Object> eventValue;

    public RDataEvent(String eventName) {
        this(eventName, new HashMap<String, Object>());
    }

    /**
     * ConcurrentHashMap rejects null keys and values, so entries with a null key are dropped and
     * null values become empty strings; for example {"level": null, null: 3} becomes {"level":
     * ""}.
     */
    public RDataEvent(String eventName, Map<String, Object> value) {
        this.eventName = eventName;
        this.eventValue = new ConcurrentHashMap<>();
        if (value != null) {
            try {
                Set<Map.Entry<String, Object>> entrySet = value.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    if (entry != null && entry.getKey() != null) {
                        eventValue.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
            } catch (Throwable e) {
                // If iterating the source map throws, the error is logged and the event keeps
                // whatever entries were copied so far.
                RDataUtil.getLogger().error(e.getMessage());
            }
        }
    }

    /**
     * 获取事件名
     *
     * @return string
     */
    public String getEventName() {
        // A null name reads as an empty string here, but format still passes the raw field.
        return eventName == null ? "" : eventName;
    }

    /**
     * 获取事件属性
     *
     * @return ConcurrentHashMap
     */
    public ConcurrentHashMap<String, Object> getEventValue() {
        return eventValue;
    }

    /**
     * 设置事件属性
     */
    public void setEventValue(ConcurrentHashMap<String, Object> eventValue) {
        // The replacement map is stored as given, without the null filtering the constructor
        // applies.
        this.eventValue = eventValue;
    }

    /**
     * 转换成EventData
     *
     * @return QueryEventData
     */
    public QueryEventData format() {
        return new QueryEventData(0, this.eventName, this.eventValue);
    }
}
