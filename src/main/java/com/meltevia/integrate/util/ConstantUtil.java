/*
 * Holds plugin type codes 0 to 11 and the XML file names of the plugin configurations, as shared
 * constants.
 */
package com.meltevia.integrate.util;

public class ConstantUtil {

    public static final int TYPE_USER = 0;// 用户类型的
    public static final int TYPE_PAY = 1;// 支付渠道的
    /**
     * Share plugin type; TYPE_SHARE_LIFECYCLE is a separate code.
     */
    public static final int TYPE_SHARE = 2;
    public static final int TYPE_LIFECYCLE = 3;// 生命周期类型插件
    public static final int TYPE_PUSH = 4;// 推送框架的

    public static final int TYPE_SHARE_LIFECYCLE = 5;// Share生命周期类型插件
    public static final int TYPE_SCREEN_SHOT = 6;// 截图类型插件
    public static final int TYPE_VOICE = 7;// 语音类型插件

    public static final int TYPE_ADS = 8;// 广告类型插件
    public static final int TYPE_SPLASH = 9;// splash类型插件
    public static final int TYPE_TALK = 10;// 论坛类型插件
    public static final int TYPE_ACTIVITIES = 11;// 活动类型插件


    /**
     * Names of the XML files that each plugin configuration is read from.
     */
    public static final String CONFIG_PLUGIN_NAME = "plugin_config.xml";

    public static final String PUSH_PLUGIN_NAME = "plugin_push_config.xml";

    public static final String SHARE_PLUGIN_NAME = "plugin_share_config.xml";

    public static final String ACTIVITIES_PLUGIN_NAME = "plugin_activities.xml";



}
