/*
 * Stand-in for the game's own payment and remote config calls through the publisher SDK's public API
 * (PASS.getProductList, verifyReward, checkItemReward, fetchConfig), for the start command's "pay <call>" and
 * "config": the listeners that a game hands in print each callback as "pay <- ..." or "config <- ...".
 */
package host;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import vng.com.sdk.PASS;
import vng.com.sdk.core.data.models.RewardInfo;
import vng.com.sdk.core.data.models.SkuDetails;
import vng.com.sdk.core.data.models.UserInfo;
import vng.com.sdk.core.interfaces.CheckHasRewardListener;
import vng.com.sdk.core.interfaces.RemoteConfigListener;
import vng.com.sdk.core.interfaces.VerifyRewardListener;

final class PayCommands {
    static final String HELP = "pay products <id>... | reward <serverId> <roleId> | check";

    private PayCommands() {
    }

    static void run(List<String> args) {
        switch (args.isEmpty() ? "" : args.get(0)) {
            case "products":
                PASS.getProductList(args.subList(1, args.size()), products -> {
                    StringBuilder line = new StringBuilder("pay <- onFinished");
                    for (SkuDetails product : products) {
                        line.append(' ').append(product.getSku()).append('=').append(product.getPrice());
                    }
                    System.out.println(line);
                });
                break;
            case "reward":
                UserInfo user = PASS.getCurrentUserInfo();
                PASS.verifyReward(new RewardInfo(user == null ? null : user.userId, args.get(1), args.get(2), null),
                        new VerifyRewardListener() {
                            @Override
                            public void onSuccess(String message) {
                                System.out.println("pay <- onSuccess " + message);
                            }

                            @Override
                            public void onFail(String message, boolean isRetry) {
                                System.out.println("pay <- onFail " + message + " retry=" + isRetry);
                            }
                        });
                break;
            case "check":
                PASS.checkItemReward(new CheckHasRewardListener() {
                    @Override
                    public void onSuccess(boolean hasReward) {
                        System.out.println("pay <- onSuccess " + hasReward);
                    }

                    @Override
                    public void onError(String message) {
                        System.out.println("pay <- onError " + message);
                    }
                });
                break;
            default:
                System.out.println(HELP);
        }
    }

    static void config() {
        PASS.fetchConfig(new RemoteConfigListener() {
            @Override
            public void onComplete(Map<String, String> config) {
                StringBuilder line = new StringBuilder("config <- onComplete");
                new TreeMap<>(config).forEach((key, value) -> line.append(' ').append(key).append('=').append(value));
                System.out.println(line);
            }

            @Override
            public void onFail(String message) {
                System.out.println("config <- onFail " + message);
            }
        });
    }
}
