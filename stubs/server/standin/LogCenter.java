// Stand-in for the log center of com.renlara.sdk.data (the batch upload).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the log center that com.renlara.sdk.data uploads to (AnalysisUploadRequest):
 * POST /logcenter/thinkingData/batchUpload with the form field "data", a JSON array of events. It stores each event
 * and the size of each batch, and answers {"code": 200, "data": &lt;events stored&gt;, "message"}; anything else is refused with another code.
 */
public final class LogCenter extends Dispatcher {
    private final List<JsonObject> events = new ArrayList<>();
    private final List<Integer> batchSizes = new ArrayList<>();

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        if (!"/logcenter/thinkingData/batchUpload".equals(request.getRequestUrl().encodedPath())) {
            return answer(404, "no such endpoint", null);
        }
        String data = StandInServer.params(request).get("data");
        List<JsonObject> batch = new ArrayList<>();
        try {
            for (JsonElement event : JsonParser.parseString(String.valueOf(data)).getAsJsonArray()) {
                batch.add(event.getAsJsonObject());
            }
        } catch (RuntimeException e) {
            return answer(400, "data must be a JSON array of events", null);
        }
        events.addAll(batch);
        batchSizes.add(batch.size());
        return answer(200, "success", batch.size());
    }

    private static MockResponse answer(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("data", data);
        body.put("message", message);
        return StandInServer.json(200, body);
    }

    /** The events received, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    /** The size of each upload received, oldest first. */
    public synchronized List<Integer> batchSizes() {
        return new ArrayList<>(batchSizes);
    }
}
