/*
 * Drives MainActivity on a first run and checks that the onboarding's four pages end in the home
 * feed. It also checks that a premium user still reaches the home feed when remote config asks for
 * the billing screen, as long as the user is marked premium both in preferences and through
 * BillingClient.setPurchased. Each test reports the device online first. tearDown clears the
 * purchase flag and the remote config defaults that the tests set. The home feed is recognised by
 * the LibraryContent tag and the onboarding by IntroContent:0.
 */
package com.calbedor.airhornsound.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import com.android.billingclient.api.BillingClient
import com.calbedor.airhornsound.AhsApplication
import constants.empty
import com.calbedor.airhornsound.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The onboarding of a first run, from the launcher: its pages, then the home feed. */
@RunWith(AndroidJUnit4::class)
class MainOnboardingTest {
    /**
     * createEmptyComposeRule starts no activity itself: each test launches MainActivity through
     * ActivityScenario, and the rule finds the compose content that activity sets.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use fetches the application context at that moment instead of holding one.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()

    /** The device is online: its active network has internet access. */
    @Before
    fun online() {
        reportOnline(app)
    }

    @After
    fun tearDown() {
        // Clears the purchase flag for the empty.emptyText key and the remote config defaults,
        // both of which the second test sets.
        BillingClient.setPurchased(empty.emptyText, false)
        remoteConfigDefaults(emptyMap())
    }

    @Test
    fun firstRunPagesThroughTheOnboardingIntoTheHomeFeedAndLaterRunsSkipIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            // Each of the first three pages shows Next and not Get Started, so adding or removing
            // a page makes the loop or the checks after it fail.
            for (title in listOf("Set Sounds", "Favorite Sounds", "Unlock sounds \n and videos")) {
                // Each title is drawn twice: its outline, then its fill.
                compose.onAllNodesWithText(title).onFirst().assertIsDisplayed()
                compose.onNodeWithText("Get Started").assertDoesNotExist()
                compose.onNodeWithText("Next").performClick()
                compose.waitForIdle()
            }
            // The fourth page replaces Next with Get Started, whose tap ends the onboarding.
            compose.onAllNodesWithText("Interesting videos").onFirst().assertIsDisplayed()
            compose.onNodeWithText("Next").assertDoesNotExist()
            compose.onNodeWithText("Get Started").performClick()
            compose.waitForIdle()
            compose.onNodeWithTag("IntroContent:0").assertDoesNotExist()
            compose.onNodeWithTag("LibraryContent").assertExists()
            compose.onNodeWithText(app.getString(R.string.nav_home)).assertIsDisplayed()
        }
        // A second launch of the same process checks that the finished onboarding is remembered,
        // so the splash goes straight to the home feed.
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
        compose.onNodeWithTag("IntroContent:0").assertDoesNotExist()
    }

    @Test
    fun premiumUserSkipsTheBillingScreenThatRemoteConfigAsksFor() {
        // Remote config asks for the billing screen, and the next two lines mark the user premium
        // in preferences and in billing. The test passes only if Get Started leads to the home
        // feed and not to the paywall.
        remoteConfigDefaults(mapOf("splash_flow" to """{"is_show_billing_screen":true}"""))
        runBlocking { AppComponent.createPreferenceSource(app.component).stateHolder.setPremiumUser(true) }
        BillingClient.setPurchased(empty.emptyText, true)
        ActivityScenario.launch(MainActivity::class.java)
        // The splash reads the data store off the main thread before the onboarding shows.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
        // Three taps on Next reach the fourth page, where Get Started replaces Next.
        repeat(3) { compose.onNodeWithText("Next").performClick(); compose.waitForIdle() }
        compose.onNodeWithText("Get Started").performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
    }
}
