package nativead.dialog

import androidx.lifecycle.ViewModel
import app.preferences.PreferencesStore
import app.repository.CompositeRepository

/** View model of the native-ad dialog that [RefreshSequence] runs on. */
class RefreshHost(
    val preferences: PreferencesStore,
    val soundRepository: CompositeRepository
) : ViewModel()
