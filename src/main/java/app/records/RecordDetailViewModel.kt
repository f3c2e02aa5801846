package app.records

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.preferences.PreferencesStore
import app.repository.CompositeRepository

class RecordDetailViewModel(
    val preferences: PreferencesStore,
    val savedStateHandle: SavedStateHandle,
    val recordRepository: CompositeRepository
) : ViewModel()
