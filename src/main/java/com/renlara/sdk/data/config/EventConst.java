/*
 * Gathers event-name strings in EventKey and integer event-type codes in TrackEventType as static
 * constants. The class holds no state and no methods, so the nested classes act only as namespaces
 * for these values. The type codes are process 0, page 1, click 2 and other 9999.
 */
package com.renlara.sdk.data.config;

/**
 * 事件常量
 *
 */
public class EventConst {

    /**
     * 事件名称常量
     */
    public static final class EventKey {

        /**
         * Install event name, the only key here with a ta_ prefix. Most other names are camelCase,
         * while login, logout and the re-engagement key are spelled differently, so compare
         * strings exactly.
         */
        public static final String KEY_RDATA_APP_INSTALL = "ta_app_install";

        /**
         * App start event name. These values are plain strings, so a typo at a call site is not
         * caught at compile time.
         */
        public static final String KEY_RDATA_APP_START = "appStart";

        /**
         * 客户端自定义事件
         */
        public static final String KEY_CLIENT_CUSTOM = "customEvent";

        /**
         * 页面事件
         */
        public static final String KEY_SDK_PAGE = "sdkPage";


        /**
         * 点击事件
         */
        public static final String KEY_SDK_CLICK = "sdkClick";

        /**
         * sdk漏斗事件
         */
        public static final String KEY_SDK_FUNNEL = "sdkFunnel";

        /**
         * 客户端登陆成功
         */
        public static final String KEY_CLIENT_LOGIN = "client_login";

        /**
         * 客戶端登出
         */
        public static final String KEY_CLIENT_LOGOUT = "logout";


        /**
         * 创建角色
         */
        public static final String KEY_CREATE_ROLE = "createRole";

        /**
         * 进入游戏
         */
        public static final String KEY_ENTER_GAME = "enterGame";

        /**
         * 角色升级
         */
        public static final String KEY_ROLE_LEVEL_UP = "roleLevel";

        /**
         * 回流
         */
        public static final String KEY_RE_ENGAGEMENT = "back_30";
    }

    /**
     * 事件标记常量
     */
    public static final class TrackEventType {
        /**
         * 页面事件
         */
        public static final int PAGE_EVENT_CODE = 1;

        /**
         * 点击事件
         */
        public static final int CLICK_EVENT_CODE = 2;

        /**
         * 流程事件
         */
        public static final int PROCESS_EVENT_CODE = 0;

        /**
         * 其他事件
         */
        public static final int OTHER_EVENT_CODE = 9999;
    }

}
