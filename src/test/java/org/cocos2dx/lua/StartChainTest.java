/*
 * Walks the app's start one activity at a time under Robolectric: the launcher intent opens
 * MSDKPolicyActivity, whose accept and permission buttons start MelteViaSplashActivity, which
 * shows an image and then starts EntryActivity, whose finished video starts AbsSDKActivity.
 * Robolectric starts nothing itself, so each step reads the started intent from the previous
 * activity's shadow and builds the next activity from it. The remembered-policy test relies on the
 * acceptance stored by its first launch still being there at its second.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.meltevia.integrate.MelteViaSplashActivity;
import com.telvatia.policy.MSDKPolicyActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cyvonix.ddtank.origin.twhk.my.R;

/**
 * The start: policy screen (launcher), permission step, splash images, logo video, game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Uses the intent the package manager gives for launching this package; setup() then takes the
     * policy screen through create, start and resume.
     */
    private static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(MSDKPolicyActivity.class, launcher).setup().get();
    }

    /** Accepts the policy and grants what the permission step asks for. */
    private static Intent acceptAndGrant(Activity policy) {
        policy.findViewById(R.id.msdk_policy_confirm_btn).performClick();
        // Accepting keeps the same activity and shows its permission layout, whose own button
        // makes the permission request.
        assertEquals(View.VISIBLE, policy.findViewById(R.id.msdk_perimission_layout).getVisibility());
        policy.findViewById(R.id.msdk_permission_confirm_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(policy).getLastRequestedPermission();
        // A new int array holds zeros and PERMISSION_GRANTED is 0, so every requested permission
        // is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        // Granting in the application's shadow too makes later checkSelfPermission calls agree, as
        // the remembered-policy test asserts for RECORD_AUDIO.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        policy.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return shadowOf(policy).getNextStartedActivity();
    }

    @Test
    public void launcherLeadsThroughPolicyAndLogoVideoToTheGame() {
        Activity policy = launch();
        TextView content = policy.findViewById(R.id.msdk_policy_content_tv);
        assertTrue(content.getText().toString().contains("Privacy policy"));

        Intent splashIntent = acceptAndGrant(policy);
        assertEquals(MelteViaSplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        assertTrue(policy.isFinishing());

        // the splash shows its image, then (resumed and in focus) opens the class that the SDK param gameMainClassName names
        Activity splash = Robolectric.buildActivity(MelteViaSplashActivity.class, splashIntent).setup()
                .windowFocusChanged(true).get();
        // The splash's content root holds its ImageView as the first child; a null drawable would
        // mean no image was set.
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(image.getDrawable());
        // The main looper is paused, so the splash's delayed start runs only when its clock moves
        // on three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent entry = shadowOf(splash).getNextStartedActivity();
        assertEquals(EntryActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity logo = Robolectric.buildActivity(EntryActivity.class, entry).setup().get();
        VideoView video = logo.findViewById(R.id.login_vv);
        // No video plays here, so the test fires the completion listener the activity registered,
        // passing null as the player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent game = shadowOf(logo).getNextStartedActivity();
        assertEquals(AbsSDKActivity.class.getName(), game.getComponent().getClassName());

        AbsSDKActivity activity = Robolectric.buildActivity(AbsSDKActivity.class, game).setup().get();
        // AbsSDKActivity keeps its running instance in a static field, set by the time setup
        // returns.
        assertSame(activity, AbsSDKActivity.absSDKActivity);
    }

    @Test
    public void acceptedPolicyIsRemembered() {
        acceptAndGrant(launch());
        // The second launch finds the acceptance stored and goes straight to the splash, finishing
        // itself.
        Activity again = launch();
        assertEquals(MelteViaSplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(PackageManager.PERMISSION_GRANTED,
                again.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO));
    }

    @Test
    public void rejectingThePolicyQuits() {
        Activity policy = launch();
        policy.findViewById(R.id.msdk_policy_reject_btn).performClick();
        assertTrue(policy.isFinishing());
        assertNull(shadowOf(policy).getNextStartedActivity());
    }
}
