// Stand-in for the servers that the program talks to (game server, log upload, SDK backend, data socket, in-game
// messages, the pictures at about.example), on 127.0.0.1:443.
package standin;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the servers that the program talks to and that can't be had here: the game's "abstract" server
 * ({@link GameServer}), the log upload ({@link LogCenter}), the SDK backend ({@link SdkBackend}, with {@link SdkLogin},
 * {@link SdkAccount}, {@link SdkSupport}, {@link SdkPayment} and {@link SdkLogs}), the data platform's
 * event socket ({@link DataIngestion}), the in-game message service ({@link Apollo}) and the pictures that the
 * settings name under about.example (one placeholder, stubs/server/picture.png). One HTTPS
 * server on 127.0.0.1:443 (okhttp's MockWebServer) routes each request by its Host header and path to the part
 * that serves it. The hosts resolve here through -Djdk.net.hosts.file=stubs/server/hosts, and its certificate
 * (made by stubs/server/make-cert.sh) is trusted through -Djavax.net.ssl.trustStore.
 * <p>
 * Settings (system properties): standin.keyStore, the key store that make-cert.sh writes (default
 * target/tls/server.p12); standin.config, the apps, games and country that the parts serve (default
 * stubs/server/server.properties).
 */
public final class StandInServer extends Dispatcher {
    private static final Gson GSON = new Gson();
    private static StandInServer running;

    private final MockWebServer web = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    private final GameServer gameServer;
    private final LogCenter logCenter;
    private final SdkBackend sdkBackend;
    private final DataIngestion dataIngestion;
    private final Apollo apollo;

    private StandInServer(Properties settings, byte[] picture) {
        sdkBackend = new SdkBackend(settings);
        gameServer = new GameServer(settings, sdkBackend.login);
        logCenter = new LogCenter();
        dataIngestion = new DataIngestion(settings);
        apollo = new Apollo(settings, sdkBackend.login);
        // First match wins: the game server and the log upload share the host that the config names.
        route("localhost", "/logcenter/", logCenter);
        route("localhost", "/", gameServer);
        route("logcenter-dev\\.example", "/", logCenter);
        route("login-[^.]+\\.games\\.example", "/", sdkBackend);
        route("login-[^.]+\\.sdk-host\\.example", "/", sdkBackend);
        route("data-ingestion\\.example", "/", dataIngestion);
        route("(session|msg)-apollo\\.cyvonix\\.com", "/", apollo);
        route("notification-tracking\\.cyvonix\\.net", "/", apollo);
        route("billing\\.payment\\.example", "/", sdkBackend);
        route("firebaseremoteconfig\\.googleapis\\.com", "/", new RemoteConfig(settings));
        route("about\\.example", "/", new Pictures(settings, picture));
    }

    /** Sends the requests for a host (a regular expression) whose path starts with the prefix to the handler. */
    public void route(String hostPattern, String pathPrefix, Dispatcher handler) {
        routes.add(new Route(Pattern.compile(hostPattern), pathPrefix, handler));
    }

    /** Starts the server once per process (later calls return the running one), waiting up to two minutes for the port. */
    public static synchronized StandInServer start() throws Exception {
        if (running != null) {
            return running;
        }
        Properties settings = new Properties();
        Path config = Paths.get(System.getProperty("standin.config", "stubs/server/server.properties"));
        try (InputStream in = new FileInputStream(config.toFile())) {
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        byte[] picture = Files.readAllBytes(config.resolveSibling("picture.png"));
        StandInServer server;
        // Another build on this machine may hold the port for a while; a MockWebServer starts only
        // once, so each try is a new one.
        for (long deadline = System.currentTimeMillis() + 120_000; ; Thread.sleep(1000)) {
            server = new StandInServer(settings, picture);
            server.web.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.web.useHttps(sslContext().getSocketFactory(), false);
            server.web.setDispatcher(server);
            try {
                server.web.start(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), 443);
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > deadline) {
                    throw e;
                }
            }
        }
        running = server;
        return server;
    }

    public GameServer gameServer() {
        return gameServer;
    }

    public LogCenter logCenter() {
        return logCenter;
    }

    public SdkBackend sdkBackend() {
        return sdkBackend;
    }

    public DataIngestion dataIngestion() {
        return dataIngestion;
    }

    public Apollo apollo() {
        return apollo;
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keyStore", "target/tls/server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String host = String.valueOf(request.getHeader("Host")).replaceFirst(":\\d+$", "");
        String path = String.valueOf(request.getRequestUrl() == null ? "/" : request.getRequestUrl().encodedPath());
        for (Route route : routes) {
            if (route.host.matcher(host).matches() && path.startsWith(route.pathPrefix)) {
                try {
                    return route.handler.dispatch(request);
                } catch (RuntimeException e) {
                    return json(500, Collections.singletonMap("message", String.valueOf(e)));
                }
            }
        }
        return json(404, Collections.singletonMap("message", "no stand-in serves " + host + path));
    }

    /** lib352's answer to a call of its function with these arguments, as stubs/native/lib352.c computes it. */
    static String lib352(String function, String... args) {
        long h = mix(mix(0xcbf29ce484222325L, System.getProperty("vng.sdk.lib352.key", ""), 0x1f), function, 0x1f);
        for (String arg : args) {
            h = mix(h, arg, 0x1e);
        }
        return String.format("%016x", h);
    }

    private static long mix(long h, String text, int end) {
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            h = (h ^ (b & 0xff)) * 0x100000001b3L;
        }
        return (h ^ end) * 0x100000001b3L;
    }

    /** An answer with the body as JSON (a String body is sent as it is). */
    static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body instanceof String ? (String) body : GSON.toJson(body));
    }

    static String toJson(Object value) {
        return GSON.toJson(value);
    }

    static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /** The request's parameters: the query, then a form body's fields (each value decoded, the last one kept). */
    static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new LinkedHashMap<>();
        HttpUrl url = request.getRequestUrl();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
        }
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String field : request.getBody().readUtf8().split("&")) {
                if (!field.isEmpty()) {
                    int eq = field.indexOf('=');
                    String name = eq < 0 ? field : field.substring(0, eq);
                    String value = eq < 0 ? "" : field.substring(eq + 1);
                    params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** The pictures that the settings name under about.example: each is answered with picture.png beside the settings. */
    private static final class Pictures extends Dispatcher {
        private static final Pattern URL = Pattern.compile("https://about\\.example(/[^|,\\s]+\\.png)");
        private final Set<String> paths = new HashSet<>();
        private final byte[] picture;

        Pictures(Properties settings, byte[] picture) {
            this.picture = picture;
            for (String name : settings.stringPropertyNames()) {
                Matcher url = URL.matcher(settings.getProperty(name));
                while (url.find()) {
                    paths.add(url.group(1));
                }
            }
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if (request.getRequestUrl() == null || !paths.contains(request.getRequestUrl().encodedPath())) {
                return json(404, Collections.singletonMap("message", "no picture here"));
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(picture));
        }
    }

    private static final class Route {
        final Pattern host;
        final String pathPrefix;
        final Dispatcher handler;

        Route(Pattern host, String pathPrefix, Dispatcher handler) {
            this.host = host;
            this.pathPrefix = pathPrefix;
            this.handler = handler;
        }
    }
}
