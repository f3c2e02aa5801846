/*
 * Drives the app's first screens under Robolectric and checks where each one leads. Each test
 * builds an activity through setup, acts on it, and reads the next started intent from the
 * activity's shadow instead of showing that screen. afterSplash is shared by two tests: before the
 * policy is accepted the splash leads to Policy, and after the Start button accepts it the splash
 * leads to Main. Time-based work runs only when a test idles the main looper, so the order is to
 * build, then idle, then read.
 */
package com.calbedor.airhornsound.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The classic program's start: Application, Splash, Policy and Main, as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class ClassicStartTest {

    /** Lets the splash countdown run out and returns the screen it opened. */
    static String afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on 21 seconds and runs every delayed post due by then, so
        // a splash countdown no longer than that has fired.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void applicationInitialisesPreferencesAndRemoteConfigDefaults() throws Exception {
        assertTrue(PageMultiDexApplication.getPrefManager() != null);
        // The defaults of res/xml/remote_config are registered in the background.
        for (int i = 0; i < 100 && FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE").isEmpty(); i++) {
            // Polls up to 100 times with 50 ms waits, about 5 seconds in all, idling the looper on
            // each pass so posted work can land.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the defaults never arrive within the polling window, the string is still empty and
        // this assertion fails.
        assertEquals("preload", FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE"));
        assertEquals(30000L, FirebaseRemoteConfig.getInstance().getLong("BIG_INTERN_FREQUENCY"));
    }

    @Test
    public void splashOpensPolicyWhileItIsNotAccepted() {
        assertEquals(PolicyActivity.class.getName(), afterSplash());
    }

    @Test
    public void startOnPolicyAcceptsItAndOpensMain() {
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // performClick runs the button's listener at once, so the started intent and the stored
        // acceptance can be read straight after.
        policy.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        // The splash reads this same acceptance, so the afterSplash call below now leads to Main
        // rather than Policy.
        assertTrue(PageMultiDexApplication.getPrefManager().isPolicyAccepted());
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void mainListsTheThirtyEightTracks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tracks = main.findViewById(R.id.rv_track);
        // The adapter count covers every track; the child count below only shows that at least one
        // row was laid out.
        assertEquals(38, tracks.getAdapter().getItemCount());
        assertTrue(tracks.getChildCount() > 0);
    }

    @Test
    public void backFromMainLeavesTheAppWithNoSplashBehindIt() throws Exception {
        // The system finishes a no-history screen once the next one covers it.
        ComponentName splash = new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(splash, 0);
        // Reads the flag from the merged manifest, not from the running activity.
        assertTrue((info.flags & ActivityInfo.FLAG_NO_HISTORY) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getOnBackPressedDispatcher().onBackPressed();
        // Splash is not beneath Main because of the flag checked above, so finishing Main leaves
        // the app.
        assertTrue(main.isFinishing());
    }
}
