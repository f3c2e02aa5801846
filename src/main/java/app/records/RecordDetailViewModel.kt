/*
 * Reads the player's route arguments from the SavedStateHandle, then exposes the repository's
 * filtered videos and a preferences flag as StateFlows that stay active while collected.
 */
package app.records

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.model.Video
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import app.ui2.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/** The video player's videos: those of the route's video_player_type, opened at video_player_index. */
class RecordDetailViewModel(
    val preferences: PreferencesStore,
    val savedStateHandle: SavedStateHandle,
    val recordRepository: CompositeRepository
) : ViewModel() {
    /**
     * A missing key gives an empty type, which matches only videos whose type is empty, and a
     * start index of 0.
     */
    val type: String = savedStateHandle["video_player_type"] ?: ""
    val startIndex: Int = savedStateHandle["video_player_index"] ?: 0

    /** Null until the videos are read. */
    val videos: StateFlow<List<Video>?> = recordRepository.observe(type)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /**
     * The mapped settings flow is cast unchecked to Boolean. Both StateFlows start at null and
     * stop collecting 5000 ms after the last subscriber leaves.
     */
    @Suppress("UNCHECKED_CAST")
    val isPremium: StateFlow<Boolean?> = (MappedFlow(preferences.stateHolder.settings, 23) as Flow<Boolean?>)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
}
