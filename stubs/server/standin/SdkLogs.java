// Stand-in for the SDK backend's log endpoints (vng.com.sdk LogApiService: Logv2.webhook and the Log.* writes).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The SDK backend's log endpoints, registered on {@link SdkBackend}: "?do=Logv2.webhook" takes a JSON array of
 * events in its body (PassLogUseCase's batches), each "/?do=Log.*" write (open app, login, login failure, the
 * tracking after a login) takes its query. Each stores what arrives, with the game id and the action.
 */
public final class SdkLogs {
    private final List<JsonObject> records = new ArrayList<>();
    private final List<Integer> batchSizes = new ArrayList<>();

    SdkLogs(SdkBackend backend) {
        backend.action("Logv2.webhook", this::webhook);
        for (String write : new String[]{"Log.writeLogOpenApp", "Log.writeLog", "Log.writeLoginFailed", "Log.submitTracking"}) {
            backend.action(write, this::write);
        }
    }

    private synchronized MockResponse webhook(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        List<JsonObject> batch = new ArrayList<>();
        try {
            for (JsonElement event : JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray()) {
                batch.add(record(game, params, event.getAsJsonObject()));
            }
        } catch (RuntimeException e) {
            return StandInServer.json(400, Map.of("returnCode", -1, "message", "the body must be a JSON array of events"));
        }
        records.addAll(batch);
        batchSizes.add(batch.size());
        return StandInServer.json(200, Map.of("returnCode", 1, "message", "stored " + batch.size()));
    }

    private synchronized MockResponse write(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        records.add(record(game, params, StandInServer.fromJson(StandInServer.toJson(params), JsonObject.class)));
        return StandInServer.json(200, Map.of("returnCode", 1, "message", "stored"));
    }

    private static JsonObject record(SdkBackend.Game game, Map<String, String> params, JsonObject body) {
        body.addProperty("gameId", game.id);
        body.addProperty("do", params.get("do"));
        return body;
    }

    /** Every record stored, oldest first: each webhook event and each write, with "gameId" and "do" added. */
    public synchronized List<JsonObject> records() {
        return new ArrayList<>(records);
    }

    /** The number of events of each webhook call, in order. */
    public synchronized List<Integer> batchSizes() {
        return new ArrayList<>(batchSizes);
    }
}
