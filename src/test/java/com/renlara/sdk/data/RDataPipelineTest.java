package com.renlara.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.common.util.JsonUtils;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.db.RDataDao;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The RData pipeline: events stored while there is no consent, uploaded to the log center and
 * removed once there is. MockWebServer plays the log center (the stand-in server is not in
 * this build yet).
 */
@RunWith(RobolectricTestRunner.class)
public class RDataPipelineTest {
    private final MockWebServer server = new MockWebServer();
    private RDataLogAnalytics analytics;

    @Before
    public void setUp() throws Exception {
        server.start();
        Road7CommonLib.init((Application) RuntimeEnvironment.getApplication());
        RDataDao.getInstance().deleteAll();
        analytics = RDataLogAnalytics.getInstance();
        analytics.updatePrivacyState(false);
        analytics.init(new RDataConfig.RDataBuilder().setProject("ddt").setDebug(true)
                .setLogUrl(server.url("/").toString()).build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> uploaded() throws Exception {
        RecordedRequest request = null;
        for (int i = 0; i < 1000 && request == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            request = server.takeRequest(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("/logcenter/thinkingData/batchUpload", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body.startsWith("data="));
        return (List<Map<String, Object>>) (List<?>) JsonUtils.getList(URLDecoder.decode(body.substring(5), "UTF-8"));
    }

    private static final String OK = "{\"code\":200,\"data\":null,\"message\":\"ok\"}";

    @Test
    public void eventsWaitForConsentThenUploadAndLeaveTheStore() throws Exception {
        // init without consent stores appStart (and ta_app_install on the first start)
        int atStart = RDataDao.getInstance().count();
        assertTrue(atStart >= 1);
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "enterGame"));
        assertEquals(atStart + 1, RDataDao.getInstance().count());
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody(OK));
        analytics.updatePrivacyState(true);
        List<Map<String, Object>> events = uploaded();
        assertEquals(atStart + 1, events.size());
        assertEquals("appStart", events.get(0).get("#event_name"));
        Map<String, Object> last = events.get(events.size() - 1);
        assertEquals("enterGame", last.get("#event_name"));
        assertEquals("track", last.get("#type"));
        Map<?, ?> properties = (Map<?, ?>) last.get("properties");
        assertEquals("game", properties.get("event_source"));
        assertEquals("ddt", properties.get("#app_id"));
        assertEquals("Android", properties.get("#os"));
        await(() -> RDataDao.getInstance().count() == 0);

        // with consent an event goes straight up
        server.enqueue(new MockResponse().setBody(OK));
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "roleLevel"));
        assertEquals("roleLevel", uploaded().get(0).get("#event_name"));
        assertEquals(0, RDataDao.getInstance().count());
    }

    @Test
    public void storedEventsAreResentFiftyARound() throws Exception {
        RDataDao.getInstance().deleteAll();
        for (int i = 0; i < 120; i++) {
            analytics.trackEvent(new TrackEvent(EventSource.GAME, "e" + i));
        }
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody(OK));
        }
        analytics.updatePrivacyState(true);
        assertEquals(50, uploaded().size());
        assertEquals(50, uploaded().size());
        List<Map<String, Object>> third = uploaded();
        assertEquals(20, third.size());
        assertEquals("e119", third.get(19).get("#event_name"));
        await(() -> RDataDao.getInstance().count() == 0);
    }

    @Test
    public void failedUploadsLeaveTheEventsStored() throws Exception {
        RDataDao.getInstance().deleteAll();
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "kept"));
        // the server refuses the resend: the stored event stays
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"message\":\"busy\"}"));
        analytics.updatePrivacyState(true);
        assertEquals(1, uploaded().size());
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, RDataDao.getInstance().count());

        // a live event whose upload fails at the HTTP level is stored
        server.enqueue(new MockResponse().setResponseCode(503));
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "refused"));
        uploaded();
        await(() -> RDataDao.getInstance().count() == 2);

        // and with the log center unreachable too
        server.shutdown();
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "offline"));
        await(() -> RDataDao.getInstance().count() == 3);
    }
}
