/*
 * Holds four string fields and one Int field, play, all of which NetworkSoundSerializer requires.
 */
package app.network.model

import kotlinx.serialization.Serializable

@Serializable(with = NetworkSoundSerializer::class)
data class NetworkSound(
    val id: String,
    val name: String,
    val play: Int,
    val imageUrl: String,
    val audioUrl: String,
)
