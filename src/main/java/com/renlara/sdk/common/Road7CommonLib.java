/*
 * Holds process-wide library state (the application, a global logger and an initialized flag) that
 * init sets once per process. Every init overload ends in the InitEntity version. That version
 * lets a JSON file in the external cache directory override the log level, then builds the logger,
 * sets up SharedPreferences and activity tracking, and logs screen details. getGlobalLogger throws
 * IllegalStateException until an init call has completed without error, and setDebug relies on
 * both the stored context and that logger, so both calls must come after init.
 */
package com.renlara.sdk.common;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlara.sdk.common.constant.Constants;
import com.renlara.sdk.common.entity.InitEntity;
import com.renlara.sdk.common.log.Logger;
import com.renlara.sdk.common.log.printer.impl.FilePrinter;
import com.renlara.sdk.common.log.strategy.FileLastModifiedCleanStrategy;
import com.renlara.sdk.common.util.ActivityStackUtils;
import com.renlara.sdk.common.util.DateUtils;
import com.renlara.sdk.common.util.FileUtils;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ObjectUtils;
import com.renlara.sdk.common.util.ScreenUtils;
import com.renlara.sdk.common.util.SpUtils;

import java.io.File;

/**
 * 功能描述: 基础库入口类
 */
public class Road7CommonLib {
    private static Application sApplication;
    private static Logger sGlobalLogger;
    /**
     * Set only after every init step has run without throwing. A failed init leaves it false, so a
     * later init call tries again.
     */
    private static boolean sIsInitialized;

    private Road7CommonLib() {
    }

    /**
     * 初始化
     *
     * @param application application
     */
    public static void init(Application application) {
        init(application, true);
    }

    /**
     * 初始化
     *
     * @param application application
     * @param isDebug     isDebug
     */
    public static void init(@NonNull Application application, boolean isDebug) {
        ObjectUtils.assertNotNull(application);
        InitEntity initEntity = new InitEntity();
        initEntity.logDir = application.getExternalCacheDir() + File.separator + Constants.LOG_DIR;
        // The log file is named after the current day as DateUtils.getDay formats it.
        initEntity.logFileName = DateUtils.getDay();
        // Debug uses -1024 and release uses 5. setDebug repeats the same pair, so keep the two
        // places in step.
        initEntity.logLevel = isDebug ? -1024 : 5;

        init(application, initEntity);
    }

    public static void setDebug(boolean isDebug){
        // a local config file overrides the requested log level
        InitEntity local = readConfigFromLocalFile(getContext());
        int logLevel = isDebug ? -1024 : 5;
        getGlobalLogger().setFilterLogLevel(local == null ? logLevel : local.logLevel);
    }

    private static void printScreenInfo(Context context) {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(context);
        LogUtils.d("====================Screen Info=====================");
        LogUtils.d("density " + displayMetrics.density);
        LogUtils.d("densityDpi " + displayMetrics.densityDpi);
        LogUtils.d("scaledDensity " + displayMetrics.scaledDensity);
        LogUtils.d("heightPixels " + displayMetrics.heightPixels);
        LogUtils.d("widthPixels " + displayMetrics.widthPixels);
        LogUtils.d("Build.BRAND " + Build.BRAND);
        LogUtils.d("Build.MODEL " + Build.MODEL);
        LogUtils.d("Build.VERSION.SDK_INT " + Build.VERSION.SDK_INT);
        LogUtils.d("=========================================");
    }

    /**
     * 初始化
     *
     * @param application application
     * @param initEntity  初始化参数
     */
    public static void init(@NonNull Application application, @NonNull InitEntity initEntity) {
        // Once an earlier call has succeeded, later calls return here and their arguments,
        // including a different InitEntity, are ignored.
        if (sIsInitialized) {
            return;
        }
        ObjectUtils.assertNotNull(application);

        // Assigned before the try block, so getContext returns the application even when the rest
        // of init fails.
        sApplication = application;
        try {
            // Only logLevel is taken from the local file; the other fields of the caller's entity
            // stay as passed.
            InitEntity local = readConfigFromLocalFile(application);
            if (local != null) {
                initEntity.logLevel = local.logLevel;
            }
            // The logger is built first so that LogUtils output from the following steps goes
            // through it.
            initLogger(initEntity);
            SpUtils.init(application, initEntity.sharedPreferencesName);
            ActivityStackUtils.register(application);
            printScreenInfo(application);
            sIsInitialized = true;
            LogUtils.d("common library init succeed, " + initEntity);
        } catch (Throwable throwable) {
            sIsInitialized = false;
            LogUtils.e("common library init failed, " + throwable);
        }
    }

    /**
     * 获取公共库配置文件
     *
     * @param context context
     * @return r7sdk_common.json
     */
    @Nullable
    private static InitEntity readConfigFromLocalFile(Context context) {
        // The override file has a fixed name in the external cache directory; if it is absent, the
        // caller keeps its own level.
        File file = new File(context.getExternalCacheDir(), "r7sdk_common.json");
        if (!file.exists()) {
            return null;
        }
        LogUtils.d("Local configuration file exists, " + file.getAbsolutePath());
        String content = FileUtils.readFile(file.getAbsolutePath());
        return JsonUtils.fromJson(content, InitEntity.class);
    }

    private static void initLogger(@Nullable InitEntity initEntity) {
        if (initEntity == null) {
            return;
        }
        Logger.Builder builder = new Logger.Builder();

        // Without both a directory and a file name, the logger is built with no printer and no
        // explicit level.
        if (!TextUtils.isEmpty(initEntity.logDir) && !TextUtils.isEmpty(initEntity.logFileName)) {
            FilePrinter printer = new FilePrinter.Builder()
                    .logDir(initEntity.logDir)
                    .logFileName(initEntity.logFileName)
                    .cleanStrategy(new FileLastModifiedCleanStrategy(initEntity.maxTimeMillis))
                    .build();

            sGlobalLogger = builder.addPrinter(printer)
                    .logLevel(initEntity.logLevel)
                    .build();
        } else {
            sGlobalLogger = builder.build();
        }
        LogUtils.init(sGlobalLogger);
    }

    /**
     * @return Application context
     */
    public static Context getContext() {
        return sApplication;
    }

    /**
     * 获取默认logger
     *
     * @return logger
     */
    public static Logger getGlobalLogger() {
        assertInitialization();
        return sGlobalLogger;
    }

    /**
     * Package-private so other classes in this package can apply the same guard.
     */
    static void assertInitialization() {
        if (!sIsInitialized) {
            throw new IllegalStateException("Do you forget to initialize Road7CommonLib?");
        }
    }
}
