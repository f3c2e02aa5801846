package app.favorites;

import C5.MappedFlow;
import C5.SuspendLambdaContinuation;

import F9.u_2;
import F9.w_2;

import S7.SoundRepository;

import androidx.lifecycle.a0_2;

import ha.V_2;
import ha.b0_2;
import ha.g0_2;
import ha.j0_2;
import ha.t0_2;

public final class SoundListViewModel extends a0_2 {
    public final t0_2 errorState;
    public final t0_2 searchState;
    public final SoundRepository source;
    public final b0_2 uiState;
    public final b0_2 favoritesState;

    public SoundListViewModel(SoundRepository soundRepository, L3.PreferencesStore preferencesStore) {
        this.source = soundRepository;
        L3.StateHolder stateHolder = (L3.StateHolder) soundRepository.registry;
        // Items come from the registry's secondary source through MappedFlow and the repository
        // lambda.
        ia.n_2 transform = g0_2.s(g0_2.j(new MappedFlow((S4.NavigationSource) stateHolder.secondary, 28)), new SuspendLambdaContinuation(null, soundRepository, 3));
        w_2 emptySet = w_2.b;
        // searchState and errorState must be assigned before the flows array below, or the array
        // would hold nulls.
        this.searchState = g0_2.c(emptySet);
        this.errorState = g0_2.c(null);
        app.ringtone.Combiner combiner = new app.ringtone.Combiner(4, null, 1);
        ha.h_2[] flows = {transform, this.searchState, this.errorState};
        u_2 emptyList = u_2.b;
        V_2 combinedFlow = new V_2(flows, combiner);
        // Until the combined flow emits, observers see an empty list, an empty set, false and
        // null.
        this.uiState = g0_2.r(combinedFlow, androidx.lifecycle.V_2.j(this), j0_2.a(2, 5000L), new FavoriteSoundUiState(emptyList, emptySet, false, null));
        L3.StateHolder stateHolder2 = (L3.StateHolder) preferencesStore.holder;
        // Starts as null, and shares its scope and arguments with uiState.
        this.favoritesState = g0_2.r(new W4.FavoritesFlow((S4.NavigationSource) stateHolder2.secondary, 4), androidx.lifecycle.V_2.j(this), j0_2.a(2, 5000L), null);
    }
}
