package com.calbedor.airhornsound.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
import app.game.navigation.GamePlayerRoute
import app.lanvofen.AdNetwork
import app.navigation.video.GameAdFlow
import app.remoteconfig.RemoteConfigHelper
import app.sdk.AdFacade
import com.calbedor.airhornsound.AhsApplication
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowNetworkCapabilities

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
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        MobileAds.failLoads = false
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        while (!task.isComplete) idleFor(1)
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun start(): ActivityScenario<MainActivity> =
        ActivityScenario.launch(MainActivity::class.java).also { compose.waitForIdle() }

    @Test
    fun rewardedUnlockEarnsItsReward() {
        start()
        var earned: Any? = null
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
        assertEquals(false, earned)
        assertEquals(false, closed)
    }

    @Test
    fun appOpenAdShowsOnReturnAfterMoreThanTenSecondsOnly() {
        // On a device the startup provider starts the process lifecycle; here the test does.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val scenario = start()
        val appOpen = facade.applicationAdManager
        val loaded = appOpen.appOpenAd
        // Back at once: no ad, so the loaded one stays.
        scenario.moveToState(Lifecycle.State.CREATED)
        idleFor(1)
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertSame(loaded, appOpen.appOpenAd)
        // Back after eleven seconds away: the ad shows, and the next one is loaded after it.
        scenario.moveToState(Lifecycle.State.CREATED)
        idleFor(1)
        appOpen.lastStopTime -= 11_000
        scenario.moveToState(Lifecycle.State.RESUMED)
        idleFor(1)
        assertNotSame(loaded, appOpen.appOpenAd)
        assertNotNull(appOpen.appOpenAd)
    }

    @Test
    fun eachNetworksRewardedManagerEarnsItsReward() {
        start()
        val activity = facade.applicationAdManager.currentActivity!!
        for (network in AdNetwork.values()) {
            val manager = facade.adCoordinator.rewardedManagerFor(network)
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
            assertTrue(network.name, earned && closed)
        }
    }

    @Test
    fun rewardedInterstitialGameAdTypeRunsTheAdFromTheThirdGameView() {
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("game_ad_type" to "rewarded_interstitial_ad"))
        while (!task.isComplete) idleFor(1)
        start()
        val nav = NavHostController(app).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "home") { composable("home") {}; composable<GamePlayerRoute> {} }
        var ads = 0
        val showAd = { onReward: Any? -> ads++; facade.showRewarded(onReward) }
        val flow = GameAdFlow(
            nav, app.component.remoteConfigProvider.get() as RemoteConfigHelper, showAd, { _, _, _ -> },
            mutableStateOf(false), mutableStateOf(false),
        )
        val game = Game("1", "game-url", "", "Game", "")
        flow(game, 1)
        assertEquals(0, ads)
        assertTrue(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
        nav.popBackStack()
        flow(game, 2)
        idleFor(1)
        assertEquals(1, ads)
        assertTrue(nav.currentDestination!!.hasRoute<GamePlayerRoute>())
    }

    @Test
    fun twoFailedLoadsStopFurtherLoads() {
        val rewarded = app.component.networkAdDisplayProvider.get()
        var failures = 0
        val callback = object : RewardedLoadCallback {
            override fun onAdFailed() { failures++ }
        }
        MobileAds.failLoads = true
        repeat(2) { rewarded.loadAd("unit", callback); idleFor(1) }
        MobileAds.failLoads = false
        rewarded.loadAd("unit", callback)
        idleFor(1)
        assertEquals(3, failures)
        assertNull(rewarded.rewardedAd)
    }
}
