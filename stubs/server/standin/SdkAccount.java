// Stand-in for the SDK backend's account service (LoginApiService: mapGuestEmail, recoverGuestEmail), on the
// accounts of SdkLogin; updateExtInfo, the registration fields that a game asks its players for after a login.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A guest account protected with an email and password (mapGuestEmail) can then log in with that email, and be
 * recovered with it on another device (recoverGuestEmail), which then plays as that guest.
 */
final class SdkAccount {
    /** The key that the SDK decrypts a login's registration fields with (RegisterExtInfoResponse). */
    private static final String INFO_KEY = "YOUR_16_CHAR_KEY";
    private final SdkLogin login;

    SdkAccount(SdkBackend backend, SdkLogin login) {
        this.login = login;
        backend.path("/api/login/mapGuestEmail", this::protect);
        backend.path("/api/login/recoverGuestEmail", this::recover);
        backend.path("/api/login/updateExtInfo", this::updateExtInfo);
    }

    /** mapGuestEmail: the guest user's new email and the MD5 of its password; the email must be new. */
    private MockResponse protect(SdkBackend.Game game, Map<String, String> params, RecordedRequest request) {
        synchronized (login) {
            SdkLogin.Account account = login.account(params.getOrDefault("userID", ""));
            String email = params.getOrDefault("email", "").trim().toLowerCase();
            if (account == null || !"GUEST".equals(account.type)) {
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
            account.sessionId = java.util.UUID.randomUUID().toString();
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

    private static MockResponse answer(String message, Map<String, Object> data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        body.put("message", message);
        body.put("data", data);
        return StandInServer.json(200, body);
    }
}
