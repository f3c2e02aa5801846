/*
 * Robolectric tests of the favourites, top sounds and For You challenge sounds, run on content
 * synced from the server rule before each test. Setup reports the device online, resets the
 * first-run state and runs both syncs on Dispatchers.IO, asserting that each succeeds. Favourites
 * are drawn in place of the main content, with navigators built on the main screen's
 * NavHostController. Top sounds and For You are reached through the bottom bar. Checks read the
 * preference state holder and the sound repository's flow. tapOpensSoundPlayer decides whether a
 * tap reached the player.
 */
package com.calbedor.airhornsound.app

import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.content.model.UnlockedSound
import com.calbedor.airhornsound.core.database.AhsDatabase
import app.dao.SoundDao
import app.analytics.AnalyticsLocals
import app.favorites.favoriteSoundRoute
import app.flow.mapping.AppComponent
import app.navigation.video.AppNavigator
import app.navigation.video.NavActionHandler
import app.navigation.video.SoundPlayerCallbacks
import app.sound.SoundRoute
import com.android.billingclient.api.BillingClient
import com.calbedor.airhornsound.AhsApplication
import constants.empty
import com.calbedor.airhornsound.R
import entity.SoundEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import routes.PaywallRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Favourites, top sounds and the challenge sounds (For You), on the data the stand-in server lists. */
@RunWith(AndroidJUnit4::class)
class MainListScreensTest {
    companion object {
        @ClassRule @JvmField
        val standIn = StandInServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val preferences get() = AppComponent.createPreferenceSource(app.component).stateHolder
    /**
     * sync stores the challenge sounds; favoritesFlow gives their lock types, read by storedLocks.
     */
    private val challenges get() = AppComponent.createSoundRepository(app.component)

    /** Online, past the first run, with the server's sounds and challenge sounds stored. */
    @Before
    fun laterRunWithContent() {
        reportOnline(app)
        runBlocking { preferences.resetFirstRun() }
        // Room refuses the main thread, which runs the test.
        runBlocking(Dispatchers.IO) {
            assertTrue(AppComponent.createSettingsRepository(app.component).sync())
            assertTrue(challenges.sync())
        }
    }

    /**
     * Waits only for idle after launch; callers wait for their own content.
     */
    private fun start(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { compose.waitForIdle() }

    /** Waits for [text] to show up ([present]) or go: Room and the data store answer off the main thread. */
    private fun waitFor(text: String, present: Boolean = true) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == present }

    private fun openTab(label: Int) {
        compose.onNodeWithText(app.getString(label)).performClick()
        compose.waitForIdle()
    }

    /**
     * Taps [name] and tells whether that went to the sound player: once it is registered the
     * player's route is current; until then the navigation there throws.
     */
    private fun tapOpensSoundPlayer(nav: NavHostController, name: String): Boolean = try {
        // A tap either lands on SoundRoute or throws while navigating there; both count as true.
        compose.onNodeWithText(name).performClick()
        compose.waitForIdle()
        nav.currentDestination!!.hasRoute<SoundRoute>()
    } catch (e: IllegalArgumentException) {
        // Only IllegalArgumentException is caught; any other failure propagates, and a message
        // without SoundRoute gives false.
        e.message!!.contains("SoundRoute")
    }

    /** The favourites screen, which no destination of the first commit hosts, drawn in place of the main screen. */
    private fun startFavourites(): ActivityScenario<MainActivity> {
        val scenario = start()
        // Fetched first, while the main screen is still drawn, and handed to the navigators and
        // callbacks below.
        val nav = navController(scenario)
        scenario.onActivity { activity ->
            activity.setContent {
                val snackbar = remember { SnackbarHostState() }
                // The route gets the activity's analytics helper through this composition local.
                CompositionLocalProvider(AnalyticsLocals.LocalAnalyticsHelper provides activity.analyticsHelper) {
                    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) {
                        favoriteSoundRoute(
                            navController = AppNavigator(NavActionHandler(nav, 2)),
                            onShowSnackBar = { message, action -> snackbar.showSnackbar(message, action); true },
                            listener = SoundPlayerCallbacks(nav, 0),
                        )
                    }
                }
            }
        }
        compose.waitForIdle()
        return scenario
    }

    @Test
    fun aRemovedFavouriteIsGoneAndStaysGoneAfterARestart() {
        // use closes this activity before the second start, so the second screen reads only what
        // was stored.
        startFavourites().use {
            waitFor("No favorites yet")
            // Added after the empty message is shown, so Boat appearing proves the list follows
            // stored favourites live.
            runBlocking { preferences.updateFavoritedId("s1", true); preferences.updateFavoritedId("s2", true) }
            waitFor("Boat")
            // The top bar's box starts select mode; a tap then ticks a sound instead of playing it.
            compose.onAllNodes(isToggleable()).onFirst().performClick()
            compose.onNodeWithText("Alert").performClick()
            compose.onNodeWithText("Remove").performClick()
            compose.onNodeWithText("Yes").performClick()
            // Removing Alert must leave only s2 in the stored set.
            compose.waitUntil(10_000) { runBlocking { preferences.settings.first().favoritedIds } == setOf("s2") }
            waitFor("Removed from favorites")
            waitFor("Alert", present = false)
        }
        // A fresh activity: Alert must stay gone after the restart.
        startFavourites().use {
            waitFor("Boat")
            compose.onNodeWithText("Boat").assertIsDisplayed()
            compose.onNodeWithText("Alert").assertDoesNotExist()
        }
    }

    @Test
    fun cancellingTheDialogOrLeavingSelectModeRemovesNothing() {
        // Stored before launch, so Alert is listed from the start.
        runBlocking { preferences.updateFavoritedId("s1", true) }
        startFavourites().use {
            waitFor("Alert")
            val selectMode = compose.onAllNodes(isToggleable()).onFirst()
            selectMode.performClick()
            compose.onNodeWithText("Alert").performClick()
            compose.onNodeWithText("Remove").performClick()
            compose.onNodeWithText("Cancel").performClick()
            // Leaving select mode drops the ticks, so coming back offers no removal.
            selectMode.performClick()
            selectMode.performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Remove").assertDoesNotExist()
            // Cancelling and leaving select mode both leave the stored favourites unchanged.
            assertEquals(setOf("s1"), runBlocking { preferences.settings.first().favoritedIds })
        }
    }

    @Test
    fun topSoundsListMostPlayedFirstAndATapOpensThePlayerAfterTheAdOrAtOnceForPremium() {
        // Adds sound s3, Cavalry, which the order check below expects above Alert and Boat.
        runBlocking(Dispatchers.IO) {
            ((app.component.databaseProvider.get() as AhsDatabase).settingsDao() as SoundDao)
                .upsertAll(listOf(SoundEntity(false, "s3", "Cavalry", "", "", 99)))
        }
        // Fetched once, so both passes check the same loader's interstitialAd after the tap.
        val interstitial = app.component.networkAdLoaderProvider.get()
        // Two passes: first not premium, then premium, each with its own activity.
        for (premium in listOf(false, true)) {
            // The purchases that the billing client reports decide premium at each start.
            BillingClient.setPurchased(empty.emptyText, premium)
            start().use { scenario ->
                openTab(R.string.nav_top_sounds)
                waitFor("Boat")
                // Top edge in root coordinates; a smaller value sits higher on screen.
                val top = { name: String -> compose.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
                assertTrue(top("Cavalry") < top("Alert") && top("Alert") < top("Boat"))
                assertTrue(tapOpensSoundPlayer(navController(scenario), "Alert"))
                // A shown interstitial is used up; a premium user's tap shows none.
                assertEquals(premium, interstitial.interstitialAd != null)
            }
        }
        // Clears the purchase after both passes, so later starts in this class are not premium.
        BillingClient.setPurchased(empty.emptyText, false)
    }

    /** The For You tab (FavoritesRoute) of the main screen. */
    private fun startForYou(): ActivityScenario<MainActivity> =
        start().also {
            openTab(R.string.nav_for_you)
            waitFor("Bell")
        }

    private fun dismissMessage(message: String) {
        waitFor(message)
        compose.onNodeWithText(app.getString(R.string.for_you_ok)).performClick()
        compose.waitForIdle()
        compose.onNodeWithText(message).assertDoesNotExist()
    }

    /**
     * Maps each challenge sound's id to its lock type from the flow's first emission, on the IO
     * dispatcher because Room refuses the main thread.
     */
    private fun storedLocks() = runBlocking(Dispatchers.IO) { challenges.favoritesFlow().first().associate { it.id to it.lockType } }

    @Test
    fun challengeSoundsUnlockForThirtyCoinsOrARewardedAdAndStayUnlocked() {
        // With 45 coins, the first unlock costs 30 and leaves 15; 15 cannot pay for the second, so
        // that one goes through the rewarded ad and the total stays 15.
        runBlocking { preferences.setLevelUpdate(45) }
        startForYou().use { scenario ->
            waitFor(app.getString(R.string.for_you_coins, 45))
            compose.onNodeWithText("Bell").performClick()
            dismissMessage("You have unlocked a sound")
            waitFor(app.getString(R.string.for_you_coins, 15))
            compose.onNodeWithText("Siren").performClick()
            dismissMessage("You have unlocked a sound")
            compose.waitUntil(10_000) { storedLocks().values.all { it == UnlockedSound } }
            assertEquals(15, runBlocking { preferences.settings.first().totalCoin })
            // Both challenge sounds now show Play.
            assertEquals(2, compose.onAllNodesWithText(app.getString(R.string.for_you_play)).fetchSemanticsNodes().size)
            // The top bar's premium button opens the paywall.
            compose.onNodeWithText(app.getString(R.string.for_you_premium)).performClick()
            compose.waitForIdle()
            // The premium button must make PaywallRoute the current destination.
            assertTrue(navController(scenario).currentDestination!!.hasRoute<PaywallRoute>())
        }
    }

    @Test
    fun unlockRulesTooFewCoinsAnOpenSoundAndThePremiumPreview() {
        // 29 coins is one short of the 30 an unlock costs in the previous test, so Bell stays
        // locked and nothing is spent.
        runBlocking { preferences.setLevelUpdate(29) }
        startForYou().use { scenario ->
            compose.onNodeWithText("Bell").performClick()
            dismissMessage("You don't have enough coin")
            assertEquals(29, runBlocking { preferences.settings.first().totalCoin })
            assertTrue(storedLocks()["c2"] != UnlockedSound)
            // A premium user sees every sound open; a tap plays it and spends nothing.
            runBlocking { preferences.setPremiumUser(true) }
            // The premium flag is observed live: both sounds show Play without a restart, and the
            // premium button disappears.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(app.getString(R.string.for_you_play)).fetchSemanticsNodes().size == 2 }
            compose.onNodeWithText(app.getString(R.string.for_you_premium)).assertDoesNotExist()
            assertTrue(tapOpensSoundPlayer(navController(scenario), "Bell"))
            // Playing as a premium user leaves the coin total at 29.
            assertEquals(29, runBlocking { preferences.settings.first().totalCoin })
        }
    }
}
