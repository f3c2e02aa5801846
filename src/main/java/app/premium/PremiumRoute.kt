/*
 * A serializable object route with no arguments, naming the premium page destination.
 */
package app.premium

import kotlinx.serialization.Serializable

@Serializable
object PremiumRoute
