/*
 * Stand-in for the game's own account calls through the publisher SDK's public API (PASS.manageAccount, bindAccount,
 * linkingAccount, linkingAccountEnabled, checkUserBindingAccount, switchAccount, quickLogin, showQuickLoginForm,
 * showQuickLoginChannelForm, directLogin), for the start command's "account <call>": the listeners that a game hands
 * in print each callback as "account <- <callback> <values>".
 */
package host;

import java.util.List;

import vng.com.sdk.PASS;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.enums.SocialType;
import vng.com.sdk.core.interfaces.BindAccountListener;
import vng.com.sdk.core.interfaces.LoginListener;
import vng.com.sdk.core.interfaces.ManageAccountListener;
import vng.com.sdk.core.interfaces.SecureAccountListener;
import vng.com.sdk.core.interfaces.SwitchAccountListener;

final class AccountCommands {
    static final String HELP = "account manage | bind | secure | enabled | check | switch | quick | form | channels | direct <SocialType>";

    private static final Listener LISTENER = new Listener();

    private AccountCommands() {
    }

    private static void print(String callback, Object... values) {
        StringBuilder line = new StringBuilder("account <- ").append(callback);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        System.out.println(line);
    }

    private static String user(UserInfo userInfo) {
        return "userId=" + userInfo.userId + " type=" + userInfo.getLoginType() + " name=" + userInfo.getUserName();
    }

    static void run(List<String> args) {
        switch (args.isEmpty() ? "" : args.get(0)) {
            case "manage":
                PASS.manageAccount(LISTENER);
                break;
            case "bind":
                PASS.bindAccount(LISTENER);
                break;
            case "secure":
                PASS.linkingAccount(LISTENER);
                break;
            case "enabled":
                System.out.println("= " + PASS.linkingAccountEnabled());
                break;
            case "check":
                PASS.checkUserBindingAccount(isBound -> print("onUserBound", isBound));
                break;
            case "switch":
                PASS.switchAccount(LISTENER);
                break;
            case "quick":
                PASS.quickLogin(LISTENER);
                break;
            case "form":
                PASS.showQuickLoginForm(LISTENER);
                break;
            case "channels":
                PASS.showQuickLoginChannelForm(LISTENER);
                break;
            case "direct":
                PASS.directLogin(SocialType.valueOf(args.size() > 1 ? args.get(1) : "GUEST"), LISTENER);
                break;
            default:
                System.out.println(HELP);
        }
    }

    /** One listener for every account call, as a game's account screen would hand in. */
    private static final class Listener implements LoginListener, ManageAccountListener, BindAccountListener,
            SwitchAccountListener, SecureAccountListener {
        @Override
        public void onSuccess(UserInfo userInfo) {
            print("onSuccess", user(userInfo));
        }

        @Override
        public void onFail(Error error) {
            print("onFail", error.getMessage());
        }

        @Override
        public void onSwitchAccountSuccess(UserInfo userInfo) {
            print("onSwitchAccountSuccess", user(userInfo));
        }

        @Override
        public void onBoundAccountSuccess(UserInfo userInfo) {
            print("onBoundAccountSuccess", user(userInfo));
        }

        @Override
        public void onClose() {
            print("onClose");
        }

        @Override
        public void onSuccess() {
            print("onSuccess");
        }

        @Override
        public void onCancel() {
            print("onCancel");
        }
    }
}
