/*
 * Holds five string fields and one Boolean field, isLocked, all of which NetworkVideoSerializer
 * requires.
 */
package app.network.model

import kotlinx.serialization.Serializable

@Serializable(with = NetworkVideoSerializer::class)
data class NetworkVideo(
    val id: String,
    val name: String,
    val type: String,
    val isLocked: Boolean,
    val videoUrl: String,
    val thumbnailUrl: String,
)
