package vng.com.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import vng.com.sdk.core.data.models.ShareType;
import vng.com.sdk.core.interfaces.SocialListener;
import vng.com.sdk.internal.core.SdkCore;
import vng.com.sdk.internal.core.ui.activities.main.MainActivity;

/** The game's social calls through the SDK's social screen, with the Facebook SDK's own answers. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        SdkCore.initialize(RuntimeEnvironment.getApplication(), false);
    }

    private <T> SocialListener<T> recorder() {
        return new SocialListener<T>() {
            @Override
            public void onSuccess(T value) {
                answers.add("success " + value);
            }

            @Override
            public void onFail(String message) {
                answers.add("fail " + message);
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
    }

    private void runScreens() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 300 && answers.isEmpty(); i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                System.out.println("starting " + started);
                Robolectric.buildActivity(MainActivity.class, started).setup();
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void shareLink() throws InterruptedException {
        PASS.shareToSocial(new ShareType.FacebookLink("title", "desc", "https://example.com/a", "https://example.com/a.png"), recorder());
        runScreens();
        System.out.println("ANSWERS " + answers);
    }
}
