package app.flow.mapping

import androidx.datastore.core.DataStore
import app.component.ComponentMarker
import app.core.ContextHolder
import app.di.CachingProvider
import app.di.Provider
import app.dispatch.DispatcherModule
import app.entrypoint.EntryPointHolder
import app.helper.DataHelper
import app.injection.ApplicationInjector
import app.network2.NetworkDataSource
import app.preferences.PreferencesStore
import app.preferences.StateHolder
import app.repository.CompositeRepository
import app.sound.SoundRepository
import app.util.HashUtils
import com.calbedor.airhornsound.core.database.AhsDatabase

/** Application-wide dependency container; most providers are created by index through [HashUtils]. */
class AppComponent(val contextHolder: ContextHolder) : ApplicationInjector, AppEntryPoint, ComponentMarker, EntryPointHolder {
    /**
     * Each factory below gets this reference so it can reach back into the component for the
     * providers it depends on.
     */
    val self: AppComponent = this
    /**
     * Indexes are not in declaration order. Each index selects what HashUtils.createProvider
     * builds, so swapping two numbers swaps what the named fields return.
     */
    val repositoryProvider: Provider = HashUtils.createProvider(self, 2)
    val settingsProvider: Provider = HashUtils.createProvider(self, 3)
    val recordProvider: Provider = HashUtils.createProvider(self, 4)
    val historyProvider: Provider = HashUtils.createProvider(self, 5)
    val preferenceProvider: Provider = HashUtils.createProvider(self, 6)
    val sessionProvider: Provider = HashUtils.createProvider(self, 7)
    val assetProvider: Provider = HashUtils.createProvider(self, 1)
    /**
     * Indexes 0 and 8 are built from SdkServiceFactory directly, not through HashUtils. They are
     * held in a CachingProvider whose instance starts as the UNINITIALIZED marker before the
     * factory is attached.
     */
    val cachedProvider: Provider = SdkServiceFactory(self, 0).let { factory ->
        CachingProvider().apply {
            instance = CachingProvider.UNINITIALIZED
            provider = factory
        }
    }
    val databaseProvider: Provider = HashUtils.createProvider(self, 9)
    val firstHelperProvider: Provider = HashUtils.createProvider(self, 10)
    val secondHelperProvider: Provider = HashUtils.createProvider(self, 11)
    val thirdHelperProvider: Provider = HashUtils.createProvider(self, 12)
    val networkProvider: Provider = HashUtils.createProvider(self, 14)
    val dataStoreProvider: Provider = HashUtils.createProvider(self, 13)
    val lazyProvider: Provider = SdkServiceFactory(self, 8).let { factory ->
        CachingProvider().apply {
            instance = CachingProvider.UNINITIALIZED
            provider = factory
        }
    }
    val ratingProvider: Provider = HashUtils.createProvider(self, 16)
    val soundProvider: Provider = HashUtils.createProvider(self, 15)
    val playerProvider: Provider = HashUtils.createProvider(self, 18)
    val remoteConfigProvider: Provider = HashUtils.createProvider(self, 17)
    val timerProvider: Provider = HashUtils.createProvider(self, 20)
    val shareProvider: Provider = HashUtils.createProvider(self, 19)
    val billingLifecycleProvider: Provider = HashUtils.createProvider(self, 21)
    val statsProvider: Provider = HashUtils.createProvider(self, 22)
    val feedProvider: Provider = HashUtils.createProvider(self, 23)
    val adProvider: Provider = HashUtils.createProvider(self, 24)
    val audioManagerProvider: Provider = HashUtils.createProvider(self, 25)
    val reviewProvider: Provider = HashUtils.createProvider(self, 28)
    val alarmProvider: Provider = HashUtils.createProvider(self, 29)
    val resetProvider: Provider = HashUtils.createProvider(self, 30)
    val syncProvider: Provider = HashUtils.createProvider(self, 31)
    val exportProvider: Provider = HashUtils.createProvider(self, 32)
    val importProvider: Provider = HashUtils.createProvider(self, 33)
    val backupProvider: Provider = HashUtils.createProvider(self, 34)
    val themeProvider: Provider = HashUtils.createProvider(self, 35)
    val localeProvider: Provider = HashUtils.createProvider(self, 27)
    val analyticsProvider: Provider = HashUtils.createProvider(self, 26)
    val networkHelperProvider: Provider = HashUtils.createProvider(self, 36)

    companion object {
        // Every call builds a new repository and a new NetworkDataSource. The trailing 22 is the
        // only argument besides the DAO that differs from createSoundRepository's 21.
        @JvmStatic
        fun createRecordRepository(component: AppComponent): CompositeRepository =
            CompositeRepository(
                (component.databaseProvider.get() as AhsDatabase).recordDao(),
                component.createMediaLoader(),
                DispatcherModule.provideDispatcher(),
                22
            )

        @JvmStatic
        fun createSettingsRepository(component: AppComponent): SoundRepository {
            // Provider results are cast, so a provider that yields another type fails here with
            // ClassCastException.
            val dao = (component.databaseProvider.get() as AhsDatabase).settingsDao()
            val dataSource = component.createMediaLoader()
            val stateHolder = StateHolder(component.dataStoreProvider.get() as DataStore<*>)
            val dispatcher = DispatcherModule.provideDispatcher()
            // The fields are assigned after construction, so all four must be set before the
            // repository is returned.
            val repository = SoundRepository()
            repository.dao = dao
            repository.dataSource = dataSource
            repository.stateHolder = stateHolder
            repository.dispatcher = dispatcher
            return repository
        }

        // Each call wraps the data store in a fresh StateHolder, so callers that ask twice get
        // separate instances.
        @JvmStatic
        fun createPreferenceSource(component: AppComponent): PreferencesStore =
            PreferencesStore(
                StateHolder(component.dataStoreProvider.get() as DataStore<*>),
                DispatcherModule.provideDispatcher()
            )

        @JvmStatic
        fun createSoundRepository(component: AppComponent): CompositeRepository =
            CompositeRepository(
                (component.databaseProvider.get() as AhsDatabase).soundDao(),
                component.createMediaLoader(),
                DispatcherModule.provideDispatcher(),
                21
            )
    }

    /**
     * A new loader is built on every call. The three helpers are all typed DataHelper, so only
     * argument order tells them apart.
     */
    fun createMediaLoader(): NetworkDataSource =
        NetworkDataSource(
            firstHelperProvider.get() as DataHelper,
            secondHelperProvider.get() as DataHelper,
            thirdHelperProvider.get() as DataHelper,
            contextHolder.context
        )
}
