/*
 * Runs a background job under WorkManager that sends one feedback record. doWork switches to the
 * injected dispatcher and calls sendFeedback, which reads the feedback JSON and a JSON list of
 * image URI strings from the input data, uploads the images through the repository, then sends the
 * record with the returned URIs. getForegroundInfo builds the notification channel and
 * notification used when this work runs in the foreground.
 */
package com.galtano.sdk.compose.core.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.lanvofen.BigQApiRepository
import app.model.Feedback
import com.calbedor.airhornsound.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The repository and dispatcher are not supplied by WorkManager, so whatever creates this worker
 * must pass them.
 */
class FeedbackWorker(
    val appContext: Context,
    val workerParams: WorkerParameters,
    val bigQApiRepository: BigQApiRepository,
    val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(ioDispatcher) {

        sendFeedback(applicationContext)

    }

    override suspend fun getForegroundInfo() : ForegroundInfo {

        val channelName = appContext.getString(R.string.feedback_message_channel)

        // The same channel id is given to the builder below, so the two strings must stay equal.
        val notificationChannel = NotificationChannel("FeedbackNotificationChannel", channelName, NotificationManager.IMPORTANCE_DEFAULT)

        notificationChannel.description = appContext.getString(R.string.feedback_message_channel_description)

        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(notificationChannel)

        val customNotification = NotificationCompat.Builder(appContext, "FeedbackNotificationChannel")
            .setSmallIcon(R.drawable.ic_launcher_background)
            .setContentTitle(appContext.getString(R.string.feedback_message_worker))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT).build()

        // Notification id 1; the third argument, 0, sets no foreground service type.
        return ForegroundInfo(1, customNotification, 0)

    }

    /**
     * Uploads the images that FeedbackRepository.submitFeedback queued, then sends the feedback
     * record with their URLs. A failed upload or a refused record fails the work.
     */
    private suspend fun sendFeedback(context: Context): Result {
        val feedbackJson = inputData.getString("feedback") ?: return Result.failure()
        // Malformed JSON throws here and is not caught in this method.
        val feedback = Json.decodeFromString<Feedback>(feedbackJson)
        val uris = Json.decodeFromString<List<String>>(inputData.getString("uri_list") ?: "[]")
            .map { Uri.parse(it) }
        // Any result that is not a List, null included, fails the work.
        val uploaded = bigQApiRepository.uploadImages(ArrayList(uris)) as? List<*>
            ?: return Result.failure()
        val sent = bigQApiRepository.sendRecord(uploaded.map { Uri.parse(it.toString()) }, feedback)
        // A refused record returns failure, not retry.
        return if (sent) Result.success() else Result.failure()
    }
}
