/*
 * Builds a track event named sdkPage from a PageBean and adds the page name and description to the
 * properties map that the base constructor has already filled.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import java.io.Serializable;
import java.util.Map;

public class PageViewEvent extends TrackEvent implements Serializable {

    private final PageBean pageBean;


    public PageViewEvent(EventSource eventSource, PageBean pageBean) {
        this(eventSource, pageBean, null);
    }

    public PageViewEvent(EventSource eventSource, PageBean pageBean, Map<String, Object> eventExtra) {
        super(eventSource, "sdkPage", eventExtra);
        this.pageBean = pageBean;


        // These keys are written last, so they override a page_name or page_description passed in
        // eventExtra; a null bean value is dropped later by getProperties.
        properties.put("page_name", pageBean.getName());
        properties.put("page_description", pageBean.getDescribe());
    }

    @Override
    protected int getTrackEventTypeCode() {
        return 1;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

}
