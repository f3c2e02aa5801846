package com.calbedor.airhornsound.app

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.content.model.LockedSound
import app.content.model.UnlockedSound
import app.dao.observeAll
import app.flow.mapping.AppComponent
import app.network.ClientConfig
import app.sounds.preload
import com.calbedor.airhornsound.AhsApplication
import com.calbedor.airhornsound.core.database.AhsDatabase
import com.calbedor.airhornsound.core.worker.SyncWorker
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import standin.ContentServer

/** The content sync that the main program enqueues at start, against the stand-in server. */
@RunWith(AndroidJUnit4::class)
class MainSyncTest {
    companion object {
        /** A copy of the stand-in server's files, which a test may spoil. */
        private val files: File = Files.createTempDirectory("content").toFile()
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic
        fun startServer() {
            resetWorkManager()
            File("stubs/standin/files").copyRecursively(files, overwrite = true)
            server = ContentServer.start(files)
            System.setProperty(ClientConfig.SERVER_PROPERTY, server.url())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(ClientConfig.SERVER_PROPERTY)
        }
    }

    private val app get() = ApplicationProvider.getApplicationContext<AhsApplication>()

    @After
    fun tearDown() = resetWorkManager()

    /**
     * The state the latest sync ends in. The device reports its network connected and validated,
     * which the sync waits for; the worker starts on the main thread.
     */
    private fun awaitSync(): WorkInfo.State {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = reportOnline(app, NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        repeat(500) {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
            shadowOf(Looper.getMainLooper()).idle()
            val state = WorkManager.getInstance(app).getWorkInfosForUniqueWork(SyncWorker.WORK_NAME).get().last().state
            if (state.isFinished) return state
            Thread.sleep(20)
        }
        throw AssertionError("the sync did not finish")
    }

    private fun syncAgain(): WorkInfo.State {
        WorkManager.getInstance(app).enqueueUniqueWork(SyncWorker.WORK_NAME, ExistingWorkPolicy.KEEP, SyncWorker.startUpSyncWork())
        return awaitSync()
    }

    /** What the repositories give: sound, challenge sound, video and game ids, and the ad ids. */
    private fun stored(): List<List<Any>> = runBlocking {
        val component = app.component
        listOf(
            AppComponent.createSettingsRepository(component).getAllSounds().first().map { it.id },
            AppComponent.createSoundRepository(component).observeItems().first().map { it.id },
            AppComponent.createRecordRepository(component).observeStatus().first().map { it.id },
            (component.databaseProvider.get() as AhsDatabase).entryDao().observeAll().first().map { it.id },
            component.sdkDatabaseProvider.get().sdkDao().queryAdEntities(),
        )
    }

    @Test
    fun theSyncAtStartFillsRoomWithTheServersLists() {
        assertEquals(WorkInfo.State.SUCCEEDED, awaitSync())
        val lists = listOf(listOf("s1", "s2"), listOf("c1", "c2"), listOf("v1", "v2"), listOf("g1", "g2"), listOf(1))
        assertEquals(lists, stored())
        val challenge = runBlocking { AppComponent.createSoundRepository(app.component).observeItems().first()[0] }
        assertEquals("Siren" to server.url() + "tone.wav", challenge.name to challenge.audioUrl)
    }

    @Test
    fun badJsonOrAServerDownLeavesRoomAsItWas() {
        awaitSync()
        val synced = stored()
        // One list that does not parse and one entry without a required key: both lists are dropped.
        File(files, "sound.json").writeText("[{\"id\": \"s3\", ")
        File(files, "video.json").writeText("[{\"id\": \"v3\", \"name\": \"No type\"}]")
        assertEquals(WorkInfo.State.SUCCEEDED, syncAgain())
        assertEquals(synced, stored())

        // Server down: every fetch gives an empty list. The in-house ads' sync then drops the
        // stored ads, as no listed ad names them; the other tables stay.
        server.stop()
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, syncAgain())
            assertEquals(synced.dropLast(1) + listOf(emptyList()), stored())
        } finally {
            File("stubs/standin/files").copyRecursively(files, overwrite = true)
            server = ContentServer.start(files)
            System.setProperty(ClientConfig.SERVER_PROPERTY, server.url())
        }
    }

    @Test
    fun aChallengeSoundTheUserUnlockedStaysUnlockedAfterTheNextSync() {
        awaitSync()
        val challenges = AppComponent.createSoundRepository(app.component)
        val lockType = { runBlocking { challenges.observeItems().first().single { it.id == "c2" }.lockType } }
        assertEquals(LockedSound, lockType())
        // The For You tab's unlock for coins or an ad stores it so.
        runBlocking { challenges.preload("c2") }
        assertEquals(WorkInfo.State.SUCCEEDED, syncAgain())
        assertEquals(UnlockedSound, lockType())
    }
}
