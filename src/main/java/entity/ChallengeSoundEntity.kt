/*
 * Holds one challenge sound's id, name, changeable lock type, and image and audio URLs.
 */
package entity

data class ChallengeSoundEntity(
    val id: String,
    val name: String,
    var lockType: String,
    val imageUrl: String,
    val audioUrl: String
)
