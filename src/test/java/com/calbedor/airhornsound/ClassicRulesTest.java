/*
 * Checks the classic program's remote config lookups, splash case, daily app-open limit and
 * interstitial frequency under Robolectric, through PageMultiDexApplication, SplashActivity,
 * MainActivity and the AdManager singleton. Before each test, freshProcess drops the AdManager
 * instance and the remote-config-initialised flag, then rebuilds the remote config defaults from
 * the app's XML so one test's values can't reach the next. Tests write their values with remote,
 * which waits until the write completes, and advance ShadowLooper time so the delayed splash and
 * ad steps run. Static MobileAds flags make loads or shows fail, and finally blocks put them back.
 */
package com.calbedor.airhornsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.calbedor.airhornsound.ui.MainActivity;
import com.calbedor.airhornsound.ui.PolicyActivity;
import com.calbedor.airhornsound.ui.SplashActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import support.PreferenceManager;
import util.AdManager;
import util.AppUtils;

/** The rules the classic program's jobs rest on: remote config lookups, splash case, ad limits. */
@RunWith(RobolectricTestRunner.class)
public class ClassicRulesTest {

    @Before
    public void freshProcess() throws Exception {
        // Nulls the static instance field by reflection, so state an earlier test left in the
        // AdManager singleton, such as a loaded ad, doesn't reach this test.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Puts the flag back to its fresh-start value; the last test sets it true and restores it
        // itself.
        PageMultiDexApplication.INITIALED_REMOTE_CONFIG = false;
        // The program sets its defaults asynchronously at its start, and remote config keeps them
        // between tests: clear them and let this start's write land, so it can't follow a test's values.
        remote(Collections.emptyMap());
        // Polls at most 200 times at 10 ms, about 2 s; a non-empty BIG_NATIVE_CASE marks that the
        // startup write has landed after the clear.
        for (int i = 0; i < 200 && FirebaseRemoteConfig.getInstance().getString("BIG_NATIVE_CASE").isEmpty(); i++) {
            Thread.sleep(10);
        }
        // The XML defaults are then written once more and awaited, so each test starts from the
        // same values whichever write came last.
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config));
    }

    /** Stands in for values fetched from the remote config server. */
    private static void remote(Map<String, Object> values) throws Exception {
        // setDefaultsAsync replaces the whole defaults map, so each call drops the keys an earlier
        // call set, and an empty map clears them.
        await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(values));
    }

    private static void await(Task<Void> task) throws Exception {
        // Only completion is awaited, not success: a failed write returns just as a finished one
        // does.
        while (!task.isComplete()) {
            Thread.sleep(10);
        }
    }

    @Test
    public void pageToPageLookupsFallBackToYes() throws Exception {
        // "main" holds "no" and so reads "no"; "setting" is absent and "empty" is JSON null, and
        // both fall back to "yes"; BIG_OPEN_ADS_SHOW isn't JSON, so even "main" reads "yes" there.
        Map<String, Object> values = new HashMap<>();
        values.put("BIG_INTERN_CASE", "{\"main\":\"no\",\"empty\":null}");
        values.put("BIG_OPEN_ADS_SHOW", "not json");
        remote(values);
        assertEquals("no", PageMultiDexApplication.getIntersFromPageToPage("main"));
        assertEquals("yes", PageMultiDexApplication.getIntersFromPageToPage("setting"));
        assertEquals("yes", PageMultiDexApplication.getIntersFromPageToPage("empty"));
        assertEquals("yes", PageMultiDexApplication.getOpenAdsByPage("main"));
    }

    @Test
    public void splashCaseTwoLeadsToPolicyEvenOnceAccepted() throws Exception {
        // The policy is accepted first, to show that case 2 leads to PolicyActivity whatever was
        // stored.
        PageMultiDexApplication.getPrefManager().setPolicyAccepted(true);
        // A non-numeric "case" makes getSplashCase give 1.
        remote(Collections.singletonMap("BIG_SPLASH_CASE", "{\"case\":\"x\"}"));
        assertEquals(1, PageMultiDexApplication.getSplashCase());
        remote(Collections.singletonMap("BIG_SPLASH_CASE", "{\"case\":2}"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 21 s of main-looper time lets the splash's delayed steps run up to starting the next
        // activity.
        ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
        assertEquals(PolicyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOpenCountResetsOnTheFirstLaunchOfADay() {
        PreferenceManager preferences = PageMultiDexApplication.getPrefManager();
        // The stored date uses the same dd/MM/yyyy pattern, so equal strings count as the same
        // day.
        String today = AppUtils.formatDate(new Date(), "dd/MM/yyyy");
        preferences.setLastOpenDate(today);
        preferences.setOpenCount(3);
        // Same day as the stored date: the splash leaves the count at 3.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(3, preferences.getOpenCount());
        // A past date makes the next splash the first launch of a new day, which resets the count
        // to 0 and stores today.
        preferences.setLastOpenDate("01/01/2000");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(0, preferences.getOpenCount());
        assertEquals(today, preferences.getLastOpenDate());
    }

    @Test
    public void appOpenAdsStopAtTheDailyLimit() {
        PreferenceManager preferences = PageMultiDexApplication.getPrefManager();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting one below BIG_OPEN_ADS_LIMIT leaves room for one ad; once it shows and its
        // listener runs, the count equals the limit.
        preferences.setOpenCount((int) PageMultiDexApplication.BIG_OPEN_ADS_LIMIT - 1);
        boolean[] done = {false};
        // The ad loads asynchronously; idling the main looper delivers it before
        // showAdIfAvailable.
        PageMultiDexApplication.fetchAd();
        ShadowLooper.idleMainLooper();
        PageMultiDexApplication.showAdIfAvailable(() -> done[0] = true);
        ShadowLooper.idleMainLooper();
        assertTrue(done[0]);
        assertEquals(PageMultiDexApplication.BIG_OPEN_ADS_LIMIT, preferences.getOpenCount());

        // At the limit a loaded ad is kept, and the listener goes on at once.
        done[0] = false;
        PageMultiDexApplication.fetchAd();
        ShadowLooper.idleMainLooper();
        PageMultiDexApplication.showAdIfAvailable(() -> done[0] = true);
        // No idle before this check: at the limit nothing is shown, and the listener has already
        // run synchronously.
        assertTrue(done[0]);
        assertTrue(PageMultiDexApplication.isAdAvailable());
        assertEquals(PageMultiDexApplication.BIG_OPEN_ADS_LIMIT, preferences.getOpenCount());
    }

    @Test
    public void interstitialsKeepTheirFrequencyAndAFailedLoadSkips() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager ads = AdManager.getInstance();
        ads.init(main);
        ads.loadSplashAd(PageMultiDexApplication.BIG_INTERN_SPLASH_ADS_ID, true);
        ShadowLooper.idleMainLooper();
        // The first show closes and a new ad is loaded, so isSplashLoaded is true again; a second
        // show at once is skipped because the frequency window hasn't passed.
        assertEquals("closed", show(ads, main));
        assertTrue(ads.isSplashLoaded());
        assertEquals("skipped", show(ads, main));

        // The reload after this close fails: once the window has passed, nothing is left to show.
        com.google.android.gms.ads.MobileAds.failLoads = true;
        try {
            // Advancing BIG_INTERN_FREQUENCY ms passes the window, so this show closes; the reload
            // after it fails, leaving nothing loaded.
            ShadowLooper.idleMainLooper(PageMultiDexApplication.BIG_INTERN_FREQUENCY, TimeUnit.MILLISECONDS);
            assertEquals("closed", show(ads, main));
            assertFalse(ads.isSplashLoaded());
            // Another window later the frequency allows a show, but with no ad loaded the callback
            // gets onAdSkipped.
            ShadowLooper.idleMainLooper(PageMultiDexApplication.BIG_INTERN_FREQUENCY, TimeUnit.MILLISECONDS);
            assertEquals("skipped", show(ads, main));
        } finally {
            com.google.android.gms.ads.MobileAds.failLoads = false;
        }
    }

    @Test
    public void adsThatFailToShowLetTheSplashAndTheInterstitialGoOn() {
        // Policy accepted and remote config marked initialised, so the splash leads to
        // MainActivity, as the check below expects.
        PageMultiDexApplication.getPrefManager().setPolicyAccepted(true);
        PageMultiDexApplication.INITIALED_REMOTE_CONFIG = true;
        AdManager ads = AdManager.getInstance();
        ads.init(RuntimeEnvironment.getApplication());
        MobileAds.failShows = true;
        try {
            // The app-open ad shown on a tick fails: its listener still leads on, once.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(21, TimeUnit.SECONDS);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // A second started activity would mean the failed show's listener led on twice.
            assertEquals(null, shadowOf(splash).getNextStartedActivity());
            // The splash's interstitial fails too: the caller goes on, and the next one may show.
            assertEquals("skipped", show(ads, splash));
            // Once shows work again the next interstitial closes at once, so the skipped one
            // didn't use up the frequency window.
            MobileAds.failShows = false;
            assertEquals("closed", show(ads, splash));
        } finally {
            MobileAds.failShows = false;
            PageMultiDexApplication.INITIALED_REMOTE_CONFIG = false;
        }
    }

    private static String show(AdManager ads, Activity activity) {
        // Starts as "none", so a call that gets neither callback shows in the result; idling lets
        // posted callbacks run before it is read.
        String[] outcome = {"none"};
        ads.showInterstitialAd(new AdManager.AdCloseCallback() {
            @Override
            public void onAdSkipped() {
                outcome[0] = "skipped";
            }

            @Override
            public void onAdClosed() {
                outcome[0] = "closed";
            }
        }, activity);
        ShadowLooper.idleMainLooper();
        return outcome[0];
    }
}
