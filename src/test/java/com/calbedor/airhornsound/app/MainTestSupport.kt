package com.calbedor.airhornsound.app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.network.ClientConfig
import com.calbedor.airhornsound.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.ContentServer

/**
 * Reports the active network online, with internet access and [extra] capabilities: Robolectric's
 * default network has none, so the network monitor would report it offline.
 */
fun reportOnline(context: Context, vararg extra: Int): NetworkCapabilities {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    extra.forEach { shadowOf(capabilities).addCapability(it) }
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    return capabilities
}

/** Remote config keeps its values between tests of a class, so each test sets what it needs. */
fun remoteConfigDefaults(defaults: Map<String, Any>) {
    // The app sets its own defaults asynchronously at its start: clear them, let them land, then set.
    if (defaults.isNotEmpty()) {
        remoteConfigDefaults(emptyMap())
        repeat(200) { if (FirebaseRemoteConfig.getInstance().getString("splash_flow").isEmpty()) Thread.sleep(10) }
    }
    val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults)
    while (!task.isComplete) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
}

/** The NavHost's controller, found among the activity's lifecycle observers. */
fun navController(activity: ComponentActivity): NavHostController {
    val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (observers.get(activity.lifecycle) as Iterable<Map.Entry<Any, Any>>).firstNotNullOf { entry ->
        entry.key.javaClass.declaredFields.firstNotNullOfOrNull { field -> field.isAccessible = true; field.get(entry.key) as? NavHostController }
    }
}

fun navController(scenario: ActivityScenario<MainActivity>): NavHostController {
    lateinit var activity: MainActivity
    scenario.onActivity { activity = it }
    return navController(activity)
}

/** The view model of type [T] that lives in a destination's store of the activity's NavHost. */
@Suppress("UNCHECKED_CAST")
inline fun <reified T> destinationViewModel(scenario: ActivityScenario<MainActivity>): T {
    var found: T? = null
    scenario.onActivity { activity ->
        val store = activity.viewModelStore
        val nav = store.keys().map { store[it]!! }.single { it.javaClass.simpleName == "NavControllerViewModel" }
        val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<String, ViewModelStore>
        found = stores.values.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<T>().single()
    }
    return found!!
}

/** Runs what coroutines and the ad stand-ins posted to the main looper (compose's wait does not). */
fun runMainLooper() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

/** Holds a player's image down, runs [action], then releases it. */
fun ComposeTestRule.holdPlayerImage(action: () -> Unit = {}) {
    val image = onNodeWithContentDescription(ApplicationProvider.getApplicationContext<Context>().getString(R.string.player_image))
    image.performTouchInput { down(center) }
    waitForIdle()
    action()
    image.performTouchInput { up() }
    waitForIdle()
}

/** Opens the home feed's navigation drawer and taps its entry [label]. */
fun ComposeTestRule.openFromDrawer(label: String) {
    onNodeWithContentDescription(ApplicationProvider.getApplicationContext<Context>().getString(R.string.drawer_open)).performClick()
    waitForIdle()
    onNodeWithText(label).assertIsDisplayed().performClick()
    waitForIdle()
}

/** The stand-in content server for a test class (a class rule), with the program pointed at it. */
class StandInServer : ExternalResource() {
    lateinit var server: ContentServer
    /** A copy of the stand-in server's files, which a test may change and then [restore]. */
    private val files: File = Files.createTempDirectory("content").toFile()

    override fun before() {
        restore()
        server = ContentServer.start(files)
        System.setProperty(ClientConfig.SERVER_PROPERTY, server.url())
    }

    override fun after() {
        System.clearProperty(ClientConfig.SERVER_PROPERTY)
        server.stop()
    }

    fun restore() = File("stubs/standin/files").copyRecursively(files, overwrite = true)

    /** Lists [count] sounds until [restore]: s1 "Alert", s2 "Boat", then s3 "Sound 3" and on. */
    fun serveSounds(count: Int) = File(files, "sound.json").writeText((1..count).joinToString(",", "[", "]") {
        val name = listOf("Alert", "Boat").getOrElse(it - 1) { _ -> "Sound $it" }
        "{\"id\": \"s$it\", \"name\": \"$name\", \"play\": 0, \"imageUrl\": \"{base}/image.png\", \"audioUrl\": \"{base}/tone.wav\"}"
    })
}

/** WorkManager is one per process: each test's Application gets its own, not an earlier one's. */
fun resetWorkManager() {
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    WorkManagerImpl.setDelegate(null)
}
