/*
 * Gathers a user's feedback together with app and device details and hands it to WorkManager for
 * background delivery. The feedback and image URIs are encoded as JSON strings in the work input,
 * and that input also names FeedbackWorker as the class DelegatingWorker should run. The job is
 * enqueued under a fixed unique name and waits for a network connection. The other two methods
 * make the network calls on the api.serializer dispatcher: one turns image URIs into download
 * URLs, and the other sends the finished record.
 */
package app.lanvofen

import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.model.Feedback
import app.network.BigQApiNetworkDataSource
import app.network.FeedbackSubmitter
import app.network.FileUploader
import com.galtano.sdk.compose.core.database.BigQAdDao
import com.galtano.sdk.compose.core.worker.DelegatingWorker
import com.galtano.sdk.compose.core.worker.FeedbackWorker
import com.galtano.sdk.compose.core.worker.delegatedData
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FeedbackRepository(
    val api: BigQApiNetworkDataSource,
    val context: Context,
    private val firebaseMessaging: FirebaseMessaging,
    val dispatcher: CoroutineDispatcher,
    val dataSource: BigQAdDao
) : BigQApiRepository {

    override suspend fun submitFeedback(
        feedbackFullName: String,
        feedbackEmail: String,
        feedbackType: String,
        feedbackDescription: String,
        imageUris: List<Uri>
    ) {
        val packageName = context.packageName
        val appVersionName =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "Unknown Version"
        val applicationInfo = context.applicationInfo
        // A labelRes of 0 means the label has no resource, so the code falls back to
        // nonLocalizedLabel; if that is also null, Kotlin's toString yields the text "null".
        val appName =
            applicationInfo.labelRes.takeIf { it != 0 }?.let { context.getString(it) } ?: applicationInfo.nonLocalizedLabel.toString()
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A failed token fetch does not stop the submission; the literal text "null" is sent
        // instead.
        val firebaseToken = try {
            firebaseMessaging.getToken().await()
        } catch (e: Exception) {
            "null"
        }
        val feedback = Feedback(
            packageName,
            firebaseToken,
            appVersionName,
            appName,
            deviceId,
            feedbackFullName,
            feedbackEmail,
            feedbackType,
            feedbackDescription
        )

        // Work Data holds only simple values, so the URIs travel as a JSON array of strings.
        val urisList = imageUris.map { it.toString() }

        val serializedFeedback = Json.encodeToString(feedback)
        val serializedUris = Json.encodeToString(urisList)

        // The delegating worker reads the target worker class from the input data
        val inputData = Data.Builder()
            .putString("uri_list", serializedUris)
            .putString("feedback", serializedFeedback)
            .putAll(FeedbackWorker::class.delegatedData())
            .build()

        val feedbackWorkRequest = OneTimeWorkRequest.Builder(DelegatingWorker::class.java)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setInputData(inputData)
            .build()

        // REPLACE cancels any pending or running job with this name, so a quick second submission
        // supersedes the first.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "BigQFeedbackWorkName", ExistingWorkPolicy.REPLACE, feedbackWorkRequest
        )
    }


    override suspend fun sendRecord(imageUris: List<Uri>, feedback: Feedback): Boolean {
        // The field gets the list's toString form, e.g. "[uriA, uriB]", not JSON.
        feedback.feedbackImageUrl = imageUris.toString()

        val result = withContext(api.serializer) {
            FeedbackSubmitter(api, feedback).submit()
        }
        Log.d("DefaultBigQApiRepository", "result: $result")
        return result
    }

    /**
     * Returns either the list of URLs or a Result.failure, so callers must check the type. With
     * three images where the second upload returns null, the first URL is dropped and the third is
     * never tried.
     */
    override suspend fun uploadImages(imageUris: ArrayList<Uri>): Any {
        val imageUrls: ArrayList<String> = ArrayList()
        imageUris.forEach { imageUri ->
            val bigQImageUrl = withContext(api.serializer) {
                FileUploader(api, imageUri).upload()
            }
            Log.d("DefaultBigQApiRepository", "bigQImageUrl: $bigQImageUrl")
            if (bigQImageUrl == null) return Result.failure<List<String>>(Exception("Failed to upload image"))
            imageUrls.add(bigQImageUrl.result.fileDownloadUri)
        }
        return imageUrls
    }

}
