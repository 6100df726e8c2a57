// Stand-in for the SDK's backend (vng.com.sdk, the Retrofit services in internal/core/domain/remote/apiService).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the SDK's backend (vng.com.sdk: the Retrofit services in internal/core/domain/remote/apiService),
 * on the hosts login-&lt;gameId&gt;.*.example. Requests go by path, and on "/" by the "do" parameter, to one handler
 * each ({@link #path}, {@link #action}); the SDK's endpoints are added here as their jobs come in. It keeps one
 * record per game id (made at its first request from the sdk.* settings): the login channels it offers, and the
 * country that this machine's address belongs to.
 */
public final class SdkBackend extends Dispatcher {
    private static final Pattern GAME_HOST = Pattern.compile("login-([^.]+)\\..*");

    private final Properties settings;
    private final Map<String, Game> games = new HashMap<>();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Handler> actions = new HashMap<>();
    private final SdkLogs logs;
    /** The login service: accounts and sessions. */
    public final SdkLogin login;
    private final SdkSupport support;
    /** The billing service: orders and their receipts. */
    public final SdkPayment payment;

    SdkBackend(Properties settings) {
        this.settings = settings;
        action("Bootstrap.show", this::boot);
        action("FilterIP.active", this::country);
        logs = new SdkLogs(this);
        login = new SdkLogin(this);
        new SdkAccount(this, login);
        support = new SdkSupport(this, settings);
        payment = new SdkPayment(this, settings);
    }

    /** The event button and translate endpoints' state. */
    public SdkSupport support() {
        return support;
    }

    /** Serves a path (the "/" path goes by its "do" parameter instead). */
    public void path(String path, Handler handler) {
        paths.put(path, handler);
    }

    /** Serves "/?do=&lt;name&gt;". */
    public void action(String name, Handler handler) {
        actions.put(name, handler);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Matcher host = GAME_HOST.matcher(String.valueOf(request.getHeader("Host")));
        Game game = game(host.matches() ? host.group(1) : "");
        Map<String, String> params = StandInServer.params(request);
        String path = request.getRequestUrl().encodedPath();
        Handler handler = "/".equals(path) ? actions.get(params.get("do")) : paths.get(path);
        if (handler == null) {
            return StandInServer.json(404, Map.of("returnCode", -404, "message", "no such endpoint"));
        }
        return handler.handle(game, params, request);
    }

    /** The log endpoints' records. */
    public SdkLogs logs() {
        return logs;
    }

    /** The record of a game, made from the settings at its first request. */
    public synchronized Game game(String gameId) {
        return games.computeIfAbsent(gameId, id -> new Game(id, settings));
    }

    /** Bootstrap.show: what the game's login screen offers, its notice, whether in-app messages and the app inbox show, the local pushes. */
    private MockResponse boot(Game game, Map<String, String> params, RecordedRequest request) {
        List<Map<String, Object>> channels = new ArrayList<>();
        for (String name : game.loginChannels) {
            channels.add(Map.of("name", name, "index", channels.size() + 1, "line", 1));
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        List<Map<String, Object>> support = new ArrayList<>();
        for (String name : game.supportItems) {
            support.add(Map.of("name", name, "index", support.size() + 1, "line", 1));
        }
        body.put("login_channel", Map.of("list", channels, "support", Map.of("is_show", !support.isEmpty(), "list", support)));
        body.put("notify", Map.of("show", !game.notice.isEmpty(), "notify", game.notice));
        body.put("secure_account_status", game.secureAccount);
        body.put("force", false);
        body.put("translate", SdkSupport.translateConfig(game.id));
        body.put("in_app_message", Map.of("show", game.inAppMessage));
        body.put("app_inbox", Map.of("show", Boolean.parseBoolean(settings.getProperty("sdk.appInbox")),
                "default_position", settings.getProperty("sdk.defaultPosition")));
        body.put("local_push", Map.of("update_time", game.localPushTime, "data", game.localPushes));
        return StandInServer.json(200, body);
    }

    /** FilterIP.active: the country of the caller's address. */
    private MockResponse country(Game game, Map<String, String> params, RecordedRequest request) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        body.put("country", game.country);
        body.put("country_code", game.country);
        body.put("country_login", game.country);
        body.put("country_name", new Locale("", game.country).getDisplayCountry(Locale.ENGLISH));
        body.put("country_language", game.language);
        body.put("default_lang", game.language);
        return StandInServer.json(200, body);
    }

    public interface Handler {
        MockResponse handle(Game game, Map<String, String> params, RecordedRequest request);
    }

    /** A game as the SDK backend knows it: sdk.loginChannels (LoginType names), sdk.country, sdk.language, sdk.inAppMessage,
     * sdk.secureAccount, sdk.notice, sdk.loginNotice, sdk.supportItems and sdk.registerFields. */
    public static final class Game {
        public final String id;
        public final List<String> loginChannels;
        public String country;
        public String language;
        public boolean inAppMessage;
        /** Whether its players may secure their accounts (boot's secure_account_status, 1 or 0; sdk.secureAccount). */
        public int secureAccount;
        /** The notice that the login screen shows first (Bootstrap.show), and the page shown after a login (Popup.show); "": none. */
        public String notice;
        public String loginNotice;
        /** The local pushes ({"timer": seconds since the epoch, "content"}) and their update time; none until a test's call. */
        public final List<Map<String, Object>> localPushes = new ArrayList<>();
        public long localPushTime = -1;
        /** The login screen's support items (LoginType names; sdk.supportItems, none by default). */
        public final List<String> supportItems = new ArrayList<>();
        /** The registration fields that its players fill in after logging in: type to label (sdk.registerFields as
         * type:label pairs, none by default). */
        public final Map<String, String> registerFields = new LinkedHashMap<>();

        Game(String id, Properties s) {
            this.id = id;
            loginChannels = new ArrayList<>(Arrays.asList(s.getProperty("sdk.loginChannels", "GUEST").split(",")));
            country = s.getProperty("sdk.country", "MY");
            language = s.getProperty("sdk.language", "en");
            inAppMessage = Boolean.parseBoolean(s.getProperty("sdk.inAppMessage"));
            secureAccount = Integer.parseInt(s.getProperty("sdk.secureAccount", "0"));
            notice = s.getProperty("sdk.notice", "");
            loginNotice = s.getProperty("sdk.loginNotice", "");
            for (String name : s.getProperty("sdk.supportItems", "").split(",")) {
                if (!name.isBlank()) {
                    supportItems.add(name.trim());
                }
            }
            for (String field : s.getProperty("sdk.registerFields", "").split(",")) {
                String[] parts = field.split(":", 2);
                if (parts.length == 2) {
                    registerFields.put(parts[0].trim(), parts[1].trim());
                }
            }
        }
    }
}
