/*
 * Builds two StateFlows on the view model's scope in the constructor. adState maps the preferences
 * settings flow and starts as false. belviRix wraps the DAO's top sounds query and starts at an
 * initial state object. Each keeps its upstream collected for 5000 ms after the last subscriber
 * leaves. Because replay expiry is Long.MAX_VALUE, the cached value is never reset.
 */
package app.belvirix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dao.SoundDao;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

import app.ui2.CollectingFlow;
import app.ui2.MappedFlow;

import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;


import mapping.EntityListFlow;


import app.preferences.PreferencesStore;
import app.datastore.PreferencesDataSource;

import app.sound.SoundSettingsRepository;


public final class BelviRixViewModel extends ViewModel {

    public final StateFlow belviRix;
    public final StateFlow<Boolean> adState;

    public BelviRixViewModel(SoundSettingsRepository soundRepository, PreferencesStore preferences) {
        PreferencesDataSource holder = preferences.stateHolder;
        this.adState = FlowKt.stateIn(
                new MappedFlow(holder.getSettings(), 10),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                Boolean.FALSE
        );
        // Assumes getDao() returns a SoundDao. Any other type throws ClassCastException while the
        // view model is being constructed.
        SoundDao dao = (SoundDao) soundRepository.getDao();
        Flow collectingFlow = dao.getTopSounds();
        EntityListFlow entityFlow = new EntityListFlow(collectingFlow, 3);
        // BelviRixInitialState.INSTANCE is the value held until the first query result arrives.
        this.belviRix = FlowKt.stateIn(
                new CollectingFlow(entityFlow, 4),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                BelviRixInitialState.INSTANCE
        );
    }
}
