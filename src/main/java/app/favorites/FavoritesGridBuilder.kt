/*
 * Turns the favorites list into lazy-grid items, one per sound, each drawn by the shared sound
 * item helper with its selection and remove-button state.
 */
package app.favorites

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.navigation.video.SoundPlayerCallbacks
import app.content.model.Sound
import app.util.AppHelpers

/**
 * Implements the grid content function type, so an instance can be passed directly as a lazy
 * grid's content lambda.
 */
internal class FavoritesGridBuilder(
    private val sounds: List<Sound>,
    private val selectedIds: Set<String>,
    private val callbacks: SoundPlayerCallbacks,
    private val shouldShowRemoveButton: Boolean,
    private val onRemoveClick: (String, Boolean) -> Unit
) : (LazyGridScope) -> Unit {

    override fun invoke(scope: LazyGridScope) {
        // Items are keyed by sound id, so ids must be unique within the list, because a repeated
        // key makes the lazy grid throw.
        scope.items(
            count = sounds.size,
            key = { index -> sounds[index].id },
            contentType = { index -> sounds[index] }
        ) { index ->
            val sound = sounds[index]
            // A sound whose id is missing from selectedIds is drawn unselected.
            val isSelected = sound.id in selectedIds

            AppHelpers.renderSoundItem(
                sound = sound,
                onClick = { callbacks.branch(it) },
                showRemoveButton = shouldShowRemoveButton,
                isSelected = isSelected,
                onRemoveClick = onRemoveClick
            )
        }
    }
}
