// Stand-in for Firebase's Remote Config service (firebaseremoteconfig.googleapis.com): each app's values.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The Remote Config fetch (POST /v1/namespaces/firebase:fetch, {"packageName"}): answers {"entries", "state"} with
 * the values of that app from the settings (remoteConfig.&lt;packageName&gt;.&lt;key&gt;=&lt;value&gt;); an app
 * without values has no template (state NO_TEMPLATE).
 */
final class RemoteConfig extends Dispatcher {
    private final Properties settings;

    RemoteConfig(Properties settings) {
        this.settings = settings;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!"/v1/namespaces/firebase:fetch".equals(request.getRequestUrl().encodedPath())) {
            return StandInServer.json(404, Map.of("message", "no such endpoint"));
        }
        JsonObject body = StandInServer.fromJson(request.getBody().readString(StandardCharsets.UTF_8), JsonObject.class);
        // Values are chosen by packageName alone, and no API key is checked, unlike the Remote
        // Config service, which refuses a fetch without a valid API key.
        String prefix = "remoteConfig." + (body.has("packageName") ? body.get("packageName").getAsString() : "") + ".";
        Map<String, String> entries = new LinkedHashMap<>();
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                entries.put(name.substring(prefix.length()), settings.getProperty(name));
            }
        }
        return StandInServer.json(200, entries.isEmpty() ? Map.of("state", "NO_TEMPLATE")
                : Map.of("entries", entries, "state", "UPDATE"));
    }
}
