/*
 * Holds one stored event row, with its integer id, name and value map, as read from the database.
 * format() rebuilds an RDataEvent from the name and value and leaves out the id.
 */
package com.renlara.sdk.data.db;

import com.renlara.sdk.data.bean.RDataEvent;

import java.io.Serializable;
import java.util.Map;

public class QueryEventData implements Serializable {
    /**
     * Row id, which the helper passes as text to delete this row.
     */
    private final int _id;
    private final String eventName;
    private final Map<String, Object> eventValue;

    public QueryEventData(int id, String eventName, Map<String, Object> eventValue) {
        this._id = id;
        this.eventName = eventName;
        this.eventValue = eventValue;
    }

    public int getId() {
        return _id;
    }

    public String getEventName() {
        return eventName;
    }

    public Map<String, Object> getEventValue() {
        return eventValue;
    }

    public RDataEvent format() {
        return new RDataEvent(eventName, eventValue);
    }
}
