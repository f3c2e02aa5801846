/*
 * Checks through MainActivity how the premium page, the paywall and the stored premium state
 * behave. The premium page leads to the paywall after an interstitial. Remote config can send the
 * end of the onboarding to the paywall. A purchase reported through BillingClient makes the user
 * premium with no splash ad and no premium drawer entry, and a stored premium flag without a
 * purchase is withdrawn. premium() reads the current settings, and startAtHomeFeed resets the
 * first run so that a launch lands on the home feed. tearDown clears the purchase flag and the
 * remote config defaults after each test.
 */
package com.calbedor.airhornsound.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The premium page and the paywall, and the premium state that only a purchase sets. */
@RunWith(AndroidJUnit4::class)
class MainPaywallTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    /**
     * A getter, so each access goes through AppComponent.createPreferenceSource for the current
     * application component.
     */
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    /**
     * Blocks for the settings flow's first value and returns its premium flag. The tests poll it
     * with waitUntil because the flag changes some time after launch.
     */
    private fun premium() = runBlocking { preferences.settings.first().isPremiumUser }

    @Before
    fun online() {
        reportOnline(app)
    }

    @After
    fun tearDown() {
        BillingClient.setPurchased(empty.emptyText, false)
        remoteConfigDefaults(emptyMap())
    }

    private fun startAtHomeFeed(): ActivityScenario<MainActivity> {
        // resetFirstRun makes this launch a later run, so the splash goes on to the home feed
        // where LibraryContent is found.
        runBlocking { preferences.resetFirstRun() }
        // Returns the open scenario; aPurchaseSetThroughTheStandInMakesTheUserPremiumWithoutAds
        // closes it before its second launch.
        return ActivityScenario.launch(MainActivity::class.java).also {
            compose.waitForIdle()
            compose.onNodeWithTag("LibraryContent").assertExists()
        }
    }

    @Test
    fun premiumPageOpensThePaywallWithTheListedPlansAndAPurchaseAttemptLeavesTheUserUnpaid() {
        startAtHomeFeed()
        compose.openFromDrawer(app.getString(R.string.drawer_premium))
        // The drawer's premium entry leads to the screen tagged DestinationContent:5.
        compose.onNodeWithTag("DestinationContent:5").assertExists()
        compose.onNodeWithText(app.getString(R.string.premium_see_plans)).performClick()
        compose.waitForIdle()
        // An unpaid user saw the interstitial first (a shown ad is used up).
        assertNull(app.component.networkAdLoaderProvider.get().interstitialAd)
        // The default plan offers a free trial followed by $3.99 per week, next to a $19.99 price.
        // The toggle switches to a $4.99 weekly plan.
        compose.onNodeWithText("then $3.99 per week").assertIsDisplayed()
        compose.onNodeWithText("$19.99").assertIsDisplayed()
        compose.onNodeWithText("Start Free Trial").assertIsDisplayed()
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("$4.99 per week").assertIsDisplayed()
        // Continue starts a purchase attempt. The paywall stays and premium() stays false, because
        // no purchase was set through BillingClient.
        compose.onNodeWithText("Continue").performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("PaywallScreen").assertExists()
        assertFalse(premium())
    }

    @Test
    fun onboardingGoesToThePaywallWhenRemoteConfigAsksAndItsCloseLeadsToTheHomeFeed() {
        // Unlike the premium case in MainOnboardingTest, this user is unpaid, so the same remote
        // config sends Get Started to the paywall.
        remoteConfigDefaults(mapOf("splash_flow" to """{"is_show_billing_screen":true}"""))
        ActivityScenario.launch(MainActivity::class.java)
        // The splash reads the data store off the main thread before the onboarding shows.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
        repeat(3) { compose.onNodeWithText("Next").performClick(); compose.waitForIdle() }
        compose.onNodeWithText("Get Started").performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("PaywallScreen").assertExists()
        // Closing the paywall with its back button goes on to the home feed, not back into the
        // onboarding.
        compose.onNodeWithContentDescription(app.getString(R.string.btn_back)).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
    }

    @Test
    fun aPurchaseSetThroughTheStandInMakesTheUserPremiumWithoutAds() {
        // The splash ad type is set to interstitial, so the later assertNotNull shows that the
        // premium user's splash left that ad unshown.
        remoteConfigDefaults(mapOf("splash_screen_ad_type" to "interstitial_ad"))
        BillingClient.setPurchased(empty.emptyText, true)
        // The first launch is closed once the home feed shows. The purchase is picked up after
        // launch, so the wait polls until the stored premium flag turns true.
        startAtHomeFeed().close()
        compose.waitUntil(10_000) { premium() }
        // The next start's splash shows no interstitial, and the drawer offers premium no more.
        startAtHomeFeed()
        // A non-null ad means the interstitial was never shown, because a shown ad is used up.
        assertNotNull(app.component.networkAdLoaderProvider.get().interstitialAd)
        compose.onNodeWithContentDescription(app.getString(R.string.drawer_open)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(app.getString(R.string.drawer_vibration)).assertIsDisplayed()
        compose.onNodeWithText(app.getString(R.string.drawer_premium)).assertDoesNotExist()
    }

    @Test
    fun aStoredPremiumFlagWithoutAPurchaseIsWithdrawn() {
        // The flag is set only in preferences, and the purchase flag stays false, so the check
        // after launch withdraws it. The wait polls until premium() is false.
        runBlocking { preferences.setPremiumUser(true) }
        startAtHomeFeed()
        compose.waitUntil(10_000) { !premium() }
        // Once premium is withdrawn, the drawer offers the premium page again.
        compose.openFromDrawer(app.getString(R.string.drawer_premium))
        compose.onNodeWithTag("DestinationContent:5").assertExists()
    }
}
