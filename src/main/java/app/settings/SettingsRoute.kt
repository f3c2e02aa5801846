/*
 * Declares the serializable navigation destination object for settings.
 */
package app.settings

import kotlinx.serialization.Serializable

@Serializable
object SettingsRoute
