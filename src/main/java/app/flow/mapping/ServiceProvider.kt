/*
 * Builds one view model, or a RefreshHost for index 14, chosen by index. Shared objects come from
 * the AppComponent providers, and the SavedStateHandle comes from the ViewModelComponentImpl.
 * Repositories, preference stores and media loaders are made through the AppComponent helpers, so
 * each get call creates new ones. An index outside 0 to 17 throws AssertionError carrying that
 * index.
 */
package app.flow.mapping

import android.media.AudioManager
import androidx.datastore.core.DataStore
import app.connectivity.NetworkMonitor as CompositeHandler
import app.ads.ui.SettingsViewModel
import app.ads2.FeedListViewModel
import app.ads2.FeedViewModel
import app.billing.BillingClientLifecycle
import app.remoteconfig.RemoteConfigHelper
import app.connectivity.ConnectivityViewModel
import app.sdk.AdFacade as AnalyticsService
import app.lanvofen.FeedbackRepository as AssetLoader
import app.data.BillingRepository
import javax.inject.Provider
import app.di.DispatcherModule
import app.entries.EntryListViewModel
import app.favorites.SoundListViewModel
import app.ads.network.NetworkAdHelper as FeedSource
import feedback.ui.FeedbackViewModel
import app.main.AppViewModel
import app.ads.network.NetworkAdRegistry as NetworkHelper
import paywall.PaywallViewModel
import app.entries.EntryRepository
import app.sound.SoundFileSource
import app.records.RecordDetailViewModel
import nativead.dialog.RefreshHost
import app.main.AdRepository
import app.ringtone.RingtoneViewModel
import app.soundpick.SoundPickViewModel
import app.sounds.ForYouViewModel
import app.ads.lifecycle.ContextAdManager as AdSource
import app.ads6.AppOpenAdManager as StatsSource
import app.belvirix.BelviRixViewModel
import app.datastore.PreferencesDataSource
import app.userprefs.UserPreferences
import app.tracking.AnalyticsViewModel
import app.ui2.SoundViewModel
import com.calbedor.airhornsound.core.database.AhsDatabase

/** Creates the object selected by [index] from the [AppComponent] and the [ViewModelComponent]. */
class ServiceProvider(val component: AppComponent, val scope: ViewModelComponentImpl, val index: Int) :
    Provider<Any> {
    /**
     * Nothing is cached here: for example, two get calls with index 3 return two ForYouViewModel
     * instances, each with its own sound repository and preference store.
     */
    override fun get(): Any {
        val viewModelComponent = scope
        val appComponent = component
        return when (index) {
            // The ad repository combines the stats, feed and ad providers; each cast throws
            // ClassCastException if a provider returns a different type.
            0 -> {
                val stats =
                    appComponent.statsProvider.get() as StatsSource
                val feed =
                    appComponent.feedProvider.get() as FeedSource
                val ads =
                    appComponent.adProvider.get() as AdSource
                val repository =
                    AdRepository(stats, feed, ads)
                AppViewModel(repository)
            }
            // The billing repository wraps the lifecycle from the provider, and the saved state
            // handle belongs to this view-model scope.
            1 -> {
                val billingClientLifecycle =
                    appComponent.billingLifecycleProvider.get() as BillingClientLifecycle
                val billingRepository =
                    BillingRepository(billingClientLifecycle)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val savedStateHandle =
                    viewModelComponent.savedStateHandle
                PaywallViewModel(billingRepository, preferences, savedStateHandle)
            }
            2 -> {
                // This case makes two media loaders, one inside the sound repository and one for
                // SoundFileSource, plus a separate dispatcher call for each consumer.
                val repository =
                    AppComponent.createSoundRepository(appComponent)
                // These SoundFileSource arguments match those used in case 9.
                val holder =
                    SoundFileSource(
                        appComponent.createMediaLoader(),
                        DispatcherModule.provideDispatcher()
                    )
                val savedStateHandle =
                    viewModelComponent.savedStateHandle
                val manager =
                    appComponent.audioManagerProvider.get() as AudioManager
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val dispatcher =
                    DispatcherModule.provideDispatcher()
                val context =
                    appComponent.contextHolder.context
                RingtoneViewModel(repository, holder, savedStateHandle, manager, preferences, dispatcher, context)
            }
            // The preference store and sound repository are both new for this view model.
            3 -> {
                val repository =
                    AppComponent.createSoundRepository(appComponent)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                ForYouViewModel(preferences, repository)
            }
            4 -> {
                val repository =
                    AppComponent.createSettingsRepository(appComponent)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                SoundListViewModel(repository, preferences)
            }
            // The feedback view model receives whatever the asset provider returns, cast to the
            // imported repository type.
            5 -> {
                val assetLoader =
                    appComponent.assetProvider.get() as AssetLoader
                FeedbackViewModel(assetLoader)
            }
            6 -> {
                val database =
                    appComponent.databaseProvider.get() as AhsDatabase
                // The repository is built from the DAO and loader, the preferences from the data
                // store.
                val holder =
                    EntryRepository(
                        database.entryDao(),
                        appComponent.createMediaLoader()
                    )
                val stateHolder =
                    PreferencesDataSource(appComponent.dataStoreProvider.get() as DataStore<UserPreferences>)
                EntryListViewModel(holder, stateHolder)
            }
            // Builds a preference store and two repositories; the sound and record repositories
            // each create their own media loader, so one HomeViewModel holds two loaders.
            7 -> {
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val soundRepository =
                    AppComponent.createSoundRepository(appComponent)
                val recordRepository =
                    AppComponent.createRecordRepository(appComponent)
                val remoteConfigHelper =
                    appComponent.remoteConfigProvider.get() as RemoteConfigHelper
                HomeViewModel(
                    preferences,
                    soundRepository,
                    recordRepository,
                    remoteConfigHelper
                )
            }
            // The analytics view model gets the object from provider index 26, cast to the service
            // type.
            8 -> {
                val analyticsService =
                    appComponent.analyticsProvider.get() as AnalyticsService
                AnalyticsViewModel(analyticsService)
            }
            // The settings repository and SoundFileSource each make a media loader, giving two per
            // view model.
            9 -> {
                val repository =
                    AppComponent.createSettingsRepository(appComponent)
                val holder =
                    SoundFileSource(
                        appComponent.createMediaLoader(),
                        DispatcherModule.provideDispatcher()
                    )
                val savedStateHandle =
                    viewModelComponent.savedStateHandle
                val manager =
                    appComponent.audioManagerProvider.get() as AudioManager
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val context =
                    appComponent.contextHolder.context
                // The network monitor and the view model both read the same application context
                // from contextHolder.
                val handler =
                    CompositeHandler(context, DispatcherModule.provideDispatcher())
                val dispatcher =
                    DispatcherModule.provideDispatcher()
                val appContext =
                    appComponent.contextHolder.context
                SoundViewModel(
                    repository,
                    holder,
                    savedStateHandle,
                    manager,
                    preferences,
                    handler,
                    dispatcher,
                    appContext
                )
            }
            // Settings, list and BelviRix view models are each built the same way, from a settings
            // repository and a preference store.
            10 -> {
                val repository =
                    AppComponent.createSettingsRepository(appComponent)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                SettingsViewModel(repository, preferences)
            }
            // The connectivity view model uses the application context rather than an activity
            // context.
            11 -> {
                val context =
                    appComponent.contextHolder.context
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val networkHelper =
                    appComponent.networkHelperProvider.get() as NetworkHelper
                ConnectivityViewModel(context, preferences, networkHelper)
            }
            12 -> {
                val repository =
                    AppComponent.createSettingsRepository(appComponent)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                BelviRixViewModel(repository, preferences)
            }
            // The feed, record detail and feed list view models all take a new record repository;
            // only the first two also take the saved state handle.
            13 -> {
                val recordRepository =
                    AppComponent.createRecordRepository(appComponent)
                val savedStateHandle =
                    viewModelComponent.savedStateHandle
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                FeedViewModel(preferences, savedStateHandle, recordRepository)
            }
            // RefreshHost is built from the same pair of inputs as the sound pick view model.
            14 -> {
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val soundRepository =
                    AppComponent.createSoundRepository(appComponent)
                RefreshHost(preferences, soundRepository)
            }
            15 -> {
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val soundRepository =
                    AppComponent.createSoundRepository(appComponent)
                SoundPickViewModel(preferences, soundRepository)
            }
            16 -> {
                val recordRepository =
                    AppComponent.createRecordRepository(appComponent)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                val savedStateHandle =
                    viewModelComponent.savedStateHandle
                RecordDetailViewModel(preferences, savedStateHandle, recordRepository)
            }
            17 -> {
                val recordRepository =
                    AppComponent.createRecordRepository(appComponent)
                val preferences =
                    AppComponent.createPreferenceSource(appComponent)
                FeedListViewModel(preferences, recordRepository)
            }
            else -> throw AssertionError(index)
        }
    }
}
