/*
 * Drives the videos and games tabs from a later-run, online home feed, against the content server
 * that the StandInServer class rule starts once for the whole class. Each test either fills Room
 * through a repository sync or writes rows into it directly before the launch. It then opens a tab
 * with openTab and follows clicks into the video pager or the WebView game player, reaching them
 * through test tags, texts and the view tree. Ad outcomes are read from the interstitial that the
 * ad loader holds, which showing an ad leaves null. MobileAds.failLoads and the game ad type
 * change which way a game opens, and tearDown restores both.
 */
package com.calbedor.airhornsound.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.entries.EntryRepository
import app.flow.mapping.AppComponent
import app.ui3.showsNativeAd
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import com.calbedor.airhornsound.core.database.AhsDatabase
import com.google.android.gms.ads.MobileAds
import entity.VideoEntity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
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

/** The videos (list, a type, the player and its ad pages) and the games (list, player, exit dialog) from the bottom bar. */
@RunWith(AndroidJUnit4::class)
class MainVideosGamesTest {
    companion object {
        /**
         * A class rule, so one server serves every test here, and its before step points the
         * program at the server's url before the first test runs.
         */
        @ClassRule @JvmField
        val standIn = StandInServer()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    /**
     * Cast to AhsDatabase for recordDao and entryDao, which the tests fill directly.
     */
    private val database get() = app.component.databaseProvider.get() as AhsDatabase

    @Before
    fun laterRunOnline() {
        reportOnline(app)
        // resetFirstRun puts each launch on the home feed, where openTab finds the bottom bar.
        runBlocking { AppComponent.createPreferenceSource(app.component).stateHolder.resetFirstRun() }
    }

    @After
    fun tearDown() {
        MobileAds.failLoads = false
        // failLoads is static on MobileAds and would carry into later tests; empty defaults undo a
        // game ad type that a test set.
        remoteConfigDefaults(emptyMap())
    }

    /** Starts at the home feed and opens the bottom bar's tab [label]. */
    private fun openTab(label: Int): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also {
            // The first wait lets the start reach the home feed so the tab label is there to
            // click; the second wait lets the tab's content compose.
            compose.waitForIdle()
            compose.onNodeWithText(app.getString(label)).performClick()
            compose.waitForIdle()
        }

    @Test
    fun aVideoTypeOpensAfterTheInterstitialAndItsVideoInThePlayer() {
        // The sync runs on Dispatchers.IO, off the main thread, and must report true before the
        // tab is opened.
        assertTrue(runBlocking(Dispatchers.IO) { AppComponent.createRecordRepository(app.component).sync() })
        openTab(R.string.nav_videos).use {
            // Tone clip 2 only appears once the synced videos are in Room, so its presence shows
            // the sync reached the tab.
            compose.onNodeWithText("Tone clip 2").assertExists()
            // Opening a type goes through the interstitial: afterwards the loader's interstitial
            // is null because showing used it up, and the screen tagged DestinationContent:3 is
            // open.
            compose.onNodeWithTag("VideoType:funny").performClick()
            compose.waitForIdle()
            compose.onNodeWithTag("DestinationContent:3").assertExists()
            assertEquals(null, app.component.networkAdLoaderProvider.get().interstitialAd)
            // Tapping v1 leads to the screen tagged DestinationContent:4, but its pages appear
            // later, so the wait below polls for them.
            compose.onNodeWithTag("Video:v1").performClick()
            compose.waitForIdle()
            compose.onNodeWithTag("DestinationContent:4").assertExists()
            // The player reads the type's videos from Room off the main thread.
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("VideoPage:v1")).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun thePlayerPagesOnAndShowsTheNativeAdWhereTheRulePutsIt() {
        runBlocking(Dispatchers.IO) {
            // Seven rows, c0 to c6, of type clips, all pointing at the server's tone.wav, are
            // passed to removeVideos before the launch, and the list then shows them for the tap
            // on Video:c0. The server's url ends in a slash, so trimEnd drops that slash before
            // the path is added, leaving a single slash.
            database.recordDao().removeVideos((0..6).map { VideoEntity("c$it", "Clip $it", "clips", standIn.server.url().trimEnd('/') + "/tone.wav", "", false) })
        }
        openTab(R.string.nav_videos).use {
            compose.onNodeWithTag("Video:c0").performClick()
            // The player reads the type's videos from Room off the main thread.
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("VideoPage:c0")).fetchSemanticsNodes().isNotEmpty() }
            // One swipe moves from page c0 to c1, and index 1 is not an ad page, so no native ad
            // shows yet.
            compose.onNodeWithTag("VideoPager").performTouchInput { swipeUp() }
            compose.waitForIdle()
            compose.onNodeWithTag("VideoPage:c1").assertExists()
            compose.onNodeWithTag("VideoNativeAd").assertDoesNotExist()
            // Index 5 is the first page that showsNativeAd picks; the ad shows only after its
            // load, hence the wait. Close removes it and leaves page c5 in its place.
            compose.onNodeWithTag("VideoPager").performScrollToIndex(5)
            compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("VideoNativeAd")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.close)).performClick()
            compose.waitForIdle()
            compose.onNodeWithTag("VideoNativeAd").assertDoesNotExist()
            compose.onNodeWithTag("VideoPage:c5").assertExists()
        }
    }

    @Test
    fun aVideoThatFailsToLoadOffersARetryAndBackLeavesThePlayer() {
        runBlocking(Dispatchers.IO) {
            // gone.mp4 does not load from the server, so the player ends on its retry text.
            database.recordDao().removeVideos(listOf(VideoEntity("x", "Gone", "gone", standIn.server.url().trimEnd('/') + "/gone.mp4", "", false)))
        }
        val retry = app.getString(R.string.video_retry)
        // The player's own threads wait on the clock, which Robolectric moves only when told.
        val retryShown = {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.onAllNodesWithText(retry).fetchSemanticsNodes().isNotEmpty()
        }
        openTab(R.string.nav_videos).use { scenario ->
            compose.onNodeWithTag("Video:x").performClick()
            // Each poll of retryShown first moves the main looper by 50 ms, so polling for up to
            // 10 s also drives the player's timed work.
            compose.waitUntil(10_000, retryShown)
            // A retry loads the video again, which fails again.
            compose.onNodeWithText(retry).performClick()
            compose.waitForIdle()
            compose.waitUntil(10_000, retryShown)
            // Back from the player returns to the video list, tagged VideosContent.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
            compose.onNodeWithTag("VideosContent").assertExists()
        }
    }

    @Test
    fun theNativeAdPageIsEveryThirdPagePastTheThird() {
        // Over pages 0 to 12 the rule must pick exactly 5, 8 and 11, so page 2, though three
        // before 5, carries no ad.
        assertEquals(listOf(5, 8, 11), (0..12).filter(::showsNativeAd))
    }

    /**
     * A depth-first search: it returns this view if it has the type, otherwise the first match
     * among the children in their order, or null for a leaf that does not match.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this) else
        (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    /**
     * Builds an EntryRepository by hand from the entry DAO and the media loader, then asserts that
     * its game sync reported true.
     */
    private fun syncGames() = assertTrue(runBlocking(Dispatchers.IO) {
        EntryRepository(database.entryDao(), app.component.createMediaLoader()).syncGameData()
    })

    @Test
    fun aGameOpensAfterItsAdAndLeavesThroughTheExitDialog() {
        syncGames()
        openTab(R.string.nav_games).use { scenario ->
            compose.onNodeWithText("Tap game").performClick()
            compose.waitForIdle()
            // Opening the game showed its interstitial first, which leaves the held interstitial
            // null.
            assertEquals(null, app.component.networkAdLoaderProvider.get().interstitialAd)
            lateinit var web: WebView
            // The game runs in a WebView in the activity's views rather than in a compose node, so
            // it is found by searching the decor view.
            scenario.onActivity { web = it.window.decorView.find(WebView::class.java)!! }
            assertEquals(standIn.server.url().trimEnd('/') + "/game.html", shadowOf(web).lastLoadedUrl)
            // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
            // to let the player go on.
            shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
            compose.waitForIdle()
            // onNode needs exactly one node with a click action; its click opens the Exit game
            // dialog.
            compose.onNode(hasClickAction()).performClick()
            compose.onNodeWithText("Exit game").assertExists()
            compose.onNodeWithText("Exit").performClick()
            compose.waitForIdle()
            // Exit closes the game and returns to the screen tagged DestinationContent:9.
            compose.onNodeWithTag("DestinationContent:9").assertExists()
        }
    }

    @Test
    fun withRewardedGameAdsTheListsThirdGameWaitsForTheAd() {
        syncGames()
        remoteConfigDefaults(mapOf("game_ad_type" to "rewarded_interstitial_ad"))
        // No rewarded ad can load, so a game behind one gets no reward and does not open.
        MobileAds.failLoads = true
        openTab(R.string.nav_games).use { scenario ->
            repeat(3) {
                // After each back press the list composes again, so each round waits for Tap game
                // before tapping it.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Tap game").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Tap game").performClick()
                compose.waitForIdle()
                // The first two openings leave DestinationContent:9 at once for the game, and back
                // returns to the list for the next round.
                if (it < 2) {
                    compose.onNodeWithTag("DestinationContent:9").assertDoesNotExist()
                    scenario.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
                    compose.waitForIdle()
                }
            }
            // The third opening waits for a rewarded ad that can't load, so the screen stays where
            // the tap was made.
            compose.onNodeWithTag("DestinationContent:9").assertExists()
        }
    }
}
