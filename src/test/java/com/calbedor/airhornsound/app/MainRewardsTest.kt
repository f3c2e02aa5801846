/*
 * Exercises the gift that unlocks every sound and every challenge sound through a rewarded ad, and
 * the sound player's spotlight tutorial, on MainActivity. Before each test the first run is reset,
 * s1 is locked, and both repositories sync against the class rule's server. The tests advance the
 * main looper by hand through runMainLooper inside waitFor, because ad callbacks, delays and
 * coroutines only move on when it is idled. everythingUnlocked checks both stores: the locked ids
 * in preferences and the lock type of each challenge item. After each test, ad loads succeed again
 * and the server's content is restored.
 */
package com.calbedor.airhornsound.app

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.content.model.UnlockedSound
import app.flow.mapping.AppComponent
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import com.google.android.gms.ads.MobileAds
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The unlock-all gift from the home feed (the rewarded ad, the congratulations, the reward kept, the gift shown once) and the player's spotlight tutorial. */
@RunWith(AndroidJUnit4::class)
class MainRewardsTest {
    /**
     * A class rule, so one server serves every test in the class.
     * theEarnedGiftUnlocksEverythingForGoodAndShowsOnce changes what it serves with serveSounds,
     * and loadsSucceedAgain puts it back with restore.
     */
    companion object {
        @ClassRule @JvmField
        val standIn = StandInServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    private val challenges get() = AppComponent.createSoundRepository(app.component)
    /**
     * The gift button is found by this content description, not by a visible text.
     */
    private val gift get() = app.getString(R.string.gift_open)

    /** A later run, online, with the server's sounds and challenge sounds stored and the sound s1 locked. */
    @Before
    fun laterRunWithALockedSound() {
        reportOnline(app)
        // resetFirstRun sends the splash to the home feed. setSoundState("s1", true) gives the
        // locked set {"s1"} that the failure and close tests expect to stay unchanged.
        runBlocking { preferences.resetFirstRun(); preferences.setSoundState("s1", true) }
        // Both syncs run on the IO dispatcher and must report success, so each test starts with
        // the server's sounds and challenge sounds stored.
        runBlocking(Dispatchers.IO) {
            assertTrue(AppComponent.createSettingsRepository(app.component).sync())
            assertTrue(challenges.sync())
        }
    }

    @After
    fun loadsSucceedAgain() {
        // failLoads is a field on MobileAds and the server is a class rule, so both outlive one
        // test and are reset here.
        MobileAds.failLoads = false
        standIn.restore()
    }

    /** Runs what coroutines, delays and the ad stand-ins posted to the main looper. */
    private fun runMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /**
     * Polls for up to 10 seconds and runs the main looper for 200 ms on each poll. It stops when
     * the presence of nodes matches present: with present = false, a count of 0 ends the wait.
     */
    private fun waitFor(present: Boolean = true, nodes: () -> Int) =
        compose.waitUntil(10000) { runMainLooper(); (nodes() > 0) == present }

    /**
     * Launches the app, waits for the gift button on the home feed, taps it and waits for the
     * gift's title. The caller owns the scenario and closes it with use.
     */
    private fun startAndOpenTheGift(): ActivityScenario<MainActivity> {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor { compose.onAllNodesWithContentDescription(gift).fetchSemanticsNodes().size }
        compose.onNodeWithContentDescription(gift).performClick()
        waitFor { compose.onAllNodesWithText("A Gift Only for You").fetchSemanticsNodes().size }
        return scenario
    }

    /**
     * True only when preferences lock no id and every challenge item has the lock type
     * UnlockedSound. An empty challenge list also passes, because all() is true on an empty list.
     */
    private fun everythingUnlocked() = runBlocking(Dispatchers.IO) {
        preferences.settings.first().lockedIds.isEmpty() && challenges.observeItems().first().all { it.lockType == UnlockedSound }
    }

    @Test
    fun theEarnedGiftUnlocksEverythingForGoodAndShowsOnce() {
        startAndOpenTheGift().use {
            // Watch Video shows the rewarded ad. The reward brings up the congratulations, and the
            // wait then polls until both stores are unlocked.
            compose.onNodeWithText("Watch Video").performClick()
            waitFor { compose.onAllNodesWithText("Congratulations!").fetchSemanticsNodes().size }
            compose.onNodeWithText("You've received the reward: Unlock All Contents").assertExists()
            compose.waitUntil(10_000) { runMainLooper(); everythingUnlocked() }
            compose.onNodeWithText("OK").performClick()
            waitFor(present = false) { compose.onAllNodesWithText("Congratulations!").fetchSemanticsNodes().size }
            compose.onNodeWithTag("LibraryContent").assertExists()
            compose.onNodeWithContentDescription(gift).assertDoesNotExist()
        }
        // The next starts' syncs, with sounds past the 20th listed, lock none again.
        standIn.serveSounds(25)
        repeat(2) { assertTrue(runBlocking(Dispatchers.IO) { AppComponent.createSettingsRepository(app.component).sync() }) }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Alert is a sound in the home feed, so its text marks the feed as loaded.
            waitFor { compose.onAllNodesWithText("Alert").fetchSemanticsNodes().size }
            compose.onNodeWithContentDescription(gift).assertDoesNotExist()
            assertTrue(everythingUnlocked())
            // The stored shown-once flag keeps the gift button off later starts.
            assertTrue(runBlocking { preferences.settings.first().isSpecialGiftShown })
        }
    }

    @Test
    fun aRewardedAdThatFailsUnlocksNothingAndGoesBack() {
        // With loads failing, Watch Video closes the gift with no reward. s1 stays the only locked
        // id, and no challenge item becomes UnlockedSound.
        MobileAds.failLoads = true
        startAndOpenTheGift().use {
            compose.onNodeWithText("Watch Video").performClick()
            waitFor(present = false) { compose.onAllNodesWithText("A Gift Only for You").fetchSemanticsNodes().size }
            compose.onNodeWithTag("LibraryContent").assertExists()
            compose.onNodeWithText("Congratulations!").assertDoesNotExist()
            assertEquals(setOf("s1"), runBlocking { preferences.settings.first().lockedIds })
            assertTrue(runBlocking(Dispatchers.IO) { challenges.observeItems().first().none { it.lockType == UnlockedSound } })
        }
    }

    @Test
    fun theSpotlightTutorialShowsOnTheFirstPlayerUseOnly() {
        // Two launches in order. The first finds the tutorial unseen, dismisses it and stores its
        // shown flag. The second depends on that flag and must not show the tutorial.
        for (firstUse in listOf(true, false)) {
            ActivityScenario.launch(MainActivity::class.java).use {
                waitFor { compose.onAllNodesWithText("Alert").fetchSemanticsNodes().size }
                compose.onNodeWithText("Alert").performClick()
                compose.waitForIdle()
                compose.onNodeWithTag("SoundPlayer").assertExists()
                if (firstUse) {
                    waitFor { compose.onAllNodesWithText(app.getString(R.string.tutorial_hold)).fetchSemanticsNodes().size }
                    compose.onNodeWithTag("SpotlightTutorial").performClick()
                    waitFor(present = false) { compose.onAllNodesWithTag("SpotlightTutorial").fetchSemanticsNodes().size }
                    assertTrue(runBlocking { preferences.settings.first().isSpotlightTutorialShown })
                } else {
                    // Runs the looper work posted within 200 ms first, so a tutorial posted after
                    // a short delay would already be there when its absence is checked.
                    runMainLooper()
                    compose.onNodeWithTag("SpotlightTutorial").assertDoesNotExist()
                }
            }
        }
    }

    @Test
    fun theGiftCanBeClosedOnlyAfterItsCountdown() {
        startAndOpenTheGift().use {
            // While the countdown, starting at 5, runs there is no close button; waitFor then runs
            // the looper until the button appears.
            compose.onNodeWithContentDescription("Close").assertDoesNotExist()
            compose.onNodeWithText("5").assertExists()
            waitFor { compose.onAllNodesWithContentDescription("Close").fetchSemanticsNodes().size }
            compose.onNodeWithContentDescription("Close").performClick()
            waitFor(present = false) { compose.onAllNodesWithText("A Gift Only for You").fetchSemanticsNodes().size }
            compose.onNodeWithContentDescription(gift).assertDoesNotExist()
            // Closing the gift unlocks nothing, yet the gift button is gone afterwards.
            assertEquals(setOf("s1"), runBlocking { preferences.settings.first().lockedIds })
        }
    }
}
