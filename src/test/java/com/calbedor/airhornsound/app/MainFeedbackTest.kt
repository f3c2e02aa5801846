/*
 * Robolectric tests that send feedback from start to finish. Each test starts MainActivity and
 * triggers a send, either by calling FeedbackViewModel directly or by tapping a FeedbackRoute
 * drawn over the activity. It then polls WorkManager's unique work until the newest job finishes.
 * send records which job ids already existed and re-reports a validated network on every poll. It
 * also idles the main looper so queued work can advance. assertSentWithTwoImages then reads only
 * the requests the server rule recorded after a count taken before the send. WorkManager is reset
 * before the class and after every test.
 */
package com.calbedor.airhornsound.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.R
import feedback.ui.FeedbackRoute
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Feedback sent through the form and its view model: the repository queues the background job, whose
 * worker uploads the images to the stand-in server and then posts the record. (No built screen
 * opens the form yet: see README; the tests draw it.)
 */
@RunWith(AndroidJUnit4::class)
class MainFeedbackTest {
    companion object {
        /**
         * One server serves the whole class, so tests count its received requests before sending
         * and drop that prefix rather than relying on it being empty.
         */
        @ClassRule @JvmField
        val standIn = StandInServer()

        /**
         * Runs once before the first test; tearDown repeats the reset after each test, so every
         * test looks up the unique work from the same starting point.
         */
        @BeforeClass @JvmStatic
        fun freshWorkManager() = resetWorkManager()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the application Robolectric built for the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()

    @After
    fun tearDown() = resetWorkManager()

    /**
     * Writes the file's own name as its content, so a name identifies its bytes: image("a.png")
     * holds the five bytes of "a.png", which assertSentWithTwoImages later compares against what
     * the upload URL returns.
     */
    private fun image(name: String): Uri =
        Uri.fromFile(File(app.cacheDir, name).apply { writeBytes(name.toByteArray()) })

    /**
     * Blocks on the future for every WorkInfo under this unique name; only jobs enqueued under
     * exactly this name are ever seen by send.
     */
    private val jobs get() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("BigQFeedbackWorkName").get()

    /** Starts the main activity, lets [fill] start the sending, then waits, online, for the feedback job. */
    private fun send(fill: (ActivityScenario<MainActivity>) -> Unit): WorkInfo.State {
        // A job counts as this send's only if its id is absent here, so a finished job left by an
        // earlier send (as in the two sends of the server-error test) cannot answer.
        val earlier = jobs.map { it.id }
        // use closes the scenario whether the block returns a state or throws.
        return ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // A device has an id; Robolectric's has none until one is set.
            Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
            // Runs after the id is set, so the record's deviceId reads device-1.
            fill(scenario)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            // Capabilities include NET_CAPABILITY_VALIDATED and are re-sent to every registered
            // callback on each pass, which also reaches callbacks registered after the first pass.
            val capabilities = reportOnline(app, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            // Up to 500 passes with a 20 ms sleep each, about ten seconds plus idling, before
            // failing.
            repeat(500) {
                shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
                // Robolectric's main looper runs posted tasks only when idled, so without this,
                // work posted to the main thread would not advance between polls.
                shadowOf(Looper.getMainLooper()).idle()
                // lastOrNull takes the newest new job; only finished states (SUCCEEDED, FAILED,
                // CANCELLED) end the loop, while ENQUEUED or RUNNING keep it polling.
                val state = jobs.lastOrNull { it.id !in earlier }?.state
                // Returns from the use lambda, whose value send returns.
                if (state?.isFinished == true) return@use state
                Thread.sleep(20)
            }
            throw AssertionError("the feedback job did not finish")
        }
    }

    /** Types the description, picks [images] and submits the details the way the form does. */
    private fun send(images: List<Uri>): WorkInfo.State = send { scenario ->
        scenario.onActivity { activity ->
            val model = ViewModelProvider(activity)[FeedbackViewModel::class.java]
            // Description, images, then the send block, as the form calls them; addImages gets all
            // given Uris, and the first test passes three to see two kept.
            model.updateDescription("No sound")
            model.addImages(images)
            // sendFeedbackCoroutine returns the suspend block itself, launched in the view model's
            // scope rather than on the test thread.
            model.viewModelScope.launch(block = sendFeedbackCoroutine(model, "Ann", "ann@example.com"))
        }
    }

    /** Checks the two uploads sent after [before] and then the record with their URLs and [type]. */
    private fun assertSentWithTwoImages(before: Int, type: String) {
        // After dropping the earlier requests, this send's requests remain: two upload entries,
        // then one feedback entry.
        val received = standIn.server.received().drop(before)
        assertEquals(3, received.size)
        // The text after the prefix is the uploaded image's URL; reading it back checks the server
        // kept the bytes image() wrote.
        val urls = received.take(2).map { it.removePrefix("upload ") }
        assertArrayEquals("a.png".toByteArray(), URL(urls[0]).readBytes())
        assertArrayEquals("b.png".toByteArray(), URL(urls[1]).readBytes())
        // The third entry's text after its prefix is the record's JSON body.
        val record = Json.parseToJsonElement(received[2].removePrefix("feedback ")).jsonObject
        val fields = listOf("feedbackFullname", "feedbackEmail", "feedbackType", "feedbackDescription", "feedbackImageUrl", "appId", "deviceId")
        // feedbackImageUrl is compared with the Kotlin list form of the two URLs, such as "[u1,
        // u2]", and feedbackType with type, "[]" when no type was picked.
        assertEquals(
            listOf("Ann", "ann@example.com", type, "No sound", urls.toString(), app.packageName, "device-1"),
            fields.map { record[it]!!.jsonPrimitive.content }
        )
    }

    /** Draws the form over the activity's view model; its image picker answers [picked]. */
    private fun showForm(scenario: ActivityScenario<MainActivity>, picked: List<Uri>, onBack: () -> Unit) {
        // Answers every launch at once with picked, so the form's image picker returns those Uris
        // without a picker activity.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                dispatchResult(requestCode, picked)
            }
        }
        // Provided through LocalActivityResultRegistryOwner below, so a launcher the form creates
        // through that local uses this registry.
        val owner = object : ActivityResultRegistryOwner { override val activityResultRegistry = registry }
        // The main screen settles first (its splash is still starting), as the other drawn screens do.
        compose.waitForIdle()
        // setContent replaces the activity's whole content with the form; onBack lets a test
        // observe the form leaving.
        scenario.onActivity { activity ->
            activity.setContent {
                CompositionLocalProvider(LocalActivityResultRegistryOwner provides owner) { FeedbackRoute(onBack = onBack) }
            }
        }
        compose.waitForIdle()
    }

    /** Submits the form and fills the details dialog. */
    private fun fillDetails(email: String) {
        // The first Submit opens the details dialog, whose Name and Email fields are filled next.
        compose.onNodeWithText("Submit").performClick()
        compose.onNodeWithText("Name").performTextInput("Ann")
        compose.onNodeWithText("Email").performTextInput(email)
    }

    /**
     * While the dialog is open, two nodes read Submit; hasAnyAncestor(isDialog()) picks the
     * dialog's.
     */
    private val dialogSubmit get() = compose.onNode(hasText("Submit") and hasAnyAncestor(isDialog()))

    @Test
    fun feedbackWithTwoImagesUploadsThemThenPostsTheRecordWithTheirUrls() {
        val before = standIn.server.received().size
        // A third image is not kept: the form keeps two at most.
        assertEquals(WorkInfo.State.SUCCEEDED, send(listOf(image("a.png"), image("b.png"), image("c.png"))))
        // No type was picked in this path, so feedbackType is the empty list form.
        assertSentWithTwoImages(before, "[]")
    }

    @Test
    fun theFormSendsItsDescriptionTypeImagesAndDetailsThenLeaves() {
        val before = standIn.server.received().size
        // Set only by the form's onBack; waiting on it shows the form leaves after submitting.
        var left = false
        val state = send { scenario ->
            showForm(scenario, listOf(image("a.png"), image("b.png"))) { left = true }
            compose.onNodeWithText(app.getString(R.string.feedback_description_hint)).performTextInput("No sound")
            // Picking this type makes the record's feedbackType "[Crashes & Bugs]".
            compose.onNodeWithText("Crashes & Bugs").performClick()
            compose.onNodeWithText(app.getString(R.string.feedback_add_images)).performClick()
            // Each kept image has one remove button, so two buttons mean both picked Uris were
            // added.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(app.getString(R.string.feedback_remove_image)).fetchSemanticsNodes().size == 2 }
            fillDetails("ann@example.com")
            dialogSubmit.performClick()
            compose.waitUntil(10_000) { left }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertSentWithTwoImages(before, "[Crashes & Bugs]")
    }

    @Test
    fun anInvalidEmailIsShownAndSubmitSendsNothing() {
        // Unlike send, this reports no network and polls nothing; it only checks that no job is
        // queued.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val earlier = jobs.map { it.id }
            showForm(scenario, emptyList()) {}
            // An address the form's check refuses, shown as Invalid email.
            fillDetails("ann@example")
            compose.onNodeWithText("Invalid email").assertIsDisplayed()
            dialogSubmit.performClick()
            compose.waitForIdle()
            // The dialog is still open after Submit, and no new id appears under the unique work.
            compose.onNodeWithText("Your information").assertIsDisplayed()
            assertEquals(emptyList<Any>(), jobs.filter { it.id !in earlier })
        }
    }

    @Test
    fun aServerErrorOnAnUploadOrOnTheRecordFailsTheJob() {
        // Posts are answered with status 500 until the finally block calls failPosts(0), which
        // runs even when an assertion fails, so later tests' posts are not left failing.
        standIn.server.failPosts(500)
        try {
            // With one image, the first post is the upload, so the job fails before any record.
            assertEquals(WorkInfo.State.FAILED, send(listOf(image("a.png"))))
            // No image: the record alone is posted, and refused.
            assertEquals(WorkInfo.State.FAILED, send(emptyList()))
        } finally {
            standIn.server.failPosts(0)
        }
    }
}
