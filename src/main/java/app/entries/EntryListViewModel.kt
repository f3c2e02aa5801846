package app.entries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.CacheDao
import app.dao.observeAll
import app.datastore.PreferencesDataSource
import app.flow.mapping.MappedFlowCollector
import app.ui2.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * The entry list (the games), with the stored user data: [games] is the stored games grouped by
 * category (app/grouping: GroupedResult, or EmptyResult when there is none), null until read.
 */
class EntryListViewModel(
    val repository: EntryRepository,
    val preferences: PreferencesDataSource
) : ViewModel() {
    // Collector kind 11 maps the rows to games; a kind past the listed ones groups them.
    val games: StateFlow<Any?> = flow<Any?> {
        (repository.dao as CacheDao).observeAll().collect(MappedFlowCollector(MappedFlowCollector(this, 28), 11))
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /** The games opened this session (GameAdFlow's view count). */
    var gameViews = 0

    @Suppress("UNCHECKED_CAST")
    val isPremium: StateFlow<Boolean?> = (MappedFlow(preferences.settings, 23) as Flow<Boolean?>)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
}
