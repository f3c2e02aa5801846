/*
 * Immutable value describing a video by its type string, lock flag, and video and thumbnail URLs.
 */
package app.content.model

data class Video(
    val id: String,
    val name: String,
    val type: String,
    val isLocked: Boolean,
    val videoUrl: String,
    val thumbnailUrl: String
)
