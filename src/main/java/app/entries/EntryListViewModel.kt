package app.entries

import androidx.lifecycle.ViewModel
import app.datastore.PreferencesDataSource

/** The entry list, with the stored user data. */
class EntryListViewModel(
    val repository: EntryRepository,
    val preferences: PreferencesDataSource
) : ViewModel()
