// Stand-in for the game's "abstract" server (com.meltevia.integrate.network).
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the game's "abstract" server (com.meltevia.integrate.network: CommonRequest and the Abs*Request
 * classes): init config, login check, orders, platform coins, activation codes with their captcha, and role
 * reports, kept in memory. Each request's sign is checked the way CommonRequest.sign makes it (MD5 over the
 * endpoint's fields in order, a missing one as "null", then the app's appKey); a bad one is refused.
 * Answers are {"code", "message", "data": "<json text>"}; a refusal also carries "error_msg". The apps come from
 * the settings (app.&lt;appId&gt;.*). Platform coins start at none. A login's thirdToken must be the SDK session that
 * {@link SdkLogin} issued to its thirdUserId.
 */
public final class GameServer extends Dispatcher {
    public static final int SUCCESS = 200;
    public static final int NEEDS_ACTIVATION = 5005;
    public static final int NEEDS_ACTIVATION_WITH_CAPTCHA = 5006;
    public static final int REAL_NAME_MISSING = 205001;
    public static final int NOT_ADULT = 205002;
    public static final int BAD_SIGN = 1001;
    public static final int UNKNOWN_APP = 1002;
    public static final int BAD_PARAMETER = 1003;
    public static final int NOT_LOGGED_IN = 1004;
    public static final int NO_SUCH_ORDER = 1005;
    public static final int ORDER_NOT_OPEN = 1006;
    public static final int DUPLICATE_ORDER = 1007;
    public static final int NOT_ENOUGH_COINS = 1008;
    public static final int BAD_CAPTCHA = 1009;
    public static final int BAD_ACTIVATION_CODE = 1010;

    private final Map<String, App> apps = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> accountsByChannelUser = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final AtomicLong sequence = new AtomicLong();
    private final SecureRandom random = new SecureRandom();
    private final SdkLogin sdkLogin;

    GameServer(Properties settings, SdkLogin sdkLogin) {
        this.sdkLogin = sdkLogin;
        for (String name : settings.stringPropertyNames()) {
            if (name.startsWith("app.") && name.endsWith(".appKey")) {
                String id = name.substring(4, name.length() - 7);
                apps.put(id, new App(id, settings));
            }
        }
        endpoint("/config-abstract/abstract/config/init", this::init, "packageId", "timestamp", "source", "appId");
        endpoint("/user-abstract/abstract/user/login/v1", this::login,
                "packageId", "thirdToken", "thirdUserId", "timestamp", "appId");
        endpoint("/order-abstract/abstract/order/add/v1", this::createOrder, "packageId", "thirdUserId", "currency",
                "roleId", "timestamp", "appId", "productName", "amount", "gameOrderId", "gameZoneId", "exInfo");
        endpoint("/order-abstract/abstract/order/platformcoin/pay/v1", this::payWithCoins, "appId", "packageId",
                "deviceNo", "payMethod", "transactionID", "timestamp", "thirdUserId", "version", "source", "payCoin",
                "productId");
        endpoint("/order-abstract/abstract/order/finish", this::finishOrder,
                "appId", "packageId", "finishType", "transactionID", "timestamp");
        endpoint("/user-abstract/abstract/roleInfo/roleReport", this::report, "packageId", "timestamp", "source", "appId");
        endpoint("/extend-abstract/cdk/getKaptcha", this::captcha,
                "appId", "packageId", "channelId", "thirdUserId", "timestamp");
        endpoint("/extend-abstract/cdk/use", this::activate,
                "appId", "packageId", "channelId", "thirdUserId", "cdKey", "timestamp");
    }

    private void endpoint(String path, Handler handler, String... signedFields) {
        endpoints.put(path, new Endpoint(handler, signedFields));
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        Endpoint endpoint = endpoints.get(request.getRequestUrl().encodedPath());
        if (endpoint == null) {
            return StandInServer.json(404, answer(404, "no such endpoint", null));
        }
        Map<String, String> params = StandInServer.params(request);
        try {
            App app = apps.get(params.get("appId"));
            if (app == null) {
                throw new Refusal(UNKNOWN_APP, "unknown appId " + params.get("appId"));
            }
            StringBuilder signed = new StringBuilder();
            for (String field : endpoint.signedFields) {
                signed.append(params.getOrDefault(field, "null"));
            }
            if (!md5(signed.append(app.key).toString()).equalsIgnoreCase(params.get("sign"))) {
                throw new Refusal(BAD_SIGN, "sign error");
            }
            return endpoint.handler.handle(app, params);
        } catch (Refusal refusal) {
            return StandInServer.json(200, answer(refusal.code, refusal.getMessage(), null));
        }
    }

    private static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        if (code != SUCCESS) {
            body.put("error_msg", message);
        }
        body.put("data", data == null ? "" : StandInServer.toJson(data));
        return body;
    }

    private static MockResponse ok(Object data) {
        return StandInServer.json(200, answer(SUCCESS, "success", data));
    }

    private MockResponse init(App app, Map<String, String> p) {
        if (!app.packageIds.contains(p.get("packageId"))) {
            throw new Refusal(UNKNOWN_APP, "unknown packageId " + p.get("packageId"));
        }
        return ok(app.config);
    }

    /** A channel login: the channel's user gets (or has) an account of this app and a fresh token. */
    private MockResponse login(App app, Map<String, String> p) {
        String channelUserId = required(p, "thirdUserId");
        // The channel's token is the SDK session that the SDK backend issued to that user.
        SdkLogin.Account sdkAccount = sdkLogin.account(channelUserId);
        if (sdkAccount == null || !required(p, "thirdToken").equals(sdkAccount.sessionId)) {
            throw new Refusal(NOT_LOGGED_IN, "thirdToken is not the SDK session of " + channelUserId);
        }
        if (app.realName) {
            Map<?, ?> auth = p.get("realAuthInfo") == null ? null : StandInServer.fromJson(p.get("realAuthInfo"), Map.class);
            if (auth == null || !Double.valueOf(1).equals(auth.get("isAuth"))) {
                throw new Refusal(REAL_NAME_MISSING, "real name missing");
            }
            if (!Double.valueOf(1).equals(auth.get("isAdult"))) {
                throw new Refusal(NOT_ADULT, "not adult");
            }
        }
        Account account = accountsByChannelUser.computeIfAbsent(app.id + "/" + p.get("channelId") + "/" + channelUserId, k -> {
            Account created = new Account(app.id + "u" + sequence.incrementAndGet(), app.id, channelUserId);
            accounts.put(created.userId, created);
            return created;
        });
        long lastLoginTime = account.lastLoginTime;
        account.lastLoginTime = System.currentTimeMillis();
        account.token = new BigInteger(128, random).toString(16);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("thirdUserId", account.userId);
        data.put("token", account.token);
        data.put("channelUserId", channelUserId);
        data.put("exInfo", StandInServer.toJson(Map.of("lastLoginTime", lastLoginTime)));
        if (app.activation > 0 && !account.activated) {
            int code = app.activation == 1 ? NEEDS_ACTIVATION : NEEDS_ACTIVATION_WITH_CAPTCHA;
            return StandInServer.json(200, answer(code, "account not activated", data));
        }
        return ok(data);
    }

    private MockResponse createOrder(App app, Map<String, String> p) {
        Account account = account(app, p);
        String gameOrderId = required(p, "gameOrderId");
        String amount = required(p, "amount");
        try {
            if (Double.parseDouble(amount) <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_PARAMETER, "bad amount " + amount);
        }
        for (Order order : orders.values()) {
            if (order.appId.equals(app.id) && order.gameOrderId.equals(gameOrderId)) {
                throw new Refusal(DUPLICATE_ORDER, "game order " + gameOrderId + " exists");
            }
        }
        Order order = new Order(app.id + "t" + System.currentTimeMillis() + sequence.incrementAndGet(), app.id,
                account.userId, gameOrderId, p.get("productId"), amount, p.get("currency"));
        order.gameCoin = Long.parseLong(p.getOrDefault("gameCoin", "0"));
        orders.put(order.transactionId, order);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("transactionId", order.transactionId);
        data.put("currency", order.currency);
        data.put("gameMoney", order.amount);
        return ok(data);
    }

    private MockResponse payWithCoins(App app, Map<String, String> p) {
        Account account = account(app, p);
        Order order = openOrder(app, p);
        if (!order.userId.equals(account.userId)) {
            throw new Refusal(NO_SUCH_ORDER, "order " + order.transactionId + " is not this user's");
        }
        long coins;
        try {
            coins = Long.parseLong(required(p, "payCoin"));
        } catch (NumberFormatException e) {
            throw new Refusal(BAD_PARAMETER, "bad payCoin " + p.get("payCoin"));
        }
        // The coins paid cover the order's price in coins (its gameCoin), and the user has them.
        if (coins <= 0 || coins < order.gameCoin || account.coins < coins) {
            throw new Refusal(NOT_ENOUGH_COINS, "not enough platform coins");
        }
        account.coins -= coins;
        order.status = "paid";
        return ok(Map.of("transactionId", order.transactionId, "balance", account.coins));
    }

    private MockResponse finishOrder(App app, Map<String, String> p) {
        String finishType = p.get("finishType");
        if (!"10".equals(finishType) && !"11".equals(finishType)) {
            throw new Refusal(BAD_PARAMETER, "bad finishType " + finishType);
        }
        Order order = openOrder(app, p);
        order.status = "10".equals(finishType) ? "cancelled" : "failed";
        order.reason = p.get("reason");
        return ok(Map.of("transactionId", order.transactionId, "status", order.status));
    }

    private MockResponse report(App app, Map<String, String> p) {
        Map<String, String> stored = new LinkedHashMap<>(p);
        stored.remove("sign");
        reports.add(stored);
        return ok(null);
    }

    private MockResponse captcha(App app, Map<String, String> p) {
        Account account = account(app, p);
        account.captcha = String.format("%04d", random.nextInt(10000));
        return ok(Map.of("kaptcha", account.captcha));
    }

    /** Spends one of the app's activation codes on the account (with the captcha last given, in mode 2). */
    private MockResponse activate(App app, Map<String, String> p) {
        Account account = account(app, p);
        if (!account.activated) {
            if (app.activation == 2 && (account.captcha == null || !account.captcha.equals(p.get("kaptcha")))) {
                throw new Refusal(BAD_CAPTCHA, "wrong captcha");
            }
            account.captcha = null;
            if (!app.activationCodes.remove(p.get("cdKey"))) {
                throw new Refusal(BAD_ACTIVATION_CODE, "invalid activation code");
            }
            account.activated = true;
        }
        return ok(Map.of("thirdUserId", account.userId));
    }

    private Account account(App app, Map<String, String> p) {
        Account account = accounts.get(p.get("thirdUserId"));
        if (account == null || !account.appId.equals(app.id)) {
            throw new Refusal(NOT_LOGGED_IN, "user " + p.get("thirdUserId") + " has not logged in");
        }
        return account;
    }

    private Order openOrder(App app, Map<String, String> p) {
        Order order = orders.get(p.get("transactionID"));
        if (order == null || !order.appId.equals(app.id)) {
            throw new Refusal(NO_SUCH_ORDER, "no order " + p.get("transactionID"));
        }
        if (!"created".equals(order.status)) {
            throw new Refusal(ORDER_NOT_OPEN, "order " + order.transactionId + " is " + order.status);
        }
        return order;
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty() || "null".equals(value)) {
            throw new Refusal(BAD_PARAMETER, name + " missing");
        }
        return value;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Account account(String userId) {
        return accounts.get(userId);
    }

    public synchronized Order order(String transactionId) {
        return orders.get(transactionId);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** The role reports received, each with its fields (less the sign), oldest first. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    private interface Handler {
        MockResponse handle(App app, Map<String, String> params);
    }

    private static final class Endpoint {
        final Handler handler;
        final String[] signedFields;

        Endpoint(Handler handler, String[] signedFields) {
            this.handler = handler;
            this.signedFields = signedFields;
        }
    }

    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An app of the game server as the settings give it: app.&lt;appId&gt;.appKey, .packageIds, .activation (0 none,
     * 1 a code, 2 a code and the captcha), .realName (1: logins need an adult's real-name info), .activationCodes, and
     * .config.* (the config that init hands out). */
    private static final class App {
        final String id;
        final String key;
        final Set<String> packageIds;
        final int activation;
        final boolean realName;
        final Set<String> activationCodes;
        final Map<String, String> config = new LinkedHashMap<>();

        App(String id, Properties s) {
            String prefix = "app." + id + ".";
            this.id = id;
            key = s.getProperty(prefix + "appKey");
            packageIds = new HashSet<>(Arrays.asList(s.getProperty(prefix + "packageIds", "").split(",")));
            activation = Integer.parseInt(s.getProperty(prefix + "activation", "0"));
            realName = "1".equals(s.getProperty(prefix + "realName"));
            activationCodes = new HashSet<>(Arrays.asList(s.getProperty(prefix + "activationCodes", "").split(",")));
            activationCodes.remove("");
            for (String name : s.stringPropertyNames()) {
                if (name.startsWith(prefix + "config.")) {
                    config.put(name.substring(prefix.length() + 7), s.getProperty(name));
                }
            }
        }
    }

    /** A player's account on an app, made at the first login of a channel user. */
    public static final class Account {
        public final String userId;
        public final String appId;
        public final String channelUserId;
        public String token;
        public long lastLoginTime;
        public boolean activated;
        public long coins;
        String captcha;

        Account(String userId, String appId, String channelUserId) {
            this.userId = userId;
            this.appId = appId;
            this.channelUserId = channelUserId;
        }
    }

    /** An order: "created", then "paid" (platform coins), "cancelled" (finish 10) or "failed" (finish 11). */
    public static final class Order {
        public final String transactionId;
        public final String appId;
        public final String userId;
        public final String gameOrderId;
        public final String productId;
        public final String amount;
        public final String currency;
        public String status = "created";
        public String reason;
        long gameCoin;

        Order(String transactionId, String appId, String userId, String gameOrderId, String productId, String amount,
              String currency) {
            this.transactionId = transactionId;
            this.appId = appId;
            this.userId = userId;
            this.gameOrderId = gameOrderId;
            this.productId = productId;
            this.amount = amount;
            this.currency = currency;
        }
    }
}
