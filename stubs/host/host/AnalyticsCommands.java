/*
 * Stand-in for the game's own analytics calls through the publisher SDK's public API (VGSDKAnalytics, PASS), for the
 * start command's "analytics <call> [args]", with the device's network switch and what the stand-in server received
 * (the data socket's events, the SDK's log records, the game's own data log).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.StandInServer;
import vng.com.sdk.PASS;
import vng.com.sdk.VGSDKAnalytics;
import vng.com.sdk.internal.core.socket.SocketMode;

final class AnalyticsCommands {
    static final String HELP = "analytics event <name> [key=value...] | log [key=value...] | socket <json>"
            + " | network on|off | received";

    private AnalyticsCommands() {
    }

    private static HashMap<String, String> pairs(List<String> words) {
        HashMap<String, String> map = new HashMap<>();
        for (String word : words) {
            map.put(word.substring(0, word.indexOf('=')), word.substring(word.indexOf('=') + 1));
        }
        return map;
    }

    static void run(List<String> args) throws Exception {
        switch (args.isEmpty() ? "" : args.get(0)) {
            case "event":
                VGSDKAnalytics.miscCustomEvent(args.get(1), new HashMap<>(pairs(args.subList(2, args.size()))));
                break;
            case "log":
                PASS.sendLog(pairs(args.subList(1, args.size())));
                break;
            case "socket":
                PASS.sendLogDPSDK(SocketMode.SDK, new JSONObject(args.get(1)));
                break;
            case "network":
                ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(network).setActiveNetworkInfo("on".equals(args.get(1)) ? ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED) : null);
                break;
            case "received":
                StandInServer server = StandInServer.start();
                for (String path : new String[]{"/sdk/v1.1", "/sdk-google/v1.1", "/sdk-facebook/v1.1"}) {
                    server.dataIngestion().events(path).forEach(e -> System.out.println("socket " + path + " <- " + e));
                }
                server.sdkBackend().logs().records().forEach(r -> System.out.println("log <- " + r));
                System.out.println("log batches " + server.sdkBackend().logs().batchSizes());
                server.logCenter().events().forEach(e -> System.out.println("data log <- " + e));
                server.apollo().events().forEach(e -> System.out.println("notification tracking <- " + e));
                break;
            default:
                System.out.println(HELP);
        }
    }
}
