/*
 * Static wrapper around the Bugly crash reporter. initCrashReport records whether MyApplication's
 * setup succeeded, and every reporting method returns without doing anything until that flag is
 * true. The user-tagging methods also need MyApplication's application context to be non-null. A
 * separate static string holds attachment info for callers to read back.
 */
package com.telvatia.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.inner.InnerApi;

import org.cocos2dx.lua.MyApplication;

/**
 * Bugly异常上报工具类
 */
public class BuglyUtil {
	/**
	 * Stays false until initCrashReport is called and MyApplication reports success; calling
	 * initCrashReport again overwrites it.
	 */
	private static boolean m_isInit = false;

	/**
	 * 初始化Bugly
	 */
	public static void initCrashReport() {
		m_isInit = MyApplication.initCrashReport();
	}

	/**
	 * 测试用的Java Crash
	 */
	public static void testJavaCrash() {
		if (!m_isInit) {
			return;
		}
		CrashReport.testJavaCrash();
	}

	/**
	 * cocos2dx平台，Lua层异常上报
	 */
	public static void postCocos2dxCrashAsync(int category, String type, String e, String trace) {
		if (!m_isInit) {
			return;
		}
		InnerApi.postCocos2dxCrashAsync(category, type, e, trace);
	}

	/**
	 * 设置用户ID
	 * @param userId 不为空
	 */
	public static void setUserId(String userId) {
		if (!m_isInit) {
			return;
		}

		Context appContext = MyApplication.getAppContext();
		if (appContext != null) {
			CrashReport.setUserId(appContext, userId);
		}
	}

	/**
	 * 设置自定义标签
	 * @param key "zone"、"nick_name"、"balance"等
	 * @param value "39区"、"小明"、"999.00"等
	 */
	public static void putUserData(String key, String value) {
		if (!m_isInit) {
			return;
		}

		Context appContext = MyApplication.getAppContext();
		if (appContext != null) {
			CrashReport.putUserData(appContext, key, value);
		}
	}

	/**
	 * 设置当前的场景id
	 */
	public static void setUserSceneTag(int sceneTag) {
		if (!m_isInit) {
			return;
		}
		Context appContext = MyApplication.getAppContext();
		if (appContext != null) {
			CrashReport.setUserSceneTag(appContext, sceneTag);
		}
	}

	/**
	 * 上传try-catch之后的异常问题到bugly
	 */
	public static void postCatchedException(String crashInfo) {
		if (!m_isInit) {
			return;
		}
		// Wraps the text in a new Throwable, so the reported stack trace is the one of this
		// method, not of the original failure.
		CrashReport.postCatchedException(new Throwable(crashInfo));
	}

	/**
	 * 上传自定义异常信息到bugly
	 */
	public static void postException(int category, String errorType, String crashTitle, String crashInfo) {
		if (!m_isInit) {
			return;
		}
		CrashReport.postException(category, errorType, crashTitle, crashInfo, null);
	}

	/////////////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////异常附加信息///////////////////////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////////////////////////

	private static String exceptionAttachmentInfo = "";

	/**
	 * 缓存用户的附加信息
	 */
	public static void setExceptionAttachmentInfo(String info) {
		exceptionAttachmentInfo = info;
	}

	/**
	 * 获取已经缓存的附加信息
	 */
	public static String getExceptionAttachmentInfo() {
		return exceptionAttachmentInfo;
	}
}
