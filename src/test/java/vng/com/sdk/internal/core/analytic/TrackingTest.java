package vng.com.sdk.internal.core.analytic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import standin.StandInServer;
import vng.com.sdk.PASS;
import vng.com.sdk.VGSDKAnalytics;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.data.models.TrackingConfig;
import vng.com.sdk.internal.core.data.entities.LogType;
import vng.com.sdk.internal.core.data.entities.RequestStatus;
import vng.com.sdk.internal.core.domain.local.LogDao;
import vng.com.sdk.internal.core.domain.local.SDKLogDatabase;
import vng.com.sdk.internal.core.helper.gson.GsonUtils;
import vng.com.sdk.internal.core.socket.SocketMode;

/**
 * The SDK's analytics: an event fans out to the trackers whose libraries are there, the data
 * socket carries it to the stand-in's ingestion socket, and PASS.sendLog's rows go to the log
 * endpoint in batches, waiting in the database while there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        // the device's Wi-Fi state, which the socket's events report
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        // the app start: Facebook's provider initializes its SDK, then the publisher SDK starts
        Robolectric.setupContentProvider(FacebookInitProvider.class, app.getPackageName() + ".FacebookInitProvider");
        SdkCore.initialize(app, false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<String> eventTypes(String socketPath) {
        return server.dataIngestion().events(socketPath).stream().map(e -> e.get("EventType").getAsString())
                .collect(Collectors.toList());
    }

    @Test
    public void gameEventFansOutToThePresentTrackers() throws Exception {
        // the event as the channel's UserHelper.gameEvent sends it
        HashMap<String, Object> params = new HashMap<>();
        params.put("device ID", "ad-1");
        params.put("device_info", "Android");
        params.put("uid", "u1");
        params.put("eventName", "first_pay");
        VGSDKAnalytics.miscCustomEvent("t9", params);

        await(() -> eventTypes("/sdk-facebook/v1.1").contains("vgsdk_fb_t9"));
        await(() -> eventTypes("/sdk-google/v1.1").contains("vgsdk_frb_t9"));
        await(() -> eventTypes("/sdk/v1.1").contains("vgsdk_dp_t9"));
        // ThinkingData (its class is there) tracks it; AppsFlyer reports its refusal (no dev key)
        assertTrue(ShadowLog.getLogsForTag("TDAnalytics").stream().anyMatch(l -> l.msg.startsWith("vgsdk_td_t9 ")));
        await(() -> ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.startsWith("Failed to send event to AppsFlyer: vgsdk_af_t9")));
    }

    @Test
    public void sdkLogReachesTheIngestionSocket() throws Exception {
        PASS.sendLogDPSDK(SocketMode.SDK, new JSONObject().put("action", "open_shop"));
        await(() -> server.dataIngestion().events("/sdk/v1.1").stream()
                .anyMatch(e -> e.has("action") && "open_shop".equals(e.get("action").getAsString())));
        JsonObject event = server.dataIngestion().events("/sdk/v1.1").stream()
                .filter(e -> e.has("action")).findFirst().get();
        assertEquals("g1", event.get("GameID").getAsString());
        assertEquals("Android", event.get("Platform").getAsString());
    }

    private List<JsonObject> received() {
        return server.sdkBackend().logs().records().stream().filter(r -> r.has("n")).collect(Collectors.toList());
    }

    /** Waits until the PASS log rows in the database (pending or being sent) are that many. */
    private void awaitRows(LogDao dao, int rows) throws InterruptedException {
        await(() -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> dao.getMetadataByStatus(
                        List.of(RequestStatus.PENDING, RequestStatus.REQUESTING), LogType.PASS).size()).get() == rows;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static void sendLogs(int from, int to) throws Exception {
        for (int i = from; i < to; i++) {
            HashMap<String, String> log = new HashMap<>();
            log.put("n", String.valueOf(i));
            PASS.sendLog(log);
        }
    }

    /** The PASS logs that an earlier version kept in its store, waiting or being sent, all reach the migration. */
    @Test
    public void storedQueuesMergeKeepingEveryLog() {
        TrackingConfig stored = GsonUtils.INSTANCE.fromJson("{\"b\":{\"k\":[{\"category\":\"c\",\"data\":{\"n\":\"1\"}}]},"
                + "\"c\":{\"k\":[{\"category\":\"c\",\"data\":{\"n\":\"2\"}}]}}", TrackingConfig.class);
        assertEquals(2, stored.mergeQueues().get("k").size());
    }

    @Test
    public void logRowsWaitOfflineThenGoOutInBatchesOfTwenty() throws Exception {
        LogDao dao = SDKLogDatabase.Companion.getDatabase(app, "sdk_logs").getLogDao();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        sendLogs(0, 3);
        awaitRows(dao, 3);
        // the send 5 s after the last log finds no network: the logs wait in the database as one batch
        awaitRows(dao, 1);
        assertEquals(0, received().size());

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        sendLogs(3, 25);
        await(() -> received().size() == 25);
        assertEquals(List.of(20, 5), server.sdkBackend().logs().batchSizes());
        assertEquals("Logv2.webhook", received().get(0).get("do").getAsString());
        assertEquals("g1", received().get(0).get("gameId").getAsString());
        awaitRows(dao, 0);
    }
}
