/*
 * Opens the settings, about, help and profile pages from the home feed of MainActivity. It checks
 * their texts, the intents their links start, and whether leaving a page shows the interstitial.
 * Each test starts online with the first run reset, so startAtHomeFeed lands on LibraryContent and
 * returns the NavHostController used for a route that has no drawer entry. The interstitial check
 * reads the ad loader: the ad is non-null while loaded and null once shown. Comparing it before
 * and after leaving a page tells which pages show the ad.
 */
package com.calbedor.airhornsound.app

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import app.profile.ProfileEditRoute
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The settings, about, help and profile pages of the main program, opened from the home feed. */
@RunWith(AndroidJUnit4::class)
class MainSimpleScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    /**
     * Resolves a string resource, so the assertions follow the app's own texts.
     */
    private fun text(id: Int) = app.getString(id)
    /**
     * A getter, read again from the application component's ad loader at each assertion.
     */
    private val interstitial get() = app.component.networkAdLoaderProvider.get().interstitialAd

    /** Online, and the first run is done, so the splash goes on to the home feed. */
    @Before
    fun laterRunOnline() {
        reportOnline(app)
        runBlocking { AppComponent.createPreferenceSource(app.component).stateHolder.resetFirstRun() }
    }

    /**
     * Starts the program up to its home feed and gives its NavHost's controller, which observes the
     * activity's lifecycle (the profile page's entry is another part's).
     */
    private fun startAtHomeFeed(): NavHostController {
        // The scenario is left open; navController(scenario) uses it to reach the controller.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
        return navController(scenario)
    }

    /**
     * Runs the action on the UI thread, where the navigation call is made, then waits for
     * composition to settle.
     */
    private fun go(action: () -> Unit) {
        compose.runOnUiThread { action() }
        compose.waitForIdle()
    }

    private fun back() {
        compose.onNodeWithContentDescription(text(R.string.btn_back)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun settingsOpenFromTheHomeFeedAndLeaveThroughTheInterstitial() {
        startAtHomeFeed()
        // The ad is loaded before the page opens, so the null after back() shows that leaving the
        // page used it.
        assertNotNull(interstitial)
        compose.openFromDrawer(text(R.string.setting_title))
        compose.onNodeWithText(text(R.string.setting_title)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.privacy_policy)).performClick()
        // Robolectric records each started activity. nextStartedActivity returns and removes the
        // next recorded intent, so each check has to follow its click in order.
        assertEquals(text(R.string.privacy_policy_url), shadowOf(app).nextStartedActivity.dataString)
        compose.onNodeWithText(text(R.string.contact_us)).performClick()
        assertEquals("mailto:" + text(R.string.contact_email), shadowOf(app).nextStartedActivity.dataString)
        compose.onNodeWithText(text(R.string.share_app)).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        back()
        // The interstitial showed (a shown ad is used up), then the page closed.
        assertNull(interstitial)
        compose.onNodeWithTag("LibraryContent").assertExists()
    }

    @Test
    fun profileLeavesThroughTheInterstitial() {
        val nav = startAtHomeFeed()
        // The profile page has no drawer entry here, so the test reaches it by navigating to
        // ProfileEditRoute directly.
        go { nav.navigate(ProfileEditRoute) }
        compose.onNodeWithText(text(R.string.profile_title)).assertIsDisplayed()
        back()
        assertNull(interstitial)
        compose.onNodeWithTag("LibraryContent").assertExists()
    }

    @Test
    fun aboutAndHelpShowTheirTextsAndGoBack() {
        startAtHomeFeed()
        compose.openFromDrawer(text(R.string.about_title))
        compose.onNodeWithText(text(R.string.about_version)).assertIsDisplayed()
        compose.onNodeWithText(text(R.string.terms_of_use)).performClick()
        assertEquals(text(R.string.terms_url), shadowOf(app).nextStartedActivity.dataString)
        back()
        compose.onNodeWithTag("LibraryContent").assertExists()
        compose.openFromDrawer(text(R.string.help_title))
        compose.onNodeWithText(text(R.string.help_text)).assertIsDisplayed()
        back()
        compose.onNodeWithTag("LibraryContent").assertExists()
        // Neither page shows the interstitial on the way back.
        assertNotNull(interstitial)
    }

    @Test
    fun aLinkThatNoAppOpensShowsTheSnackbar() {
        startAtHomeFeed()
        // With checkActivities(true), Robolectric fails the start of an intent that no activity
        // resolves. The privacy link therefore finds no handler, and the snackbar text is
        // expected.
        shadowOf(app).checkActivities(true)
        compose.openFromDrawer(text(R.string.about_title))
        compose.onNodeWithText(text(R.string.privacy_policy)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.no_app_for_link)).assertIsDisplayed()
    }
}
