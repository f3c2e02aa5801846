/*
 * Holds a video's id, name, type, lock state, video URL and thumbnail URL.
 */
package entity

data class VideoEntity private constructor(
    val id: String,
    val name: String,
    val type: String,
    val isLocked: Boolean,
    val videoUrl: String,
    val thumbnailUrl: String
) {
    /**
     * The public constructor takes isLocked last and forwards it to the private constructor's
     * field order.
     */
    constructor(
        id: String,
        name: String,
        type: String,
        videoUrl: String,
        thumbnailUrl: String,
        isLocked: Boolean
    ) : this(id, name, type, isLocked, videoUrl, thumbnailUrl)
}
