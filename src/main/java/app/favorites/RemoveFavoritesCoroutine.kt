package app.favorites

import app.sound.SoundSettingsRepository as SoundRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Bulk removal of selected favorites.
 */
suspend fun RemoveFavoritesCoroutine(
    selectedIds: Set<String>,
    repository: SoundRepository,
    userMessage: MutableStateFlow<String?>
) {
    // Remove each selected favorite and report every removal
    selectedIds.forEach { soundId ->
        repository.setFavorite(soundId, false)
        // The same string is assigned each time, and StateFlow skips equal values. An empty set
        // leaves the message unchanged.
        userMessage.value = "Removed from favorites"
    }
}
