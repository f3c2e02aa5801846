package app.lanvofen

import android.net.Uri
import app.model.Feedback

/**
 * Sends user feedback, with its picked images, to the feedback backend: [submitFeedback] queues
 * it, and the background worker then uploads the images and sends the record.
 */
interface BigQApiRepository {
    suspend fun submitFeedback(
        feedbackFullName: String,
        feedbackEmail: String,
        feedbackType: String,
        feedbackDescription: String,
        imageUris: List<Uri>
    )

    suspend fun sendRecord(imageUris: List<Uri>, feedback: Feedback): Boolean

    /** The uploaded images' URLs, or a failed Result when an upload fails. */
    suspend fun uploadImages(imageUris: ArrayList<Uri>): Any
}
