/*
 * Singleton that reads the asset plugin_config.xml into a map from integer plugin type to class
 * name, and builds components from that map by reflection through initComponent. init loads the
 * map once and then calls init on each Pocket*Component singleton in a fixed order. If the XML
 * can't be opened or parsed, a fallback map of Simulate* class names is filled, and it is
 * consulted only while the parsed map is empty. getSDKConfigData separately loads
 * developer_config.properties, decrypting it line by line. It then adds a sandbox flag from a
 * cached JSON file and two version strings from other assets.
 */
package com.meltevia.integrate;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.component.PocketAdsComponent;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.component.PocketPayComponent;
import com.meltevia.integrate.component.PocketPushComponent;
import com.meltevia.integrate.component.PocketScreenShotComponent;
import com.meltevia.integrate.component.PocketShareComponent;
import com.meltevia.integrate.component.PocketTalkComponent;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.component.PocketVoiceComponent;
import com.meltevia.integrate.util.Encrypt;
import com.renlara.sdk.common.util.FileUtils;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.sdk.common.util.ObjectUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class ComponentFactory {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static ComponentFactory instance = null;
    /**
     * init runs its body only while this is false; loadComponentInfo sets it, so a second init
     * call does nothing.
     */
    private boolean isComponentFactoryInit = false;
    /**
     * Parsed from plugin_config.xml; a repeated type in the XML overwrites the earlier class name.
     */
    private final Map<Integer, String> supportedComponents = new HashMap<>();
    /**
     * Filled only when loading plugin_config.xml throws.
     */
    private final Map<Integer, String> supportedTest = new HashMap<>();

    private ComponentFactory() {
    }

    /**
     * 获取单例
     *
     * @return 单例实例
     */
    public static synchronized ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }

    /**
     * 初始组件
     */
    public void init(Context context) {
        // The plugin map is loaded before any component's init runs; only the share and push
        // components receive the Context.
        if (!isComponentFactoryInit) {
            // 初始化组件配置
            loadComponentInfo(context, "plugin_config.xml");
            // 生命周期组件
            PocketLifecycleComponent.getInstance().init();
            // 帐号组件
            PocketUserComponent.getInstance().init();
            // 支付组件
            PocketPayComponent.getInstance().init();
            // 分享组件
            PocketShareComponent.getInstance().init(context);
            // 推送组件
            PocketPushComponent.getInstance().init(context);
            // 截屏组件
            PocketScreenShotComponent.getInstance().init();
            // 语音组件
            PocketVoiceComponent.getInstance().init();
            // 广告组件
            PocketAdsComponent.getInstance().init();
            // Talk组件
            PocketTalkComponent.getInstance().init();
        }
    }

    /**
     * 是否支持对应功能组件的plugin
     *
     * @param type PocketPluginType
     * @return false不支持 true支持
     */
    private boolean isSupportComponent(int type) {
        // An empty parsed map lets every type through; for example, after a failed parse type 9
        // passes here, but getComponentName then finds no entry for 9 in supportedTest and returns
        // null.
        return supportedComponents.isEmpty() || supportedComponents.containsKey(type);
    }

    /**
     * 获取对应对应功能组件的plugin
     *
     * @param type PocketPluginType
     * @return 类名
     */
    private String getComponentName(int type) {
        if (isSupportComponent(type)) {
            // An empty parsed map means the XML yielded nothing, so the Simulate* fallback names
            // are used instead.
            if (supportedComponents.isEmpty()) {
                return supportedTest.get(type);
            } else {
                return supportedComponents.get(type);
            }
        }
        return null;
    }

    /**
     * 获取SDK的AppId, 渠道标识identifier, 是否debug模式, 日志开关
     *
     * @param context Context
     * @return SDKConfigData 配置数据
     */
    public SDKConfigData getSDKConfigData(Context context) {
        Properties pro = new Properties();
        InputStream is = null;
        InputStreamReader isReader = null;
        InputStream stream = null;
        BufferedReader reader = null;

        // With no context, null is returned and no asset is read.
        if (context == null) {
            try {
                if (is != null) {
                    is.close();
                }
                if (isReader != null) {
                    isReader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("MelteviaSDK", "get developer_config.properties wrong");
            }

            return null;
        }

        try {
            is = context.getAssets().open("developer_config.properties");
            isReader = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(isReader);
            StringBuilder newString = new StringBuilder();
            String tempString = null;

            while ((tempString = reader.readLine()) != null) {
                newString.append(Encrypt.decrypt(tempString)).append("\n");
            }

            reader.close();
            is.close();

            // The decrypted text is turned back into a stream because Properties.load parses only
            // from a stream or reader.
            stream = new ByteArrayInputStream(newString.toString().getBytes("UTF-8"));
            pro.load(new InputStreamReader(stream));

        } catch (Exception e) {
            Log.e("MelteviaSDK", "get developer_config.properties wrong");
            // Any failure, such as a missing asset or a decrypt error, falls back to the simulated
            // values; keys already loaded stay, but these seven keys overwrite them.
            this.setSimulateChannelConfigData(pro);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (isReader != null) {
                    isReader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }

            } catch (IOException e) {
                Log.e("MelteviaSDK", "get developer_config.properties wrong");
            }
        }

        // Extra keys are added after construction, so they apply whether pro came from the asset
        // or from the simulated values.
        SDKConfigData sdkConfigData = new SDKConfigData(pro);
        //可以从上一次的json文件中，获取全局沙箱模式
        Map<String, Object> map = readConfigFromLocalFile(context);
        if (map != null && map.containsKey("isGlobalSandBox")) {
            // Concatenating with "" stores the value's string form; for example, a Boolean true is
            // stored as "true".
            sdkConfigData.put("isGlobalSandBox", map.get("isGlobalSandBox") + "");
        }
        //读取SDK合作方版本号
        String sdkVersion = getSdkVersion(context, "qudao_sdk_version.properties");
        // Only a non-empty version is stored; a missing asset gives null and a missing SDK_VERSION
        // key gives "", and both are skipped.
        if (!TextUtils.isEmpty(sdkVersion)) {
            sdkConfigData.put("sdkVersion", sdkVersion);
        }
        //读取Road7 Android SDK 版本号
        String abstractVersion = getSdkVersion(context, "meltevia_sdk_version.properties");
        if (!TextUtils.isEmpty(abstractVersion)) {
            sdkConfigData.put("sdkAbstractVersion", abstractVersion);
        }
        return sdkConfigData;
    }

    /**
     * 从文件中读取SDK的版本号
     *
     * @param context 上下文
     * @param name    文件路径名
     * @return SDK版本号
     */
    private String getSdkVersion(Context context, String name) {
        // Returns null when the asset can't be opened or parsed, and "" when it has no SDK_VERSION
        // key.
        if (context == null) {
            return null;
        }
        InputStream is = null;
        String sdkVersion;
        try {
            is = context.getAssets().open(name);
            //生成对象
            Properties properties = new Properties();
            //加载..
            properties.load(is);
            //获取SDK的版本
            sdkVersion = properties.getProperty("SDK_VERSION", "");
            LogUtils.d(" get sdk version from " + name + ", version: " + sdkVersion);
        } catch (Throwable t) {
            // The stream is closed on the failure path as well, before null is returned.
            ObjectUtils.closeQuietly(is);
            return null;
        }
        ObjectUtils.closeQuietly(is);
        return sdkVersion;
    }

    /**
     * 读取本地Config文件的数据
     *
     * @param context 上下文
     * @return 返回本地Config的数据
     */
    private Map<String, Object> readConfigFromLocalFile(Context context) {
        if (context == null) {
            return null;
        }
        // The file sits in the external cache directory, so it is present only if something wrote
        // it there earlier.
        File configFile = new File(context.getExternalCacheDir(), "abs_sdk_config.json");
        // A missing file gives null, and getSDKConfigData then adds no isGlobalSandBox key.
        if (!configFile.exists()) {
            return null;
        }
        LogUtils.e("Abstract local configuration file exists, " + configFile.getAbsolutePath());
        String configJson = FileUtils.readFile(configFile.getAbsolutePath());
        return JsonUtils.getMap(configJson);
    }

    /**
     * 根据PocketPluginType获取插件实例
     *
     * @param type 类型
     * @return 插件实例
     */
    public Object initComponent(int type) {
        // Creates a new instance on every call through the class's public no-arg constructor; an
        // unknown type, a missing class or a failed constructor all end in null.
        try {
            String name = getComponentName(type);
            if (name == null) {
                Log.e("MelteviaSDK", "The config of channel is not support plugin type:" + type);
                return null;
            }
            Class<?> localClass = Class.forName(name);
            Object component = localClass.newInstance();
            return component;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析读取xml中插件的配置
     **/
    public void loadComponentInfo(Context context, String fileName) {

        // Set before parsing, so a failed load still marks the factory as initialized.
        isComponentFactoryInit = true;
        XmlPullParser pullParser = Xml.newPullParser();
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open(fileName)) {
            pullParser.setInput(is, "utf-8");
            int eventType = pullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = pullParser.getName();
                        if ("plugin".equals(tag)) {
                            // Attributes are read by position, not by name: the first must be the
                            // class name and the second the type as a decimal integer; swapping
                            // them makes parseInt throw.
                            String className = pullParser.getAttributeValue(0);
                            int pluginName = Integer.parseInt(pullParser.getAttributeValue(1));
                            Log.i("MelteviaSDK", pluginName + "====>" + className);
                            // Plugins parsed before a later error stay in the map.
                            supportedComponents.put(pluginName, className);
                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            Log.e("MelteviaSDK", "Exception ===> " + e);
            // The fallback takes effect only if no plugin was parsed before the exception, because
            // getComponentName uses supportedTest only while supportedComponents is empty.
            setSupportTest();
        }
    }

    /**
     * 设置测试组件
     */
    private void setSupportTest() {
        // Types 9 and 10 have no fallback entry, so they resolve to null.
        supportedTest.put(0, "com.meltevia.achive.SimulateUser");
        supportedTest.put(1, "com.meltevia.achive.SimulatePay");
        supportedTest.put(2, "com.meltevia.achive.SimulateShare");
        supportedTest.put(3, "com.meltevia.achive.SimulateLifecycle");
        supportedTest.put(4, "com.meltevia.achive.SimulatePush");
        supportedTest.put(5, "com.meltevia.achive.SimulateShareLifecycle");
        supportedTest.put(6, "com.meltevia.achive.SimulateScreenShot");
        supportedTest.put(7, "com.meltevia.achive.SimulateVoice");
        supportedTest.put(8, "com.meltevia.achive.SimulateAds");
        supportedTest.put(11, "com.meltevia.achive.SimulateActivities");
    }

    /**
     * 设置模拟渠道读取config的值
     *
     * @param pro 属性
     */
    private void setSimulateChannelConfigData(Properties pro) {
        // These values stand in for developer_config.properties whenever it can't be read or
        // decrypted.
        pro.setProperty("appId", "-1");
        pro.setProperty("isDebug", "1");
        pro.setProperty("logOpen", "0");
        pro.setProperty("sdkVersion", "2.0.0");
        pro.setProperty("packageId", "-1");
        pro.setProperty("channelName", "google");
        pro.setProperty("testLogOpen", "0");
    }
}
