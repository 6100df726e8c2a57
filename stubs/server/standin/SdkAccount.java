// Stand-in for the SDK backend's account service (LoginApiService: mapGuestEmail, recoverGuestEmail), on the
// accounts of SdkLogin.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A guest account protected with an email and password (mapGuestEmail) can then log in with that email, and be
 * recovered with it on another device (recoverGuestEmail), which then plays as that guest.
 */
final class SdkAccount {
    private final SdkLogin login;

    SdkAccount(SdkBackend backend, SdkLogin login) {
        this.login = login;
        backend.path("/api/login/mapGuestEmail", this::protect);
        backend.path("/api/login/recoverGuestEmail", this::recover);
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

    private static MockResponse answer(String message, Map<String, Object> data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("returnCode", 1);
        body.put("message", message);
        body.put("data", data);
        return StandInServer.json(200, body);
    }
}
