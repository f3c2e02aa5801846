/*
 * Carries five required string fields that NetworkChallengeSoundSerializer reads from and writes
 * to a serial format.
 */
package app.network.model

import kotlinx.serialization.Serializable

@Serializable(with = NetworkChallengeSoundSerializer::class)
data class NetworkChallengeSound(
    val id: String,
    val name: String,
    val lockType: String,
    val imageUrl: String,
    val audioUrl: String,
)
