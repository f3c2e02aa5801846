/*
 * View model that exposes three StateFlows built from the sound repository and the preferences
 * store. Each pipeline is built in the constructor and shared by stateIn on the view model scope
 * with WhileSubscribed. The upstream runs only while the flow is collected and stops 5000 ms after
 * the last collector leaves. Until the upstream emits, readers get the initial value.
 */
package app.ads.ui;

import app.sound.SoundSettingsRepository;
import app.preferences.PreferencesStore;
import app.datastore.PreferencesDataSource;
import app.ui2.CollectingFlow;
import app.ui2.MappedFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;

public final class SettingsViewModel extends ViewModel {

    public final StateFlow enabledState;
    public boolean initialized;
    public final StateFlow notificationState;
    public final PreferencesStore settings;
    public final StateFlow soundsState;

    /**
     * Builds three states on the view model scope. All three use the same WhileSubscribed(5000L)
     * argument, so they end when the view model is cleared.
     */
    public SettingsViewModel(SoundSettingsRepository repository, PreferencesStore settings) {
        this.settings = settings;
        Flow storageFlow = repository.getAllSounds();
        // All sounds pass through CollectingFlow with argument 1, then through
        // FlowOperatorLambda(3, null, 0), then through CollectingFlow with argument 2, and the
        // result becomes notificationState.
        var da = new CollectingFlow(storageFlow, 1);
        var db = new FlowOperatorLambda(3, null, 0);
        var dc = db.appliedTo(da);

        // Starts as a SoundUiState with an empty list and null, so readers have a value before the
        // repository emits.
        notificationState = FlowKt.stateIn(
                new CollectingFlow(dc, 2),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                new SoundUiState(CollectionsKt.emptyList(), null));

        PreferencesDataSource holder = settings.stateHolder;

        // soundsState and enabledState read the same settings flow, through MappedFlow with
        // arguments 6 and 7. soundsState starts as null and enabledState as Boolean.TRUE.
        soundsState = FlowKt.stateIn(
                new MappedFlow(holder.getSettings(), 6),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                null);

        enabledState = FlowKt.stateIn(
                new MappedFlow(holder.getSettings(), 7),
                ViewModelKt.getViewModelScope(this),
                SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                Boolean.TRUE);
    }
}
