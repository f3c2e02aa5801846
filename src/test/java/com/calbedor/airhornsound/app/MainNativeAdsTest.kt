/*
 * Robolectric tests that set remote config defaults, start MainActivity and look for nodes tagged
 * NativeAd. laterRun resets the first-run state, applies the config and waits for the home tab.
 * waitForAd runs the main looper on every poll. assertNoAd runs it and idles three times before
 * counting zero, since absence can only be checked after a fixed wait. After each test, the
 * purchase and the remote config defaults are cleared, so neither carries over to the next test.
 */
package com.calbedor.airhornsound.app

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import com.android.billingclient.api.BillingClient
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import constants.empty
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The native ads of the onboarding, top sounds, For You, the exit dialog and the unlock-all gift:
 * shown to a user who is not premium while their remote config value asks for them, never to a
 * premium user.
 */
@RunWith(AndroidJUnit4::class)
class MainNativeAdsTest {
    companion object {
        @ClassRule @JvmField
        val standIn = StandInServer()

        /**
         * Shared JSON prefix; the two maps below differ only in ad_type, native_ad or banner_ad,
         * and that field alone decides whether the navigation bar ad shows.
         */
        private const val NATIVE_UNIT = """{"native_ad":{"ad_unit_id":"YOUR_NATIVE_AD_UNIT_ID"},"ad_type":"""
        val navigationBarAdOn = mapOf("navigation_bar_ad" to "$NATIVE_UNIT\"native_ad\"}")
        val navigationBarAdOff = mapOf("navigation_bar_ad" to "$NATIVE_UNIT\"banner_ad\"}")
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    private fun text(id: Int) = app.getString(id)

    @Before
    fun online() {
        reportOnline(app)
    }

    @After
    fun tearDown() {
        BillingClient.setPurchased(empty.emptyText, false)
        remoteConfigDefaults(emptyMap())
    }

    /**
     * True once any node carries the NativeAd tag.
     */
    private fun adShown() = compose.onAllNodes(hasTestTag("NativeAd")).fetchSemanticsNodes().isNotEmpty()

    /**
     * Runs the main looper inside the predicate, so posted work advances between checks.
     */
    private fun waitForAd() = compose.waitUntil(10_000) { runMainLooper(); adShown() }

    private fun assertNoAd() {
        // Waiting cannot prove an ad never comes, so this gives pending work three looper runs and
        // idles first, then asserts none.
        repeat(3) { runMainLooper(); compose.waitForIdle() }
        compose.onAllNodes(hasTestTag("NativeAd")).assertCountEquals(0)
    }

    private fun laterRun(config: Map<String, Any>): ActivityScenario<MainActivity> {
        // Reset before the config and the launch, so the splash goes to the home feed.
        runBlocking { preferences.resetFirstRun() }
        remoteConfigDefaults(config)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The home tab's label shows once the main screen is up.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text(R.string.nav_home)).fetchSemanticsNodes().isNotEmpty() }
        return scenario
    }

    private fun openTab(label: Int) {
        compose.onNodeWithText(text(label)).performClick()
        compose.waitForIdle()
    }

    private fun openExitDialog(scenario: ActivityScenario<MainActivity>) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        compose.onNodeWithText("Exit App").assertExists()
    }

    private fun nextPage() {
        compose.onNodeWithText("Next").performClick()
        compose.waitForIdle()
    }

    @Test
    fun theOnboardingShowsTheFullNativeAdPageWhenItsFlagIsOn() {
        // No first-run reset here; the test waits for the onboarding's Next button instead.
        remoteConfigDefaults(mapOf("is_shownative_onboarding" to true))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
            nextPage()
            nextPage()
            // The third of five pages is the ad's.
            waitForAd()
            // The page's usual text is absent, so the ad took its place.
            compose.onAllNodesWithText("Unlock sounds \n and videos").assertCountEquals(0)
            // Two more pages reach the last page, which offers Get Started.
            repeat(2) { nextPage() }
            compose.onNodeWithText("Get Started").assertExists()
        }
    }

    @Test
    fun topSoundsShowTheNavigationBarAdOnlyForItsAdType() {
        // Each config gets its own activity, closed by use before the next launch.
        laterRun(navigationBarAdOn).use { openTab(R.string.nav_top_sounds); waitForAd() }
        laterRun(navigationBarAdOff).use { openTab(R.string.nav_top_sounds); assertNoAd() }
    }

    @Test
    fun forYouShowsTheNavigationBarAdOnlyForItsAdType() {
        laterRun(navigationBarAdOn).use { openTab(R.string.nav_for_you); waitForAd() }
        laterRun(navigationBarAdOff).use { openTab(R.string.nav_for_you); assertNoAd() }
    }

    @Test
    fun theExitDialogShowsTheNavigationBarAdOnlyForItsAdType() {
        laterRun(navigationBarAdOn).use { openExitDialog(it); waitForAd() }
        laterRun(navigationBarAdOff).use { openExitDialog(it); assertNoAd() }
    }

    @Test
    fun theUnlockAllGiftShowsItsNativeAd() {
        laterRun(emptyMap()).use {
            // Opens the gift from its content description; its title shows once it is open.
            compose.onNodeWithContentDescription(text(R.string.gift_open)).performClick()
            compose.waitForIdle()
            compose.onAllNodesWithText("A Gift Only for You").onFirst().assertExists()
            waitForAd()
        }
    }

    @Test
    fun aPremiumUserSeesNoNativeAd() {
        BillingClient.setPurchased(empty.emptyText, true)
        remoteConfigDefaults(navigationBarAdOn + ("is_shownative_onboarding" to true))
        ActivityScenario.launch(MainActivity::class.java).use {
            // Premium comes from the billing purchase at start, so this waits until the stored
            // flag is true before checking pages.
            compose.waitUntil(10_000) { runBlocking { preferences.settings.first().isPremiumUser } }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
            nextPage()
            nextPage()
            // With the ad withheld, the third page keeps its usual text.
            compose.onAllNodesWithText("Unlock sounds \n and videos").onFirst().assertExists()
            assertNoAd()
        }
        laterRun(navigationBarAdOn + ("is_shownative_onboarding" to true)).use {
            compose.onNodeWithContentDescription(text(R.string.gift_open)).performClick()
            compose.waitForIdle()
            compose.onAllNodesWithText("A Gift Only for You").onFirst().assertExists()
            assertNoAd()
            // Closes the gift before the tabs are visited.
            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            for (tab in listOf(R.string.nav_top_sounds, R.string.nav_for_you)) {
                openTab(tab)
                assertNoAd()
            }
            // Back asks to exit from the home feed, so the home tab is opened first.
            openTab(R.string.nav_home)
            openExitDialog(it)
            assertNoAd()
        }
    }
}
