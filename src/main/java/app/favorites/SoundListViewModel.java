/*
 * Builds the favorites screen state. A set of ids mapped out of the repository's preference
 * settings is de-duplicated, and each distinct set starts a fresh query for the sounds with those
 * ids. The resulting list is combined with a selected-id set and an error message into a
 * FavoriteSoundUiState, which is shared in the ViewModel scope. A second flag flow is mapped from
 * a separate preferences store.
 */
package app.favorites;

import app.ui2.MappedFlow;
import mapping.EntityListFlow;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.sound.SoundSettingsRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.dao.SoundDao;
import app.datastore.PreferencesDataSource;
import app.preferences.PreferencesStore;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SoundListViewModel extends ViewModel {
    public final MutableStateFlow<String> errorState;
    public final MutableStateFlow<Set<String>> searchState;
    public final SoundSettingsRepository source;
    public final StateFlow<FavoriteSoundUiState> uiState;
    public final StateFlow<Boolean> favoritesState;

    public SoundListViewModel(SoundSettingsRepository soundRepository, PreferencesStore preferencesStore) {
        this.source = soundRepository;
        PreferencesDataSource stateHolder = soundRepository.getStateHolder();
        // flatMapLatest cancels the running query whenever a new id set arrives, and
        // distinctUntilChanged stops an equal set from restarting it.
        Flow transform = FlowKt.flatMapLatest(FlowKt.distinctUntilChanged(new MappedFlow(stateHolder.getSettings(), 28)), (Function2) (ids, completion) -> new EntityListFlow(((SoundDao) soundRepository.getDao()).getSoundsByIds((Set) ids), 3));
        Set emptySet = SetsKt.emptySet();
        // Starts empty, so no sound is selected at first.
        this.searchState = StateFlowKt.MutableStateFlow(emptySet);
        this.errorState = StateFlowKt.MutableStateFlow(null);
        // The third field is true only when the selected set is non-empty. For example, selecting
        // one id gives true, and clearing the set gives false.
        Function4 combiner = (sounds, selectedIds, message, completion) -> new FavoriteSoundUiState((List) sounds, (Set) selectedIds, !((Set) selectedIds).isEmpty(), (String) message);
        Flow[] flows = {transform, this.searchState, this.errorState};
        List emptyList = CollectionsKt.emptyList();
        Flow combinedFlow = FlowKt.combine(flows[0], flows[1], flows[2], combiner);
        // combine waits until each of the three flows has emitted, so the empty initial state
        // shows until then. Sharing stops 5000 ms after the last subscriber leaves.
        this.uiState = FlowKt.stateIn(combinedFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new FavoriteSoundUiState(emptyList, emptySet, false, null));
        PreferencesDataSource stateHolder2 = preferencesStore.stateHolder;
        // Holds null until the mapped preference emits its first value.
        this.favoritesState = FlowKt.stateIn(new MappedFlow(stateHolder2.getSettings(), 23), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
    }
}
