/*
 * Both flows are shared in viewModelScope and kept alive 5 seconds after the last collector
 * leaves; each starts at null, which marks not yet loaded.
 */
package app.ads2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.model.Video
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import app.ui2.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The video list: the stored videos by type, in order of each type's first video, and the premium flag. */
class FeedListViewModel(
    val preferences: PreferencesStore,
    val recordRepository: CompositeRepository
) : ViewModel() {
    /**
     * Regrouped on every repository emission; an empty list gives an empty map, not null.
     */
    val uiState: StateFlow<Map<String, List<Video>>?> = recordRepository.observeStatus().map { it.groupBy(Video::type) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /**
     * The cast is unchecked, so a non-Boolean value fails only where it is read as a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    val isPremium: StateFlow<Boolean?> = (MappedFlow(preferences.stateHolder.settings, 23) as Flow<Boolean?>)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
}
