/*
 * Navigation route carrying only a game URL, serialized by a custom serializer.
 */
package app.game.navigation

import kotlinx.serialization.Serializable

@Serializable(with = GamePlayerRouteSerializer::class)
data class GamePlayerRoute(
    val gameUrl: String,
)
