/*
 * Turns repository data into StateFlows that live in viewModelScope for the UI to collect. Most
 * public states wrap repository.stateHolder.settings in a SourceFlow with its own numeric selector
 * and share it through stateIn. Each upstream then runs only while something collects it and for
 * five seconds after the last collector leaves. Until the source first emits, readers get the
 * initial value given to stateIn. Kotlin runs property initializers and init blocks in declaration
 * order, so the last init block sees every property already set.
 */
package app.flow.mapping

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesStore
import app.remoteconfig.RemoteConfigHelper
import app.repository.CompositeRepository
import app.ui2.CombineTransform
import app.ui2.MappedFlow
import app.ui2.MappedFlow as SourceFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

public class HomeViewModel(
    public val repository: PreferencesStore,
    public val preferences: CompositeRepository,
    public val remoteConfig: CompositeRepository,
    public val remoteConfigHelper: RemoteConfigHelper
) : ViewModel() {
    /**
     * Unlike the properties below, this flow does not go through stateIn, so this class gives it
     * no initial value and no sharing.
     */
    public val primaryFlow = SourceFlow(repository.stateHolder.settings, 19)

    /**
     * Reads return InitialState until the first emission, and after sharing stops the last value
     * is kept and replayed.
     */
    public val enabledState = SourceFlow(repository.stateHolder.settings, 20)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), InitialState)

    public val premiumState = SourceFlow(repository.stateHolder.settings, 21)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Starts as null, so collectors must handle the no-value case until the source emits.
     */
    public val offerState = SourceFlow(repository.stateHolder.settings, 22)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    public val bannerState = SourceFlow(repository.stateHolder.settings, 23)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    public val rewardState = SourceFlow(repository.stateHolder.settings, 24)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    public val promoState = SourceFlow(repository.stateHolder.settings, 25)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    init {
        combine(preferences.observeItems(), remoteConfig.observeStatus(), CombineTransform(3, null, 1))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)
        val settings = repository.stateHolder.settings
        combine(
            SourceFlow(settings, 26),
            SourceFlow(settings, 27),
            remoteConfig.observeStatus(),
            AdEligibilityCollector(this, null) as suspend (Any?, Any?, Any?) -> Any?
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)
    }

    public val tipState = SourceFlow(repository.stateHolder.settings, 16)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Private, so only this class can change the value, and callers see it through
     * soundToggleState.
     */
    private val mutableSoundToggle = MutableStateFlow(false)
    public val soundToggleState: StateFlow<Boolean> = mutableSoundToggle

    private val mutableDialogToggle = MutableStateFlow(false)
    public val dialogToggleState: StateFlow<Boolean> = mutableDialogToggle

    public val adBannerDismiss = SourceFlow(repository.stateHolder.settings, 17)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    init {
        SourceFlow(repository.stateHolder.settings, 18)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)
    }

    /**
     * Fed from preferences.observeItems() instead of the settings holder, so it follows that
     * repository's items.
     */
    public val trialState = MappedFlow(preferences.observeItems(), 7)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Read-only outside the class, and the only writer in this class is enableVibration.
     */
    private val mutableVibration = MutableStateFlow(false)
    public val vibrationState: StateFlow<Boolean> = mutableVibration

    private val mutableLockScreen = MutableStateFlow(false)
    private val mutableStopAfterDuration = MutableStateFlow(false)
    public val stopAfterDurationState: StateFlow<Boolean> = mutableStopAfterDuration
    public val lockScreenState: StateFlow<Boolean> = mutableLockScreen

    /**
     * Launched once every property is set: viewModelScope starts on Main.immediate, so the task
     * may run at once.
     */
    init {
        viewModelScope.launch(block = InitTask(this, null))
    }

    /**
     * Only ever sets true, and a repeated call emits nothing because StateFlow skips values equal
     * to the current one.
     */
    public fun enableVibration() {
        mutableVibration.value = true
    }
}
