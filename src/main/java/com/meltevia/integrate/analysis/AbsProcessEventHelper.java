/*
 * Sends funnel steps to the analytics pipeline and tags each one with a shared process group id,
 * so the steps between two group resets can be linked. The group is static state:
 * trackProcessEvent reads it, while startUp, channelInit, channelLogin and enterGame replace it.
 * Those resets must therefore be called before the steps they should cover.
 */
package com.meltevia.integrate.analysis;

import com.meltevia.integrate.analysis.process.event.StartUpProcessEvent;
import com.meltevia.integrate.plugins.DataLogPlugin;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.event.base.EventSource;

import java.util.Map;
import java.util.UUID;

/**
 * The SDK layer's funnel: each step (a node code such as 10000 for init or 50000 for pay) goes
 * to the analytics pipeline as an sdkFunnel event. startUp, channelInit, channelLogin and
 * enterGame each open a new process group, which links the steps that follow.
 */
public final class AbsProcessEventHelper {
    /**
     * Starts as a bare random UUID, so steps tracked before the first reset carry a group with no
     * step prefix.
     */
    private static String processGroup = UUID.randomUUID().toString();

    private AbsProcessEventHelper() {
    }

    public static void trackProcessEvent(int node) {
        trackProcessEvent(node, null);
    }

    public static void trackProcessEvent(int node, Map<String, Object> extra) {
        // The node goes in twice, as a number and as text (for example 50000 and "50000"), under
        // the source name abstract.
        StartUpProcessEvent event = new StartUpProcessEvent(EventSource.ABSTRACT,
                new ProcessBean(node, "abstract", String.valueOf(node)), extra);
        event.setProcessGroup(processGroup);
        DataLogPlugin.getInstance().trackEvent(event);
    }

    private static void newGroup(String step) {
        // For example, channelLogin sets login_ followed by a fresh UUID, so each login attempt
        // gets its own group.
        processGroup = step + "_" + UUID.randomUUID();
    }

    public static void startUp() {
        newGroup("startUp");
    }

    public static void channelInit() {
        newGroup("init");
    }

    public static void channelLogin() {
        newGroup("login");
    }

    public static void enterGame() {
        newGroup("enterGame");
    }

    /**
     * @param state 1 when the app comes to the foreground, 0 when it goes to the background
     */
    public static void onActivityLifecycleEvent(int state) {
        // Any state other than 1 is logged as background, and nothing is tracked.
        LogUtils.d("app " + (state == 1 ? "foreground" : "background"));
    }
}
