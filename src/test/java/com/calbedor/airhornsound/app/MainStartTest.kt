/*
 * Launches MainActivity under Robolectric and checks where the start leads. A first run goes
 * through the splash to the onboarding, a later run goes to the home feed with its bottom bar, and
 * the offline snackbar shows when the active network has no capabilities. Each test starts online.
 * The ad tests change the MobileAds failure flags or the splash ad type through
 * remoteConfigDefaults before the launch, and tearDown puts all three back. Stored settings and
 * the ad loader are read through app.component after the launch to see what the start recorded or
 * used up.
 */
package com.calbedor.airhornsound.app

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The main program from its launcher: Application, MainActivity, splash, onboarding or home feed. */
@RunWith(AndroidJUnit4::class)
class MainStartTest {
    /**
     * The empty rule sets no content of its own: each test launches MainActivity itself, and the
     * rule only finds and drives that activity's compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Getters rather than stored values, so each read reaches the Application and component of the
     * test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    /**
     * Built again from the component on each access; its stateHolder is where the first-run flag
     * is reset and read.
     */
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder

    private fun text(id: Int) = app.getString(id)

    /**
     * Cast so that shadowOf returns the connectivity shadow whose capabilities the offline test
     * clears.
     */
    private val connectivity get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** The device is online: its active network has internet access. */
    @Before
    fun online() {
        // Runs before every launch, so the not-connected text stays away except in the test that
        // clears the capabilities again.
        reportOnline(app)
    }

    /**
     * The MobileAds flags are static and outlive a test, so both go back to false, and empty
     * defaults undo a splash ad type that a test set.
     */
    @After
    fun tearDown() {
        MobileAds.failLoads = false
        MobileAds.failShows = false
        remoteConfigDefaults(emptyMap())
    }

    @Test
    fun firstRunShowsTheSplashThenTheOnboarding() {
        // With auto-advance off the clock only moves when told, so the splash can be caught before
        // it hands over to the onboarding.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java)
        // Frame by frame until the splash destination is drawn: the user data is read first.
        var frames = 0
        // Each pass idles the main looper and then moves one frame; the counter caps the loop at
        // 200 passes, after which the assertion below fails rather than the loop running on.
        while (compose.onAllNodesWithText(text(R.string.app_name)).fetchSemanticsNodes().isEmpty() && frames++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
        }
        compose.onNodeWithText(text(R.string.app_name)).assertIsDisplayed()
        // Letting the clock run again carries the splash to its end and the navigation on to the
        // onboarding.
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        compose.onNodeWithTag("IntroContent:0").assertExists()
        compose.onNodeWithText(text(R.string.app_name)).assertDoesNotExist()
        compose.onNodeWithText(text(R.string.nav_home)).assertDoesNotExist()
        // After the start the stored isFirstRun reads false: the first run is recorded as done.
        assertFalse(runBlocking { preferences.settings.first().isFirstRun })
        // With no splash ad type the app-open ad showed; the interstitial stays loaded for later.
        assertNotNull(app.component.networkAdLoaderProvider.get().interstitialAd)
    }

    @Test
    fun laterRunGoesToTheHomeFeedWithTheBottomBar() {
        // After resetFirstRun the launch lands on LibraryContent rather than the onboarding, as in
        // the other tests that call it.
        runBlocking { preferences.resetFirstRun() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
        compose.onNodeWithText(text(R.string.nav_home)).assertIsDisplayed().assertIsSelected()
        // The setup reported the network online, so the not-connected text must be absent.
        compose.onNodeWithText(text(R.string.not_connected)).assertDoesNotExist()
        // A tap on the Videos label swaps the content to VideosContent and moves the selection to
        // that tab.
        compose.onNodeWithText(text(R.string.nav_videos)).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("VideosContent").assertExists()
        compose.onNodeWithText(text(R.string.nav_videos)).assertIsSelected()
    }

    @Test
    fun interstitialSplashAdTypeShowsTheInterstitialBeforeTheOnboarding() {
        // Set before the launch so the start sees it; tearDown clears it again.
        remoteConfigDefaults(mapOf("splash_screen_ad_type" to "interstitial_ad"))
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        // The interstitial was shown (a shown ad is used up), then the splash went on.
        assertNull(app.component.networkAdLoaderProvider.get().interstitialAd)
        // No resetFirstRun here, so this is a first run, and after the ad it still ends at the
        // onboarding.
        compose.onNodeWithTag("IntroContent:0").assertExists()
    }

    @Test
    fun failedSplashAdStillLeavesTheSplash() {
        // Every ad load fails, yet the start still leaves the splash and reaches the home feed.
        MobileAds.failLoads = true
        runBlocking { preferences.resetFirstRun() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
    }

    @Test
    fun appOpenAdThatFailsToShowStillLeavesTheSplash() {
        // Loads succeed but showing fails; the splash still goes on to the home feed.
        MobileAds.failShows = true
        runBlocking { preferences.resetFirstRun() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
    }

    @Test
    fun offlineSnackbarShowsWhileTheNetworkMonitorReportsNoNetwork() {
        // Null capabilities on the active network undo what the setup reported, so the monitor
        // sees no internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        // Closed at the end: the snackbar's running recomposer would keep later tests from idling.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            compose.onNodeWithText(text(R.string.not_connected)).assertIsDisplayed()
        }
    }
}
