// Stand-in for the SDK's billing backend (BillingApiService on https://billing.payment.example/): the orders of the
// store purchases and the verification of their receipts.
package standin;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.mockwebserver.MockResponse;

/**
 * The SDK backend's billing endpoints. createOrder records an order for a product of a user's role and answers its
 * order number; verifyPurchase takes the store's receipt of that order (its product and account, signed by the store,
 * a purchase token used once) and marks the created order paid; deliveryPackage delivers the pre-registration reward
 * of a store purchase to a role, once per purchase token. The clients are the clientKeys of the settings
 * (sdk.payment.clientKeys), each request signed through lib352 with the client's secret key
 * (sdk.payment.secretKey.&lt;clientKey&gt;); the reward products are sdk.payment.rewards. A refusal answers a negative
 * returnCode with its message.
 */
public final class SdkPayment {
    public static final int NOT_A_CLIENT = -2;
    public static final int MISSING = -3;
    public static final int NO_SUCH_ORDER = -8;
    public static final int BAD_RECEIPT = -9;
    public static final int NOT_A_REWARD = -20;
    public static final int DELIVERED = -21;
    /** The fields that the client signs, in its order (sorted names); a field that it did not send signs as "null". */
    private static final String[] ORDER_FIELDS = {"addInfo", "amount", "appTransID", "clientKey", "clientVersion",
            "country", "currency", "lang", "paymentGatewayID", "paymentPartnerID", "pmcID", "productID", "providerID",
            "roleID", "serverID", "ts", "userID", "version"};
    private static final String[] RECEIPT_FIELDS = {"clientKey", "clientVersion", "lang", "orderNumber",
            "paymentGatewayID", "productID", "purchaseToken", "receipt", "receiptSign", "ts", "version"};

    private final List<String> clientKeys = new ArrayList<>();
    private final Properties settings;
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final List<String> rewards;
    /** The purchase tokens whose reward was delivered, with the role it went to. */
    private final Map<String, String> delivered = new LinkedHashMap<>();
    private long lastOrderNumber = 100000;
    /** The Play Store's signing key: the store signs each receipt with it, this backend checks with its public half. */
    private final KeyPair store;

    SdkPayment(SdkBackend backend, Properties settings) {
        this.settings = settings;
        clientKeys.addAll(List.of(settings.getProperty("sdk.payment.clientKeys", "").split(",")));
        rewards = List.of(settings.getProperty("sdk.payment.rewards", "").split(","));
        try {
            // The store key pair is generated anew for each SdkPayment, so a receipt passes
            // storeSigned only when storeSignature of this same instance signed it; Google Play
            // instead signs purchase data with the app's one lasting key pair, whose public half
            // the developer gets from the Play Console.
            store = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        backend.path("/fe/api/billingiap/createOrder", (game, params, request) -> answer(() -> createOrder(params)));
        backend.path("/fe/api/billingiap/verifyPurchase", (game, params, request) -> answer(() -> verify(params)));
        backend.path("/pre-registration-reward/deliveryPackage", (game, params, request) -> answer(() -> deliver(params)));
    }

    private synchronized MockResponse answer(java.util.function.Supplier<Map<String, Object>> handler) {
        try {
            return StandInServer.json(200, handler.get());
        } catch (Refusal refusal) {
            return StandInServer.json(200, Map.of("returnCode", refusal.code, "message", refusal.getMessage()));
        }
    }

    private Map<String, Object> createOrder(Map<String, String> p) {
        client(p, ORDER_FIELDS);
        Order order = new Order(++lastOrderNumber, required(p, "userID"), p.get("serverID"), p.get("roleID"),
                required(p, "productID"), p.get("appTransID"), p.get("amount"), p.get("currency"));
        orders.put(order.orderNumber, order);
        return Map.of("returnCode", 1, "message", "", "data", Map.of("orderNumber", order.orderNumber));
    }

    private Map<String, Object> verify(Map<String, String> p) {
        client(p, RECEIPT_FIELDS);
        Order order = orders.get(number(required(p, "orderNumber")));
        if (order == null || !"created".equals(order.status)) {
            throw new Refusal(NO_SUCH_ORDER, "no open order " + p.get("orderNumber"));
        }
        String token = required(p, "purchaseToken");
        String json = required(p, "receipt");
        JsonObject receipt = StandInServer.fromJson(json, JsonObject.class);
        if (!order.productId.equals(p.get("productID")) || !token.equals(text(receipt, "purchaseToken"))
                || !order.productId.equals(text(receipt, "productId"))
                || !String.valueOf(order.orderNumber).equals(text(receipt, "obfuscatedAccountId"))
                || !storeSigned(json, required(p, "receiptSign"))
                || orders.values().stream().anyMatch(o -> token.equals(o.purchaseToken))) {
            throw new Refusal(BAD_RECEIPT, "the receipt is not order " + order.orderNumber + "'s");
        }
        order.purchaseToken = token;
        order.status = "paid";
        return Map.of("returnCode", 1, "message", "Order " + order.orderNumber + " is paid.");
    }

    /** deliveryPackage: a known reward product's package goes to the role once per purchase token. */
    private Map<String, Object> deliver(Map<String, String> p) {
        String product = required(p, "productID");
        String token = required(p, "purchaseToken");
        String role = required(p, "userID") + "/" + required(p, "serverID") + "/" + required(p, "roleID");
        if (!rewards.contains(product)) {
            throw new Refusal(NOT_A_REWARD, "No reward package for " + product + ".");
        }
        if (delivered.containsKey(token)) {
            throw new Refusal(DELIVERED, "This reward was delivered already.");
        }
        delivered.put(token, role);
        return Map.of("returnCode", 1, "message", "The " + product + " package is delivered to role " + p.get("roleID") + ".");
    }

    /** The client's sig: lib352's signWithKey under the client's secret key over the fields' values in order. */
    private void client(Map<String, String> p, String[] fields) {
        String key = String.valueOf(p.get("clientKey"));
        StringBuilder values = new StringBuilder();
        for (String field : fields) {
            values.append(p.get(field));
        }
        if (!clientKeys.contains(key) || !required(p, "sig").equals(
                StandInServer.lib352("f", settings.getProperty("sdk.payment.secretKey." + key, ""), values.toString()))) {
            throw new Refusal(NOT_A_CLIENT, "unknown client " + key + " or a bad sig");
        }
    }

    private static String text(JsonObject json, String name) {
        return json.has(name) ? json.get(name).getAsString() : null;
    }

    private boolean storeSigned(String receipt, String sign) {
        try {
            Signature check = Signature.getInstance("SHA256withRSA");
            check.initVerify(store.getPublic());
            check.update(receipt.getBytes(StandardCharsets.UTF_8));
            return check.verify(Base64.getDecoder().decode(sign));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** The Play Store's signature of a receipt (for a test's own store, which sells as the Play Store does). */
    public String storeSignature(String receipt) {
        try {
            Signature sign = Signature.getInstance("SHA256withRSA");
            sign.initSign(store.getPrivate());
            sign.update(receipt.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sign.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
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
