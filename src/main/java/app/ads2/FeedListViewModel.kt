package app.ads2

import androidx.lifecycle.ViewModel
import app.preferences.PreferencesStore
import app.repository.CompositeRepository

class FeedListViewModel(
    val preferences: PreferencesStore,
    val recordRepository: CompositeRepository
) : ViewModel()
