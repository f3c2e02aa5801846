/*
 * Builds the For You screen state from two sources, the settings flow of the preferences store and
 * the repository's favorites, and exposes it as three StateFlows tied to viewModelScope. Each one
 * uses WhileSubscribed(5000), so upstream collection stops five seconds after the last collector
 * leaves. The replay expiry of Long.MAX_VALUE keeps the last value for collectors that return
 * later.
 */
package app.sounds;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui2.MappedFlow;

import app.repository.CompositeRepository;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.preferences.PreferencesStore;
import app.datastore.PreferencesDataSource;

public final class ForYouViewModel extends ViewModel {

    public final PreferencesStore config;
    public final CompositeRepository repository;
    public final StateFlow<Integer> dataFlow;
    public final StateFlow<Boolean> flagFlow;
    public final MutableStateFlow<String> pendingAction;
    public final StateFlow<ChallengeSoundUiState> combinedState;

    public ForYouViewModel(PreferencesStore config, CompositeRepository repository) {
        this.repository = repository;
        this.config = config;

        Flow favoritesFlow = repository.favoritesFlow();
        // Starts as null, and no code in this class writes to it.
        MutableStateFlow pendingAction = StateFlowKt.MutableStateFlow(null);
        this.pendingAction = pendingAction;
        PreferencesDataSource holder = config.stateHolder;

        // the int argument of MappedFlow selects which value it derives from the source
        dataFlow = FlowKt.stateIn(
                new MappedFlow(holder.getSettings(), 19),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                0
        );
        // Kept as a plain flow so that the combine below collects the mapped settings directly
        // instead of going through flagFlow.
        final MappedFlow flagFlowLocal = new MappedFlow(
                holder.getSettings(),
                23
        );
        flagFlow = FlowKt.stateIn(
                flagFlowLocal,
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                Boolean.FALSE
        );
        // Until favorites, the pending action and the flag have each emitted at least once,
        // collectors see an empty list with a null second field.
        combinedState = FlowKt.stateIn(
                FlowKt.combine(
                        favoritesFlow, pendingAction, flagFlowLocal,
                        new BuildUiStateCoroutine(4, null)
                ),
                ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new ChallengeSoundUiState(CollectionsKt.emptyList(), null));
    }
}
