package app.profile

import kotlinx.serialization.Serializable

/** The games list. */
@Serializable
object ProfileRoute
