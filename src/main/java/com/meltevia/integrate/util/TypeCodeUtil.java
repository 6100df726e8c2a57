package com.meltevia.integrate.util;

public class TypeCodeUtil {

	/**
	 * -1 here is a different code from ERROR_TYPE_UNKNOWN (111101) below, and the two are not
	 * interchangeable.
	 */
	public static final int ERROR_TYPE_TYPE_UNKNOWN = -1;
    public static final int ERROR_TYPE_CHANNEL_ERROR = 200000;
    public static final int ERROR_TYPE_PAY_COMSUME_FAIL = 200001;

    /**
     * 100001 请求错误: 您已经绑定过帐号, 不可再绑定
     * 100002 您切换了帐号, 这是登录绑定的帐号, 不是先前绑定的, 不允许绑定
     *
     */
    public static final int ERROR_TYPE_ALREADY_BIND = 100001; // 您已经绑定过帐号, 不可再绑定
    public static final int ERROR_TYPE_SWITCH_WRONG_ACCOUNT = 100002; // 您切换了帐号, 这是登录绑定的帐号, 不是先前绑定的, 不允许绑定

	/**
	 * 110 falls outside both the 1000xx and the 1111xx ranges.
	 */
	public static final int ERROR_TYPE_ARGUMENT_ILLEGAL = 110;



	// SDK 客户端使用 错误码
	/**
	 * <pre>
	 * 成功
	 * 200
	 * 未初始化
	 * 111100
	 * 未知错误
	 * 111101
	 * 请求SDK服务错误
	 * 111102
	 * 用户取消
	 * 111103
	 * 防沉迷的
	 * 111104
	 * 未登录
	 * 111105
	 * 未安装app
	 * 111111
	 * google登录错误
	 * 111112
	 * facebook登录错误
	 * 111113
	 *
	 * </pre>
	 *
	 */

	public static final int ERROR_TYPE_SUCCESS = 200;
	/**
	 * Client codes run from 111100 to 111105 and then jump to 111111, so 111106 to 111110 are
	 * unused. Success is 200, not 0.
	 */
	public static final int ERROR_TYPE_NOT_INIT = 111100;
	public static final int ERROR_TYPE_UNKNOWN = 111101;
	public static final int ERROR_TYPE_REQUEST_SDK_SERVER_FAIL = 111102;
	public static final int ERROR_TYPE_USER_CANCEL = 111103;
	public static final int ANTI_ADDICT_CODE = 111104;
	public static final int ERROR_TYPE_NOT_LOGIN = 111105;
	public static final int ERROR_TYPE_APP_NOT_INSTALL = 111111;
	public static final int ERROR_TYPE_GOOGLE_WRONG = 111112;
	public static final int ERROR_TYPE_FB_TOKEN_GET_WRONG = 111113;
	/**
	 * 4096 lies outside every other range in this class.
	 */
	public static final int SWITCH_ACCOUNT_UNSUPPORTED = 4096;










	/**
	 *
	 * 登录
	 *
	 * SurfaceView = 0;
	 *
	 * Guest = 11;
	 *
	 * Platform = 12;
	 *
	 * Facebook = 13;
	 *
	 * Beetalk = 14;
	 *
	 */
	public static final int LOGIN_TYPE_SURFACE = 0;
	/**
	 * Login values skip from 0 to 11, so 1 to 10 are unused.
	 */
	public static final int LOGIN_TYPE_GUESTURE = 11;
	public static final int LOGIN_TYPE_PLATFORM = 12;
	public static final int LOGIN_TYPE_FACEBOOK = 13;
	public static final int LOGIN_TYPE_BEETALK = 14;


    /**
     * 分享
     *
     * SurfaceView = 0;
     *
     * BettalkChat = 1;
     *
     * BettalkBuzz = 2;
     *
     * BettalkGAS = 3;
     *
     * Bettalk Chat/BettalkGarena Chat/Facebook Messenger = 4; bettalk:to userid facebook:target=
     *
     * BettalkBuzz/FBWall = 5; bettalk:target= facebook:target=&social_type=wall
     *
     * FBWall(no-login) = 6; facebook:social_type=wall
     *
     * FBWall(login) = 7; facebook:social_type=wall
     *
     * inviteFBFriends = 8;
     *
     * ShareToTwoPlatform = 9; bettalk:target= facebook:target=&social_type=wall
     *
     * Send FB Friends = 10; facebook:target=&social_type=2
     *
     * Send Photo to Messenger = 11;
     *
     */
    public static final int SOCIAL_TYPE_SURFACE = 0;
    /**
     * Share values run from 0 to 11 without gaps.
     */
    public static final int SOCIAL_TYPE_CHAT = 1;
    public static final int SOCIAL_TYPE_BT_BUZZ = 2;
    public static final int SOCIAL_TYPE_BT_GAS = 3;
    public static final int SOCIAL_TYPE_BTCHAT_GARENACHAT_FBMESSENGER = 4;
    public static final int SOCIAL_TYPE_BTBUZZ_FBWALL = 5;
    public static final int SOCIAL_TYPE_FBWALL_NOLOGIN = 6;
    public static final int SOCIAL_TYPE_FBWALL_LOGIN = 7;
    public static final int SOCIAL_TYPE_INVITE_FB = 8;
    public static final int SOCIAL_TYPE_SHARE_BT_FB = 9;
    public static final int SOCIAL_TYPE_SEND_FB_FRIENDS = 10;
    public static final int SOCIAL_TYPE_SEND_PHOTO_MESSENGER = 11;




    /**
     *
     * 内购
     *
     * SurfaceView = 0;
     *
     * Google = 1;
     *
     * ThirdWay = 2;
     *
     */
    public static final int PAY_TYPE_SURFACE = 0;
    public static final int PAY_TYPE_GOOGLE = 1;
    public static final int PAY_TYPE_THIRDWAY = 2;



    /**
     * Event codes are not declared in numeric order, for example 1050 comes before 1040, so check
     * for clashes by value.
     */
    public static final int EVENT_TYPE_ENTER_GAME = 1000;        // 进入游戏返回
    public static final int EVENT_TYPE_LOGIN_OUT = 1090;         // 注销返回, 只有注销返回成功才算注销成功
    public static final int EVENT_TYPE_CHECK_UPDATE = 1010;      // 请求更新信息
    public static final int EVENT_TYPE_UPDATE_RESULT = 1012;      // 更新结果
    public static final int EVENT_TYPE_START_UPDATE = 1013;      // 开始更新。  即有版本更新，点击更新操作
    public static final int EVENT_TYPE_UPDATE_FINISH = 1014;     // 更新结束。 后续进进入游戏
    public static final int EVENT_TYPE_SDK_LOGIN = 1020;         // 登录成功 登录返回。即渠道那边到sdk服务器的请求成功。
    public static final int EVENT_TYPE_SDK_TOKEN_BACK = 1021;    // sdk服务器返回token, 即sdk服务器到游戏服务器的token返回前
    public static final int EVENT_TYPE_REQUEST_SERVER_LIST = 1022;// 请求SERVERLIST。 SERVERLIST返回不要传
    public static final int EVENT_TYPE_BACK_SERVER_LIST = 1023;  // 接收SERVERLIST。 此类型状态点。跟随 1022。 使用SERVERLIST. name:服务器名称  id:服务器id
    public static final int EVENT_TYPE_PRESS_ENTER = 1024;       // 点击进入前 未登录
    public static final int EVENT_TYPE_CKECK_TOKEN = 1025;       // 验证从sdk 服务器获取的token，转存到游戏。到游戏查询角色。
    public static final int EVENT_TYPE_BACK_LOGIN_RESULT = 1026; // 回调登录结果，成功或者失败 name:BackInfo， 1:登录结果信息成功 0:登录回调结果信息失败
    public static final int EVENT_TYPE_ENTER_MAIN = 1050;        // 进入主界面 可以有主界面的聊天功能
    public static final int EVENT_TYPE_CREATE_ROLE = 1040;         // 创建角色成功
    public static final int EVENT_TYPE_BACK_REGISTER_RESULT = 1041;     // 接收游戏的注册账号回调.name：注册结果信息. 0 表示注册失败,  1 表示注册成功。即界面可以关闭
    public static final int EVENT_TYPE_ROLE_LEVEL_UP = 1042;     // 角色升级成功

    public static final int EVENT_TYPE_CLEARANCE = 1080;       // 闯关通知
    public static final int EVENT_TYPE_CHAPTER_1_CLEARANCE = 1062;    // 闯关通知1-1，1-2  ，。。。
    public static final int EVENT_TYPE_CHAPTER_2_CLEARANCE = 1063;    // 闯关通知 普通小关卡, 2-1 ,2-2 等等
    public static final int EVENT_TYPE_CHAPTER_3_CLEARANCE = 1064;    // 闯关通知 通关 和铸兵 ， 点亮龙脉等等

    /**
     * 5 sits far below the 1000 range used by the other events.
     */
    public static final int EVENT_TYPE_COIN_GET = 5;       // 获得游戏币  { type = get, source = , produce = , coinName = , coinNum =}
    public static final int EVENT_TYPE_START_NEWER = 1060;    // 新手引导开始
    public static final int EVENT_TYPE_END_NEWER = 1061;    // 新手引导结束
    public static final int EVENT_TYPE_JOIN_GUILD = 1067;      //  加入公会
    public static final int EVENT_TYPE_ROLE_EXIT = 1066;      // 角色退出游戏
    /**
     * Same value as EVENT_TYPE_END_NEWER (1061), so a receiver cannot tell the two apart.
     */
    public static final int EVENT_TYPE_COMPLELET_NEWER = 1061;  //完成新手引导
    public static final int EVENT_TYPE_HOT_UPDATE_PROGRESS = 1065;      //资源热更新进度
    public static final int EVENT_TYPE_LOGIN_DAYS = 1069;      //角色登录天数统计
    public static final int EVENT_TYPE_RECHARGE_SUCCESS = 1070;      //角色充值成功统计
    public static final int EVENT_TYPE_FIRST_RECHARGE_GIFT = 1068;      //首充礼包

    /**
     * 9999 is kept for custom events.
     */
    public static final int EVENT_TYPE_CUSTOM = 9999; // 自定义。




}
