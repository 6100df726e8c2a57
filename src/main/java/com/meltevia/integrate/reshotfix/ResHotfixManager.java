/*
 * Finds the host configuration file for a package and keeps it up to date with the CDN. init
 * checks a given MD5 against the locally cached host.json. If they differ, or no cached file is
 * recorded, it starts a background HostUrlBaseHotfixTask to download the file. The task records
 * the file's absolute path in SpUtils under KEY_LOCAL_HOST_FILE_PATH. readHotfixRes later reads
 * that path and parses the matching "packages" entry into a HostBean, so it returns null until a
 * download has succeeded.
 */
package com.meltevia.integrate.reshotfix;

import android.text.TextUtils;

import com.meltevia.integrate.reshotfix.bean.HostBean;
import com.renlara.sdk.common.util.CryptogramUtils;
import com.renlara.sdk.common.util.FileUtils;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.PrivacyUtils;
import com.renlara.sdk.common.util.SpUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResHotfixManager {

    /**
     * Volatile so that double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ResHotfixManager instance;

    /**
     * Set once the privacy check passes, so later init calls do nothing even if no download was
     * started.
     */
    private boolean isInit = false;

    private ResHotfixManager() {

    }

    public static ResHotfixManager getInstance() {
        if (instance == null) {
            synchronized (ResHotfixManager.class) {
                if (instance == null) {
                    instance = new ResHotfixManager();
                }
            }
        }
        return instance;
    }

    /**
     * 资源热更初始化
     *
     * @param appId   sdkserver 生成的 母包appId。
     * @param cdnHost CDN域名
     * @param newMD5  热更新使用的MD5
     */
    public void init(String appId, String cdnHost, String newMD5) {

        if (TextUtils.isEmpty(cdnHost)) {
            LogUtils.i("ResHotFixLog", "CDN域名未配置!");
            return;
        }

        if (TextUtils.isEmpty(newMD5)) {
            LogUtils.i("ResHotFixLog", "MD5未配置!");
            return;
        }

        // When privacy is not yet shown, nothing is recorded, so a later init call can still
        // trigger the check and the download.
        if (PrivacyUtils.isShowPrivacy() && !isInit) {

            // The download runs on its own thread, so init returns before the file exists and
            // readHotfixRes may still see the old file or none.
            if (needUpdateHostUrl(newMD5)) {
                LogUtils.d("ResHotFixLog", "触发热更机制");
                new HostUrlBaseHotfixTask(appId, cdnHost).start();
            }

            isInit = true;
            LogUtils.d("ResHotFixLog", "init ResHotfixPlugin success");
        }
    }


    /**
     * Returns null when no path is stored, the file is missing or empty, no entry matches, or
     * parsing throws (for example, a missing "packages" array).
     */
    public HostBean readHotfixRes(String packageId) {
        String localHostFilePath = SpUtils.getString(KEY_LOCAL_HOST_FILE_PATH);
        if (TextUtils.isEmpty(localHostFilePath)) {
            return null;
        }
        final File fileDir = new File(localHostFilePath);
        if (!fileDir.exists()) {
            return null;
        }
        StringBuilder sb;

        try {
            sb = FileUtils.readFile(fileDir.getAbsolutePath(), "UTF-8");
            String jsonContent = sb.toString();
            if (TextUtils.isEmpty(jsonContent)) {
                return null;
            }
            JSONObject jsonObject = new JSONObject(jsonContent);
            JSONArray jsonArray = jsonObject.getJSONArray(KEY_PACKAGES);
            LogUtils.d("ResHotFixLog", "packageId = " + packageId);
            LogUtils.d("ResHotFixLog", jsonArray.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    HostBean hostBean;
                    JSONObject object = new JSONObject(jsonArray.get(i).toString());
                    // Entries are scanned in array order, and the first one whose packageId equals
                    // the argument or is "0" wins. A "0" entry placed before the exact match is
                    // therefore returned instead of it.
                    if (object.getString(KEY_PACKAGE_ID).equals(packageId)) {
                        hostBean = JsonUtils.fromJson(object.toString(), HostBean.class);
                        LogUtils.d("ResHotFixLog", JsonUtils.toJson(hostBean));
                        return hostBean;
                    } else if ("0".equals(object.getString(KEY_PACKAGE_ID))) {
                        hostBean = JsonUtils.fromJson(object.toString(), HostBean.class);
                        LogUtils.d("ResHotFixLog", JsonUtils.toJson(hostBean));
                        return hostBean;
                    }

                }

            }
        } catch (Exception e) {
            LogUtils.e("ResHotFixLog", "热更文件解析异常!" + e);
        }
        return null;
    }


    /**
     * A missing stored path or file means an update is needed. Otherwise the cached file's MD5 is
     * compared to the expected one, ignoring case, so "ABC" and "abc" count as equal.
     */
    private boolean needUpdateHostUrl(String newMD5) {
        String localHostFilePath = SpUtils.getString(KEY_LOCAL_HOST_FILE_PATH);
        if (TextUtils.isEmpty(localHostFilePath)) {
            return true;
        }
        final File fileDir = new File(localHostFilePath);
        if (!fileDir.exists()) {
            return true;
        }
        String localMD5 = CryptogramUtils.getFileMD5(fileDir);
        return !newMD5.equalsIgnoreCase(localMD5);
    }


    /**
     * 下载host.json文件
     */
    private static class HostUrlBaseHotfixTask extends Thread {

        private final String cdnHost;

        private final String appId;


        private HostUrlBaseHotfixTask(String appId, String cdnHost) {
            this.appId = appId;
            // Strips every trailing slash so that the URL built in run has a single separator;
            // "cdn//" becomes "cdn".
            while (cdnHost.endsWith("/")) {
                cdnHost = cdnHost.substring(0, cdnHost.length() - 1);
            }
            this.cdnHost = cdnHost;
        }

        @Override
        public void run() {
            LogUtils.i("ResHotFixLog", "更新动态域名!");
            // With cdnHost "cdn" and appId "7", this gives "cdn/7/host.json".
            String fileRemoteCachePath = cdnHost + "/" + appId + "/" + HOST_FILE_NAME;
            LogUtils.i("ResHotFixLog", "热更文件地址：" + fileRemoteCachePath);
            try {
                File cacheDir = FileDownloadUtil.downloadFile(fileRemoteCachePath, HOST_FILE_NAME);
                // If the download leaves no file, the stored path is cleared, so both
                // readHotfixRes and the next needUpdateHostUrl treat the cache as absent.
                if (cacheDir.exists()) {
                    SpUtils.putString(KEY_LOCAL_HOST_FILE_PATH, cacheDir.getAbsolutePath());
                } else {
                    SpUtils.remove(KEY_LOCAL_HOST_FILE_PATH);
                    LogUtils.w("ResHotFixLog", "HostUrlBaseHotfixTask.run fail!");
                }
            } catch (Exception e) {
                // Any exception is only logged, and the previously stored path stays as it was.
                LogUtils.w(e.getMessage());
            }
        }

    }


    private static final String HOST_FILE_NAME = "host.json";


    private static final String KEY_PACKAGES = "packages";

    private static final String KEY_PACKAGE_ID = "packageId";

    /**
     * Public preference key that links the download task, which writes it, to readHotfixRes and
     * needUpdateHostUrl, which read it.
     */
    public static final String KEY_LOCAL_HOST_FILE_PATH = "key_local_host_file_path";



}
