/*
 * Carries five required string fields that NetworkGameSerializer reads from and writes to a serial
 * format.
 */
package app.network.model

import kotlinx.serialization.Serializable

@Serializable(with = NetworkGameSerializer::class)
data class NetworkGame(
    val id: String,
    val url: String,
    val urlThumb: String,
    val name: String,
    val category: String,
)
