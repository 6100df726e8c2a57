// Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics, not served here): keeps the super
// properties and writes each tracked event, with them, to the log instead of sending it.
package cn.thinkingdata.analytics;

import android.util.Log;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public final class TDAnalytics {
    /**
     * Held in memory only and lost when the process ends; ThinkingData's SDK saves super
     * properties on the device across launches.
     */
    private static final JSONObject superProperties = new JSONObject();

    private TDAnalytics() {}

    public static synchronized void setSuperProperties(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.get(key));
            } catch (JSONException e) {
                Log.w("TDAnalytics", e);
            }
        }
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        Log.i("TDAnalytics", eventName + " " + properties + " " + superProperties);
    }
}
