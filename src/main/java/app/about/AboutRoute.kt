/*
 * Argument-free navigation key for the about destination, serialized for type-safe routes.
 */
package app.about

import kotlinx.serialization.Serializable

@Serializable
object AboutRoute
