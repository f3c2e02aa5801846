package app.sound

import kotlinx.serialization.Serializable

/** The sound player of one sound; SoundViewModel reads [soundId] from its SavedStateHandle. */
@Serializable
data class SoundRoute(val soundId: String)
