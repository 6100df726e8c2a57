/*
 * Builds a track event always named sdkFunnel from a ProcessBean and records the step's group,
 * code, type, name and description as properties. The two shorter constructors delegate to the
 * four-argument one with a process type of 1. The group starts empty. It is filled in only when
 * setProcessGroup is called afterwards, which also writes it into the properties map, so a later
 * transform sees it.
 */
package com.renlara.sdk.data.event;

import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import java.io.Serializable;
import java.util.Map;

public class ProcessEvent extends TrackEvent implements Serializable {

    private String processGroup;
    private String processType;
    private final ProcessBean processBean;

    public ProcessEvent(EventSource eventSource, ProcessBean processBean) {
        this(eventSource, processBean, null);
    }

    public ProcessEvent(EventSource eventSource, ProcessBean processBean, Map<String, Object> eventExtra) {
        this(eventSource, processBean, 1, eventExtra);
    }

    public ProcessEvent(EventSource eventSource, ProcessBean processBean, int processType, Map<String, Object> eventExtra) {
        //事件一定是sdkFunnel
        super(eventSource, "sdkFunnel", eventExtra);

        // The field keeps the type as a string, while the properties map below receives the raw
        // int.
        this.processType = String.valueOf(processType);

        this.processBean = processBean;
        // processGroup is still null at this point, so getProperties drops this key unless
        // setProcessGroup runs before transform.
        properties.put("process_group", getProcessGroup());
        properties.put("process_code", String.valueOf(processBean.getNode()));
        properties.put("process_type", processType);
        properties.put("process_name", processBean.getName());
        properties.put("process_description", processBean.getDescribe());


    }

    @Override
    protected int getTrackEventTypeCode() {
        return 0;
    }

    public ProcessBean getProcessBean() {
        return processBean;
    }

    public String getProcessGroup() {
        return processGroup;
    }

    public void setProcessGroup(String processGroup) {
        this.processGroup = processGroup;
        properties.put("process_group", processGroup);
    }

    public String getProcessType() {
        return processType;
    }

    public void setProcessType(int processType) {
        this.processType = String.valueOf(processType);
    }

}
