package com.galtano.sdk.compose.core.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.lanvofen.BigQApiRepository
import com.galtano.sdk.compose.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FeedbackWorker(
    val appContext: Context,
    val workerParams: WorkerParameters,
    val bigQApiRepository: BigQApiRepository,
    val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Runs on the injected dispatcher, and the worker's Result is whatever sendFeedback returns.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {

        sendFeedback(applicationContext)

    }

    override suspend fun getForegroundInfo() : ForegroundInfo {

        val channelName = appContext.getString(R.string.feedback_message_channel)

        // This id must match the builder's id below. Re-creating an existing channel only updates
        // its name and description, so repeating this on each call is harmless.
        val notificationChannel = NotificationChannel("FeedbackNotificationChannel", channelName, NotificationManager.IMPORTANCE_DEFAULT)

        notificationChannel.description = appContext.getString(R.string.feedback_message_channel_description)

        (appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(notificationChannel)

        val customNotification = NotificationCompat.Builder(appContext, "FeedbackNotificationChannel")
            .setSmallIcon(R.drawable.ic_launcher_background)
            .setContentTitle(appContext.getString(R.string.feedback_message_worker))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT).build()

        // Notification id 1 is fixed, so each call replaces the same notification.
        return ForegroundInfo(1, customNotification, 0)

    }
}
