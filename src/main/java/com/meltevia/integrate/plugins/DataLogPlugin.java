/*
 * Keeps one shared analytics client and forwards configuration, privacy, lifecycle and event calls
 * to it. Configuration comes from SDK config keys and is turned into the client's config by
 * getRDataConfig. Game reports enter through gameEvent. It merges the caller's extra parameters,
 * code and exInfo into one map and routes by numeric code to a handler. Most handlers update the
 * client's stored user or role info before tracking a named event. After the handler runs, the
 * same map, possibly changed by it, is passed to ReportEventHelper.
 */
package com.meltevia.integrate.plugins;

import android.text.TextUtils;

import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.analysis.AbsProcessEventHelper;
import com.meltevia.integrate.analysis.process.event.StartUpProcessEvent;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.helper.ReportEventHelper;
import com.renlara.sdk.common.util.IntegerUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ObjectUtils;
import com.renlara.sdk.common.util.PrivacyUtils;
import com.renlara.sdk.data.RDataLogAnalytics;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.ClickBean;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.PageBean;
import com.renlara.sdk.data.bean.ProcessBean;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.event.ClickEvent;
import com.renlara.sdk.data.event.PageViewEvent;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;
import com.renlara.sdk.data.interfaces.IRoleInfo;
import com.renlara.sdk.data.interfaces.IUserInfo;
import com.renlara.sdk.data.tools.RDataUtil;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class DataLogPlugin {

    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile DataLogPlugin INSTANCE;

    private final RDataLogAnalytics analytics;

    /**
     * Compared against whole elapsed days in reportReEngagement; 30 or more triggers the return
     * event.
     */
    public static final int RETURN_TYPE_30_DAYS = 30;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building an instance.
     */
    public static DataLogPlugin getInstance() {
        if (INSTANCE == null) {
            synchronized (DataLogPlugin.class) {
                if (INSTANCE == null) {
                    RDataLogAnalytics analytics = RDataLogAnalytics.getInstance();
                    INSTANCE = new DataLogPlugin(analytics);
                }
            }
        }
        return INSTANCE;
    }

    private DataLogPlugin(RDataLogAnalytics analytics) {
        ObjectUtils.assertNotNull(analytics);
        this.analytics = analytics;
    }

    /**
     * If getRDataConfig returns null because the project or log URL is missing, the client is not
     * initialised and only the error logged there is produced.
     */
    public void init(SDKConfigData configData) {
        RDataConfig config = getRDataConfig(configData);
        if (config != null) {
            analytics.init(config);
            LogUtils.d("init DataLogPlugin success");
        }
    }

    public void updatePrivacyState(boolean isShowPrivacy) {
        analytics.updatePrivacyState(isShowPrivacy);
    }

    /**
     * Uses the same validation as init but calls updateConfig on the client, so a config missing
     * the project or URL is ignored rather than applied.
     */
    public void updateRDataConfig(SDKConfigData configData) {
        RDataConfig config = getRDataConfig(configData);
        if (config != null) {
            analytics.updateConfig(config);
            LogUtils.d("init updateRDataConfig success");
        }
    }

    public void onResume() {
        analytics.onResume();
    }

    public void onPause() {
        analytics.onPause();
    }

    public void onDestroy() {
        analytics.onDestroy();
    }

    /**
     * Wraps a bare event id, with an empty second EventBean field, as a GAME-sourced event.
     */
    public void trackEvent(String eventId, Map<String, Object> businessParam) {
        TrackEvent event = new TrackEvent(EventSource.GAME, new EventBean(eventId, ""), businessParam);
        trackEvent(event);
    }

    /**
     * The code picks the event subclass, and the bean must be of the matching type or the cast
     * throws ClassCastException. For example, code 1 needs a PageBean. Any code other than 0, 1 or
     * 2, such as 5, falls through to a plain TrackEvent.
     */
    public void trackEvent(int tableNameCode, EventBean bean, Map<String, Object> businessParam) {
        if (bean == null) {
            LogUtils.e("EventBean is empty ！");
            return;
        }
        if (tableNameCode == 0) {
            TrackEvent event = new StartUpProcessEvent(EventSource.GAME, (ProcessBean) bean, businessParam);
            trackEvent(event);
        } else if (tableNameCode == 1) {
            TrackEvent event = new PageViewEvent(EventSource.GAME, (PageBean) bean, businessParam);
            trackEvent(event);
        } else if (tableNameCode == 2) {
            TrackEvent event = new ClickEvent(EventSource.GAME, (ClickBean) bean, businessParam);
            trackEvent(event);
        } else {
            TrackEvent event = new TrackEvent(EventSource.GAME, bean, businessParam);
            trackEvent(event);
        }
    }

    /**
     * Every tracking path in this class, including those from gameEvent, ends here.
     */
    public void trackEvent(TrackEvent event) {
        analytics.trackEvent(event);
    }

    /**
     * The argument must not be null. Extras are copied first, then "code" and "exInfo" are
     * written, so those two keys override any same-named extra. Role info is built before the
     * switch even for codes that never use it.
     */
    public void gameEvent(SubmitExtraDataParams provideRoleInfoParams) {
        ObjectUtils.assertNotNull(provideRoleInfoParams);
        int eventId = provideRoleInfoParams.getCode();
        HashMap<String, Object> dataMap = new HashMap<>();
        Map<String, Object> extraParamsMap = provideRoleInfoParams.getExtraParamsMap();
        // 自定义增加的数据全部取出来平铺上传
        if (extraParamsMap != null && !extraParamsMap.isEmpty()) {
            dataMap.putAll(extraParamsMap);
        }

        dataMap.put("code", eventId);
        dataMap.put("exInfo", provideRoleInfoParams.getExInfo());

        IRoleInfo roleInfo = getIRoleInfo(provideRoleInfoParams.getRoleParams());
        switch (eventId) {
            case 1020:// 登录成功
                login(getIUserInfo(), dataMap);
                break;
            case 1024:// 进入游戏
                enterGame(roleInfo, dataMap);
                AbsProcessEventHelper.enterGame();
                break;
            case 1040:// 创建角色
                createRole(roleInfo, dataMap);
                break;
            case 1042: // 角色升级
                roleLevelUp(roleInfo, dataMap);
                break;
            case 1090: // 注销
                logout(dataMap);
                break;
            case 9999://自定义
                customEvent(provideRoleInfoParams.getExInfo(), dataMap);
                break;
            // Unlisted codes are still tracked, using the code's decimal text as the event id. For
            // example, 1050 becomes event "1050".
            default:
                EventBean bean = new EventBean(String.valueOf(eventId), "");
                trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));
                break;
        }

        // Runs for every code after the switch. It receives the map as the handler left it, for
        // example with online_time converted or event_token added.
        ReportEventHelper.getInstance().reportEvent(provideRoleInfoParams.getCode(), dataMap);
    }

    /**
     * The user info comes from getIUserInfo and is never null. It is stored on the client before
     * client_login is tracked. Its last login time then drives the return check.
     */
    private void login(IUserInfo userInfo, HashMap<String, Object> dataMap) {
        analytics.updateUserInfo(userInfo);
        EventBean bean = new EventBean("client_login", "客户端登录");
        trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));

        reportReEngagement(userInfo.getLastLoginTime());
    }

    /**
     * Checks the time elapsed since the last login to determine if a re-engagement event should be reported.
     * <p>
     * This method calculates the duration between the provided {@code lastLoginTimeMillis} and the current system time.
     * If the time elapsed since the last login is at least 30 days, a re-engagement event is tracked.
     * If the {@code lastLoginTimeMillis} is invalid (zero or negative), lies in the future, or the duration does
     * not meet the threshold, nothing is tracked.
     *
     * @param lastLoginTimeMillis The timestamp (in milliseconds) of the user's last login.
     *                            A value of {@code 0} or less indicates an invalid or non-existent last login time.
     */
    private void reportReEngagement(long lastLoginTimeMillis) {
        if (lastLoginTimeMillis <= 0) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        long timeSinceLastLoginMillis = currentTime - lastLoginTimeMillis;
        if (timeSinceLastLoginMillis < 0) {
            return;
        }

        // toDays truncates. For example, 29 days and 23 hours gives 29 and tracks nothing, while
        // exactly 30 days gives 30 and tracks back_30.
        long calculatedDays = TimeUnit.MILLISECONDS.toDays(timeSinceLastLoginMillis);
        RDataUtil.getLogger().debug("距离上次登录已过去: " + calculatedDays + " 天");

        if (calculatedDays >= RETURN_TYPE_30_DAYS) {
            EventBean bean = new EventBean("back_30", "回流");
            // Unlike the other events here, this one uses the ABSTRACT source and carries no
            // business map.
            trackEvent(new TrackEvent(EventSource.ABSTRACT, bean));
        }
    }


    /**
     * Stores the role built from the caller's role params on the client, then tracks createRole
     * with the shared map.
     */
    private void createRole(IRoleInfo roleInfo, Map<String, Object> dataMap) {
        analytics.updateRoleInfo(roleInfo);
        EventBean bean = new EventBean("createRole", "创建角色");
        trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));
    }

    /**
     * Same pattern as createRole. gameEvent also notifies AbsProcessEventHelper after this
     * returns.
     */
    private void enterGame(IRoleInfo roleInfo, Map<String, Object> dataMap) {
        analytics.updateRoleInfo(roleInfo);
        EventBean bean = new EventBean("enterGame", "进入游戏");
        trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));
    }

    /**
     * Re-stores the full role info so the client holds the new level read from the role params.
     */
    private void roleLevelUp(IRoleInfo roleInfo, Map<String, Object> dataMap) {
        analytics.updateRoleInfo(roleInfo);
        EventBean bean = new EventBean("roleLevel", "角色升级");
        trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));
    }

    /**
     * online_time may arrive as a number or a string. Its toString form is parsed into a
     * BigInteger, so 3600 or "3600" both become 3600. A value like "12.5" throws
     * NumberFormatException, which is logged, and the original value is left in the map.
     */
    private void logout(Map<String, Object> dataMap) {
        // online_time 转为 BigInteger 上报
        if (dataMap.containsKey("online_time")) {
            try {
                Object obj = dataMap.get("online_time");
                if (obj != null) {
                    BigInteger bigInteger = new BigInteger(obj.toString());
                    dataMap.put("online_time", bigInteger);
                }
            } catch (NumberFormatException e) {
                LogUtils.e("online_time 转换失败：" + e.getMessage());
            }
        }
        EventBean bean = new EventBean("logout", "客户端登出");
        trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));
        // Role and user info are cleared only after the logout event has been tracked.
        analytics.updateRoleInfo(null);
        analytics.updateUserInfo(null);
    }

    /**
     * info must be a JSON object with string keys eventToken and eventName. For example,
     * {"eventToken":"t1","eventName":"clear"} adds event_token=t1 and event_description=clear. Any
     * failure, such as bad JSON or a missing key, is caught and logged, and no event is tracked.
     * gameEvent still reports the map afterwards.
     */
    private void customEvent(String info, HashMap<String, Object> dataMap) {
        try {
            JSONObject json = new JSONObject(info);
            String eventToken = json.getString("eventToken");
            String eventName = json.getString("eventName");
            dataMap.put("event_token", eventToken);
            dataMap.put("event_description", eventName);
            EventBean bean = new EventBean("customEvent", eventName);
            trackEvent(new TrackEvent(EventSource.GAME, bean, dataMap));
        } catch (Exception e) {
            LogUtils.e("9999 event error：" + e.getMessage());
        }
    }


    private IUserInfo getIUserInfo() {
        // The login result is read once, here. The returned object keeps that reference and does
        // not see later changes in MelteviaState. When there is no result, every field falls back to
        // 0 or "".
        LoginResult result = MelteviaState.getInstance().getResult();
        return new IUserInfo() {
            @Override
            public int getAccountType() {
                if (result == null) {
                    return 0;
                }
                return result.getLoginWay();
            }

            @Override
            public String getGameUserId() {
                if (result == null) {
                    return "";
                }
                return result.getUserId();
            }

            @Override
            public String getPlatformAccount() {
                if (result == null) {
                    return "";
                }
                return result.getThirdAccount();
            }

            @Override
            public String getEmail() {
                if (result == null) {
                    return "";
                }
                return result.getEmail();
            }

            @Override
            public String getPhoneNumber() {
                if (result == null) {
                    return "";
                }
                return result.getPhoneNumber();
            }

            @Override
            public String getRegisterTime() {
                if (result == null) {
                    return "";
                }
                return result.getRegisterTime();
            }

            @Override
            public long getLastLoginTime() {
                if (result == null) {
                    return 0;
                }
                return result.getLastLoginTime();
            }
        };
    }

    /**
     * The returned object keeps the roleParams reference and reads its getters on every call. A
     * null roleParams or a null field yields "" or 0.
     */
    private IRoleInfo getIRoleInfo(RoleParams roleParams) {
        return new IRoleInfo() {
            @Override
            public String getGameZoneId() {
                return roleParams != null && roleParams.getServerId() != null ? roleParams.getServerId() : "";
            }

            @Override
            public String getGameZoneName() {
                return roleParams != null && roleParams.getServerName() != null ? roleParams.getServerName() : "";
            }

            @Override
            public String getRoleId() {
                return roleParams != null && roleParams.getRoleId() != null ? roleParams.getRoleId() : "";
            }

            @Override
            public String getRoleNickName() {
                return roleParams != null && roleParams.getRoleName() != null ? roleParams.getRoleName() : "";
            }

            @Override
            public int getVipLevel() {
                if (roleParams == null) {
                    return 0;
                }
                return roleParams.getVipLevel();
            }

            @Override
            public int getRoleLevel() {
                if (roleParams == null) {
                    return 0;
                }
                // The role level is held as text and parsed with 0 as the fallback passed to
                // IntegerUtils.parseInt.
                return IntegerUtils.parseInt(roleParams.getRoleLevel(), 0);
            }

            @Override
            public String getRoleType() {
                return roleParams != null && roleParams.getRoleType() != null ? roleParams.getRoleType() : "";
            }

            @Override
            public String getRoleTypeId() {
                return roleParams != null && roleParams.getRoleTypeId() != null ? roleParams.getRoleTypeId() : "";
            }

            @Override
            public String getRoleGender() {
                return roleParams != null && roleParams.getRoleGender() != null ? roleParams.getRoleGender() : "";
            }

            @Override
            public String getFightPower() {
                return roleParams != null && roleParams.getFightPower() != null ? roleParams.getFightPower() : "";
            }

            @Override
            public String getGuildId() {
                // The guild id is taken from the role params' party id.
                return roleParams != null && roleParams.getPartyId() != null ? roleParams.getPartyId() : "";
            }
        };
    }

    /**
     * Public so callers can build a config without applying it. It returns null when
     * reportDataProject or logcenterUrl is empty, and both init and updateRDataConfig treat null
     * as "do nothing".
     */
    public RDataConfig getRDataConfig(SDKConfigData config) {

        String reportDataProject = config.getValue("reportDataProject");
        String reportDataUrl = config.getValue("logcenterUrl");
        if (TextUtils.isEmpty(reportDataProject) || TextUtils.isEmpty(reportDataUrl)) {
            LogUtils.e("reportDataProject or logcenterUrl is null!");
            return null;
        }
        ChannelInfo channelInfo = getChannelInfo(config);
        // Debug is on only when isDebug is exactly "1", so "true" leaves it off. The privacy flag
        // is read from PrivacyUtils at build time, not taken from the config.
        return new RDataConfig.RDataBuilder()
                .setDebug("1".equals(config.getValue("isDebug")))
                .setPrivacy(PrivacyUtils.isShowPrivacy())
                .setProject(reportDataProject)
                .setLogUrl(reportDataUrl)
                .setChanelInfo(channelInfo)
                .build();
    }

    /**
     * Copies identifiers from the config into a ChannelInfo. Only subChannelId is normalised, with
     * null or empty turned into "". The other values are passed on as read, even when absent.
     */
    private ChannelInfo getChannelInfo(SDKConfigData config) {
        String appId = config.getValue("appId");
        ChannelInfo info = new ChannelInfo(appId);

        String packageId = config.getValue("packageId");
        info.setPackageId(packageId);

        String channelId = config.getValue("channelId");
        info.setChannelId(channelId);

        String subChannelId = config.getValue("subChannelId");
        if (!TextUtils.isEmpty(subChannelId)) {
            info.setSubChannelId(subChannelId);
        } else {
            info.setSubChannelId("");
        }

        String sdkVersion = config.getValue("sdkVersion");
        info.setSdkVersion(sdkVersion);

        String sdkAbstractVersion = config.getValue("sdkAbstractVersion");
        info.setSdkAbstractVersion(sdkAbstractVersion);

        return info;
    }

}
