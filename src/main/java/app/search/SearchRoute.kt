/*
 * Declares the serializable navigation destination object for search.
 */
package app.search

import kotlinx.serialization.Serializable

@Serializable
object SearchRoute
