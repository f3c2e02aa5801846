/*
 * Drives the challenge-sound player on MainActivity with Compose test rules: hold and release,
 * loop, volume, the play-after timer, the strip of other sounds, setting a sound as the alarm, and
 * coins earned on play. A server held as a class rule provides the data, and before each test the
 * settings and sound repositories sync from it and the spotlight tutorial is marked shown.
 * openSiren launches the activity and waits for the home feed. It then opens sound c1 through
 * SoundPlayerCallbacks on the nav controller and passes the destination's RingtoneViewModel to the
 * test body, whose checks read that view model's flows and player.
 */
package com.calbedor.airhornsound.app

import android.app.AppOpsManager
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Looper
import android.os.Process
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import app.navigation.video.SoundPlayerCallbacks
import app.ringtone.RingtoneTimerOption
import app.ringtone.RingtoneViewModel
import com.android.billingclient.api.BillingClient
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import constants.empty
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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

/** The challenge-sound player: a challenge sound opened as For You's tap does, through the sound route. */
@RunWith(AndroidJUnit4::class)
class MainChallengePlayerTest {
    companion object {
        /**
         * A ClassRule wraps the whole class, so one server serves every test in it.
         */
        @ClassRule @JvmField
        val standIn = StandInServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    private fun text(id: Int) = app.getString(id)

    @Before
    fun storedChallengeSounds() {
        reportOnline(app)
        // The sound player's spotlight tutorial would catch the first hold.
        runBlocking { preferences.resetFirstRun(); preferences.setSpotlightTutorialShown(true) }
        // Both syncs run on the IO dispatcher and must succeed, or each test fails in setup.
        runBlocking(Dispatchers.IO) {
            assertTrue(AppComponent.createSettingsRepository(app.component).sync())
            assertTrue(AppComponent.createSoundRepository(app.component).sync())
        }
    }

    /** Starts at the home feed, then opens the challenge sound "Siren" (c1) as For You's listener does. */
    private fun openSiren(test: (ActivityScenario<MainActivity>, RingtoneViewModel) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10000) { runMainLooper(); compose.onAllNodesWithText("Alert").fetchSemanticsNodes().isNotEmpty() }
            // Takes c1 from the first emission of the sound list; single fails if c1 is missing or
            // appears twice.
            val siren = runBlocking(Dispatchers.IO) { AppComponent.createSoundRepository(app.component).observeItems().first().single { it.id == "c1" } }
            // Opens the sound as the For You tap does, with 0 as the second argument.
            scenario.onActivity { SoundPlayerCallbacks(navController(it), 0).invoke(siren) }
            compose.waitForIdle()
            compose.onNodeWithTag("ChallengePlayer").assertExists()
            // The view model scoped to the current destination, so it holds the open screen's
            // state.
            val viewModel = destinationViewModel<RingtoneViewModel>(scenario)
            // Waits up to 10 s for Siren to be the selected sound before the test body runs.
            compose.waitUntil(10_000) { viewModel.selectedSoundFlow.value?.name == "Siren" }
            test(scenario, viewModel)
        }
    }

    @Test
    fun holdPlaysReleaseStopsTheLoopKeepsPlayingAndTheVolumeButtonsSetTheStream() = openSiren { _, viewModel ->
        compose.holdPlayerImage { assertTrue(viewModel.player.playWhenReady); assertEquals(Player.REPEAT_MODE_ALL, viewModel.player.repeatMode) }
        // Holding plays with repeat-all, and releasing stops playback.
        assertFalse(viewModel.player.playWhenReady)
        // Loop switches to repeat-one, and after that a hold leaves the sound playing once
        // released.
        compose.onNodeWithTag("Loop").performClick()
        compose.waitForIdle()
        assertEquals(Player.REPEAT_MODE_ONE, viewModel.player.repeatMode)
        compose.holdPlayerImage()
        assertTrue(viewModel.player.playWhenReady)
        val audio = app.getSystemService(AudioManager::class.java)!!
        // Mute sets the music stream to 0; max sets it to the stream's maximum.
        compose.onNodeWithContentDescription(text(R.string.player_mute)).performClick()
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        compose.onNodeWithContentDescription(text(R.string.player_max)).performClick()
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun playAfterCountsDownInItsOwnTimerThenPlays() = openSiren { _, viewModel ->
        compose.onNodeWithTag("PlayAfter").performClick()
        // Picking 30s sets the timer, and the countdown text shows minutes and a colon.
        compose.onNodeWithText("30s").performClick()
        compose.waitForIdle()
        assertEquals(RingtoneTimerOption.SECONDS_30, viewModel.timerModeFlow.value)
        compose.onNodeWithTag("Countdown").assertTextContains("00:", substring = true)
        // 31 s of looper time passes the 30 s countdown: playback starts, no message is left, and
        // the timer goes back to OFF.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        compose.waitForIdle()
        assertTrue(viewModel.player.playWhenReady)
        assertEquals("", viewModel.messageFlow.value)
        assertEquals(RingtoneTimerOption.OFF, viewModel.timerModeFlow.value)
    }

    /** The strip below lists only the open challenge sounds; for a premium user all of them. */
    @Test
    fun otherSoundsAreTheOpenOnesAndPickingOneStopsTheTimerAndTheLoop() {
        // Bell isn't among the open sounds, so for a user who hasn't paid it is missing from the
        // strip; a premium user sees it.
        openSiren { _, _ -> compose.onNodeWithText("Bell").assertDoesNotExist() }
        BillingClient.setPurchased(empty.emptyText, true)
        try {
            openSiren { _, viewModel ->
                compose.waitUntil(10_000) { runMainLooper(); viewModel.othersFlow.value.isNotEmpty() }
                // Turns on the loop and a one-minute timer directly through the flows, then picks
                // Bell.
                viewModel.enabledFlow.value = true
                viewModel.timerModeFlow.value = RingtoneTimerOption.MINUTE_1
                compose.onNodeWithText("Bell").performScrollTo().performClick()
                compose.waitUntil(10_000) { viewModel.selectedSoundFlow.value?.name == "Bell" }
                // 61 s passes the minute: picking another sound turned off both the loop and the
                // timer, and playback stays off.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
                assertFalse(viewModel.enabledFlow.value)
                assertEquals(RingtoneTimerOption.OFF, viewModel.timerModeFlow.value)
                assertFalse(viewModel.player.playWhenReady)
            }
        } finally {
            // Reset in finally, so a failed check doesn't leave later tests premium.
            BillingClient.setPurchased(empty.emptyText, false)
        }
    }

    @Test
    fun setAsRingtoneStoresTheChallengeSoundOnceThePermissionIsGiven() = openSiren { scenario, viewModel ->
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // WRITE_SETTINGS is allowed for the app first, so setting the alarm goes through without
        // asking for permission.
        compose.onNodeWithText(text(R.string.player_set_as)).performClick()
        compose.onNodeWithText(text(R.string.player_set_alarm)).performClick()
        // Waits up to 10 s for a result message, after which the default alarm URI is set.
        compose.waitUntil(10000) { runMainLooper(); viewModel.resultFlow.value != null }
        assertEquals("The sound has been successfully set.", viewModel.resultFlow.value)
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM) != null)
        // OK closes the result message.
        compose.onNodeWithText(text(R.string.player_ok)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("The sound has been successfully set.").assertDoesNotExist()
    }

    /** The sound player (the other user of the coin rule): a sound's first play adds 10 coins, shown in its top bar; a later play adds none. */
    @Test
    fun aSoundsFirstPlayEarnsTenCoinsOnce() {
        // Reads totalCoin from the first emission of settings.
        val coins = { runBlocking { preferences.settings.first().totalCoin } }
        // setLevelUpdate(25) starts the coin total at 25, which the top bar shows before any play.
        runBlocking { preferences.setLevelUpdate(25) }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10000) { runMainLooper(); compose.onAllNodesWithText("Alert").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Alert").performClick()
            compose.waitUntil(10_000) { runMainLooper(); compose.onAllNodesWithText("25").fetchSemanticsNodes().isNotEmpty() }
            // The first hold adds 10: 25 + 10 = 35, and the top bar then shows 35.
            compose.holdPlayerImage { compose.waitUntil(10_000) { runMainLooper(); coins() == 35 } }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("35").fetchSemanticsNodes().isNotEmpty() }
            // A second hold, with the looper run ten times, leaves the total at 35.
            compose.holdPlayerImage { repeat(10) { runMainLooper() } }
            assertEquals(35, coins())
        }
    }
}
