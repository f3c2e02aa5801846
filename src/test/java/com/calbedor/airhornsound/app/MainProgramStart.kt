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
import app.flow.mapping.AppComponent
import app.network.ClientConfig
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ContentServer

/**
 * The README's start command for the main program (not part of the test run): starts the stand-in
 * content server, then the program as a launcher tap would, on a first run and online, and prints
 * what each screen shows (its texts, and the tag of a destination whose screen is not built yet)
 * and the sounds that the sync at start stored.
 */
@RunWith(RobolectricTestRunner::class)
class MainProgramStart {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            val server = ContentServer.start(File("stubs/standin/files"))
            System.setProperty(ClientConfig.SERVER_PROPERTY, server.url())
            println("== stand-in server: ${server.url()}")
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        println("== Application: ${app.javaClass.simpleName}")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = reportOnline(app, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }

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
        // The sync's worker starts on the main thread: it runs while the main looper is idled.
        val repository = AppComponent.createSettingsRepository((app as AhsApplication).component)
        var sounds = runBlocking { repository.getAllSounds().first() }
        for (i in 0 until 250) {
            if (sounds.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            sounds = runBlocking { repository.getAllSounds().first() }
        }
        println("== sounds stored by the sync: ${sounds.map { it.name }}")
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
