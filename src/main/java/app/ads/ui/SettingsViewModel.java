package app.ads.ui;

import app.sound.SoundRepository;
import app.preferences.PreferencesStore;
import app.preferences.StateHolder;
import app.navigation.video.PreferenceSource;
import app.ui2.CollectingFlow;
import app.ui2.MappedFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ha.W_2;
import ha.b0_2;
import ha.j0_2;

public final class SettingsViewModel extends ViewModel {

    public final b0_2 enabledState;
    public boolean initialized;
    public final b0_2 notificationState;
    public final PreferencesStore settings;
    public final b0_2 soundsState;

    /**
     * Builds three states on the view model scope. All three use the same j0_2.a(2, 5000L)
     * argument, so they end when the view model is cleared.
     */
    public SettingsViewModel(SoundRepository repository, PreferencesStore settings) {
        this.settings = settings;
        W_2 storageFlow = repository.createRepository();
        var da = new CollectingFlow(storageFlow, 1);
        var db = new FlowOperatorLambda(3, null, 0);
        var dc = new ha.r_2(da, db);

        notificationState = ha.g0_2.r(
                new CollectingFlow(dc, 2),
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                new SoundUiState(F9.u_2.b, 2));

        // settings.stateHolder must be a StateHolder whose source is a PreferenceSource, or
        // construction throws ClassCastException.
        StateHolder holder = (StateHolder) settings.stateHolder;

        // soundsState gets null where the other two get a non-null value, so readers must allow
        // null.
        soundsState = ha.g0_2.r(
                new MappedFlow((PreferenceSource) holder.source, 6),
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                null);

        enabledState = ha.g0_2.r(
                new MappedFlow((PreferenceSource) holder.source, 7),
                ViewModelKt.getViewModelScope(this),
                j0_2.a(2, 5000L),
                Boolean.TRUE);
    }
}
