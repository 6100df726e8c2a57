package com.renlara.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telvatia.utils.Road7SdkUtil;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AbsSDKActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import host.StartDriver;
import standin.GameServer;
import standin.SdkPayment;
import standin.StandInServer;
import vng.com.sdk.PASS;
import vng.com.sdk.internal.core.SdkCore;

/**
 * Lua's pay through the channel: AbsSDKActivity, MelteviaSDK and the game server's order (PayHelper), the channel
 * adapter PocketBPay and its PayHelper, PASS.pay and the SDK's payment screen, its PaymentManager and Play Billing,
 * which has no Play Store here; the player logs in as a guest on the SDK's login screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    private static final String ROLE = "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleName\":\"Eve\"}";
    private StandInServer server;
    private Activity current;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The in-app messages that follow a login (the inbox's job) would cover the pay screens here.
        server.sdkBackend().game("g1").inAppMessage = false;
        StartDriver.startApp(true);
        current = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        Cocos2dxLuaJavaBridge.CALLS.clear();
        Road7SdkUtil.doInitSDK(7);
        assertEquals(0, luaReply(1).getInt("state"));
        Road7SdkUtil.doAutoLogin();
        tap("Play as guest");
        JSONObject login = luaReply(2);
        assertEquals(2, login.getInt("type"));
        assertEquals(0, login.getInt("state"));
    }

    /** Runs the screens (opening each one that is started, as the system does) until done or 20 s. */
    private void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(type(next), next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Class<? extends Activity> type(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private JSONObject luaReply(int calls) throws Exception {
        runUntil(() -> Cocos2dxLuaJavaBridge.CALLS.size() >= calls);
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        return new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        return dialog() != null ? dialog().getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    private static View find(View view, Predicate<View> match) {
        if (view.isShown() && match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap on the view with this text, taken by the first clickable view that holds it, as a touch is. */
    private void tap(String text) throws InterruptedException {
        Predicate<View> match = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim());
        runUntil(() -> find(root(), match) != null);
        View view = find(root(), match);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Waits for the SDK's payment screen to show the store's answer (its alert, with OK). */
    private void storeAnswered() throws InterruptedException {
        runUntil(() -> dialog() != null && find(root(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals("OK")) != null);
    }

    /** The game server's order of this game order id (the server serves every test of the class). */
    private GameServer.Order order(String gameOrderId) {
        return server.gameServer().orders().stream().filter(o -> gameOrderId.equals(o.gameOrderId)).findFirst()
                .orElse(null);
    }

    private static String pay(String orderId, String money) {
        return "{\"productId\":\"gem60\",\"productName\":\"60 gems\",\"money\":\"" + money + "\",\"orderId\":\""
                + orderId + "\",\"coinType\":\"USD\"}";
    }

    @Test
    public void payReachesTheStoreWhichIsNotHereAndLuaHearsTheFailure() throws Exception {
        Road7SdkUtil.doPay(pay("g-1", "0.99"), ROLE);
        // the game server's order, then the SDK's payment screen: the billing library finds no Play Store
        storeAnswered();
        GameServer.Order order = order("g-1");
        assertEquals(PASS.getCurrentUserInfo().userId, server.gameServer().account(order.userId).channelUserId);
        assertEquals(2, Cocos2dxLuaJavaBridge.CALLS.size());
        tap("OK");
        JSONObject reply = luaReply(3);
        assertEquals(20, reply.getInt("type"));
        assertEquals(200000, reply.getInt("state"));
        // the channel's failure (-1) with the SDK's message for a store that could not be reached
        JSONObject failure = new JSONObject(reply.getString("msg1"));
        assertEquals(-1, failure.getInt("errorCode"));
        assertTrue(failure.getString("errorMsg").endsWith("[9010]"));
        assertEquals("g-1", reply.getString("msg2"));
        runUntil(() -> "failed".equals(server.gameServer().order(order.transactionId).status));
    }

    @Test
    public void payWithoutItsRoleFailsInTheChannelBeforeTheSdk() throws Exception {
        Road7SdkUtil.doPay(pay("g-2", "0.99"), "");
        JSONObject reply = luaReply(3);
        assertEquals(20, reply.getInt("type"));
        assertEquals(200000, reply.getInt("state"));
        assertEquals(111101, new JSONObject(reply.getString("msg1")).getInt("errorCode"));
        assertNull(shadowOf(current).getNextStartedActivity());
    }

    @Test
    public void aSecondPayWhileOneWaitsIsRefused() throws Exception {
        Road7SdkUtil.doPay(pay("g-3", "0.99"), ROLE);
        storeAnswered();
        Road7SdkUtil.doPay(pay("g-4", "1.99"), ROLE);
        JSONObject refused = luaReply(3);
        assertEquals(20, refused.getInt("type"));
        assertEquals(111102, refused.getInt("state"));
        assertNotNull(order("g-3"));
        assertNull(order("g-4"));
        tap("OK");
    }

    @Test
    public void productListComesFromTheStore() throws Exception {
        java.util.List<java.util.List<vng.com.sdk.core.data.models.SkuDetails>> answers = new java.util.ArrayList<>();
        PASS.getProductList(java.util.List.of("gem60"), answers::add);
        // the store is not here: its answer shows, and the list is empty
        storeAnswered();
        tap("OK");
        runUntil(() -> !answers.isEmpty());
        assertEquals(0, answers.get(0).size());
    }

    @Test
    public void aPaidPurchaseIsVerifiedAndConsumed() throws Exception {
        PlayStore store = PlayStore.install(server.sdkBackend().payment);
        Road7SdkUtil.doPay(pay("g-5", "0.99"), ROLE);
        // the SDK's order, the store's purchase of it, its receipt verified by the backend, the purchase consumed
        JSONObject reply = luaReply(3);
        assertEquals(20, reply.getInt("type"));
        assertEquals(0, reply.getInt("state"));
        assertEquals(1, store.sold.size());
        assertTrue(store.owned.isEmpty());
        store.remove();
        String transactionId = order("g-5").transactionId;
        SdkPayment.Order paid = server.sdkBackend().payment.orders().stream()
                .filter(o -> transactionId.equals(o.appTransId)).findFirst().orElseThrow();
        assertEquals("paid", paid.status);
        assertEquals("gem60", paid.productId);
        assertEquals(PASS.getCurrentUserInfo().userId, paid.userId);
        assertEquals(store.sold.get(0).getPurchaseToken(), paid.purchaseToken);
    }

    /**
     * Play Billing's client as the Play Store would answer it when the player pays: it sells one product (gem60 at
     * 0.99 USD), and a purchase of it is paid for the SDK's last order and owned until it is consumed. Only this test
     * puts it in place of the client that the SDK's store (GoogleBillingStore) made.
     */
    static final class PlayStore extends BillingClient {
        final List<Purchase> owned = new ArrayList<>();
        final List<Purchase> sold = new ArrayList<>();
        private final Object billingStore;
        private final SdkPayment backend;
        private final Field client;
        private final Object playClient;

        private PlayStore(Object billingStore, SdkPayment backend) throws Exception {
            this.billingStore = billingStore;
            this.backend = backend;
            client = billingStore.getClass().getDeclaredField("billingClient");
            client.setAccessible(true);
            playClient = client.get(billingStore);
            client.set(billingStore, this);
        }

        static PlayStore install(SdkPayment backend) throws Exception {
            Object manager = ((dagger.Lazy<?>) field(SdkCore.getInstance(), "paymentLazy")).get();
            Object billingStore = field(manager, "googlePayment");
            return new PlayStore(billingStore, backend);
        }

        /** Gives the SDK's store its own client back (the SDK lives on in the other tests of the class). */
        void remove() throws IllegalAccessException {
            client.set(billingStore, playClient);
        }

        private static Object field(Object owner, String name) throws Exception {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        }

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(ok());
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(ok(), new ArrayList<>(owned));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            try {
                Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
                details.setAccessible(true);
                listener.onProductDetailsResponse(ok(), List.of(details.newInstance("{\"productId\":\"gem60\",\"type\":"
                        + "\"inapp\",\"title\":\"60 gems\",\"name\":\"60 gems\",\"description\":\"60 gems\","
                        + "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"USD\","
                        + "\"formattedPrice\":\"$0.99\"}}")));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }

        /** The player pays at once; the store reports the purchase of the SDK's last order afterwards. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            List<SdkPayment.Order> orders = backend.orders();
            long orderNumber = orders.get(orders.size() - 1).orderNumber;
            Purchase purchase;
            try {
                purchase = new Purchase("{\"orderId\":\"GPA." + orderNumber + "\",\"packageName\":\""
                        + activity.getPackageName() + "\",\"productId\":\"gem60\",\"purchaseTime\":"
                        + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"token-" + orderNumber
                        + "\",\"obfuscatedAccountId\":\"" + orderNumber + "\",\"quantity\":1,\"acknowledged\":false}",
                        "signature-" + orderNumber);
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
            owned.add(purchase);
            sold.add(purchase);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    Method update = billingStore.getClass().getDeclaredMethod("handlePurchaseUpdate", BillingResult.class,
                            List.class);
                    update.setAccessible(true);
                    update.invoke(billingStore, ok(), new ArrayList<>(List.of(purchase)));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            });
            return ok();
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            listener.onAcknowledgePurchaseResponse(ok());
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            owned.removeIf(p -> p.getPurchaseToken().equals(params.getPurchaseToken()));
            listener.onConsumeResponse(ok(), params.getPurchaseToken());
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public void endConnection() {
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            throw new UnsupportedOperationException();
        }

        @Override
        public BillingResult showInAppMessages(Activity activity, InAppMessageParams params,
                InAppMessageResponseListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                PriceChangeConfirmationListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            throw new UnsupportedOperationException();
        }
    }
}
