// Stand-in for the data platform's event socket (wss://data-ingestion.example, vng.com.sdk's GameSocketClient).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the data platform's event socket that GameSocketClient opens: a websocket on
 * /sdk/v1.1, /sdk-google/v1.1 and /sdk-facebook/v1.1 of data-ingestion.example. A connection
 * needs an "authorization" header that is one of the game's client tokens (setting
 * ingestion.clientTokens, comma-separated), else it is refused with 401. On opening it sends the
 * server's clock ({"timestamp":"&lt;ms&gt;"}); it stores each JSON event that arrives, with the path
 * it came on.
 */
public final class DataIngestion extends Dispatcher {
    private final List<String> tokens;
    private final Map<String, List<JsonObject>> events = new HashMap<>();

    DataIngestion(Properties settings) {
        tokens = Arrays.asList(settings.getProperty("ingestion.clientTokens", "").split(","));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (!path.matches("/sdk(-google|-facebook)?/v1\\.1")) {
            return StandInServer.json(404, Map.of("message", "no such socket"));
        }
        String token = request.getHeader("authorization");
        if (token == null || !tokens.contains(token)) {
            return StandInServer.json(401, Map.of("message", "unknown client token"));
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.send("{\"timestamp\":\"" + System.currentTimeMillis() + "\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                synchronized (events) {
                    events.computeIfAbsent(path, p -> new ArrayList<>()).add(JsonParser.parseString(text).getAsJsonObject());
                }
            }
        });
    }

    /** The events received on a path (such as "/sdk/v1.1"), oldest first. */
    public List<JsonObject> events(String path) {
        synchronized (events) {
            return new ArrayList<>(events.getOrDefault(path, List.of()));
        }
    }
}
