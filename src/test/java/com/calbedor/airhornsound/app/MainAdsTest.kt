/*
 * Exercises the main program's ad layer through its object graph: the AdFacade from the component,
 * the interstitial and rewarded loaders, the app-open manager, and GameAdFlow wired with ad
 * runners that count their calls. Each test reports the app online first. Afterwards it clears the
 * failed-load flag, the purchase and the remote config defaults, so one test's settings can't
 * reach the next. Most tests launch MainActivity and then advance the main looper with idleFor, so
 * that loads and show callbacks posted to it are delivered. The reflective find helper digs the
 * videos screen's content out of the navigation graph, so its click handler can be called
 * directly.
 */
package com.calbedor.airhornsound.app

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import ads.RewardedLoadCallback
import ads.RewardedShowCallback
import app.content.model.Game
import app.flow.mapping.AppComponent
import app.game.navigation.GamePlayerRoute
import app.lanvofen.AdNetwork
import app.navigation.video.GameAdFlow
import app.remoteconfig.RemoteConfigHelper
import app.sdk.AdFacade
import app.videos.VideoTypeRoute
import app.videos.VideosContent
import app.videos.VideosRoute
import com.android.billingclient.api.BillingClient
import com.calbedor.airhornsound.AhsApplication
import constants.empty
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.Modifier
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The ad layer from the main program's graph: rewarded, failed loads, app-open, each network, the
 * game ad type, the retry limit.
 */
@RunWith(AndroidJUnit4::class)
class MainAdsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()
    private val facade get() = app.component.analyticsProvider.get() as AdFacade

    @Before
    fun online() {
        reportOnline(app)
    }

    @After
    fun tearDown() {
        MobileAds.failLoads = false
        // Clears any purchase a test set, so later tests run for a user who hasn't bought
        // anything.
        BillingClient.setPurchased(empty.emptyText, false)
        remoteConfigDefaults(emptyMap())
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs every task due in that
     * time.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun start(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { compose.waitForIdle() }

    /** The first [type] in [this]'s fields or, to [depth], theirs (a lambda keeps what it captured in fields). */
    private fun <T> Any.find(type: Class<T>, depth: Int): T? = if (javaClass.name.startsWith("java")) null else
        javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }.firstNotNullOfOrNull { field ->
            field.isAccessible = true
            // Skips static fields, primitive fields and classes whose names start with java, so it
            // walks only the objects' own captured state; each level down takes one off depth, and
            // at depth 1 only direct fields are checked, so find(type, 3) looks in the object, in
            // its fields' objects and in theirs.
            field.get(this)?.let { if (type.isInstance(it)) type.cast(it) else if (depth > 1) it.find(type, depth - 1) else null }
        }

    @Test
    fun openingAVideoTypeShowsTheInterstitialThenTheVideoTypeButNoAdToPremiumUsers() {
        // Taken from the same component the app runs on, so what is written here is what the
        // screens read.
        val preferences = AppComponent.createPreferenceSource(app.component).stateHolder
        val interstitial = app.component.networkAdLoaderProvider.get()
        for (premium in listOf(false, true)) {
            // The purchase is set to match the premium flag, so both sources agree on the user.
            runBlocking { preferences.resetFirstRun(); preferences.setPremiumUser(premium) }
            BillingClient.setPurchased(empty.emptyText, premium)
            lateinit var activity: MainActivity
            start().use { scenario ->
                scenario.onActivity { activity = it }
                // The NavHost's controller observes the activity's lifecycle; the graph it holds
                // registered the videos screen's content with its video type handler.
                val nav = navController(activity)
                val videos = nav.graph.findNode<VideosRoute>()!!.find(VideosContent::class.java, 3)!!
                // The handler's type is unchecked, so it is cast to a one-argument function and
                // given the video type "funny".
                @Suppress("UNCHECKED_CAST")
                (videos.onTypeClick as (Any?) -> Any)("funny")
                // Premium users go at once; others once the interstitial closes (a shown ad is used up).
                assertEquals(premium, nav.currentDestination!!.hasRoute<VideoTypeRoute>())
                // After idling, only premium users still hold an interstitial; for the others it
                // was shown and used up.
                compose.waitForIdle()
                assertEquals(premium, interstitial.interstitialAd != null)
                compose.onNodeWithTag("DestinationContent:3").assertExists()
            }
        }
    }

    @Test
    fun rewardedUnlockEarnsItsReward() {
        start()
        var earned: Any? = null
        // The reward arrives through the callback, and true means it was earned.
        facade.showRewarded { it: Any? -> earned = it }
        idleFor(1)
        assertEquals(true, earned)
    }

    @Test
    fun failedLoadsStillLetTheUserContinue() {
        MobileAds.failLoads = true
        start()
        var earned: Any? = null
        var closed: Boolean? = null
        facade.showRewarded { it: Any? -> earned = it }
        facade.showInterstitial("GameScreen") { it: Boolean -> closed = it }
        // With loads failing, both callbacks have already run with false, before any idling, so
        // the caller can go on at once.
        assertEquals(false, earned)
        assertEquals(false, closed)
    }

    @Test
    fun appOpenAdShowsOnReturnAfterMoreThanTenSecondsOnly() {
        // On a device the startup provider starts the process lifecycle; here the test does.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val scenario = start()
        // The ad loaded during launch is kept so later checks can compare identities.
        val appOpen = facade.applicationAdManager
        val loaded = appOpen.appOpenAd
        // Back at once: no ad, so the loaded one stays.
        scenario.moveToState(Lifecycle.State.CREATED)
        idleFor(1)
        scenario.moveToState(Lifecycle.State.RESUMED)
        // The same object means nothing was shown or reloaded.
        assertSame(loaded, appOpen.appOpenAd)
        // Back after eleven seconds away: the ad shows, and the next one is loaded after it.
        scenario.moveToState(Lifecycle.State.CREATED)
        idleFor(1)
        // Moving lastStopTime 11 000 ms back makes the time away more than ten seconds without
        // waiting.
        appOpen.lastStopTime -= 11_000
        scenario.moveToState(Lifecycle.State.RESUMED)
        idleFor(1)
        // A different, non-null ad means the old one was shown and another was loaded after it.
        assertNotSame(loaded, appOpen.appOpenAd)
        assertNotNull(appOpen.appOpenAd)
    }

    @Test
    fun eachNetworksRewardedManagerEarnsItsReward() {
        start()
        // Rewarded ads are shown over the activity the app-open manager tracks.
        val activity = facade.applicationAdManager.currentActivity!!
        // Each AdNetwork value is tried in turn, and its name labels a failed assertion.
        for (network in AdNetwork.values()) {
            val manager = facade.adCoordinator.rewardedManagerFor(network)
            // Loads the unit "unit" with no load callback, then idles so the load completes before
            // the show.
            manager.loadAd("unit", null)
            idleFor(1)
            var earned = false
            var closed = false
            manager.showAd(activity, "Test", object : RewardedShowCallback {
                override fun onUserEarnedReward() { earned = true }
                override fun onAdClosed() { closed = true }
                override fun onAdUnavailable() {}
            })
            idleFor(1)
            // Both flags must be set: a reward without the close, or a close without the reward,
            // fails.
            assertTrue(network.name, earned && closed)
        }
    }

    @Test
    fun rewardedInterstitialGameAdTypeRunsTheAdFromTheThirdGameView() {
        start()
        // The app sets its own defaults asynchronously at its start: let them land, then set.
        repeat(200) { if (FirebaseRemoteConfig.getInstance().getString("splash_flow").isEmpty()) Thread.sleep(10) }
        // splash_flow is non-empty once the startup defaults have landed; game_ad_type is written
        // only after that, so the startup write can't replace it.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("game_ad_type" to "rewarded_interstitial_ad"))
        // Idles one second at a time until the write completes, with no limit on the wait.
        while (!task.isComplete) idleFor(1)
        val (nav, flow) = gameAdFlow()
        // The second argument is the view count: at 1 no ad runs and the game opens directly; at 2
        // one ad runs before the game opens.
        flow(game, 1)
        assertEquals(0, ads)
        assertTrue(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
        // Popping the game route lets the next call navigate to it again from home.
        nav.popBackStack()
        flow(game, 2)
        idleFor(1)
        assertEquals(1, ads)
        assertTrue(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
    }

    /**
     * Counts calls to either ad runner passed to GameAdFlow.
     */
    private var ads = 0
    private val game = Game("1", "game-url", "", "Game", "")

    /** GameAdFlow as NavGraphSetup builds it, with the program's ad runners; [ads] counts the ads it runs. */
    private fun gameAdFlow(premium: Boolean = false, interstitialShown: Boolean = false): Pair<NavHostController, GameAdFlow> {
        // A standalone controller with two destinations, home as the start and GamePlayerRoute as
        // the game's target.
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "home") { composable("home") {}; composable<GamePlayerRoute> {} }
        // Each runner adds one to ads before handing over to the facade; the two state holders
        // carry the premium flag and the interstitial-shown flag.
        return nav to GameAdFlow(
            nav, app.component.remoteConfigProvider.get() as RemoteConfigHelper,
            { onReward: Any? -> ads++; facade.showRewarded(onReward) },
            { tag, _, onClosed -> ads++; facade.showInterstitial(tag, onClosed) },
            mutableStateOf(premium), mutableStateOf(interstitialShown),
        )
    }

    @Test
    fun gameOpensAfterTheInterstitialButAtOnceForPremiumUsersOrAfterAnInterstitialThisSession() {
        start()
        // Premium, or an interstitial already shown, opens the game without running any ad.
        for ((premium, shown) in listOf(true to false, false to true)) {
            val (nav, flow) = gameAdFlow(premium, shown)
            flow(game, 5)
            assertTrue(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
        }
        assertEquals(0, ads)
        // With neither flag the interstitial runs, and navigation waits for it to close; idling
        // delivers the close, after which the ad is used up.
        val (nav, flow) = gameAdFlow()
        flow(game, 5)
        assertEquals(1, ads)
        assertFalse(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
        idleFor(1)
        assertNull(app.component.networkAdLoaderProvider.get().interstitialAd)
        assertTrue(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
    }

    @Test
    fun appOpenAdOlderThanFourHoursIsNotShownButReplaced() {
        start()
        val appOpen = facade.applicationAdManager
        // Asserted present: the test relies on launch having loaded an ad.
        val stale = appOpen.appOpenAd!!
        // 14 400 000 ms is four hours, so moving the load time back by that much makes the ad
        // expire.
        appOpen.loadTimeInMillis -= 14_400_000
        var shown: Boolean? = null
        facade.showAppOpen { it: Boolean -> shown = it }
        idleFor(1)
        // The stale ad isn't shown, so the callback gets false, and a new ad replaces it.
        assertEquals(false, shown)
        assertNotSame(stale, appOpen.appOpenAd)
        assertNotNull(appOpen.appOpenAd)
    }

    @Test
    fun twoFailedLoadsStopFurtherLoads() {
        val rewarded = app.component.networkAdDisplayProvider.get()
        var failures = 0
        val callback = object : RewardedLoadCallback {
            override fun onAdFailed() { failures++ }
        }
        MobileAds.failLoads = true
        // Two loads fail while failLoads is set, and each one calls onAdFailed.
        repeat(2) { rewarded.loadAd("unit", callback); idleFor(1) }
        MobileAds.failLoads = false
        // Loads now work and the user hasn't bought anything, yet the third load fails at once:
        // after two failures no further load runs, so failures reaches 3 and no ad is held.
        BillingClient.setPurchased(empty.emptyText, false)
        rewarded.loadAd("unit", callback)
        idleFor(1)
        assertEquals(3, failures)
        assertNull(rewarded.rewardedAd)
    }
}
