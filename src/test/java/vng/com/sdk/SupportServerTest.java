package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.core.data.models.AIHelpApiConfig;
import vng.com.sdk.core.data.models.AIHelpUserInfo;
import vng.com.sdk.core.data.models.VGSDKError;
import vng.com.sdk.core.data.models.VGSDKSupportInfo;
import vng.com.sdk.core.interfaces.InitListener;
import vng.com.sdk.core.interfaces.VGSDKSupportCenterListener;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SupportServerTest {
    private final List<String> results = new ArrayList<>();
    private Application app;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private MainActivity openStarted() throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        await(() -> false);
        return screen;
    }

    @Before
    public void setUp() throws Exception {
        standin.StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        PASS.init(app, new ArrayList<>(), new InitListener() {
            public void onComplete() {}
            public void onFail(int c, String m) {}
        });
        openStarted();
        await(() -> false);
    }

    @Test
    public void translate() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        vng.com.sdk.internal.core.helper.SdkLogger.INSTANCE.registerReceiver(app);
        app.sendBroadcast(new Intent("vng.sdk.log_" + app.getPackageName()).putExtra("vng.sdk.log.secret", vng.com.sdk.internal.core.helper.lib352.AI.INSTANCE.getSecretKey()).putExtra("vng.sdk.log", "1"));
        await(() -> false);

        PASS.translate("Hello friend", "vi", text -> results.add("t " + text));
        openStarted();
        await(() -> !results.isEmpty());
        PASS.translate("", "vi", text -> results.add("t " + text));
        openStarted();
        await(() -> results.size() > 1);
        System.out.println("RES " + results);
    }

    @Test
    public void eventButton() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PASS.showEventButton(game, null);
        openStarted();
        await(() -> false);
        View root = game.getWindow().getDecorView();
        System.out.println("EB " + dump(root, ""));
        vng.com.sdk.internal.core.ui.views.EventButtonLayout layout = find(root, vng.com.sdk.internal.core.ui.views.EventButtonLayout.class);
        ViewGroup children = layout.getBinding().lltChild;
        System.out.println("EB children " + children.getChildCount());
        children.getChildAt(0).performClick();
        await(() -> false);
        Intent page = shadowOf(app).getNextStartedActivity();
        System.out.println("EB page " + (page == null ? null : page.getExtras().get("fragment_arguments")));
    }

    @Test
    public void supportCenter() throws Exception {
        VGSDKSupportInfo info = new VGSDKSupportInfo(new AIHelpUserInfo.Builder().setUserID("u1").build(),
            new AIHelpApiConfig.Builder().setEntranceId("E1").build());
        VGSDKSupport.openSupportCenter(info, new VGSDKSupportCenterListener() {
            public void onClosed() { results.add("closed"); }
            public void onError(VGSDKError e) { results.add("error " + e); }
            public void onAction(Map<String, ? extends Object> p) { results.add("action " + p); }
        });
        openStarted();
        openStarted();
        await(() -> false);
        System.out.println("RES " + results);
    }

    @Test
    public void rating() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        PASS.rating();
        await(() -> false);
        System.out.println("RATED " + shadowOf(app).getNextStartedService() + " " + shadowOf(app).getBoundServiceConnections() + " " + shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void permission() throws Exception {
        PASS.requestPermission(new ArrayList<>(List.of(android.Manifest.permission.CAMERA)), g -> results.add("granted " + g));
        MainActivity screen = openStarted();
        System.out.println("PERM " + shadowOf(screen).getLastRequestedPermission());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        Intent data = new Intent().putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{android.Manifest.permission.CAMERA})
                .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0});
        shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", shadowOf(screen).getLastRequestedPermission().requestCode, Activity.RESULT_OK, data);
        await(() -> !results.isEmpty());
        System.out.println("RES " + results);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) { T f = find(((ViewGroup) view).getChildAt(i), type); if (f != null) return f; }
        return null;
    }

    private static String dump(View v, String indent) {
        StringBuilder b = new StringBuilder(indent + v.getClass().getSimpleName() + (v.isShown() ? "" : "(hidden)") + "\n");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i), indent + " "));
        return b.toString();
    }
}
