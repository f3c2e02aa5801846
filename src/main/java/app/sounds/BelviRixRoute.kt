package app.sounds

import kotlinx.serialization.Serializable

/** Top sounds. */
@Serializable
object BelviRixRoute
