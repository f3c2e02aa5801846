package app.favorites

import app.content.model.Sound

/**
 * UI state for the favorites screen.
 */
data class FavoriteSoundUiState(
    val sounds: List<Sound>,
    val selectedIds: Set<String>,
    val shouldShowRemoveButton: Boolean,
    val userMessage: String?
)
