package com.calbedor.airhornsound.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calbedor.airhornsound.AhsApplication
import feedback.ui.FeedbackViewModel
import feedback.ui.sendFeedbackCoroutine
import java.io.File
import java.net.URL
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Feedback sent through the form's view model: the repository queues the background job, whose
 * worker uploads the images to the stand-in server and then posts the record. (No built screen
 * opens the form yet: see README.)
 */
@RunWith(AndroidJUnit4::class)
class MainFeedbackTest {
    companion object {
        @ClassRule @JvmField
        val standIn = StandInServer()

        @BeforeClass @JvmStatic
        fun freshWorkManager() = resetWorkManager()
    }

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()

    @After
    fun tearDown() = resetWorkManager()

    private fun image(name: String): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(name.toByteArray()) })

    /**
     * Types the description, picks [images] and submits the details the way the form does, then
     * waits, online, for the feedback job to finish.
     */
    private fun send(images: List<Uri>): WorkInfo.State {
        val jobs = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("BigQFeedbackWorkName").get() }
        val earlier = jobs().map { it.id }
        return ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // A device has an id; Robolectric's has none until one is set.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            scenario.onActivity { activity ->
                val model = ViewModelProvider(activity)[FeedbackViewModel::class.java]
                model.updateDescription("No sound")
                model.addImages(images)
                model.viewModelScope.launch(block = sendFeedbackCoroutine(model, "Ann", "ann@example.com"))
            }
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = reportOnline(app, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            repeat(500) {
                shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
                shadowOf(Looper.getMainLooper()).idle()
                val state = jobs().lastOrNull { it.id !in earlier }?.state
                if (state?.isFinished == true) return@use state
                Thread.sleep(20)
            }
            throw AssertionError("the feedback job did not finish")
        }
    }

    @Test
    fun feedbackWithTwoImagesUploadsThemThenPostsTheRecordWithTheirUrls() {
        val before = standIn.server.received().size
        // A third image is not kept: the form keeps two at most.
        assertEquals(WorkInfo.State.SUCCEEDED, send(listOf(image("a.png"), image("b.png"), image("c.png"))))
        val received = standIn.server.received().drop(before)
        assertEquals(3, received.size)
        val urls = received.take(2).map { it.removePrefix("upload ") }
        assertArrayEquals("a.png".toByteArray(), URL(urls[0]).readBytes())
        assertArrayEquals("b.png".toByteArray(), URL(urls[1]).readBytes())
        val record = Json.parseToJsonElement(received[2].removePrefix("feedback ")).jsonObject
        val fields = listOf("feedbackFullname", "feedbackEmail", "feedbackType", "feedbackDescription", "feedbackImageUrl", "appId", "deviceId")
        assertEquals(
            listOf("Ann", "ann@example.com", "[]", "No sound", urls.toString(), app.packageName, "device-1"),
            fields.map { record[it]!!.jsonPrimitive.content }
        )
    }

    @Test
    fun aServerErrorOnAnUploadOrOnTheRecordFailsTheJob() {
        standIn.server.failPosts(500)
        try {
            assertEquals(WorkInfo.State.FAILED, send(listOf(image("a.png"))))
            // No image: the record alone is posted, and refused.
            assertEquals(WorkInfo.State.FAILED, send(emptyList()))
        } finally {
            standIn.server.failPosts(0)
        }
    }
}
