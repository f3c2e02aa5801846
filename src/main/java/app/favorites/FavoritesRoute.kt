/*
 * The For You tab's navigation destination, serializable and carrying no arguments.
 */
package app.favorites

import kotlinx.serialization.Serializable

@Serializable
object FavoritesRoute
