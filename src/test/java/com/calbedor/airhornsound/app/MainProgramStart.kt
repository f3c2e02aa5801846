package com.calbedor.airhornsound.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calbedor.airhornsound.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The README's start command for the main program (not part of the test run): starts it as a
 * launcher tap would, on a first run and online, and prints what each screen shows (its texts,
 * and the tag of a destination whose screen is not built yet).
 */
@RunWith(RobolectricTestRunner::class)
class MainProgramStart {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        println("== Application: ${app.javaClass.simpleName}")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(MainActivity::class.java).onActivity { println("== activity: ${it.javaClass.simpleName}") }
        var frames = 0
        while (compose.onAllNodesWithText(app.getString(R.string.app_name)).fetchSemanticsNodes().isEmpty() && frames++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
        }
        show("splash")
        compose.mainClock.autoAdvance = true
        compose.waitForIdle()
        show("after the splash")
    }

    private fun show(title: String) {
        println("== screen: $title")
        print(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
    }

    private fun print(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("   $it") }
        node.config.getOrNull(SemanticsProperties.TestTag)?.let { println("   [$it]") }
        node.children.forEach { print(it) }
    }
}
