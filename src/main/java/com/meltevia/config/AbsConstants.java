/*
 * Holds the relative request paths for the abstract SDK backend: captcha fetch, activation-code
 * use, game config init, login, order creation, role event reporting, platform-coin payment and
 * the check for unfinished orders. None of them carries a host part.
 */
package com.meltevia.config;

/**
 * Only static String constants live here, and the class is final, so it serves purely as a shared
 * namespace for these paths.
 */
public final class AbsConstants {
    /**
     * 抽象获取验证码接口
     */
    public static final String ABSTRACT_URL_CAPTCHA = "/extend-abstract/cdk/getKaptcha";
    /**
     * 抽象激活码使用接口
     */
    public static final String ABSTRACT_URL_ACTIVATION_CODE = "/extend-abstract/cdk/use";

    /**
     * 游戏初始化配置
     */
    public static final String ABSTRACT_URL_INIT = "/config-abstract/abstract/config/init";
    /**
     * 登陆
     */
    public static final String ABSTRACT_URL_LOGIN = "/user-abstract/abstract/user/login/v1";
    /**
     * 充值抽象
     */
    public static final String ABSTRACT_URL_CREATE_ORDER = "/order-abstract/abstract/order/add/v1";


    /**
     * 事件上报
     */
    public static final String ABSTRACT_URL_EVENT_REPORT = "/user-abstract/abstract/roleInfo/roleReport";

    /**
     * 平台币抽象
     */
    public static final String ABSTRACT_URL_PLATFORM_COIN = "/order-abstract/abstract/order/platformcoin/pay/v1";
    /**
     * 主动查询是否存在异常订单
     */
    public static final String ABSTRACT_URL_EXCEPTION_ORDER = "/order-abstract/abstract/order/finish";
}
