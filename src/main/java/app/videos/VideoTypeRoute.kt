package app.videos

import kotlinx.serialization.Serializable

/** The videos of one type. */
@Serializable
data class VideoTypeRoute(val type: String)
