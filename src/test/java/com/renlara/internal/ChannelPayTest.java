/*
 * Drives the game's pay and reward calls the way Lua makes them, inside a Robolectric app. Each
 * test checks two things: the replies Lua receives on Cocos2dxLuaJavaBridge.CALLS, and the orders
 * the game server and the SDK backend recorded. setUp boots the app, initialises the SDK and logs
 * in as a guest, so every test starts with exactly two Lua replies (init, then login) and expects
 * its own reply as the third. runUntil is the only loop that advances time: it opens started
 * activities and idles the main looper, and tap, luaReply and storeAnswered all wait through it.
 * PlayStore swaps the SDK's billing client by reflection, and each test that installs it calls
 * remove so that later tests see the original client.
 */
package com.renlara.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.helper.PayHelper;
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
import vng.com.sdk.core.data.models.RewardInfo;
import vng.com.sdk.core.interfaces.CheckHasRewardListener;
import vng.com.sdk.core.interfaces.VerifyRewardListener;
import vng.com.sdk.internal.core.SdkCore;

/**
 * Lua's pay through the channel: AbsSDKActivity, MelteviaSDK and the game server's order (PayHelper), the channel
 * adapter PocketBPay and its PayHelper, PASS.pay and the SDK's payment screen, its PaymentManager and Play Billing,
 * which has no Play Store here; the player logs in as a guest on the SDK's login screen first.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelPayTest {
    /**
     * The role JSON passed as doPay's second argument by every paying test here and in
     * ReceiptRetryTest; an empty role makes the channel refuse the pay instead.
     */
    static final String ROLE = "{\"roleId\":\"r1\",\"serverId\":\"s1\",\"roleName\":\"Eve\"}";
    /**
     * Package-visible so that ReceiptRetryTest, which calls setUp itself, can read the game
     * server's and the SDK backend's orders.
     */
    StandInServer server;
    /**
     * The activity treated as in front: runUntil replaces it whenever a started intent names a
     * component, and root falls back to its window when no dialog shows.
     */
    private Activity current;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The in-app messages that follow a login (the inbox's job) would cover the pay screens here.
        server.sdkBackend().game("g1").inAppMessage = false;
        StartDriver.startApp(true);
        current = Robolectric.buildActivity(AbsSDKActivity.class).setup().get();
        // Clearing after the activity is built makes the init reply index 1 and the login reply
        // index 2, which is why every test looks for its own reply at index 3.
        Cocos2dxLuaJavaBridge.CALLS.clear();
        Road7SdkUtil.doInitSDK(7);
        // luaReply(1) waits for the first reply and also requires that there is only one.
        assertEquals(0, luaReply(1).getInt("state"));
        Road7SdkUtil.doAutoLogin();
        // tap itself waits until the SDK's login screen shows this text, so no separate wait is
        // needed after doAutoLogin.
        tap("Play as guest");
        JSONObject login = luaReply(2);
        assertEquals(2, login.getInt("type"));
        // The login must have succeeded (type 2, state 0) before any test pays, because the pay
        // path reads PASS.getCurrentUserInfo.
        assertEquals(0, login.getInt("state"));
    }

    /** Runs the screens (opening each one that is started, as the system does) until done or 20 s. */
    void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each idling 100 ms of looper time and sleeping 20 ms of real time:
        // 20 s of looper time but only about 4 s of wall time. The real sleep gives work running
        // on other threads time to finish.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // Robolectric queues activities started from the application context and from an
            // activity separately, so both queues are polled, the application's first.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            // An intent without a component has been taken off the queue but is not opened; one
            // with a component is built, set up and becomes current.
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(type(next), next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Fails the test here if the condition never held, so callers never continue past a wait
        // that timed out.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Loads the component's class by name; a class that is missing or is not an Activity fails the
     * test.
     */
    private static Class<? extends Activity> type(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for at least this many replies, then requires exactly this many, so an unexpected
     * extra reply fails the test. It returns the last reply parsed as JSON; luaReply(3), for
     * example, parses CALLS.get(2).value.
     */
    JSONObject luaReply(int calls) throws Exception {
        runUntil(() -> Cocos2dxLuaJavaBridge.CALLS.size() >= calls);
        assertEquals(calls, Cocos2dxLuaJavaBridge.CALLS.size());
        return new JSONObject(Cocos2dxLuaJavaBridge.CALLS.get(calls - 1).value);
    }

    /**
     * Only the latest dialog counts, and only while it is showing; once dismissed it yields null,
     * so root falls back to the activity.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        // A showing dialog's window lies over the activity, so its view tree is the one searched
        // and tapped.
        return dialog() != null ? dialog().getWindow().getDecorView() : current.getWindow().getDecorView();
    }

    /**
     * Depth-first search that returns the first match in child order. isShown checks every
     * ancestor too, so a view inside a hidden subtree never matches.
     */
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
    void tap(String text) throws InterruptedException {
        // Compares the whole trimmed text, so "OK " matches "OK" but "OKAY" does not.
        Predicate<View> match = v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim());
        runUntil(() -> find(root(), match) != null);
        View view = find(root(), match);
        // Climbs to the nearest clickable ancestor. If there is none it stops at the topmost View
        // and clicks that, because the decor view's parent is not a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // One second of looper time lets work already posted to the main thread run before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Waits for the SDK's payment screen to show the store's answer (its alert, with OK). */
    void storeAnswered() throws InterruptedException {
        // Matches "OK" exactly, without trimming, and only while a dialog shows; since root
        // prefers the dialog, the text must be inside it.
        runUntil(() -> dialog() != null && find(root(), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals("OK")) != null);
    }

    /** The game server's order of this game order id (the server serves every test of the class). */
    GameServer.Order order(String gameOrderId) {
        // Returns null when no order has that id; aSecondPayWhileOneWaitsIsRefused relies on this
        // for g-4.
        return server.gameServer().orders().stream().filter(o -> gameOrderId.equals(o.gameOrderId)).findFirst()
                .orElse(null);
    }

    static String pay(String orderId, String money) {
        // Builds the JSON by concatenation without escaping, so orderId and money must hold no
        // quote. pay("g-1", "0.99") gives {"productId":"gem60","productName":"60
        // gems","money":"0.99","orderId":"g-1","coinType":"USD"}.
        return "{\"productId\":\"gem60\",\"productName\":\"60 gems\",\"money\":\"" + money + "\",\"orderId\":\""
                + orderId + "\",\"coinType\":\"USD\"}";
    }

    @Test
    public void payReachesTheStoreWhichIsNotHereAndLuaHearsTheFailure() throws Exception {
        Road7SdkUtil.doPay(pay("g-1", "0.99"), ROLE);
        // the game server's order, then the SDK's payment screen: the billing library finds no Play Store
        storeAnswered();
        GameServer.Order order = order("g-1");
        // The order's account carries the SDK's logged-in user as its channel user, so the order
        // was made for the guest.
        assertEquals(PASS.getCurrentUserInfo().userId, server.gameServer().account(order.userId).channelUserId);
        // Only init and login so far: Lua does not hear the failure until the alert's OK is
        // tapped.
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
        // The wait goes by the order's transaction id, read before the tap, because the failed
        // status reaches the game server only after Lua's reply.
        runUntil(() -> "failed".equals(server.gameServer().order(order.transactionId).status));
    }

    @Test
    public void payWithoutItsRoleFailsInTheChannelBeforeTheSdk() throws Exception {
        // With an empty role the channel refuses the pay before any order or SDK screen exists.
        Road7SdkUtil.doPay(pay("g-2", "0.99"), "");
        JSONObject reply = luaReply(3);
        assertEquals(20, reply.getInt("type"));
        assertEquals(200000, reply.getInt("state"));
        assertEquals(111101, new JSONObject(reply.getString("msg1")).getInt("errorCode"));
        // Nothing was started from the current activity, so the SDK's payment screen was never
        // opened.
        assertNull(shadowOf(current).getNextStartedActivity());
    }

    @Test
    public void aSecondPayWhileOneWaitsIsRefused() throws Exception {
        Road7SdkUtil.doPay(pay("g-3", "0.99"), ROLE);
        storeAnswered();
        // The second doPay arrives while the first pay's alert is still showing.
        Road7SdkUtil.doPay(pay("g-4", "1.99"), ROLE);
        JSONObject refused = luaReply(3);
        assertEquals(20, refused.getInt("type"));
        assertEquals(111102, refused.getInt("state"));
        assertNotNull(order("g-3"));
        // No game order exists for g-4, so the refusal happened before the game server was asked.
        assertNull(order("g-4"));
        // Closes the first pay's alert; the Lua reply that follows is not awaited.
        tap("OK");
    }

    @Test
    public void productListComesFromTheStore() throws Exception {
        java.util.List<java.util.List<vng.com.sdk.core.data.models.SkuDetails>> answers = new java.util.ArrayList<>();
        // answers::add records every callback, so a callback that fired twice would show as a
        // second list.
        PASS.getProductList(java.util.List.of("gem60"), answers::add);
        // the store is not here: its answer shows, and the list is empty
        storeAnswered();
        tap("OK");
        // The list only comes back after the alert's OK has been tapped.
        runUntil(() -> !answers.isEmpty());
        assertEquals(0, answers.get(0).size());
    }

    @Test
    public void aPaidPurchaseIsVerifiedAndConsumed() throws Exception {
        // Installed before doPay so that the SDK's billing store talks to PlayStore throughout
        // this pay.
        PlayStore store = PlayStore.install(server.sdkBackend().payment);
        Road7SdkUtil.doPay(pay("g-5", "0.99"), ROLE);
        // the SDK's order, the store's purchase of it, its receipt verified by the backend, the purchase consumed
        JSONObject reply = luaReply(3);
        assertEquals(20, reply.getInt("type"));
        assertEquals(0, reply.getInt("state"));
        assertEquals(1, store.sold.size());
        // One sale and nothing owned: the purchase was consumed after the backend verified it.
        assertTrue(store.owned.isEmpty());
        // Puts the SDK's client back; the checks that follow read only records on the servers.
        store.remove();
        // The SDK backend's order is found by its appTransId, which equals the game server order's
        // transaction id; that id links the two servers' records.
        String transactionId = order("g-5").transactionId;
        SdkPayment.Order paid = server.sdkBackend().payment.orders().stream()
                .filter(o -> transactionId.equals(o.appTransId)).findFirst().orElseThrow();
        assertEquals("paid", paid.status);
        assertEquals("gem60", paid.productId);
        assertEquals(PASS.getCurrentUserInfo().userId, paid.userId);
        // The backend stored the token that launchBillingFlow built into the receipt.
        assertEquals(store.sold.get(0).getPurchaseToken(), paid.purchaseToken);
    }

    @Test
    public void aCoinPaymentWithoutCoinsIsRefused() throws Exception {
        Road7SdkUtil.doPay(pay("g-6", "0.99"), ROLE);
        storeAnswered();
        // the game's order paid with platform coins (the game-coin path after a channel pay): the user has none
        PayParams coins = new PayParams();
        coins.setOrderId("g-6");
        coins.setProductId("gem60");
        coins.setTransactionId(order("g-6").transactionId);
        coins.setIsGameCoin(true);
        PayHelper.getInstance().gameCoinPayment(coins);
        JSONObject refused = luaReply(3);
        assertEquals(20, refused.getInt("type"));
        // Lua hears the game server's NOT_ENOUGH_COINS as the state of a type 20 reply.
        assertEquals(GameServer.NOT_ENOUGH_COINS, refused.getInt("state"));
        // The refused coin payment leaves the game order untouched.
        assertEquals("created", order("g-6").status);
        // Closes the alert still showing from the channel pay started at the top of the test.
        tap("OK");
    }

    @Test
    public void aForgedReceiptIsRefused() throws Exception {
        PlayStore store = PlayStore.install(server.sdkBackend().payment);
        // Set before doPay because purchase() reads forged at the moment launchBillingFlow builds
        // the receipt.
        store.forged = true;
        Road7SdkUtil.doPay(pay("g-7", "0.99"), ROLE);
        // the store's purchase comes with a receipt that its signature does not sign: the backend refuses it
        storeAnswered();
        store.remove();
        String transactionId = order("g-7").transactionId;
        // The backend refused the receipt, so the SDK's order was never marked paid.
        assertEquals("created", server.sdkBackend().payment.orders().stream()
                .filter(o -> transactionId.equals(o.appTransId)).findFirst().orElseThrow().status);
        tap("OK");
        // After the alert's OK, Lua hears the failure as the third reply.
        assertEquals(200000, luaReply(3).getInt("state"));
    }

    @Test
    public void aPreRegistrationRewardIsDeliveredOncePerPurchase() throws Exception {
        PlayStore store = PlayStore.install(server.sdkBackend().payment);
        List<String> answers = new ArrayList<>();
        // Both listeners record each answer as text, so the single assertion near the end checks
        // the answers and their order together.
        CheckHasRewardListener check = new CheckHasRewardListener() {
            public void onSuccess(boolean hasReward) { answers.add("has " + hasReward); }
            public void onError(String message) { answers.add("error " + message); }
        };
        VerifyRewardListener verify = new VerifyRewardListener() {
            public void onSuccess(String message) { answers.add("success " + message); }
            public void onFail(String message, boolean isRetry) { answers.add("fail " + message + " " + isRetry); }
        };
        RewardInfo role = new RewardInfo(PASS.getCurrentUserInfo().userId, "s1", "r1", null);
        // a pre-registration purchase is owned (no order id): a reward waits
        Purchase reward = store.purchase("{\"packageName\":\"p\",\"productId\":\"prereg_pack\",\"purchaseTime\":1,"
                + "\"purchaseState\":0,\"purchaseToken\":\"reward-1\",\"quantity\":1,\"acknowledged\":false}");
        store.owned.add(reward);
        PASS.checkItemReward(check);
        // The check answers once that a reward waits.
        runUntil(() -> answers.size() == 1);
        // without a network the registration asks to retry; its OK reruns it and the same listener hears it
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be put back after the offline attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network is how the SDK sees being offline here.
        shadowOf(network).setActiveNetworkInfo(null);
        PASS.verifyReward(role, verify);
        runUntil(() -> dialog() != null);
        // The network comes back before the tap, so the rerun that the OK starts can reach the
        // backend.
        shadowOf(network).setActiveNetworkInfo(online);
        tap("OK");
        // The rerun succeeds and consumes the purchase, and the verify listener hears it a second
        // time overall.
        runUntil(() -> answers.size() == 2 && store.owned.isEmpty());
        // the same purchase token again: delivered already, consumed; an unknown product: kept
        store.owned.add(reward);
        PASS.verifyReward(role, verify);
        // Even the refused duplicate is consumed and leaves owned.
        runUntil(() -> answers.size() == 3 && store.owned.isEmpty());
        // A gem60 purchase with token reward-2, for which the backend has no reward package.
        Purchase other = store.purchase(
                "{\"packageName\":\"p\",\"productId\":\"gem60\",\"purchaseToken\":\"reward-2\",\"quantity\":1}");
        store.owned.add(other);
        PASS.verifyReward(role, verify);
        runUntil(() -> answers.size() == 4);
        // Puts the SDK's client back before the checks, which read only the answers and owned.
        store.remove();
        assertEquals(List.of("has true", "success The prereg_pack package is delivered to role r1.",
                "fail This reward was delivered already. false", "fail No reward package for gem60. false"), answers);
        // Unlike the duplicate, the unknown product's purchase is kept, not consumed.
        assertEquals(List.of(other), store.owned);
    }

    @Test
    public void withoutTheStoreRewardsHearItsRefusal() throws Exception {
        List<String> answers = new ArrayList<>();
        // No PlayStore is installed, so the SDK's own billing client answers, and no Play Store is
        // here.
        PASS.checkItemReward(new CheckHasRewardListener() {
            public void onSuccess(boolean hasReward) { answers.add("has " + hasReward); }
            public void onError(String message) { answers.add("error " + message); }
        });
        runUntil(() -> answers.size() == 1);
        PASS.verifyReward(new RewardInfo(PASS.getCurrentUserInfo().userId, "s1", "r1", null), new VerifyRewardListener() {
            public void onSuccess(String message) { answers.add("success " + message); }
            public void onFail(String message, boolean isRetry) { answers.add("fail " + message + " " + isRetry); }
        });
        runUntil(() -> answers.size() == 2);
        // The answer itself is the assertion's message, so a failure shows the full text.
        assertTrue(answers.get(0), answers.get(0).startsWith("error ") && answers.get(0).endsWith("[9010]"));
        // The verify failure ends with the same code and asks for a retry (isRetry true).
        assertTrue(answers.get(1), answers.get(1).startsWith("fail ") && answers.get(1).endsWith("[9010] true"));
    }

    /**
     * Play Billing's client as the Play Store would answer it when the player pays: it sells one product (gem60 at
     * 0.99 USD), and a purchase of it is paid for the order that the purchase flow names and owned until it is
     * consumed; a forged one's receipt is not the one its signature signs. Only these tests put it in place of the
     * client that the SDK's store (GoogleBillingStore) made.
     */
    static final class PlayStore extends BillingClient {
        /**
         * Purchases not yet consumed: tests add to it directly, queryPurchasesAsync hands out a
         * copy, and consumeAsync removes by token.
         */
        final List<Purchase> owned = new ArrayList<>();
        /**
         * Every purchase launchBillingFlow made; it is never cleared.
         */
        final List<Purchase> sold = new ArrayList<>();
        /** What happens as the store sells (the receipt retry's test takes the network away there). */
        Runnable onSale = () -> { };
        /**
         * Read by purchase() when a receipt is signed, so it affects purchases made after it is
         * set.
         */
        boolean forged;
        /**
         * The SDK object whose billingClient field is swapped and whose handlePurchaseUpdate
         * receives sales.
         */
        private final Object billingStore;
        private final SdkPayment backend;
        /**
         * The reflective field handle, kept so that remove can write the original client back.
         */
        private final Field client;
        private final Object playClient;

        /**
         * Reads the original client before overwriting it; in the opposite order remove would
         * restore this object.
         */
        private PlayStore(Object billingStore, SdkPayment backend) throws Exception {
            this.billingStore = billingStore;
            this.backend = backend;
            client = billingStore.getClass().getDeclaredField("billingClient");
            client.setAccessible(true);
            playClient = client.get(billingStore);
            // From here on, every call the SDK's store makes on its client reaches this object.
            client.set(billingStore, this);
        }

        static PlayStore install(SdkPayment backend) throws Exception {
            // Calling get on the dagger.Lazy yields SdkCore's payment manager, and its
            // googlePayment field holds the billing store.
            Object manager = ((dagger.Lazy<?>) field(SdkCore.getInstance(), "paymentLazy")).get();
            Object billingStore = field(manager, "googlePayment");
            return new PlayStore(billingStore, backend);
        }

        /** Gives the SDK's store its own client back (the SDK lives on in the other tests of the class). */
        void remove() throws IllegalAccessException {
            client.set(billingStore, playClient);
        }

        /**
         * getDeclaredField searches only the owner's own class, so a field declared in a
         * superclass is not found and the lookup throws.
         */
        private static Object field(Object owner, String name) throws Exception {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        }

        /**
         * Every answer this store gives is a bare OK response code.
         */
        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        }

        @Override
        public boolean isReady() {
            return true;
        }

        /**
         * Answers on the caller's thread at once, so the SDK never waits for a connection.
         */
        @Override
        public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(ok());
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            // A copy, so that a later consumeAsync removal cannot change the list the SDK is
            // holding.
            listener.onQueryPurchasesResponse(ok(), new ArrayList<>(owned));
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            try {
                // ProductDetails has no public constructor from JSON, so it is reached by
                // reflection. Every query returns this one gem60 product, whatever the params ask
                // for; 990000 micros is 0.99 USD.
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

        /**
         * The player pays at once; the store reports the purchase of the product and account (the SDK's order number)
         * that the flow's params name (billing 5.1.0 reads them through zzf and zzb), signed as the Play Store signs.
         */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            // The product id comes from the first product entry in the flow's params.
            String product = ((BillingFlowParams.ProductDetailsParams) params.zzf().get(0)).zza().getProductId();
            Purchase purchase = purchase("{\"orderId\":\"GPA." + params.zzb() + "\",\"packageName\":\""
                    + activity.getPackageName() + "\",\"productId\":\"" + product + "\",\"purchaseTime\":"
                    + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"token-" + params.zzb()
                    + "\",\"obfuscatedAccountId\":\"" + params.zzb() + "\",\"quantity\":1,\"acknowledged\":false}");
            // Recorded as owned and sold before onSale runs, so a hook that cuts the network sees
            // the sale already made.
            owned.add(purchase);
            sold.add(purchase);
            onSale.run();
            // Posted rather than called inline, so that launchBillingFlow returns OK before the
            // update arrives; runUntil's idling delivers it. A mutable copy is passed to the
            // private handlePurchaseUpdate.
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

        /** A purchase of this receipt with the Play Store's signature. */
        Purchase purchase(String receipt) {
            try {
                // When forged, the signature is made over the receipt with every "gem" turned into
                // "gems" (productId gem60 becomes gems60), so it does not sign the receipt the
                // purchase carries.
                return new Purchase(receipt, backend.storeSignature(forged ? receipt.replace("gem", "gems") : receipt));
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // Acknowledging always succeeds and changes neither owned nor sold.
            listener.onAcknowledgePurchaseResponse(ok());
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            // Removes every owned purchase with the token, duplicates included, and reports OK
            // even when none matched.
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
            // This and the overrides below throw, so any call the SDK makes on them fails the test
            // loudly.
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
