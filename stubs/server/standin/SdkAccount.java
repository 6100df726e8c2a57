// Stand-in for the SDK backend's account service (LoginApiService: mapGuestEmail, recoverGuestEmail, secureAccount
// init, secure and invalidate), on the accounts of SdkLogin; updateExtInfo, the registration fields that a game asks its
// players for after a login. Each request's sig is checked as the client makes it (SdkLogin.signed).
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A guest account protected with an email and password (mapGuestEmail) can then log in with that email, and be
 * recovered with it on another device (recoverGuestEmail), which then plays as that guest. Securing an account
 * (secureAccount) links it, in a secure session that init opens, to a new email or to a Zing ID that no one played
 * with yet; invalidate ends that session.
 */
final class SdkAccount {
    /** The key that the SDK decrypts a login's registration fields with (RegisterExtInfoResponse). */
    private static final String INFO_KEY = "YOUR_16_CHAR_KEY";
    private final SdkLogin login;

    SdkAccount(SdkBackend backend, SdkLogin login) {
        this.login = login;
        backend.path("/api/login/mapGuestEmail", SdkLogin.signed(this::protect, "gameID", "userID", "email", "password", "timestamp"));
        backend.path("/api/login/recoverGuestEmail", SdkLogin.signed(this::recover, "gameID", "email", "password", "timestamp"));
        backend.path("/api/login/updateExtInfo", SdkLogin.signed(this::updateExtInfo, "gameID", "userID", "extInfo", "timestamp"));
        for (String type : new String[] {"guest", "email", "zingid", "facebook", "google", "apple", "zalo"}) {
            backend.path("/api/login/secureAccount/init/" + type,
                    SdkLogin.signed(this::initSecure, "gameID", "userID", "sessionID", "token", "timestamp"));
        }
        backend.path("/api/login/secureAccount/secure",
                SdkLogin.signed(this::secure, "gameID", "secureSessionID", "u", "p", "type", "timestamp"));
        backend.path("/api/login/secureAccount/invalidate",
                SdkLogin.signed(this::invalidate, "gameID", "secureSessionID", "timestamp"));
    }

    /** secureAccount/init: opens a secure session for the signed-in user, with the channel it can link. */
    private MockResponse initSecure(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.binding(params);
            if (account == null) {
                return SdkLogin.error(-107, "The session has ended, please log in again");
            }
            account.secureSessionId = UUID.randomUUID().toString();
            // One channel: an email while the user has none, else a Zing ID.
            List<String> channels = List.of(account.email == null ? "EMAIL" : "ZINGID");
            return answer("", Map.of("secureSessionID", account.secureSessionId, "secureChannels", channels));
        }
    }

    /** secureAccount/secure: links the secure session's user to a new email ("u", "p" the MD5) or to an unused Zing ID. */
    private MockResponse secure(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.binding(params);
            String session = params.getOrDefault("secureSessionID", "");
            if (account == null || session.isEmpty() || !session.equals(account.secureSessionId)) {
                return SdkLogin.error(-107, "The session has ended, please log in again");
            }
            String name = params.getOrDefault("u", "").trim();
            String key = game.id + ("zingid".equals(params.get("type")) ? "/zing/" + name : "/email/" + name.toLowerCase());
            SdkLogin.Account linked = login.accounts.get(key);
            if ("zingid".equals(params.get("type"))) {
                if (linked == null || linked.sessionId != null || !linked.passwordMd5.equalsIgnoreCase(params.getOrDefault("p", ""))) {
                    return SdkLogin.error(-108, "This Zing ID cannot be linked");
                }
            } else if (linked != null) {
                return SdkLogin.error(-104, "This email is already registered");
            } else {
                account.email = name.toLowerCase();
                account.passwordMd5 = params.getOrDefault("p", "");
            }
            login.accounts.put(key, account);
            account.secureAcnStatus = true;
            return answer("Your account is now linked with " + name, Map.of("secureSessionID", session));
        }
    }

    /** secureAccount/invalidate: ends a secure session; data is a JSON string, as the client reads it. */
    private MockResponse invalidate(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.account(params.getOrDefault("userID", ""));
            String session = params.getOrDefault("secureSessionID", "");
            boolean open = account != null && !session.isEmpty() && session.equals(account.secureSessionId);
            if (open) {
                account.secureSessionId = null;
            }
            return answer("", new Gson().toJson(Map.of("returnCode", open ? 1 : -107)));
        }
    }

    /** mapGuestEmail: the guest user's new email and the MD5 of its password; the email must be new. */
    private MockResponse protect(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.account(params.getOrDefault("userID", ""));
            String email = params.getOrDefault("email", "").trim().toLowerCase();
            if (account == null || account != login.binding(params)) {
                return SdkLogin.error(-107, "The session has ended, please log in again");
            }
            if (!"GUEST".equals(account.type)) {
                return SdkLogin.error(-109, "Only a guest account can be protected");
            }
            if (account.email != null) {
                return SdkLogin.error(-110, "This account is already protected");
            }
            if (login.accounts.containsKey(game.id + "/email/" + email)) {
                return SdkLogin.error(-104, "This email is already registered");
            }
            account.email = email;
            account.passwordMd5 = params.getOrDefault("password", "");
            login.accounts.put(game.id + "/email/" + email, account);
            return answer("Your account is now protected by " + email,
                    Map.of("accountName", account.name, "email", email, "userID", account.userId));
        }
    }

    /** recoverGuestEmail: a protected guest's email and password; the calling device then holds that guest. */
    private MockResponse recover(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.accounts.get(game.id + "/email/" + params.getOrDefault("email", "").trim().toLowerCase());
            if (account == null || !"GUEST".equals(account.type)) {
                return SdkLogin.error(-111, "No guest account is protected by this email");
            }
            if (!account.passwordMd5.equalsIgnoreCase(params.getOrDefault("password", ""))) {
                return SdkLogin.error(-106, "Wrong password");
            }
            login.accounts.put(game.id + "/guest/" + params.getOrDefault("deviceID", ""), account);
            account.sessionId = UUID.randomUUID().toString();
            return answer("Your guest account is recovered", Map.of("accountName", account.name,
                    "sdkCountry", game.country, "sessionID", account.sessionId, "userID", account.userId));
        }
    }

    /**
     * A login's extInfo: while the game has registration fields and the user has saved none, the fields to fill in
     * ("info": a JSON map of RegisterExtInfo, AES-encrypted and Base64-encoded as RegisterExtInfoResponse reads it).
     */
    static Map<String, Object> extInfo(SdkBackend.Game game, SdkLogin.Account account) {
        if (game.registerFields.isEmpty() || account.extInfo != null) {
            return Map.of("bypass", true);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        game.registerFields.forEach((type, label) -> fields.put(type,
                Map.of("index", fields.size(), "text", label, "type", type, "required", true)));
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(INFO_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] info = cipher.doFinal(new Gson().toJson(fields).getBytes(StandardCharsets.UTF_8));
            return Map.of("bypass", false, "info", Base64.getEncoder().encodeToString(info));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** updateExtInfo: saves the user's registration fields (a JSON ExtInfo) for its current session. */
    private MockResponse updateExtInfo(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.account(params.getOrDefault("userID", ""));
            if (account == null || !account.sessionId.equals(params.get("sessionID"))) {
                return SdkLogin.error(-107, "The session has ended, please log in again");
            }
            Map<String, Object> info = new Gson().fromJson(params.getOrDefault("extInfo", "{}"),
                    new TypeToken<Map<String, Object>>() { }.getType());
            for (String type : game.registerFields.keySet()) {
                if (info == null || info.get(type) == null || String.valueOf(info.get(type)).isBlank()) {
                    return SdkLogin.error(-112, game.registerFields.get(type) + " is required");
                }
            }
            account.extInfo = info;
            return StandInServer.json(200, Map.of("returnCode", 1, "message", "Your information is saved"));
        }
    }

    private static MockResponse answer(String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        body.put("message", message);
        body.put("data", data);
        return StandInServer.json(200, body);
    }
}
