// Stand-in for the SDK backend's login service (LoginApiService: createUser, auth, createGameSession,
// checkClientSession, forgetPassword); the login logs go to SdkLogs. Each request's sig is checked as the client
// makes it (lib352's yml digest of the signed fields).
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The SDK backend's accounts and sessions, per game: a guest account per device, email accounts (registered with a
 * password, which is kept as its MD5 and compared with the MD5 that the email login sends), each login giving a new
 * session and keeping the account's token for its later game sessions. Forgot password answers for a registered
 * email and refuses an unknown one. Zing IDs are the publisher's own accounts, made outside the game: only a test's
 * own call ({@link #addZingId}) adds one. A login that names the signed-in user's userID and sessionID (a bind) is
 * bound to that user: a new email becomes that user's, and a login that belongs to another user is refused with 7021.
 */
public final class SdkLogin {
    /** Accounts by game id, login kind and name (the guest's key is its device id). */
    final Map<String, Account> accounts = new HashMap<>();
    private final List<String> resetMails = new ArrayList<>();
    private int lastUserId = 100000;
    /**
     * "This account is bound already": a refusal (returnCode below 1) whose message names the code that the client
     * looks for in it (ErrorCode.QUICK_LOGIN_ACCOUNT_BOUND, 7021).
     */
    static final int BOUND = -7021;

    SdkLogin(SdkBackend backend) {
        backend.path("/api/login/createUser/guest", signed(this::guest, "gameID", "deviceID", "timestamp"));
        backend.path("/api/login/createUser/email", signed(this::register,
                "gameID", "deviceID", "email", "password", "retypePassword", "timestamp"));
        backend.path("/api/login/auth/email", signed(this::emailLogin, "gameID", "email", "password", "timestamp"));
        backend.path("/api/login/auth/zing", signed(this::zingLogin, "gameID", "u", "p", "timestamp"));
        String[] session = {"gameID", "userID", "oauthCode", "appID", "timestamp"};
        backend.path("/api/login/createGameSession/guest", signed(this::gameSession, session));
        backend.path("/api/login/createGameSession/zing", signed(this::gameSession, session));
        backend.path("/api/login/createGameSession/email", signed(this::gameSession,
                "gameID", "userID", "email", "oauthCode", "timestamp"));
        backend.path("/api/login/checkClientSession", signed(this::gameSession, session));
        backend.path("/api/login/forgetPassword/email", signed(this::forgotPassword, "gameID", "email", "timestamp"));
        backend.path("/api/login/forgetPassword", signed(this::forgotPassword, "gameID", "email", "timestamp"));
        // The login notice (Popup.show): the game's page, if it has one.
        backend.action("Popup.show", (game, params, request) -> StandInServer.json(200,
                Map.of("returnCode", 1, "show", !game.loginNotice.isEmpty(), "notify", game.loginNotice)));
    }

    /** The emails that a password reset was sent to. */
    public synchronized List<String> resetMails() {
        return new ArrayList<>(resetMails);
    }

    /** The account of a user id, or null. */
    public synchronized Account account(String userId) {
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    /** createUser/guest: the device's guest account, made at its first login. */
    private synchronized MockResponse guest(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        String device = params.getOrDefault("deviceID", "");
        if (device.isEmpty()) {
            return error(-101, "Missing device id");
        }
        Account account = accounts.computeIfAbsent(game.id + "/guest/" + device, key -> newAccount("GUEST", "Guest " + (lastUserId + 1)));
        return login(game, account);
    }

    /** createUser/email: registers an email account; the email must be new and both passwords the same. */
    private synchronized MockResponse register(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        String email = params.getOrDefault("email", "").trim().toLowerCase();
        String password = params.getOrDefault("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            return error(-102, "Email and password are required");
        }
        if (!password.equals(params.get("retypePassword"))) {
            return error(-103, "The passwords do not match");
        }
        String key = game.id + "/email/" + email;
        Account bound = binding(params);
        if (accounts.containsKey(key)) {
            return params.containsKey("userID") ? error(BOUND, "This account is bound already (7021)")
                    : error(-104, "This email is already registered");
        }
        if (params.containsKey("userID")) {
            if (bound == null) {
                return error(-107, "The session has ended, please log in again");
            }
            bound.email = email;
            bound.passwordMd5 = md5(password);
            accounts.put(key, bound);
            return login(game, bound);
        }
        Account account = newAccount("EMAIL", email);
        account.email = email;
        account.passwordMd5 = md5(password);
        accounts.put(key, account);
        return login(game, account);
    }

    /** auth/email: the email and the MD5 of its password. */
    private synchronized MockResponse emailLogin(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        Account account = accounts.get(game.id + "/email/" + params.getOrDefault("email", "").trim().toLowerCase());
        if (account == null) {
            return error(-105, "This email is not registered");
        }
        if (!account.passwordMd5.equalsIgnoreCase(params.getOrDefault("password", ""))) {
            return error(-106, "Wrong password");
        }
        return bindOrLogin(game, params, account);
    }

    /** Adds a Zing ID with its password to a game's accounts. */
    public synchronized void addZingId(String gameId, String name, String password) {
        Account account = newAccount("ZINGID", name);
        account.passwordMd5 = md5(password);
        accounts.put(gameId + "/zing/" + name, account);
    }

    /** Adds a guest account that was protected with an email and password on another device; answers its user id. */
    public synchronized String addProtectedGuest(String gameId, String device, String email, String password) {
        Account account = newAccount("GUEST", "Guest " + (lastUserId + 1));
        account.email = email;
        account.passwordMd5 = md5(password);
        accounts.put(gameId + "/guest/" + device, account);
        accounts.put(gameId + "/email/" + email, account);
        return account.userId;
    }

    /** auth/zing: the Zing ID ("u") and its password ("p"). */
    private synchronized MockResponse zingLogin(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        Account account = accounts.get(game.id + "/zing/" + params.getOrDefault("u", ""));
        if (account == null) {
            return error(-108, "This Zing ID does not exist");
        }
        if (!account.passwordMd5.equals(md5(params.getOrDefault("p", "")))) {
            return error(-106, "Wrong password");
        }
        return bindOrLogin(game, params, account);
    }

    /**
     * In a bind, the login of an existing account goes on only when it is the signed-in user's own (7021 when it
     * belongs to another user); otherwise it is a plain login.
     */
    private MockResponse bindOrLogin(SdkBackend.Game game, Map<String, String> params, Account account) {
        if (!params.containsKey("userID")) {
            return login(game, account);
        }
        Account bound = binding(params);
        if (bound == null) {
            return error(-107, "The session has ended, please log in again");
        }
        return bound == account ? login(game, account) : error(BOUND, "This account is bound already (7021)");
    }

    /** The signed-in user that a bind names by its userID and live sessionID, or null. */
    Account binding(Map<String, String> params) {
        Account account = account(params.getOrDefault("userID", ""));
        return account != null && account.sessionId != null && account.sessionId.equals(params.get("sessionID")) ? account : null;
    }

    /**
     * createGameSession/* and checkClientSession: a new session for the user's token, or for its live session when
     * it holds no token (a recovered guest: recoverGuestEmail answers a session, not a token).
     */
    private synchronized MockResponse gameSession(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        Account account = account(params.getOrDefault("userID", ""));
        String token = params.getOrDefault("oauthCode", "");
        if (account == null || !(token.isEmpty() ? account.sessionId != null && account.sessionId.equals(params.get("sessionID"))
                : account.token.equals(token))) {
            return error(-107, "The session has ended, please log in again");
        }
        return login(game, account);
    }

    /** forgetPassword (guest) and forgetPassword/email: a reset mail to a registered email. */
    private synchronized MockResponse forgotPassword(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        String email = params.getOrDefault("email", "").trim().toLowerCase();
        if (!accounts.containsKey(game.id + "/email/" + email)) {
            return error(-105, "This email is not registered");
        }
        resetMails.add(email);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        body.put("message", "A link to reset the password was sent to " + email);
        body.put("data", Map.of("email", email));
        return StandInServer.json(200, body);
    }

    private Account newAccount(String type, String name) {
        Account account = new Account();
        account.userId = String.valueOf(++lastUserId);
        account.type = type;
        account.name = name;
        account.token = UUID.randomUUID().toString();
        return account;
    }

    /** A new session of the account, with the account as UserInfoResponse reads it. */
    MockResponse login(SdkBackend.Game game, Account account) {
        account.sessionId = UUID.randomUUID().toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userID", account.userId);
        data.put("accountName", account.name);
        data.put("sessionID", account.sessionId);
        data.put("oauthCode", account.token);
        data.put("sdkCountry", game.country);
        data.put("secureAcnStatus", account.secureAcnStatus);
        data.put("extInfo", SdkAccount.extInfo(game, account));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        body.put("message", "");
        body.put("data", data);
        return StandInServer.json(200, body);
    }

    /** The handler, reached only when the request's sig is lib352's yml digest of these fields in this order. */
    static SdkBackend.Handler signed(SdkBackend.Handler handler, String... fields) {
        return (game, params, request) -> sig(params, fields).equalsIgnoreCase(params.getOrDefault("sig", ""))
                ? handler.handle(game, params, request) : error(-1, "Invalid signature");
    }

    /** What lib352's yml makes of the fields' values (StandInServer.lib352). */
    static String sig(Map<String, String> params, String... fields) {
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = params.getOrDefault(fields[i], "");
        }
        return StandInServer.lib352("yml", values);
    }

    static MockResponse error(int code, String message) {
        return StandInServer.json(200, Map.of("returnCode", code, "message", message));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One account: its user id, login type, name, email and password (as MD5), token and current session. */
    public static final class Account {
        public String userId;
        public String type;
        public String name;
        public String email;
        public String passwordMd5;
        public String token;
        public String sessionId;
        /** What the login answers as secureAcnStatus: true, as the client's secure account link sets it. */
        public boolean secureAcnStatus = true;
        /** The secure session that secureAccount/init opened, or null. */
        public String secureSessionId;
        /** The registration fields that the user saved (updateExtInfo), or null. */
        public Map<String, Object> extInfo;
    }
}
