/*
 * Immutable snapshot of the player screen; userMessage and sound may be null.
 */
package app.ui2

import app.content.model.Sound

data class SoundPlayerUiState(
    val userMessage: String?,
    val sound: Sound?,
    val isLoading: Boolean,
    val sounds: List<Sound>,
    val isFavorite: Boolean,
)
