/*
 * Stand-in for the device and the engine's host: starts the program under Robolectric from the
 * manifest's launcher activity, prints what each screen shows, and takes commands on standard
 * input (the user's hands and the Lua scripts' bridge calls). The stand-in server runs in the same
 * process. Run by stubs/host/start.sh.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.startup.InitializationProvider;

import com.telvatia.utils.Road7SdkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Reflector;

import vng.com.sdk.core.notification.push.fcm.PassFirebaseMessagingService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class StartDriver {
    private static final String HELP = "commands: tap <id|text> | type <id|hint> <text> | back | allow | deny"
            + " | call [<Class>.]<method> [args] | ads <call> [args] | analytics <call> [args] | login show|auto|logout | account <call> | support <call> [args] | " + InboxCommands.HELP + " | show | quit"
            + " | " + PayCommands.HELP + " | config";
    private final Screens screens = new Screens();
    private String lastScreen = "";
    private String lastToast;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        standin.StandInServer.start();
        // Activities get activity contexts, as on a device (the app inbox sizes itself from the display).
        System.setProperty("robolectric.createActivityContexts", "true");
        // the device's Wi-Fi state (the SDK's data socket reports its address)
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setDhcpInfo(new android.net.DhcpInfo());
        startApp(true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        screens.open(launcher, -1);
        System.out.println("== " + screens.current.getClass().getSimpleName());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (true) {
            settle();
            print(false);
            System.out.print("> ");
            System.out.flush();
            if ((line = in.readLine()) == null || line.trim().equals("quit")) {
                break;
            }
            try {
                command(tokens(line.trim()));
            } catch (Throwable e) {
                System.out.println("! " + e);
                // What the program throws on the main thread goes to its default handler (the SDK's), as on a device.
                Throwable thrown = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                if (!(thrown instanceof IllegalArgumentException) && Thread.getDefaultUncaughtExceptionHandler() != null) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), thrown);
                }
            }
        }
    }

    /**
     * What the device does when the app starts, beyond the Application that Robolectric makes: runs the manifest's
     * providers, Facebook's (its SDK) and androidx.startup's (the publisher SDK's initializer); with Google Play
     * services, they answer the advertising id (one per device) and Firebase hands the app its push token.
     */
    public static void startApp(boolean playServices) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                app.getPackageName() + ".FacebookInitProvider");
        if (playServices) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                    new ComponentName("com.google.android.gms", "AdIdService"), new AdIdService(UUID.randomUUID().toString()));
        }
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        if (playServices) {
            Robolectric.setupService(PassFirebaseMessagingService.class).onNewToken("push-" + UUID.randomUUID());
        }
    }

    /** Play services' advertising id service: getId (1), then the limit-tracking flag (2). */
    public static final class AdIdService extends Binder {
        private final String id;

        public AdIdService(String id) {
            this.id = id;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Every transaction code other than 1 gets 0 here, so the limit-tracking flag always
            // reads as off, whereas Play services reports the user's actual setting.
            reply.writeNoException();
            if (code == 1) {
                reply.writeString(id);
            } else {
                reply.writeInt(0);
            }
            return true;
        }
    }

    /**
     * The system's part in moving between screens (the start command's, and the tests' ScreenDriver's): the activity
     * started last opens over the current one, one started for a result knowing its caller; when the current one
     * finishes, the one under it shows again and gets its result if it started it for one.
     */
    public static final class Screens {
        public Activity current;
        /** The activities under the current one, which shows again when the one over it finishes. */
        private final java.util.Deque<Activity> under = new java.util.ArrayDeque<>();

        /** Opens the activity of [intent] over the current one; [requestCode] >= 0: started for a result. */
        public void open(Intent intent, int requestCode) throws ClassNotFoundException {
            org.robolectric.android.controller.ActivityController<? extends Activity> next = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            if (requestCode >= 0 && current != null) {
                shadowOf(next.get()).setCallingActivity(current.getComponentName());
            }
            Activity below = current;
            if (below != null) {
                moves(below).performPause();
            }
            current = next.setup().windowFocusChanged(true).get();
            if (below != null) {
                moves(below).performStop(true, "stop()");
                if (below.isFinishing()) {
                    moves(below).performDestroy();
                } else {
                    under.push(below);
                }
            }
        }

        /** An activity's lifecycle, moved as the system moves it when another one covers it or closes over it. */
        private static ActivityReflector moves(Activity activity) {
            return Reflector.reflector(ActivityReflector.class, activity);
        }

        /** Makes the system's next move, if one is due, and tells what it was (null: none). */
        public String step() throws ClassNotFoundException {
            org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            ShadowActivity.IntentForResult next = app.getNextStartedActivityForResult();
            app.getNextStartedActivity(); // the same start, taken from the list of plain starts too
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent, next.requestCode);
                return "== " + current.getClass().getSimpleName();
            } else if (next != null) {
                // An intent with no component is only reported and never opened here; on a device
                // the system would resolve it to a matching activity, or the start would throw
                // ActivityNotFoundException when none matches.
                return "(the system opens " + next.intent.getAction() + ")";
            } else if (current != null && current.isFinishing() && !under.isEmpty()) {
                Activity finished = current;
                current = under.pop();
                moves(finished).performPause();
                moves(current).performRestart(true);
                if (finished.getCallingActivity() != null) {
                    shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                moves(current).performResume(true, "resume()");
                moves(finished).performStop(true, "stop()");
                moves(finished).performDestroy();
                return "== back to " + current.getClass().getSimpleName();
            }
            return null;
        }
    }

    /**
     * Runs the main looper while work (network answers, posted tasks) arrives, and follows navigation; the
     * device's clock moves on meanwhile, so that delayed tasks come due.
     */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 30; ) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            String moved = screens.step();
            if (moved != null) {
                System.out.println(moved);
                busy |= moved.startsWith("==");
            }
            View video = find(screens.current.getWindow().getDecorView(), v -> v instanceof VideoView);
            if (video != null && shadowOf((VideoView) video).getOnCompletionListener() != null && video.isShown()) {
                System.out.println("(the logo video plays to its end)");
                // The completion listener fires as soon as the video is shown, not after the
                // video's running time as on a device.
                shadowOf((VideoView) video).getOnCompletionListener().onCompletion(null);
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : screens.current.getWindow().getDecorView();
    }

    private void print(boolean always) {
        StringBuilder screen = new StringBuilder();
        Dialog dialog = dialog();
        screen.append("[").append(screens.current.getClass().getSimpleName()).append(screens.current.isFinishing() ? ", finished" : "")
                .append(dialog != null ? ", dialog" : "").append("]\n");
        describe(root(), screen);
        for (View overlay : overlays()) {
            WindowManager.LayoutParams place = (WindowManager.LayoutParams) overlay.getLayoutParams();
            screen.append("  over the screen at ").append(place.x).append(',').append(place.y).append(":\n");
            describe(overlay, screen);
        }
        ShadowActivity.PermissionsRequest request = shadowOf(screens.current).getLastRequestedPermission();
        if (request != null && request != answered) {
            screen.append("  (system asks for ").append(String.join(", ", request.requestedPermissions)).append(": allow | deny)\n");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            screen.append("  (toast) ").append(toast).append('\n');
            lastToast = toast;
        }
        if (always || !screen.toString().equals(lastScreen)) {
            System.out.print(screen);
            lastScreen = screen.toString();
        }
    }

    /** The windows that the program put over the current screen (the SDK's floating buttons). */
    private List<View> overlays() {
        List<View> found = new ArrayList<>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View view = WindowManagerGlobal.getInstance().getRootView(name);
            Context owner = view.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == screens.current && view.getLayoutParams() instanceof WindowManager.LayoutParams && view.isShown()
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION
                    && !view.getClass().getSimpleName().equals("DecorView")) {
                found.add(view);
            }
        }
        return found;
    }

    private void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        if (view instanceof EditText) {
            out.append("  field ").append(id != null ? id : ((EditText) view).getHint()).append(": ")
                    .append(((EditText) view).getText()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(view.isClickable() ? "  button " : "  text ").append(id != null ? id + ": " : "")
                    .append(((TextView) view).getText().toString().trim().replace("\n", "\n    ")).append('\n');
        } else if (view instanceof VideoView) {
            out.append("  video ").append(id).append('\n');
        } else if (view instanceof android.webkit.WebView) {
            out.append("  page ").append(shadowOf((android.webkit.WebView) view).getLastLoadedUrl()).append('\n');
        } else if (view instanceof android.widget.ImageView && view.isClickable()) {
            out.append("  button ").append(id != null ? id : idName((View) view.getParent()) + "."
                    + ((ViewGroup) view.getParent()).indexOfChild(view)).append(picture((android.widget.ImageView) view)).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** ": picture WxH" when the image view holds a bitmap that a finished Glide load put into it (not its placeholder). */
    private static String picture(android.widget.ImageView view) {
        Object load = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (!(load instanceof com.bumptech.glide.request.Request && ((com.bumptech.glide.request.Request) load).isComplete()
                && view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return "";
        }
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        return ": picture " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private interface Match {
        boolean test(View view);
    }

    private static View find(View view, Match match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view by its id name, its text or hint, or as <parent id>.<index> (an image button with no id). */
    private View view(String name) {
        Match match = v -> v.isShown() && (name.equals(idName(v))
                || v.getParent() instanceof ViewGroup && name.equals(idName((View) v.getParent()) + "."
                        + ((ViewGroup) v.getParent()).indexOfChild(v))
                || v instanceof TextView && name.equals(((TextView) v).getText().toString())
                || v instanceof EditText && name.equals(String.valueOf(((EditText) v).getHint())));
        View view = find(root(), match);
        for (View overlay : overlays()) {
            view = view != null ? view : find(overlay, match);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }
        return view;
    }

    /** Answers the last permission request and hands the answer to the activity, as the system does. */
    private void answerPermissions(boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(screens.current).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        answered = request;
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(screens.current).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data);
    }

    /** The view that takes a touch on [view]: the first clickable one that holds it, or the item of a list that holds it. */
    public static View touched(View view) {
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A touch on [view]: a click on the view that takes it, or its list's click on that item (a dialog's choices). */
    public static void touch(View view) {
        View tapped = touched(view);
        if (!tapped.isClickable() && tapped.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) tapped.getParent();
            int position = list.getPositionForView(tapped);
            list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
        } else {
            tapped.performClick();
        }
    }

    private void command(List<String> words) throws Exception {
        if (words.isEmpty()) {
            return;
        }
        switch (words.get(0)) {
            case "tap":
                touch(view(words.get(1)));
                break;
            case "type":
                ((TextView) view(words.get(1))).setText(words.get(2));
                break;
            case "back":
                if (dialog() != null) {
                    dialog().onBackPressed();
                } else {
                    screens.current.onBackPressed();
                }
                break;
            case "allow":
            case "deny":
                answerPermissions(words.get(0).equals("allow"));
                break;
            case "call":
                call(words.get(1), words.subList(2, words.size()));
                break;
            case "ads":
                AdsCommands.run(words.subList(1, words.size()));
                break;
            case "analytics":
                AnalyticsCommands.run(words.subList(1, words.size()));
                break;
            case "login":
                LoginCommands.run(words.subList(1, words.size()));
                break;
            case "account":
                AccountCommands.run(words.subList(1, words.size()));
                break;
            case "support":
                SupportCommands.run(words.subList(1, words.size()), screens.current);
                break;
            case "fcm":
            case "notifications":
            case "notification":
            case "inbox":
                InboxCommands.run(words);
                break;
            case "pay":
                PayCommands.run(words.subList(1, words.size()));
                break;
            case "config":
                PayCommands.config();
                break;
            case "show":
                print(true);
                break;
            default:
                System.out.println(HELP);
        }
    }

    /**
     * Calls the static method of that name and arity, as the Lua bridge does: Road7SdkUtil's, or another
     * class's of com.telvatia.utils named before it (ClipboardUtil.copyToClipbord).
     */
    private static void call(String name, List<String> args) throws Exception {
        Class<?> type = name.contains(".") ? Class.forName("com.telvatia.utils." + name.substring(0, name.indexOf('.'))) : Road7SdkUtil.class;
        name = name.substring(name.indexOf('.') + 1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < values.length; i++) {
                    String arg = args.get(i);
                    values[i] = types[i] == int.class ? Integer.valueOf(arg) : types[i] == long.class ? Long.valueOf(arg)
                            : types[i] == boolean.class ? Boolean.valueOf(arg) : arg;
                }
                Object result = method.invoke(null, values);
                if (method.getReturnType() != void.class) {
                    System.out.println("= " + result);
                }
                return;
            }
        }
        throw new IllegalArgumentException(type.getSimpleName() + " has no " + name + " with " + args.size() + " arguments");
    }

    /** Splits on spaces; "..." or '...' keeps spaces inside one argument. */
    private static List<String> tokens(String line) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"|'([^']*)'|(\\S+)").matcher(line);
        while (m.find()) {
            out.add(m.group(1) != null ? m.group(1) : m.group(2) != null ? m.group(2) : m.group(3));
        }
        return out;
    }
}
