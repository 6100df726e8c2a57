/*
 * Public entry point for the analytics SDK. It is a lazily created singleton that forwards every
 * call to the RDataLogInstance singleton, which holds the state and does the work. Calls are
 * expected to start with init, or with updateConfig, which initialises when needed. After that
 * come updatePrivacyState, the user and role updates and trackEvent. The lifecycle methods only
 * log.
 */
package com.renlara.sdk.data;

import com.renlara.sdk.common.util.ObjectUtils;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.event.base.TrackEvent;
import com.renlara.sdk.data.interfaces.IRoleInfo;
import com.renlara.sdk.data.interfaces.IUserInfo;

/**
 * Description : 日志分析统计类
 *
 */
public final class RDataLogAnalytics {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object to another thread.
     */
    private static volatile RDataLogAnalytics dataLogAnalytics;
    private final RDataLogInstance dataLogInstance;


    public static RDataLogAnalytics getInstance() {
        if (null == dataLogAnalytics) {
            synchronized (RDataLogAnalytics.class) {
                if (null == dataLogAnalytics) {
                    // The wrapped instance is itself a process-wide singleton, so this facade
                    // shares its config, privacy flag and cached events with any other caller of
                    // RDataLogInstance.
                    RDataLogInstance dataLogInstance = RDataLogInstance.getInstance();
                    dataLogAnalytics = new RDataLogAnalytics(dataLogInstance);
                }
            }
        }
        return dataLogAnalytics;
    }

    private RDataLogAnalytics(RDataLogInstance dataLogInstance) {
        // Checked once here so the forwarding methods can use the final field without their own
        // null checks.
        ObjectUtils.assertNotNull(dataLogInstance);
        this.dataLogInstance = dataLogInstance;
    }

    /**
     * 初始化数据统计SDK
     *
     * @param dataConfig 配置信息
     */
    public void init(RDataConfig dataConfig) {
        dataLogInstance.init(dataConfig);
    }

    /**
     * 更新隐私状态
     *
     * @param isPrivacy 隐私状态
     */
    public void updatePrivacyState(boolean isPrivacy) {
        dataLogInstance.setPrivacy(isPrivacy);
    }

    /**
     * 更新配置，避免多次调用init方法
     *
     * @param dataConfig 配置信息
     */
    public void updateConfig(RDataConfig dataConfig) {
        dataLogInstance.updateConfig(dataConfig);
    }

    /**
     * 生命周期onResume
     */
    public void onResume() {
        dataLogInstance.onResume();
    }

    /**
     * 生命周期onPause
     */
    public void onPause() {
        dataLogInstance.onPause();
    }

    /**
     * 生命周期onDestroy
     */
    public void onDestroy() {
        dataLogInstance.onDestroy();
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     */
    public void updateUserInfo(IUserInfo userInfo) {
        dataLogInstance.updateUserInfo(userInfo);
    }

    /**
     * 更新角色信息
     *
     * @param roleInfo 角色信息
     */
    public void updateRoleInfo(IRoleInfo roleInfo) {
        dataLogInstance.updateRoleInfo(roleInfo);
    }

    /**
     * 事件上报
     *
     * @param trackEvent 上报事件
     */
    public void trackEvent(TrackEvent trackEvent) {
        // The TrackEvent is converted into the RDataEvent form that the core instance uploads or
        // caches; a null trackEvent throws here before anything is sent.
        dataLogInstance.onEvent(trackEvent.transform());
    }

}
