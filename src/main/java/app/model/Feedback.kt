package app.model

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized feedback payload. feedbackFullName is written under the key feedbackFullname, and
 * feedbackImageUrl is var so it can be set after construction.
 */
@Serializable
data class Feedback (
    val appId: String,
    val appFirebaseToken: String,
    val appVersion: String,
    val appName: String,
    val deviceId: String,
    @SerialName("feedbackFullname")
    val feedbackFullName: String,
    val feedbackEmail: String,
    val feedbackType: String,
    val feedbackDescription: String,
    // Always written and expected in the payload, even while still null
    @Required
    var feedbackImageUrl: String? = null
)
