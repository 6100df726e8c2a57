// Stand-in for the SDK's in-game message service (the session-apollo and msg-apollo hosts of vng.com.sdk).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;

import io.github.centrifugal.centrifuge.internal.protocol.Protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the SDK's in-game message service. session-apollo: GET api/v1/websocket-servers, authorized by the
 * unsigned JWT of ApolloDiscoveryRequest (gameId, userId and accessToken: the user's live session at SdkLogin), hands out a token and the websocket
 * server. msg-apollo: the app inbox (GET /api/v1/inbox/category, /messages, /counts; PUT /messages/read), authorized
 * by that token, and a websocket at /connection/websocket that speaks the Centrifugo protocol (protobuf, the
 * protocol classes of centrifuge-java): after a connect with the token, the user's channel "user:&lt;gameId&gt;:&lt;userId&gt;"
 * receives each in-app message of the user (op 1001) until the RPC "ack" acknowledges it. A user's inbox and
 * in-app messages are made at the user's first discovery from the apollo.* settings; read state and
 * acknowledgements are kept. notification-tracking: POST /event stores the SDK's notification events.
 */
public final class Apollo extends Dispatcher {
    private static final String SOCKET_SERVER = "wss://msg-apollo.cyvonix.com";
    private static final int PING_SECONDS = 25;
    private static final ScheduledExecutorService PINGER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "apollo-ping");
        thread.setDaemon(true);
        return thread;
    });

    private final Properties settings;
    /** The SDK backend's sessions: a discovery's accessToken is the user's live SDK session. */
    private final SdkLogin login;
    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, Box> tokens = new HashMap<>();
    private final List<JsonObject> events = new ArrayList<>();
    private int messages;

    Apollo(Properties settings, SdkLogin login) {
        this.settings = settings;
        this.login = login;
        for (String category : settings.getProperty("apollo.categories", "").split(",")) {
            String[] parts = category.split(":", 2);
            if (parts.length == 2) {
                categories.add(Map.of("category", parts[0], "description", parts[1]));
            }
        }
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.equals("/api/v1/websocket-servers")) {
            return discover(request);
        }
        if (path.equals("/event")) {
            // notification-tracking: a JSON array of the SDK's notification events; a blank body is its success
            JsonParser.parseString(request.getBody().readUtf8()).getAsJsonArray().forEach(event -> events.add(event.getAsJsonObject()));
            return new MockResponse();
        }
        if (path.equals("/connection/websocket")) {
            return new MockResponse().withWebSocketUpgrade(new Connection());
        }
        Box box = tokens.get(String.valueOf(request.getHeader("Authorization")).replaceFirst("^Bearer ", ""));
        if (box == null) {
            return StandInServer.json(401, Map.of("message", "invalid token"));
        }
        switch (request.getMethod() + " " + path) {
            case "GET /api/v1/inbox/category":
                return data(categories);
            case "GET /api/v1/inbox/messages":
                return data(box.page(StandInServer.params(request)));
            case "GET /api/v1/inbox/counts":
                return data(box.counts());
            case "PUT /api/v1/inbox/messages/read":
                return data(Map.of("updated", box.markRead(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject())));
            default:
                return StandInServer.json(404, Map.of("message", "no such endpoint"));
        }
    }

    /**
     * The discovery: the JWT's payload names the user, whose accessToken must be its live SDK session; its first
     * discovery fills the user's box.
     */
    private MockResponse discover(RecordedRequest request) {
        String[] jwt = String.valueOf(request.getHeader("Authorization")).replaceFirst("^Bearer ", "").split("\\.");
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return StandInServer.json(401, Map.of("message", "malformed token"));
        }
        String gameId = text(claims, "gameId");
        String userId = text(claims, "userId");
        if (gameId.isEmpty() || userId.isEmpty() || text(claims, "accessToken").isEmpty()) {
            return StandInServer.json(401, Map.of("message", "gameId, userId and accessToken are required"));
        }
        SdkLogin.Account account = login.account(userId);
        if (account == null || !text(claims, "accessToken").equals(account.sessionId)) {
            return StandInServer.json(401, Map.of("message", "invalid token"));
        }
        Box box = boxes.computeIfAbsent(gameId.toLowerCase() + ":" + userId, key -> new Box(gameId.toLowerCase(), userId));
        String token = UUID.randomUUID().toString();
        tokens.put(token, box);
        return data(Map.of("token", token, "servers", List.of(SOCKET_SERVER)));
    }

    /** The notification events that the SDK sent (impression, click, close...), oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    /** The msgIds that the user's client acknowledged, oldest first. */
    public synchronized List<String> acknowledged(String gameId, String userId) {
        Box box = boxes.get(gameId.toLowerCase() + ":" + userId);
        return box == null ? List.of() : new ArrayList<>(box.acknowledged);
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static MockResponse data(Object data) {
        return StandInServer.json(200, Map.of("data", data));
    }

    /**
     * One user's messages: the inbox (apollo.inbox.N = category|title|text) and the unacknowledged in-app ones
     * (apollo.inApp.N = title|text, then optionally the label and the deep link of an action, and the message's own
     * fields as name=value: popup (its type), webviewUrl, imageUrl, type and value (the image's action), dismissAfter,
     * allowDismissByTapOutside).
     */
    private final class Box {
        final String gameId;
        final String userId;
        final List<Map<String, Object>> inbox = new ArrayList<>();
        final List<Map<String, Object>> inApp = new ArrayList<>();
        final List<String> acknowledged = new ArrayList<>();

        @SuppressWarnings("unchecked")
        Box(String gameId, String userId) {
            this.gameId = gameId;
            this.userId = userId;
            for (int i = 1; settings.containsKey("apollo.inbox." + i); i++) {
                String[] parts = settings.getProperty("apollo.inbox." + i).split("\\|", 3);
                inbox.add(message(parts[1], parts[2], parts[0]));
            }
            for (int i = 1; settings.containsKey("apollo.inApp." + i); i++) {
                String[] parts = settings.getProperty("apollo.inApp." + i).split("\\|");
                Map<String, Object> message = message(parts[0], parts[1], null);
                Map<String, Object> payload = (Map<String, Object>) message.get("payload");
                for (int p = 2; p < parts.length; p++) {
                    String[] field = parts[p].split("=", 2);
                    if (field.length == 1) {
                        payload.put("actions", List.of(Map.of("label", parts[p], "type", "deep_link", "value", parts[++p])));
                    } else if (field[0].equals("popup")) {
                        message.put("type", field[1]);
                    } else {
                        payload.put(field[0], field[0].equals("dismissAfter") ? Integer.valueOf(field[1])
                                : field[0].equals("allowDismissByTapOutside") ? Boolean.valueOf(field[1]) : field[1]);
                    }
                }
                inApp.add(message);
            }
        }

        private Map<String, Object> message(String title, String text, String category) {
            messages++;
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("campaignId", "c" + messages);
            message.put("msgId", "m" + messages);
            message.put("gameId", gameId);
            message.put("userId", userId);
            message.put("type", "native-half-modal");
            message.put("isInbox", category != null);
            if (category != null) {
                message.put("inbox", new LinkedHashMap<>(Map.of("category", List.of(category), "isRead", false, "title", title, "message", text)));
            }
            message.put("payload", new LinkedHashMap<>(Map.of("title", title, "description", text)));
            long now = System.currentTimeMillis() / 1000;
            message.put("priority", 0);
            message.put("timestamp", String.valueOf(now));
            message.put("createdAt", String.valueOf(now));
            message.put("expiresAt", String.valueOf(now + 30 * 86400));
            return message;
        }

        @SuppressWarnings("unchecked")
        private Map<String, Object> inboxOf(Map<String, Object> message) {
            return (Map<String, Object>) message.get("inbox");
        }

        private boolean inCategory(Map<String, Object> message, String category) {
            return category == null || category.isEmpty() || ((List<?>) inboxOf(message).get("category")).contains(category);
        }

        /** The messages of a category ("" or none: all) from the cursor (an index) on, limit at a time. */
        Map<String, Object> page(Map<String, String> params) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> message : inbox) {
                if (inCategory(message, params.get("category"))) {
                    found.add(message);
                }
            }
            int from = Integer.parseInt(params.getOrDefault("cursor", "0"));
            int to = Math.min(found.size(), from + Integer.parseInt(params.getOrDefault("limit", "10")));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("messages", found.subList(Math.min(from, to), to));
            page.put("hasMore", to < found.size());
            page.put("cursor", to < found.size() ? String.valueOf(to) : null);
            return page;
        }

        Map<String, Object> counts() {
            List<Map<String, Object>> byCategory = new ArrayList<>();
            for (Map<String, Object> category : categories) {
                byCategory.add(count((String) category.get("category")));
            }
            Map<String, Object> counts = count(null);
            counts.put("byCategory", byCategory);
            return counts;
        }

        private Map<String, Object> count(String category) {
            int total = 0;
            int unread = 0;
            for (Map<String, Object> message : inbox) {
                if (inCategory(message, category)) {
                    total++;
                    unread += Boolean.TRUE.equals(inboxOf(message).get("isRead")) ? 0 : 1;
                }
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("category", category);
            count.put("total", total);
            count.put("unread", unread);
            return count;
        }

        /** Marks the named messages read (readAll: every message of the categories); returns how many were unread. */
        int markRead(JsonObject body) {
            List<String> ids = new ArrayList<>();
            body.getAsJsonArray("messageIds").forEach(id -> ids.add(id.getAsString()));
            boolean all = body.has("readAll") && body.get("readAll").getAsBoolean();
            int updated = 0;
            for (Map<String, Object> message : inbox) {
                if ((all || ids.contains((String) message.get("msgId"))) && !Boolean.TRUE.equals(inboxOf(message).put("isRead", true))) {
                    updated++;
                }
            }
            return updated;
        }
    }

    /** One client on the websocket: commands come as length-delimited Protocol.Command, replies go out the same way. */
    private final class Connection extends WebSocketListener {
        private Box box;
        private ScheduledFuture<?> pings;

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (pings != null) {
                pings.cancel(false);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, okhttp3.Response response) {
            onClosed(socket, 0, String.valueOf(t));
        }

        @Override
        public void onMessage(WebSocket socket, okio.ByteString bytes) {
            synchronized (Apollo.this) {
                try (InputStream in = new ByteArrayInputStream(bytes.toByteArray())) {
                    Protocol.Command command;
                    while ((command = Protocol.Command.parseDelimitedFrom(in)) != null) {
                        handle(socket, command);
                    }
                } catch (IOException e) {
                    socket.close(3501, "bad request");
                }
            }
        }

        private void handle(WebSocket socket, Protocol.Command command) {
            Protocol.Reply.Builder reply = Protocol.Reply.newBuilder().setId(command.getId());
            if (command.hasConnect()) {
                box = tokens.get(command.getConnect().getToken());
                if (box == null) {
                    reply.setError(Protocol.Error.newBuilder().setCode(101).setMessage("unauthorized"));
                } else {
                    reply.setConnect(Protocol.ConnectResult.newBuilder().setClient(UUID.randomUUID().toString()).setVersion("stand-in")
                            .setPing(PING_SECONDS).setPong(true));
                    // The client expects the server's ping (an empty reply) every PING_SECONDS.
                    pings = PINGER.scheduleAtFixedRate(() -> socket.send(okio.ByteString.of((byte) 0)), PING_SECONDS, PING_SECONDS, TimeUnit.SECONDS);
                }
            } else if (command.getId() == 0) {
                // The client's pong, an empty command with id 0, is dropped without an answer, and
                // no pong deadline is kept, where a Centrifugo server disconnects a client whose
                // pong does not come in time.
                return;
            } else if (box == null) {
                reply.setError(Protocol.Error.newBuilder().setCode(101).setMessage("unauthorized"));
            } else if (command.hasSubscribe()) {
                String channel = command.getSubscribe().getChannel();
                String user = "user:" + box.gameId + ":" + box.userId;
                if (!channel.equals(user) && !channel.startsWith("role:" + box.gameId + ":" + box.userId + ":")) {
                    reply.setError(Protocol.Error.newBuilder().setCode(103).setMessage("permission denied"));
                } else {
                    // A second subscribe to a channel the client already holds is accepted again
                    // here and pushes the pending in-app messages once more, where a Centrifugo
                    // server answers it with error 105, already subscribed.
                    send(socket, reply.setSubscribe(Protocol.SubscribeResult.getDefaultInstance()));
                    if (channel.equals(user)) {
                        for (Map<String, Object> message : box.inApp) {
                            String data = StandInServer.toJson(Map.of("op", 1001, "d", message, "ttl", 86400, "iat", System.currentTimeMillis() / 1000));
                            send(socket, Protocol.Reply.newBuilder().setPush(Protocol.Push.newBuilder().setChannel(channel)
                                    .setPub(Protocol.Publication.newBuilder().setData(ByteString.copyFromUtf8(data)))));
                        }
                    }
                    return;
                }
            } else if (command.hasUnsubscribe()) {
                reply.setUnsubscribe(Protocol.UnsubscribeResult.getDefaultInstance());
            } else if (command.hasRpc() && command.getRpc().getMethod().equals("ack")) {
                String msgId = text(JsonParser.parseString(command.getRpc().getData().toStringUtf8()).getAsJsonObject(), "msgId");
                box.inApp.removeIf(message -> message.get("msgId").equals(msgId));
                box.acknowledged.add(msgId);
                reply.setRpc(Protocol.RPCResult.newBuilder().setData(ByteString.copyFromUtf8(StandInServer.toJson(Map.of("msgId", msgId)))));
            } else {
                reply.setError(Protocol.Error.newBuilder().setCode(108).setMessage("not available"));
            }
            send(socket, reply);
        }

        private void send(WebSocket socket, Protocol.Reply.Builder reply) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                reply.build().writeDelimitedTo(out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            socket.send(okio.ByteString.of(out.toByteArray()));
        }
    }
}
