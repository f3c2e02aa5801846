/*
 * An argument-free serializable object route for the profile editing destination.
 */
package app.profile

import kotlinx.serialization.Serializable

@Serializable
object ProfileEditRoute
