package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import vng.com.sdk.core.data.models.CustomerSupportInfo;
import vng.com.sdk.core.interfaces.CustomerSupportListener;
import vng.com.sdk.core.interfaces.ShowPageListener;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportWebTest {
    private final List<String> results = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SdkCore.initialize(app, false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private MainActivity openStarted() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
        return screen;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void webView() {
        PASS.showWebView("https://about.example/news", new ShowPageListener() {
            public void onComplete() { results.add("complete"); }
            public void onError(Error e) { results.add("error " + e.getMessage()); }
        });
        MainActivity screen = openStarted();
        WebView web = find(screen.getWindow().getDecorView(), WebView.class);
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl());
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        System.out.println("RES " + results);
    }

    @Test
    public void customerSupport() throws Exception {
        CustomerSupportInfo info = new CustomerSupportInfo();
        info.setRoleName("hero");
        PASS.showCustomerSupport(info, new CustomerSupportListener() {
            public void onComplete() { results.add("complete"); }
            public void onError(Error e) { results.add("error " + e.getMessage()); }
        });
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(20); }
        MainActivity screen = openStarted();
        WebView web = find(screen.getWindow().getDecorView(), WebView.class);
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("__VGSDKCSPortalNative");
        System.out.println("BRIDGE " + bridge);
        bridge.getClass().getMethod("onCallback", String.class).invoke(bridge, "oops");
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper();
        System.out.println("RES " + results);
    }
}
