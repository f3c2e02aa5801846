/*
 * Exposes the stored user settings as a screen state for MainActivity.
 */
package app.soundpick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.mapping.LoadingState
import app.flow.mapping.MainUiState
import app.flow.mapping.SuccessState
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** MainActivity's state: [LoadingState] until the stored user data arrives. */
class SoundPickViewModel(
    preferences: PreferencesStore,
    val soundRepository: CompositeRepository
) : ViewModel() {
    /**
     * The map is typed to MainUiState so that SuccessState and the initial LoadingState share one
     * type. WhileSubscribed(5000) keeps the upstream alive for five seconds after the last
     * collector leaves.
     */
    val stateFlow: StateFlow<MainUiState> = preferences.stateHolder.settings
        .map<_, MainUiState> { SuccessState(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LoadingState)
}
