/*
 * Starts every test with consent withdrawn and an empty event store, then initialises
 * RDataLogAnalytics with a log URL and tracks events. When consent is given, the stored events are
 * uploaded and the store drains; await polls the main looper until that happens. received counts
 * only the events the log center got after setUp, so events left over from earlier tests never
 * count.
 */
package com.renlara.sdk.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.renlara.sdk.common.Road7CommonLib;
import com.renlara.sdk.data.config.RDataConfig;
import com.renlara.sdk.data.db.RDataDao;
import com.renlara.sdk.data.event.base.EventSource;
import com.renlara.sdk.data.event.base.TrackEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.LogCenter;
import standin.StandInServer;

/**
 * The RData pipeline: events stored while there is no consent, uploaded to the log center (the
 * stand-in server) and removed once there is.
 */
@RunWith(RobolectricTestRunner.class)
public class RDataPipelineTest {
    private RDataLogAnalytics analytics;
    private LogCenter logCenter;
    /**
     * The log center's event count at setUp, used to slice off events that were already there.
     */
    private int seen;

    @Before
    public void setUp() throws Exception {
        logCenter = StandInServer.start().logCenter();
        seen = logCenter.events().size();
        Road7CommonLib.init((Application) RuntimeEnvironment.getApplication());
        analytics = RDataLogAnalytics.getInstance();
        // Consent is withdrawn before the store is emptied, so events tracked later are stored
        // instead of sent.
        analytics.updatePrivacyState(false);
        RDataDao.getInstance().deleteAll();
    }

    private void init(String logUrl) {
        analytics.init(new RDataConfig.RDataBuilder().setProject("ddt").setLogUrl(logUrl).build());
    }

    /**
     * Up to 1000 rounds of looper idling and a 10 ms sleep (about 10 s) before the assertion fails
     * the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The events the log center got since the test began. */
    private List<JsonObject> received() {
        List<JsonObject> events = logCenter.events();
        return events.subList(seen, events.size());
    }

    @Test
    public void eventsWaitForConsentThenUploadAndLeaveTheStore() throws Exception {
        init("https://localhost/");
        // init itself stores at least one event while there is no consent; the upload shows
        // appStart first.
        int atStart = RDataDao.getInstance().count();
        assertTrue(atStart >= 1);
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "enterGame"));
        // Without consent the event is stored, not sent.
        assertEquals(atStart + 1, RDataDao.getInstance().count());
        assertEquals(0, received().size());

        // Granting consent starts the upload of everything stored, after which the store must
        // drain.
        analytics.updatePrivacyState(true);
        await(() -> RDataDao.getInstance().count() == 0);
        List<JsonObject> events = received();
        // All stored events arrive in tracking order: appStart first, enterGame last.
        assertEquals(atStart + 1, events.size());
        assertEquals("appStart", events.get(0).get("#event_name").getAsString());
        JsonObject last = events.get(events.size() - 1);
        assertEquals("enterGame", last.get("#event_name").getAsString());
        assertEquals("track", last.get("#type").getAsString());
        JsonObject properties = last.getAsJsonObject("properties");
        assertEquals("game", properties.get("event_source").getAsString());
        assertEquals("ddt", properties.get("#app_id").getAsString());
        assertEquals("Android", properties.get("#os").getAsString());

        // with consent an event goes straight up
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "roleLevel"));
        await(() -> received().size() == atStart + 2);
        assertEquals("roleLevel", received().get(atStart + 1).get("#event_name").getAsString());
        // Sent directly with consent, so the store stays empty.
        assertEquals(0, RDataDao.getInstance().count());
    }

    @Test
    public void storedEventsAreResentFiftyARound() throws Exception {
        init("https://localhost");
        // Emptied after init to drop its appStart event, so exactly the 120 tracked events are
        // counted.
        RDataDao.getInstance().deleteAll();
        int batches = logCenter.batchSizes().size();
        for (int i = 0; i < 120; i++) {
            analytics.trackEvent(new TrackEvent(EventSource.GAME, "e" + i));
        }
        analytics.updatePrivacyState(true);
        await(() -> received().size() == 120);
        await(() -> RDataDao.getInstance().count() == 0);
        // The 120 stored events go up in batches of at most 50, giving 50, 50 and then 20; the
        // sizes are sliced from the count taken before.
        assertEquals(List.of(50, 50, 20), logCenter.batchSizes().subList(batches, logCenter.batchSizes().size()));
        assertEquals("e119", received().get(119).get("#event_name").getAsString());
    }

    @Test
    public void failedUploadsLeaveTheEventsStored() throws Exception {
        // a log center that cannot be reached (its host resolves nowhere)
        init("https://logcenter.unreachable.example");
        // Drops init's own event, so only this test's two events are counted.
        RDataDao.getInstance().deleteAll();
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "kept"));
        analytics.updatePrivacyState(true);
        // Tracked after consent, yet it is stored too because its upload fails.
        analytics.trackEvent(new TrackEvent(EventSource.GAME, "offline"));
        await(() -> RDataDao.getInstance().count() == 2);
        // About 30 more rounds give any further upload attempts time to run; both events must
        // still be stored.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, RDataDao.getInstance().count());
        assertEquals(0, received().size());
    }
}
