/*
 * Serializable ad record holding an integer id, display text, an icon URL and three video URLs
 * distinguished only by their name suffixes.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkBigQAd(
    val id: Int,
    val packageName: String,
    val headline: String,
    val body: String,
    val iconUrl: String,
    val videoUrl1_1: String,
    val videoUrl3_4: String,
    val videoUrl16_9: String
)
