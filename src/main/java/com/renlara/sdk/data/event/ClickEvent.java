/*
 * Builds a track event named sdkClick from a ClickBean, and copies the click's name and
 * description and its page's name and description into the properties map that the base
 * constructor has already filled with user, role, source and channel data.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import java.io.Serializable;
import java.util.Map;

public class ClickEvent extends TrackEvent implements Serializable {


    private final ClickBean clickBean;


    public ClickEvent(EventSource eventSource, ClickBean clickBean) {
        this(eventSource, clickBean, null);
    }

    public ClickEvent(EventSource eventSource, ClickBean clickBean, Map<String, Object> eventExtra) {
        super(eventSource, "sdkClick", eventExtra);

        this.clickBean = clickBean;

        // These puts run after the base constructor, so they replace any same-named keys passed in
        // eventExtra, such as page_name.
        properties.put("click_name", clickBean.getName());
        properties.put("click_description", clickBean.getDescribe());
        properties.put("page_name", clickBean.getPageName());
        properties.put("page_description", clickBean.getPageDescribe());
    }

    @Override
    protected int getTrackEventTypeCode() {
        return 2;
    }

    public ClickBean getClickBean() {
        return clickBean;
    }

}
