/*
 * Stand-in for the system's part in push and in the app inbox, for the start command: "fcm <title> <text>" hands
 * a Firebase message to the app's messaging service as Firebase's delivery does, "notifications" lists what the
 * notification shade shows, "notification <n>" taps one, "inbox" taps the app inbox button over the game, and
 * "inbox drag" drags it into its dismiss zone.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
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

public final class InboxCommands {
    static final String HELP = "fcm <title> <text> | notifications | notification <n> | inbox [drag]";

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
                // A tap in the system shade sends this content intent and also removes a
                // notification flagged auto-cancel. Here only the intent is sent, so the
                // notification stays listed and keeps its number.
                shade().get(Integer.parseInt(words.get(1)) - 1).contentIntent.send();
                break;
            case "inbox":
                for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                    View button = button(WindowManagerGlobal.getInstance().getRootView(name));
                    if (button != null && words.size() > 1 && words.get(1).equals("drag")) {
                        drag(button);
                        return;
                    }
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

    /**
     * A finger on the button's centre that moves it, in ten steps, to the dismiss zone at the bottom centre of the
     * screen (its centre two snap radii above the bottom), and lifts there.
     */
    public static void drag(View button) {
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        float x = at[0] + button.getWidth() / 2f;
        float y = at[1] + button.getHeight() / 2f;
        DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
        float zoneX = screen.widthPixels / 2f;
        float zoneY = screen.heightPixels - 2 * button.getResources().getDimension(vng.com.sdk.R.dimen.sdk_dismiss_zone_snap_radius);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            button.dispatchTouchEvent(MotionEvent.obtain(down, down + 16 * step, MotionEvent.ACTION_MOVE,
                    x + (zoneX - x) * step / 10, y + (zoneY - y) * step / 10, 0));
        }
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, zoneX, zoneY, 0));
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
