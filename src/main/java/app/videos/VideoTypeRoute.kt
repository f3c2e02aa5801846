package app.videos

import kotlinx.serialization.Serializable

/** The videos of one type: its argument is the id that FeedViewModel reads as FourthTabDetailRoute's. */
@Serializable
data class VideoTypeRoute(val id: String)
