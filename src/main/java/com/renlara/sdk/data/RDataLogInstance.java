/*
 * Core of the analytics pipeline: it holds the config, privacy flag, and user and role info, and
 * sends each event to the server or stores it in the local database. init must succeed before
 * events go out; until then, and while privacy consent is off, onEvent only caches events.
 * compensate replays cached events in batches of at most 50. It runs after a successful init with
 * consent, and again whenever consent changes from off to on. A per-process UUID and a shared
 * logger are exposed for other parts of the SDK.
 */
package com.renlara.sdk.data;

import android.text.TextUtils;

import com.renlara.sdk.common.network.RequestCallBack;
import com.renlara.sdk.common.util.ObjectUtils;
import com.renlara.sdk.common.util.SpUtils;
import com.renlara.sdk.common.util.StringUtils;
import com.renlara.sdk.data.bean.ChannelInfo;
import com.renlara.sdk.data.bean.EventBean;
import com.renlara.sdk.data.bean.RDataEvent;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.db.RDataDBHelper;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;
import com.renlara.sdk.data.interfaces.ILogger;
import com.renlara.sdk.data.interfaces.IRoleInfo;
import com.renlara.sdk.data.interfaces.IUserInfo;
import com.renlara.sdk.data.request.AnalysisUploadRequest;
import com.renlara.sdk.data.tools.LogLevel;
import com.renlara.sdk.data.tools.Logger;

import java.util.List;
import java.util.UUID;

/**
 * Description : Rdata日志系统核心类
 *
 */
public class RDataLogInstance {

    /**
     * Set only once init has accepted a config with a non-empty project and URL. It gates live
     * uploads in onEvent and decides whether updateConfig replaces the config or initialises.
     */
    private boolean mInit = false;

    private RDataConfig rDataConfig;
    private IUserInfo iUserInfo;
    private IRoleInfo iRoleInfo;
    /**
     * Static but assigned in the constructor; since the holder creates the instance once, one
     * Logger serves the whole process.
     */
    private static ILogger logger = null;


    /**
     * SP的Key：rdata是否是第一次打开应用
     */
    public static final String SP_KEY_RDATA_IS_FIRST_TIME_OPEN = "rdata_is_first_time_open";

    /**
     * 当前版本：版本号
     */
    public static final String FUNNEL_VERSION = "7";

    /**
     * 每次请求,上报的上限
     */
    private static final int UPLOAD_SIZE_LIMIT = 50;

    /**
     * 是否同意隐私协议
     */
    private boolean isPrivacy;

    /**
     * UUID
     */
    private final String uuid = UUID.randomUUID().toString();

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its Logger are
     * created lazily and exactly once by JVM class initialisation.
     */
    private static final class DataLogInstanceHolder {
        static final RDataLogInstance DATA_LOG_INSTANCE = new RDataLogInstance();
    }

    public static synchronized RDataLogInstance getInstance() {
        return DataLogInstanceHolder.DATA_LOG_INSTANCE;
    }

    private RDataLogInstance() {
        logger = new Logger();
    }


    /**
     * 初始化数据统计SDK
     *
     * @param dataConfig 配置
     */
    public void init(RDataConfig dataConfig) {
        ObjectUtils.assertNotNull(dataConfig);
        logger.setLogLevel(dataConfig.isDebug() ? LogLevel.DEBUG : LogLevel.SUPRESS, dataConfig.isDebug());
        logger.debug("RData Project：" + dataConfig.getProject());
        logger.debug("RData Host：" + dataConfig.getLogUrl());
        // On a missing project or URL the method returns before storing anything, so mInit stays
        // false and later events are only cached.
        if (TextUtils.isEmpty(dataConfig.getProject()) || TextUtils.isEmpty(dataConfig.getLogUrl())) {
            logger.error("project or url is null !");
            return;
        }
        logger.debug("RData isPrivacy：" + dataConfig.isPrivacy());
        this.rDataConfig = dataConfig;
        this.isPrivacy = dataConfig.isPrivacy();
        this.mInit = true;
        // startUpEvent runs after mInit and isPrivacy are set, so its events upload directly when
        // consent is already given and are cached otherwise.
        startUpEvent();
        if (isPrivacy()) {
            // Replays events cached before consent or left over from failed uploads; without
            // consent nothing is replayed here.
            compensate();
        }
    }

    /**
     * 生命周期onResume
     */
    public void onResume() {
        logger.debug("onResume");
    }

    /**
     * 生命周期onPause
     */
    public void onPause() {
        logger.debug("onPause");
    }

    /**
     * 生命周期onDestroy
     */
    public void onDestroy() {
        logger.debug("onDestroy");
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户信息
     */
    public void updateUserInfo(IUserInfo userInfo) {
        this.iUserInfo = userInfo;
    }

    /**
     * 更新角色信息
     *
     * @param roleInfo 角色信息
     */
    public void updateRoleInfo(IRoleInfo roleInfo) {
        this.iRoleInfo = roleInfo;
    }

    /**
     * 获取uuid
     *
     * @return UUID
     */
    public String getUuid() {
        return this.uuid;
    }

    /**
     * 获取日志系统
     *
     * @return ILogger
     */
    public ILogger getLogger() {
        return logger;
    }

    /**
     * 获取上报URL
     *
     * @return URL
     */
    public String getLogUrl() {
        if (rDataConfig != null) {
            return rDataConfig.getLogUrl();
        }
        return null;
    }

    /**
     * 获取项目名称
     *
     * @return project
     */
    public String getProject() {
        if (rDataConfig != null) {
            return rDataConfig.getProject();
        }
        return null;
    }

    /**
     * 获取隐私条约的接口
     *
     * @return isPrivacy
     */
    public boolean isPrivacy() {
        return isPrivacy;
    }

    /**
     * 设置隐私条约的状态
     *
     * @param privacy 同意状态
     */
    public void setPrivacy(boolean privacy) {
        // Only a false-to-true change triggers a replay, so setting true twice does not resend.
        // compensate does not read the flag, so starting it before the assignment is harmless.
        if (privacy && !isPrivacy) {
            compensate();
        }
        isPrivacy = privacy;
    }


    /**
     * 更新配置，未初始化时执行初始化
     *
     * @param dataConfig 配置信息
     */
    public void updateConfig(RDataConfig dataConfig) {
        if (mInit) {
            // Once initialised, only the config is swapped; isPrivacy and the log level keep the
            // values set by init.
            rDataConfig = dataConfig;
        } else {
            init(dataConfig);
        }
    }

    /**
     * 获取渠道信息的接口
     *
     * @return channel info
     */
    public ChannelInfo getChannelInfo() {
        if (rDataConfig != null) {
            return rDataConfig.getChannelInfo();
        }
        return null;
    }

    /**
     * 获取用户信息的接口
     *
     * @return userinfo
     */
    public IUserInfo getiUserInfo() {
        return iUserInfo;
    }

    /**
     * 获取角色信息的接口
     *
     * @return roleinfo
     */
    public IRoleInfo getiRoleInfo() {
        return iRoleInfo;
    }


    /**
     * 上报接口
     *
     * @param event 触发事件
     */
    public void onEvent(final RDataEvent event) {
        logger.debug("RDataEventName:----" + event.getEventName());
        // An event goes live only when the instance is both initialised and consented. Otherwise,
        // or when the upload fails, it is stored so compensate can send it later.
        if (mInit && isPrivacy()) {
            new AnalysisUploadRequest(event).enqueue(new RequestCallBack<Object>() {
                @Override
                public void onSuccess(Object data) {
                    logger.info("report success !");
                }

                @Override
                public void onFailure(int code, String message) {
                    // A failed single upload is cached but not retried here; it waits for the next
                    // compensate.
                    RDataDBHelper.getInstance().insertEvent(event);
                }
            });
        } else {
            RDataDBHelper.getInstance().insertEvent(event);
        }
    }

    /**
     * 启动事件
     */
    private void startUpEvent() {
        // The flag reads true when it was never written, so a fresh install reports ta_app_install
        // once. The flag is cleared right after that event is handed to onEvent, whether it was
        // uploaded or cached.
        boolean isFirstTimeOpen = SpUtils.getBoolean(SP_KEY_RDATA_IS_FIRST_TIME_OPEN, true);
        /**添加启动事件*/
        EventBean startUpEventBean = new EventBean("appStart", "启动App");
        TrackEvent startUpEvent = new TrackEvent(EventSource.ABSTRACT, startUpEventBean);
        onEvent(startUpEvent.transform());

        /**当第一次打开应用时*/
        if (isFirstTimeOpen) {
            /**添加应用激活事件*/
            EventBean installeventBean = new EventBean("ta_app_install", "App激活");
            TrackEvent installEvent = new TrackEvent(EventSource.ABSTRACT, installeventBean);
            onEvent(installEvent.transform());
            /**设置当前不是第一次打开应用*/
            SpUtils.putBoolean(SP_KEY_RDATA_IS_FIRST_TIME_OPEN, false);
        }
    }


    /**
     * 补发缓存数据
     */
    private void compensate() {
        // Reads at most UPLOAD_SIZE_LIMIT (50) cached events for one batch request.
        List<RDataEvent> events = RDataDBHelper.getInstance().getRDataEventList(UPLOAD_SIZE_LIMIT);
        if (events == null || events.isEmpty()) {
            logger.debug("no cache data");
            return;
        }
        logger.debug("compensate data size:" + events.size());
        new AnalysisUploadRequest(events).enqueue(new RequestCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                // After a successful batch the cache is cleared with deleteEvents. A full batch of
                // 50 means more may remain, so compensate runs again; a smaller batch means the
                // cache is drained, and the table is reset.
                boolean deleteResult = RDataDBHelper.getInstance().deleteEvents();
                if (deleteResult && events.size() >= UPLOAD_SIZE_LIMIT) {
                    compensate();
                }
                if (deleteResult && events.size() < UPLOAD_SIZE_LIMIT) {
                    RDataDBHelper.getInstance().resetEventTable();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On a failed batch the events stay cached; compensate runs again only on the next
                // successful init with consent or the next consent change.
                logger.error(StringUtils.formatString("AnalysisUploadRequest request errorCode：%s,message:%s", code, message));
            }
        });
    }
}
