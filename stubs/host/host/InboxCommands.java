/*
 * Stand-in for the system's part in push and in the app inbox, for the start command: "fcm <title> <text>" hands
 * a Firebase message to the app's messaging service as Firebase's delivery does, "notifications" lists what the
 * notification shade shows, "notification <n>" taps one, and "inbox" taps the app inbox button over the game.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vng.com.sdk.core.notification.push.fcm.PassFirebaseMessagingService;
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton;

final class InboxCommands {
    static final String HELP = "fcm <title> <text> | notifications | notification <n> | inbox";

    private InboxCommands() {
    }

    private static List<Notification> shade() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    static void run(List<String> words) throws Exception {
        switch (words.get(0)) {
            case "fcm":
                Robolectric.setupService(PassFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder(
                        "game@fcm.googleapis.com").setData(Map.of("title", words.get(1), "message", words.get(2))).build());
                break;
            case "notifications":
                List<Notification> shade = shade();
                for (int i = 0; i < shade.size(); i++) {
                    System.out.println("  notification " + (i + 1) + ": " + shadowOf(shade.get(i)).getContentTitle()
                            + " | " + shadowOf(shade.get(i)).getContentText());
                }
                break;
            case "notification":
                shade().get(Integer.parseInt(words.get(1)) - 1).contentIntent.send();
                break;
            case "inbox":
                for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                    View button = button(WindowManagerGlobal.getInstance().getRootView(name));
                    if (button != null) {
                        long now = SystemClock.uptimeMillis();
                        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
                        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10f, 10f, 0));
                        return;
                    }
                }
                System.out.println("(no app inbox button: the SDK shows it after a login)");
                break;
            default:
                System.out.println(HELP);
        }
    }

    private static View button(View view) {
        // (the event button, fab, is another one)
        if (view instanceof MovableFloatingActionButton && view.isShown() && view.getId() != vng.com.sdk.R.id.fab) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
