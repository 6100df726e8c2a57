/*
 * Reuses ChannelPayTest's setUp, PlayStore and helpers to pay while the network drops between the
 * sale and the receipt's verification. It then turns the network back on, initialises the SDK
 * again, and lets about 33 s of wall time pass. The test passes once the purchase has been
 * consumed and the SDK backend's order is marked paid.
 */
package com.renlara.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import com.telvatia.utils.Road7SdkUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The receipt retry that the app's opening starts (PASS.init, PaymentManager.restorePurchases), in a class of its own:
 * its JVM starts with no receipt waiting and no retry running.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRetryTest {
    @Test
    public void aReceiptWhoseVerificationFailsOfflineIsVerifiedAndConsumedAfterTheAppOpensAgain() throws Exception {
        ChannelPayTest game = new ChannelPayTest();
        // Called by hand, because this class's runner does not run ChannelPayTest's @Before.
        game.setUp();
        ChannelPayTest.PlayStore store = ChannelPayTest.PlayStore.install(game.server.sdkBackend().payment);
        // the network goes after the store's sale, before the receipt's verification
        store.onSale = () -> network(false);
        Road7SdkUtil.doPay(ChannelPayTest.pay("g-6", "0.99"), ChannelPayTest.ROLE);
        // no network: the SDK's alert, whose OK tries once more, then the payment's failure
        game.storeAnswered();
        game.tap("OK");
        game.storeAnswered();
        game.tap("OK");
        assertEquals(200000, game.luaReply(3).getInt("state"));
        // The sale is still owned: it was never verified and so never consumed.
        assertEquals(1, store.owned.size());
        // The network is back and the game opens the SDK again; the receipt waits 30 s (on the SDK's wall clock), then
        // the retry verifies it against the backend and consumes the purchase.
        network(true);
        Road7SdkUtil.doInitSDK(7);
        // Exactly four replies are required: init, login, the pay's failure and the new init.
        assertEquals(1, game.luaReply(4).getInt("type"));
        // The wait is measured on the real clock, since idling the looper alone does not move the
        // SDK's wall clock; each round idles one second of looper time and sleeps 100 ms.
        for (long due = System.currentTimeMillis() + 33_000; System.currentTimeMillis() < due; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        game.runUntil(store.owned::isEmpty);
        String transactionId = game.order("g-6").transactionId;
        assertEquals("paid", game.server.sdkBackend().payment.orders().stream()
                .filter(o -> transactionId.equals(o.appTransId)).findFirst().orElseThrow().status);
    }

    private static void network(boolean on) {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network when on; null, which the SDK reads as offline, when off.
        shadowOf(network).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
