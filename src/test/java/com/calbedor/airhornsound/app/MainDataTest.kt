/*
 * Reads user preferences and remote config through the main program's object graph: the preference
 * source, the settings repository, RemoteConfigHelper and GameAdFlow. Firebase work is waited on
 * by polling, with main-looper idles and 10 ms sleeps for at most 2 s. remoteConfig clears the
 * defaults, waits for the app's startup defaults to return, and only then writes the test's
 * values, so the startup write can't replace them.
 */
package com.calbedor.airhornsound.app

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.content.model.Game
import app.core.ContextHolder
import app.favorites.RemoveFavoritesCoroutine
import app.flow.mapping.AppComponent
import app.navigation.video.GameAdFlow
import app.remoteconfig.RemoteConfigHelper
import com.calbedor.airhornsound.AhsApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The main program's user preferences and remote config, through its object graph. */
@RunWith(AndroidJUnit4::class)
class MainDataTest {
    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val helper get() = app.component.remoteConfigProvider.get() as RemoteConfigHelper

    /** Waits up to 2 s for work on Firebase's threads. */
    private fun idleUntil(done: () -> Boolean) {
        // 200 rounds of 10 ms; after that it returns quietly, and the caller's assertions then
        // fail.
        var n = 0
        while (!done() && n++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun setDefaults(values: Map<String, Any>) {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values)
        idleUntil { task.isComplete }
    }

    /** The app sets its in-app defaults asynchronously at its start: a test's own go in after them. */
    private fun remoteConfig(values: Map<String, Any>) {
        setDefaults(emptyMap())
        // A non-empty getString marks that the startup defaults are in; the test's map written
        // next replaces them.
        idleUntil { helper.getString().isNotEmpty() }
        setDefaults(values)
    }

    @Test
    fun preferencesWrittenThroughTheStoreSurviveARestart() = runBlocking {
        val store = AppComponent.createPreferenceSource(app.component)
        // Before anything is written, the first-run flag is true.
        assertTrue(store.stateHolder.settings.first().isFirstRun)
        store.saveRank(35)
        store.updateNotificationEnabled(true)
        val sounds = AppComponent.createSettingsRepository(app.component)
        sounds.setFavorite("a", true)
        sounds.setFavorite("b", true)
        val message = MutableStateFlow<String?>(null)
        // Removing "a" sets the message, while "b" stays a favourite.
        RemoveFavoritesCoroutine(setOf("a"), sounds, message)
        assertEquals("Removed from favorites", message.value)

        // A restart: the app scope (and the DataStore in it) stops, a new graph reads the file.
        app.component.appScopeProvider.get().coroutineContext.job.cancelAndJoin()
        // A new AppComponent on the same application reads what the cancelled scope's store wrote
        // to disk.
        val restarted = AppComponent.createPreferenceSource(AppComponent(ContextHolder(app)))
        val data = restarted.stateHolder.settings.first()
        // saveRank(35) reads back as totalCoin 35, and updateNotificationEnabled(true) as
        // shouldNotShowDialogAgain true.
        assertEquals(35, data.totalCoin)
        assertTrue(data.shouldNotShowDialogAgain)
        assertEquals(setOf("b"), data.favoritedIds)
        // Still the first run, since nothing here clears that flag.
        assertTrue(data.isFirstRun)
    }

    @Test
    fun theInAppDefaultsReachTheRemoteConfigHelper() {
        // Waits for the startup defaults, then checks the default each reader returns.
        idleUntil { helper.getString().isNotEmpty() }
        assertEquals("native_ad", helper.getString())
        assertEquals("YOUR_NATIVE_AD_UNIT_ID", helper.getNativeAdUnitId())
        assertEquals(listOf("YOUR_BANNER_AD_UNIT_ID"), helper.getStringList())
        assertEquals(6L, helper.getLong())
        assertFalse(helper.getBoolean())
        assertFalse(helper.getBoolean("is_use_rewarded_interstitial_ad"))
    }

    @Test
    fun malformedValuesGiveTheReadersFallbacks() {
        // Each value has the wrong shape: a quoted boolean, an array where an object is read, and
        // a nested array with a non-integer string.
        remoteConfig(
            mapOf(
                "splash_flow" to "{\"is_show_billing_screen\":\"true\"}",
                "navigation_bar_ad" to "[\"native_ad\"]",
                "inline_adaptive_banner_ad_sounds" to "{\"ad_unit_id\":[[1]],\"number_item_between_ads\":\"4.5\"}",
            )
        )
        // The quoted "true" still reads as true; the other readers fall back to an empty string,
        // an empty list and 0.
        assertTrue(helper.getBoolean())
        assertEquals("", helper.getString())
        assertEquals("", helper.getNativeAdUnitId())
        assertEquals(emptyList<String>(), helper.getStringList())
        assertEquals(0L, helper.getLong())
    }

    @Test
    fun gameAdTypeFromRemoteConfigPicksTheGameAd() {
        var shown = ""
        // The rewarded runner records "rewarded", and the interstitial runner records the screen
        // name it is given.
        val flow = GameAdFlow(
            NavController(app), helper, { shown = "rewarded" }, { screen, _, _ -> shown = screen },
            mutableStateOf(false), mutableStateOf(false),
        )
        val game = Game("1", "https://games.example/1.html", "", "Game", "Arcade")
        // At view count 2 with the default game_ad_type the interstitial runs for GameScreen; once
        // game_ad_type is rewarded_interstitial_ad, the same call runs the rewarded ad.
        flow(game, 2)
        assertEquals("GameScreen", shown)
        remoteConfig(mapOf("game_ad_type" to "rewarded_interstitial_ad"))
        flow(game, 2)
        assertEquals("rewarded", shown)
    }
}
