/*
 * Checks that, after SdkCore.initialize installs its uncaught-exception handler, an uncaught
 * exception is first written as a crash report file. The SDK's handler then passes it on to the
 * handler that was set before it. The earlier handler runs last, and it lists the report files
 * that exist at that moment, which proves the order of the two steps.
 */
package vng.com.sdk.internal.core.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.firebase.crashlytics.internal.persistence.PassFileStore;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import vng.com.sdk.internal.core.SdkCore;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashReportersFilesBeforeTheSdkHandlerPassesItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The handler set before the SDK's, which the SDK's passes what is not a PassException on to.
        List<File> reportsSeenAfter = new ArrayList<>();
        // Records the reports at the time the SDK hands the exception on, not after the test ends.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> reportsSeenAfter.addAll(new PassFileStore(app).getPriorityReports()));
        // Initializing after setting the handler above makes that handler the one the SDK passes
        // exceptions on to.
        SdkCore.initialize(app, false);

        // Calling the handler directly keeps the test thread alive. An IllegalStateException is
        // not a PassException, so it must be passed on.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boss fight"));

        // Exactly one priority report means this crash was written once, before the earlier
        // handler ran.
        assertEquals(1, reportsSeenAfter.size());
        String report = new String(Files.readAllBytes(reportsSeenAfter.get(0).toPath()));
        // The report must include the exception class and its message. The message is passed as
        // the assertion text so a failure shows the report.
        assertTrue(report, report.contains("java.lang.IllegalStateException") && report.contains("boss fight"));
    }
}
