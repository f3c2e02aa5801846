package app.sound

import kotlinx.serialization.Serializable

/** The sound player of one sound. */
@Serializable
data class SoundRoute(val id: String)
