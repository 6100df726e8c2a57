/*
 * Stand-in for the game's own support and web calls through the publisher SDK's public API (PASS, VGSDKSupport), for
 * the start command's "support <call> [args]": the listeners that a game hands in print each callback as
 * "support <- ...".
 */
package host;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vng.com.sdk.PASS;
import vng.com.sdk.VGSDKSupport;
import vng.com.sdk.core.data.models.AIHelpApiConfig;
import vng.com.sdk.core.data.models.AIHelpUserInfo;
import vng.com.sdk.core.data.models.CustomerSupportInfo;
import vng.com.sdk.core.data.models.UserNotificationInfo;
import vng.com.sdk.core.data.models.VGSDKError;
import vng.com.sdk.core.data.models.VGSDKSupportInfo;
import vng.com.sdk.core.enums.EventButtonPosition;
import vng.com.sdk.core.interfaces.ShowPageListener;
import vng.com.sdk.core.interfaces.VGSDKSupportCenterListener;

final class SupportCommands {
    static final String HELP = "support showWebView <url> | showPage <url> | customerSupport <role> | notification <role>"
            + " | supportCenter <userId> | rating | translate <text> <lang> | showEventButton [TOP_LEFT|TOP_RIGHT|BOTTOM_CENTER|...] | hideEventButton"
            + " | requestPermission <android.permission.X>...";

    private SupportCommands() {
    }

    private static void print(String callback, Object... values) {
        StringBuilder line = new StringBuilder("support <- ").append(callback);
        for (Object value : values) {
            line.append(' ').append(value instanceof Throwable ? ((Throwable) value).getMessage() : value);
        }
        System.out.println(line);
    }

    /** Prints onComplete/onError of the page listeners (ShowPage, CustomerSupport, UserNotification). */
    private static final class PageListener implements ShowPageListener, vng.com.sdk.core.interfaces.CustomerSupportListener,
            vng.com.sdk.core.interfaces.UserNotificationListener {
        @Override public void onComplete() { print("onComplete"); }
        @Override public void onError(Error error) { print("onError", error); }
    }

    static void run(List<String> args, Activity current) {
        switch (args.isEmpty() ? "" : args.get(0)) {
            case "showWebView":
                PASS.showWebView(args.get(1), new PageListener());
                break;
            case "showPage":
                PASS.showPage(args.get(1), new PageListener());
                break;
            case "customerSupport":
                CustomerSupportInfo support = new CustomerSupportInfo();
                support.setRoleName(args.get(1));
                PASS.showCustomerSupport(support, new PageListener());
                break;
            case "notification":
                UserNotificationInfo notice = new UserNotificationInfo();
                notice.setRoleName(args.get(1));
                PASS.showUserNotification(notice, new PageListener());
                break;
            case "supportCenter":
                VGSDKSupport.openSupportCenter(new VGSDKSupportInfo(new AIHelpUserInfo.Builder().setUserID(args.get(1)).build(),
                        new AIHelpApiConfig.Builder().build()), new VGSDKSupportCenterListener() {
                    @Override public void onClosed() { print("onClosed"); }
                    @Override public void onError(VGSDKError error) { print("onError", error.getMessage()); }
                    @Override public void onAction(Map<String, ?> payload) { print("onAction", payload); }
                });
                break;
            case "rating":
                PASS.rating();
                break;
            case "translate":
                PASS.translate(args.get(1), args.get(2), text -> print("onComplete", text));
                break;
            case "showEventButton":
                PASS.showEventButton(current, args.size() > 1 ? EventButtonPosition.valueOf(args.get(1)) : null);
                break;
            case "hideEventButton":
                PASS.hideEventButton();
                break;
            case "requestPermission":
                PASS.requestPermission(new ArrayList<>(args.subList(1, args.size())), granted -> print("onResult", granted));
                break;
            default:
                System.out.println(HELP);
        }
    }
}
