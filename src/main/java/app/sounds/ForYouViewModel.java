package app.sounds;

import F9.u_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.navigation.video.DataSource;

import data.Repository;

import flows.SourceFlow;
import flows.StateMapper;

import ha.V_2;
import ha.b0_2;
import ha.g0_2;
import ha.h_2;
import ha.j0_2;
import ha.t0_2;

import app.preferences.PreferencesStore;
import app.preferences.StateHolder;

/**
 * Exposes For You state as flows shared in the view-model scope. Each flow holds its given initial
 * value until its source emits.
 */
public final class ForYouViewModel extends ViewModel {

    public final PreferencesStore config;
    public final Repository repository;
    public final b0_2 dataFlow;
    public final b0_2 flagFlow;
    public final t0_2 pendingAction;
    public final b0_2 combinedState;

    public ForYouViewModel(PreferencesStore config, Repository repository) {
        this.repository = repository;
        this.config = config;

        SourceFlow favoritesFlow = repository.favoritesFlow();
        // The pending action starts as null.
        t0_2 pendingAction = g0_2.c(null);
        this.pendingAction = pendingAction;
        StateHolder holder = (StateHolder) config.holder;

        // the int argument of StateMapper selects which value it derives from the source
        dataFlow = g0_2.r(
                new StateMapper((DataSource) holder.dataSource, 6),
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                0
        );
        // Kept in a local because the same mapper feeds both flagFlow and the combined state.
        final StateMapper flagFlowLocal = new StateMapper(
                (DataSource) holder.dataSource,
                7
        );
        flagFlow = g0_2.r(
                flagFlowLocal,
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                Boolean.FALSE
        );
        // Rebuilds the UI state from favorites, the pending action and the flag. Until then the
        // screen gets a ChallengeSoundUiState built from u_2.b and null.
        combinedState = g0_2.r(
                new V_2(
                        new h_2[]{favoritesFlow, pendingAction, flagFlowLocal},
                        new BuildUiStateCoroutine(4, null)
                ),
                ViewModelKt.getViewModelScope(this), j0_2.a(2, 5000L),
                new ChallengeSoundUiState(u_2.b, null));
    }
}
