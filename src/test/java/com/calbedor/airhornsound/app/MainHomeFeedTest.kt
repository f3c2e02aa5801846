/*
 * Robolectric tests of MainActivity once its splash has passed to the home feed. Before each test,
 * the device is reported online and the first-run state is reset. startAtHomeFeed then launches
 * the activity and asserts that the LibraryContent tag is present before returning the scenario.
 * Tests drive the drawer, the bottom bar and the back dispatcher. They check destinations by test
 * tag, started activities through the Robolectric shadow, and settings through the preference
 * state holder.
 */
package com.calbedor.airhornsound.app

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The home feed: its sounds, its navigation drawer (settings, help and about: MainSimpleScreensTest), the bottom bar's tabs and the exit dialog. */
@RunWith(AndroidJUnit4::class)
class MainHomeFeedTest {
    companion object {
        /**
         * Serves the data that the settings repository's sync stores for the feed.
         */
        @ClassRule @JvmField
        val standIn = StandInServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    /**
     * A getter, so each use builds the source from the current test's application component.
     */
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    private fun text(id: Int) = app.getString(id)

    /** Online, and the first run is done, so the splash goes on to the home feed. */
    @Before
    fun laterRunOnline() {
        reportOnline(app)
        runBlocking { preferences.resetFirstRun() }
    }

    private fun startAtHomeFeed(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForIdle()
        // Fails at once if the splash went anywhere other than the home feed.
        compose.onNodeWithTag("LibraryContent").assertExists()
        return scenario
    }

    @Test
    fun theFeedShowsTheSoundsTheServerListed() {
        // Room refuses the main thread, which runs the test.
        assertTrue(runBlocking(Dispatchers.IO) { AppComponent.createSettingsRepository(app.component).sync() })
        startAtHomeFeed()
        // The list fills asynchronously, so this polls for up to ten seconds until Alert appears.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Alert").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Alert").assertIsDisplayed()
        compose.onNodeWithText("Boat").assertIsDisplayed()
    }

    @Test
    fun drawerOpensLinksAndPremiumAndSwitchesVibration() {
        startAtHomeFeed()
        compose.openFromDrawer(text(R.string.privacy_policy))
        // Robolectric records the started activity instead of opening it; its data must be the
        // policy URL.
        assertEquals(text(R.string.privacy_policy_url), shadowOf(app).nextStartedActivity.dataString)
        compose.openFromDrawer(text(R.string.drawer_vibration))
        // Vibration starts off in this state, so waiting until the stored flag is true shows the
        // drawer switch writes to preferences.
        compose.waitUntil(10_000) { runBlocking { preferences.settings.first().isVibrationEnabled } }
        compose.onNodeWithText(text(R.string.drawer_premium)).performClick()
        compose.waitForIdle()
        // Premium opens the destination tagged with index 5.
        compose.onNodeWithTag("DestinationContent:5").assertExists()
    }

    @Test
    fun eachBottomBarTabOpensItsDestination() {
        startAtHomeFeed()
        // mapOf keeps insertion order, so Home comes last and the loop ends on the starting tab;
        // each entry maps a label resource to the tag its destination shows.
        val tabs = mapOf(
            R.string.nav_videos to "VideosContent", R.string.nav_for_you to "SearchContent",
            R.string.nav_games to "DestinationContent:9", R.string.nav_top_sounds to "BelviRixContent",
            R.string.nav_home to "LibraryContent",
        )
        for ((label, tag) in tabs) {
            compose.onNodeWithText(text(label)).performClick()
            compose.waitForIdle()
            compose.onNodeWithTag(tag).assertExists()
        }
    }

    @Test
    fun backOnTheHomeFeedAsksBeforeTheAppCloses() {
        val scenario = startAtHomeFeed()
        // Back goes through the activity's dispatcher as a system back would, then waits for
        // recomposition.
        val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }
        back()
        compose.onNodeWithText("Exit App").assertIsDisplayed()
        // Dismissing closes the dialog without finishing; the second back shows it again, and
        // confirming finishes the activity.
        compose.onNodeWithText(text(R.string.exit_dismiss)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Exit App").assertDoesNotExist()
        scenario.onActivity { assertFalse(it.isFinishing) }
        back()
        compose.onNodeWithText(text(R.string.exit_confirm)).performClick()
        compose.waitForIdle()
        scenario.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun backWithTheDrawerOpenClosesItBeforeTheExitDialog() {
        val scenario = startAtHomeFeed()
        val back = { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }; compose.waitForIdle() }
        // The open drawer shows the help item, which is how the test tells it is open.
        compose.onNodeWithContentDescription(text(R.string.drawer_open)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(text(R.string.help_title)).assertIsDisplayed()
        // With the drawer open, the first back only closes it; no exit dialog yet.
        back()
        compose.onNodeWithText(text(R.string.help_title)).assertIsNotDisplayed()
        compose.onNodeWithText("Exit App").assertDoesNotExist()
        scenario.onActivity { assertFalse(it.isFinishing) }
        // With the drawer closed, back now asks before exiting.
        back()
        compose.onNodeWithText("Exit App").assertIsDisplayed()
    }
}
