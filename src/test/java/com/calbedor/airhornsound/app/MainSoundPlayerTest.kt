/*
 * Drives the sound player opened from the home feed of MainActivity and checks play, loop, delayed
 * start, volume, favourite, set as ringtone, offline use and unlocking. It reads state from the
 * SoundViewModel that destinationViewModel returns for the player's destination. Before each test
 * the server's sounds are synced, the first run is reset, and the spotlight tutorial is marked
 * shown. openAlert launches the app, scrolls the feed to a sound by name and opens it. It waits
 * until the view model holds that sound before running the test body, then closes the scenario.
 * Waits that depend on downloads or ads run the main looper as they poll.
 */
package com.calbedor.airhornsound.app

import android.app.AppOpsManager
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Looper
import android.os.Process
import android.os.Vibrator
import android.provider.Settings
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.media3.common.Player
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.flow.mapping.AppComponent
import app.ui2.SoundViewModel
import app.ui2.TimerOption
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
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

/** The sound player, opened from the home feed: play, loop, timer, volume, favourite, set as, offline, unlock, leaving. */
@RunWith(AndroidJUnit4::class)
class MainSoundPlayerTest {
    /**
     * One server for the whole class. The locking test changes what it serves and restores it in a
     * finally block.
     */
    companion object {
        @ClassRule @JvmField
        val standIn = StandInServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    /**
     * The AudioManager whose music stream the volume test reads and sets.
     */
    private val audio get() = app.getSystemService(AudioManager::class.java)!!
    private fun text(id: Int) = app.getString(id)

    /** The sounds are stored; the first run is done, so the splash goes on to the home feed. */
    @Before
    fun storedSounds() {
        assertTrue(runBlocking(Dispatchers.IO) { AppComponent.createSettingsRepository(app.component).sync() })
        // The tutorial is marked shown so that it does not appear on these tests' first use of the
        // player.
        runBlocking { preferences.resetFirstRun(); preferences.setSpotlightTutorialShown(true) }
    }

    /** From the start to the home feed, then a tap on the sound [name]; the screen closes after [test]. */
    private fun openAlert(online: Boolean = true, name: String = "Alert", test: (ActivityScenario<MainActivity>) -> Unit) {
        // The offline test passes online = false and so skips reportOnline.
        if (online) reportOnline(app)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(10000) { runMainLooper(); compose.onAllNodesWithText("Alert").fetchSemanticsNodes().isNotEmpty() }
            // Scrolls the feed's scrollable list until a node with the name is reached, so that
            // sounds further down can be tapped.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(name))
            compose.onNodeWithText(name).performClick()
            compose.waitForIdle()
            compose.onNodeWithTag("SoundPlayer").assertExists()
            // The body runs only after the view model has loaded its sound, so the player and the
            // flows it checks belong to the opened sound.
            compose.waitUntil(10_000) { destinationViewModel<SoundViewModel>(scenario).uiStateFlow.value.sound != null }
            test(scenario)
        }
    }

    /**
     * Sets the write-settings app op for this app's uid. The op decides whether set as asks for
     * the system permission first.
     */
    private fun allowWriteSettings(mode: Int) =
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)

    /**
     * Robolectric's vibrator shadow reports whether a vibration is running.
     */
    private val vibrating get() = shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating

    @Test
    fun holdPlaysWithVibrationAndReleaseStops() = openAlert { scenario ->
        // Vibration is switched on once the home view model has started (it reads the setting at its start).
        runBlocking { preferences.setVibrationEnabled(true) }
        val viewModel = destinationViewModel<SoundViewModel>(scenario)
        // Waits until the view model has picked up the setting, so the checks made during the hold
        // see vibration switched on.
        compose.waitUntil(10_000) { viewModel.vibrationEnabled.value == true }
        // While the image is held, the player plays with REPEAT_MODE_ALL and the device vibrates.
        // After release, both have stopped.
        compose.holdPlayerImage {
            assertTrue(viewModel.player.playWhenReady)
            assertEquals(Player.REPEAT_MODE_ALL, viewModel.player.repeatMode)
            assertTrue(vibrating)
        }
        assertFalse(viewModel.player.playWhenReady)
        assertFalse(vibrating)
        runBlocking { preferences.setVibrationEnabled(false) }
    }

    @Test
    fun theLoopSwitchRepeatsAndKeepsPlayingAfterRelease() = openAlert { scenario ->
        val player = destinationViewModel<SoundViewModel>(scenario).player
        // The loop switch sets REPEAT_MODE_ONE, and playback continues after holdPlayerImage
        // releases.
        compose.onNodeWithTag("Loop").performClick()
        compose.waitForIdle()
        assertEquals(Player.REPEAT_MODE_ONE, player.repeatMode)
        compose.holdPlayerImage()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun playAfterCountsDownThenPlays() = openAlert { scenario ->
        val viewModel = destinationViewModel<SoundViewModel>(scenario)
        compose.onNodeWithTag("PlayAfter").performClick()
        // Choosing 15s starts a countdown whose text contains 00:1, as in 00:15, while the player
        // waits. Idling the looper for 16 seconds, one past the countdown, lets playback start,
        // after which the title clears and the timer option returns to OFF.
        compose.onNodeWithText("15s").performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("Countdown").assertTextContains("00:1", substring = true)
        assertFalse(viewModel.player.playWhenReady)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        compose.waitForIdle()
        assertTrue(viewModel.player.playWhenReady)
        assertEquals("", viewModel.titleFlow.value)
        assertEquals(TimerOption.OFF, viewModel.timerOptionFlow.value)
    }

    @Test
    fun anotherSoundStopsTheTimerAndTheLoop() = openAlert { scenario ->
        val viewModel = destinationViewModel<SoundViewModel>(scenario)
        // The flows are set directly to a playing state with a one-minute timer. Idling for 61
        // seconds, past that minute, lets an uncancelled timer fire before the checks that the
        // other sound left both stopped.
        viewModel.isPlayingFlow.value = true
        viewModel.timerOptionFlow.value = TimerOption.MINUTE_1
        compose.onNodeWithText("Boat").performScrollTo().performClick()
        compose.waitForIdle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        compose.waitUntil(10_000) { viewModel.uiStateFlow.value.sound?.name == "Boat" }
        assertFalse(viewModel.isPlayingFlow.value)
        assertEquals(TimerOption.OFF, viewModel.timerOptionFlow.value)
        assertFalse(viewModel.player.playWhenReady)
    }

    @Test
    fun theVolumeFollowsMuteMaxAndTheHardwareKeys() = openAlert { scenario ->
        compose.onNodeWithContentDescription(text(R.string.player_mute)).performClick()
        // Mute sets the music stream to 0, and max sets it to the stream's maximum.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        compose.onNodeWithContentDescription(text(R.string.player_max)).performClick()
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // A volume change made outside the app, followed by the VOLUME_CHANGED_ACTION broadcast,
        // moves the view model's level to 3.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        app.sendBroadcast(Intent("android.media.VOLUME_CHANGED_ACTION"))
        compose.waitForIdle()
        assertEquals(3f, destinationViewModel<SoundViewModel>(scenario).volumeLevelFlow.value)
    }

    @Test
    fun theFavouriteIsSeenAgainAfterARestart() {
        // Favouriting Alert stores the id s1. The second openAlert is a new launch and finds the
        // remove button, read back from the stored favourite.
        openAlert {
            compose.onNodeWithContentDescription(text(R.string.player_favorite_add)).performClick()
            compose.waitUntil(10_000) { runBlocking { "s1" in preferences.settings.first().favoritedIds } }
        }
        openAlert { compose.onNodeWithContentDescription(text(R.string.player_favorite_remove)).assertIsDisplayed() }
    }

    @Test
    fun setAsRingtoneAsksForThePermissionFirst() = openAlert { scenario ->
        val setAs = {
            compose.onNodeWithText(text(R.string.player_set_as)).performClick()
            compose.onNodeWithText(text(R.string.player_set_ringtone)).performClick()
            compose.waitForIdle()
        }
        // Without the write-settings permission, set as offers to open the system settings,
        // checked by the action of the next activity started for a result. Once the op is allowed,
        // the second attempt downloads the sound and reports success through errorFlow.
        allowWriteSettings(AppOpsManager.MODE_ERRORED)
        setAs()
        compose.onNodeWithText(text(R.string.player_open_settings)).performClick()
        scenario.onActivity { assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(it).nextStartedActivityForResult.intent.action) }
        allowWriteSettings(AppOpsManager.MODE_ALLOWED)
        setAs()
        val viewModel = destinationViewModel<SoundViewModel>(scenario)
        // The download resumes on the main looper, which the wait has to run.
        compose.waitUntil(10000) { runMainLooper(); viewModel.errorFlow.value != null }
        assertEquals("The sound has been successfully set.", viewModel.errorFlow.value)
        // A non-null default ringtone URI shows that the sound was set as the system ringtone.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null)
    }

    @Test
    fun anOfflinePlayShowsTheNetworkDialog() = openAlert(online = false) { scenario ->
        compose.holdPlayerImage()
        compose.onNodeWithText(text(R.string.player_offline_text)).assertIsDisplayed()
        assertFalse(destinationViewModel<SoundViewModel>(scenario).player.playWhenReady)
    }

    @Test
    fun theSyncLocksOneSoundPastThe20thWhichOnlyAsksToUnlockAndTheRewardUnlocksIt() {
        // Reads the locked ids fresh at each call.
        val lockedIds = { runBlocking { preferences.settings.first().lockedIds } }
        val sync = { assertTrue(runBlocking(Dispatchers.IO) { AppComponent.createSettingsRepository(app.component).sync() }) }
        try {
            // With 20 sounds, the sync locks nothing. With 25 sounds, it locks exactly one of s21
            // to s25, which single() asserts. restore runs in finally, so a failed assertion does
            // not leave later tests served 25 sounds.
            standIn.serveSounds(20)
            sync()
            assertEquals(emptySet<String>(), lockedIds())
            standIn.serveSounds(25)
            sync()
        } finally {
            standIn.restore()
        }
        val locked = lockedIds().single()
        assertTrue(locked in (21..25).map { "s$it" })
        // The locked sound's name is built from its id: s23 gives Sound 23. Holding that sound
        // does not play it, and watching the ad unlocks it, which empties lockedIds.
        openAlert(name = "Sound " + locked.drop(1)) { scenario ->
            compose.holdPlayerImage()
            assertFalse(destinationViewModel<SoundViewModel>(scenario).player.playWhenReady)
            compose.onNodeWithText(text(R.string.player_watch_ad)).performClick()
            compose.waitUntil(10_000) { runMainLooper(); lockedIds().isEmpty() }
        }
    }

    @Test
    fun leavingThePlayerGoesThroughTheInterstitialBackToTheFeed() = openAlert {
        // The player's back button leaves through the interstitial to the feed and removes the
        // player.
        compose.onNodeWithContentDescription(text(R.string.player_back)).performClick()
        compose.waitForIdle()
        compose.onNodeWithTag("LibraryContent").assertExists()
        compose.onNodeWithTag("SoundPlayer").assertDoesNotExist()
    }
}
