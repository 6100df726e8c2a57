// Stand-in for the SDK's billing backend (BillingApiService on https://billing.payment.example/): the orders of the
// store purchases and the verification of their receipts.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.mockwebserver.MockResponse;

/**
 * The SDK backend's billing endpoints. createOrder records an order for a product of a user's role and answers its
 * order number; verifyPurchase takes the store's receipt of that order (its product, a purchase token used once) and
 * marks the order paid. The clients are the clientKeys of the settings (sdk.payment.clientKeys). A refusal answers a
 * negative returnCode with its message.
 */
public final class SdkPayment {
    public static final int NOT_A_CLIENT = -2;
    public static final int MISSING = -3;
    public static final int NO_SUCH_ORDER = -8;
    public static final int BAD_RECEIPT = -9;

    private final List<String> clientKeys = new ArrayList<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private long lastOrderNumber = 100000;

    SdkPayment(SdkBackend backend, Properties settings) {
        clientKeys.addAll(List.of(settings.getProperty("sdk.payment.clientKeys", "").split(",")));
        backend.path("/fe/api/billingiap/createOrder", (game, params, request) -> answer(() -> createOrder(params)));
        backend.path("/fe/api/billingiap/verifyPurchase", (game, params, request) -> answer(() -> verify(params)));
    }

    private synchronized MockResponse answer(java.util.function.Supplier<Map<String, Object>> handler) {
        try {
            return StandInServer.json(200, handler.get());
        } catch (Refusal refusal) {
            return StandInServer.json(200, Map.of("returnCode", refusal.code, "message", refusal.getMessage()));
        }
    }

    private Map<String, Object> createOrder(Map<String, String> p) {
        client(p);
        Order order = new Order(++lastOrderNumber, required(p, "userID"), p.get("serverID"), p.get("roleID"),
                required(p, "productID"), p.get("appTransID"), p.get("amount"), p.get("currency"));
        orders.put(order.orderNumber, order);
        return Map.of("returnCode", 1, "message", "", "data", Map.of("orderNumber", order.orderNumber));
    }

    private Map<String, Object> verify(Map<String, String> p) {
        client(p);
        Order order = orders.get(number(required(p, "orderNumber")));
        if (order == null) {
            throw new Refusal(NO_SUCH_ORDER, "no order " + p.get("orderNumber"));
        }
        String token = required(p, "purchaseToken");
        JsonObject receipt = StandInServer.fromJson(required(p, "receipt"), JsonObject.class);
        if (!order.productId.equals(p.get("productID")) || !token.equals(receipt.get("purchaseToken").getAsString())
                || orders.values().stream().anyMatch(o -> token.equals(o.purchaseToken))) {
            throw new Refusal(BAD_RECEIPT, "the receipt is not order " + order.orderNumber + "'s");
        }
        order.purchaseToken = token;
        order.status = "paid";
        return Map.of("returnCode", 1, "message", "Order " + order.orderNumber + " is paid.");
    }

    private void client(Map<String, String> p) {
        if (!clientKeys.contains(String.valueOf(p.get("clientKey"))) || required(p, "sig").isEmpty()) {
            throw new Refusal(NOT_A_CLIENT, "unknown client " + p.get("clientKey"));
        }
    }

    private static Long number(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String required(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.isEmpty()) {
            throw new Refusal(MISSING, name + " is missing");
        }
        return value;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** An order: "created", then "paid" once its receipt is verified. */
    public static final class Order {
        public final long orderNumber;
        public final String userId;
        public final String serverId;
        public final String roleId;
        public final String productId;
        public final String appTransId;
        public final String amount;
        public final String currency;
        public String status = "created";
        public String purchaseToken;

        Order(long orderNumber, String userId, String serverId, String roleId, String productId, String appTransId,
                String amount, String currency) {
            this.orderNumber = orderNumber;
            this.userId = userId;
            this.serverId = serverId;
            this.roleId = roleId;
            this.productId = productId;
            this.appTransId = appTransId;
            this.amount = amount;
            this.currency = currency;
        }
    }

    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
