/*
 * Stand-in for the game's own login calls through the publisher SDK's public API (PASS.showLogin, autoLogin, logout),
 * for the start command's "login <call>": the listener that a game hands in prints each callback as "login <- ...".
 */
package host;

import java.util.List;

import vng.com.sdk.PASS;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.interfaces.LoginListener;

final class LoginCommands {
    static final String HELP = "login show | auto | logout";

    private static final LoginListener LISTENER = new LoginListener() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            System.out.println("login <- onSuccess userId=" + userInfo.userId + " sessionId=" + userInfo.sessionId
                    + " type=" + userInfo.getLoginType() + " name=" + userInfo.getUserName());
        }

        @Override
        public void onFail(Error error) {
            System.out.println("login <- onFail " + error.getMessage());
        }
    };

    private LoginCommands() {
    }

    static void run(List<String> args) {
        switch (args.isEmpty() ? "" : args.get(0)) {
            case "show":
                PASS.showLogin(LISTENER);
                break;
            case "auto":
                PASS.autoLogin(LISTENER);
                break;
            case "logout":
                PASS.logout();
                System.out.println("login <- logged out");
                break;
            default:
                System.out.println(HELP);
        }
    }
}
