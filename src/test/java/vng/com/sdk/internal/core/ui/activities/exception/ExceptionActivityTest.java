/*
 * Checks the SDK's crash path under Robolectric. MainActivity is started with a screen class name
 * that cannot be loaded, so its setup throws. The caught exception is then handed to the default
 * uncaught-exception handler. That handler must start ExceptionActivity and kill the process, and
 * the crash screen, built from that same intent, must show a dialog naming CREATE_FRAGMENT.
 */
package vng.com.sdk.internal.core.ui.activities.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ExceptionActivityTest {
    @Test
    public void anUncaughtExceptionInAnSdkScreenOpensTheCrashScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Must run before the crash is reported: the handler the exception is passed to below is
        // the one this setup leaves in place.
        SdkCore.initialize(app, false);

        // An SDK screen asked to host a screen class that does not exist fails as it starts.
        Intent intent = new Intent(app, MainActivity.class).putExtra("fragment_class_name", "no.such.Screen");
        // assertThrows both proves the start fails and keeps the exception object, so that very
        // exception, rather than one escaping the test, reaches the handler.
        RuntimeException crash = assertThrows(RuntimeException.class,
            () -> Robolectric.buildActivity(MainActivity.class, intent).setup());
        // The main thread hands what it does not catch to the default handler, which the SDK set.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExceptionActivity.class.getName(), started.getComponent().getClassName());
        // ShadowProcess only records the kill, so the test JVM keeps running and can go on to
        // build the crash screen.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Built from the recorded intent, so the crash screen sees exactly what the handler passed
        // on.
        Robolectric.buildActivity(ExceptionActivity.class, started).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
        // Checked by containment: other text in the message does not matter, only that
        // CREATE_FRAGMENT appears.
        assertTrue(message.toString().contains("CREATE_FRAGMENT"));
    }
}
