package com.renlara.sdk.data.config;

/**
 * 参数的K值
 *
 */
public class RDataKey {

    /************************** 预设属性的key *************************************/
    /**
     * 事件名
     */
    public static final String EVENT_NAME = "#event_name";
    /**
     * 事件类型
     */
    public static final String TYPE = "#type";
    /**
     * 事件发生时间
     */
    public static final String TIME = "#time";
    /**
     * 系统类型
     */
    public static final String OS = "#os";
    /**
     * 系统版本
     */
    public static final String OS_VERSION = "#os_version";
    /**
     * 设备的序列号
     */
    public static final String DEVICE_ID = "#device_id";
    /**
     * 设备型号
     */
    public static final String DEVICE_MODEL = "#device_model";
    /**
     * 应用版本
     */
    public static final String APP_VERSION = "#app_version";
    /**
     * 上报事件用户ID
     */
    public static final String ACCOUNT_ID = "#account_id";

    /**
     * 分发用户ID
     */
    public static final String DISTINCT_ID = "#distinct_id";

    /**
     * 用户IP
     */
    public static final String IP = "#ip";

    /**
     * 屏幕宽度
     */
    public static final String SCREEN_WIDTH = "#screen_width";
    /**
     * 屏幕高度
     */
    public static final String SCREEN_HEIGHT = "#screen_height";
    /**
     * 用户的网络类型
     */
    public static final String NETWORK_TYPE = "#network_type";
    /**
     * 网络运营商
     */
    public static final String CARRIER = "#carrier";// 网络运营商
    /**
     * 渠道包名
     */
    public static final String PACKAGE_ID = "package_id";
    /**
     * APP包名
     */
    public static final String BUNDLE_ID = "#bundle_id";
    /**
     * APP的id
     */
    public static final String APP_ID = "#app_id";
    /**
     * 设备品牌
     */
    public static final String MANUFACTURER = "#manufacturer";
    /**
     * 系统语言
     */
    public static final String SYSTEM_LANGUAGE = "#system_language";
    /**
     * 时区偏移量
     */
    public static final String ZONE_OFFSET = "#zone_offset";
    /**
     * 是否模拟器
     */
    public static final String SIMULATOR = "#simulator";
    /**
     * 设备唯一id
     */
    public static final String UUID = "#uuid";


    /************************** 渠道扩展属性 *************************************/
    /**
     * 渠道id
     */
    public static final String CHANNEL_ID = "channel_id";

    /**
     * 子渠道id
     */
    public static final String SUB_CHANNEL_ID = "sub_channel_id";


    /************************** 用户相关属性 *************************************/


    /**
     * 平台登陆方式
     */
    public static final String ACCOUNT_LOGIN_TYPE = "account_login_type";


    /************************** 角色扩展属性 *************************************/

    /**
     * 角色id
     */
    public static final String ROLE_ID = "role_id";

    /**
     * 角色等级
     */
    public static final String ROLE_LEVEL = "role_level";
    /**
     * 服务器id(分区id 游戏服务器id)
     */
    public static final String GAME_ZONE_ID = "game_zone_id";
    /**
     * 角色vip等级
     */
    public static final String ROLE_VIP_LEVEL = "role_vip_level";
    /**
     * 角色昵称
     */
    public static final String ROLE_NICKNAME = "role_nickname";
    /**
     * 用戶在游戏中的id
     */
    public static final String GAME_USER_ID = "game_user_id";// 用戶在游戏中的id


    /************************** 事件扩属性 *************************************/
    /**
     * 事件属性
     */
    public static final String PROPERTIES = "properties";
    /**
     * 事件来源
     */
    public static final String EVENT_SOURCE = "event_source";
    /**
     * 点击事件名称
     */
    public static final String CLICK_NAME = "click_name";
    /**
     * 点击事件描述
     */
    public static final String CLICK_DESCRIPTION = "click_description";

    /**
     * 页面标识
     */
    public static final String PAGE_NAME = "page_name";
    /**
     * 页面描述
     */
    public static final String PAGE_DESCRIPTION = "page_description";
    /**
     * 操作系统
     */
    public static final String OS_SOURCE = "os_source";

    /**
     * 游戏客户端版本
     */
    public static final String CLIENT_VERSION = "client_version";
    /**
     * 漏斗版本
     */
    public static final String FUNNEL_VERSION = "funnel_version";

    /**
     * 漏斗运营SDK抽象版本
     */
    public static final String SDK_ABSTRACT_VERSION = "sdk_abstract_version";

    /**
     * 运营SDK版本号
     */
    public static final String SDK_VERSION = "sdk_version";

    /**
     * 流程描述
     */
    public static final String PROCESS_DESCRIPTION = "process_description";

    /**
     * 流程标识
     */
    public static final String PROCESS_NAME = "process_name";

    /**
     * 用于关联同一漏斗上的多个进展
     */
    public static final String PROCESS_GROUP = "process_group";

    /**
     * 每个步骤的编号
     */
    public static final String PROCESS_CODE = "process_code";

    /**
     * 流程类型
     */
    public static final String PROCESS_TYPE = "process_type";

    /**
     * 客户端生命周期id
     */
    public static final String LIFECYCLE_ID = "lifecycle_id";

}
