/*
 * A ProcessEvent subtype for the SDK layer's funnel steps, with no state of its own.
 * AbsProcessEventHelper makes one per step and sets its process group before tracking it.
 */
package com.meltevia.integrate.analysis.process.event;

import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.event.ProcessEvent;
import com.renlara.sdk.data.event.base.EventSource;

import java.util.Map;

/**
 * A step of the start-up funnel (init, login, payment, entering the game).
 */
public class StartUpProcessEvent extends ProcessEvent {

    public StartUpProcessEvent(EventSource eventSource, ProcessBean processBean, Map<String, Object> eventExtra) {
        super(eventSource, processBean, eventExtra);
    }
}
