/*
 * Immutable value for one challenge sound, pairing its unlock type with image and audio URLs.
 */
package app.content.model

data class ChallengeSound(
    val id: String,
    val name: String,
    val lockType: UnlockType,
    val imageUrl: String,
    val audioUrl: String,
)
