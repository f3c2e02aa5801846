/*
 * Immutable value for one sound, holding play and rank integers, earned and locked flags, and
 * media URLs.
 */
package app.content.model

data class Sound(
    val id: String ,
    val name: String ,
    val play: Int ,
    val rank: Int ,
    val isEarned: Boolean,
    val imageUrl: String ,
    val audioUrl: String ,
    val isLocked: Boolean
)
