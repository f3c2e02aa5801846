/*
 * Holds the application-wide object graph. Every field is a provider created when the component is
 * constructed. Most are made by passing this component and an index to HashUtils.createProvider,
 * and two are made by wrapping an SdkServiceFactory in a CachingProvider. The companion functions
 * and createMediaLoader assemble repositories and data sources on demand from those providers, and
 * each call returns a new object. ServiceProvider uses them to build view models.
 */
package app.flow.mapping

import androidx.datastore.core.DataStore
import app.ads.AdDisplayGroup
import app.ads.AdLoaderGroup
import ads.applovin.AppLovinRewardedAdManager as DirectAdDisplay
import ads.applovin.AppLovinInterstitialAdManager as DirectAdLoader
import app.ads6.AppOpenAdManager as ApplicationAdManager
import app.ads5.RewardedAdManager as MediationAdDisplay
import app.ads5.InterstitialAdManager as MediationAdLoader
import app.ads4.RewardedAdManager as NetworkAdDisplay
import app.ads4.InterstitialAdManager as NetworkAdLoader
import app.analytics.FirebaseAnalyticsLogger
import app.core.ContextHolder
import app.datastore.PreferencesDataSource
import app.di.CachingProvider
import app.di.DispatcherModule
import app.di.Provider
import app.network2.NetworkDataSource
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import app.sound.SoundSettingsRepository as SoundRepository
import app.lanvofen.AdManagerRouter as AdCoordinator
import app.userprefs.UserPreferences
import app.util.HashUtils
import com.calbedor.airhornsound.core.database.AhsDatabase
import com.galtano.sdk.compose.core.database.BigQSdkDatabase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.internal.GeneratedComponent
import io.ktor.client.HttpClient
import io.ktor.client.HttpClient as DataHelper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/** Application-wide dependency container; most providers are created by index through [HashUtils]. */
class AppComponent(@JvmField val contextHolder: ContextHolder) : GeneratedComponent {
    /**
     * Declared first because Kotlin runs property initializers in declaration order, so self is
     * already set when each initializer below hands it on; fields declared further down are still
     * null at that moment.
     */
    val self: AppComponent = this
    /**
     * Returns the same contextHolder passed to the constructor on every read.
     */
    val applicationContextModule get() = contextHolder
    /**
     * Indexes 2 to 5 each get their own HttpClient-typed provider, so these four are distinct
     * provider objects even though they share an element type.
     */
    val apiClientProvider = HashUtils.createProvider<HttpClient>(self, 2)
    val feedbackClientProvider = HashUtils.createProvider<HttpClient>(self, 3)
    val webClientProvider = HashUtils.createProvider<HttpClient>(self, 4)
    val defaultClientProvider = HashUtils.createProvider<HttpClient>(self, 5)
    val firebaseMessagingProvider = HashUtils.createProvider<FirebaseMessaging>(self, 6)
    val sdkDatabaseProvider = HashUtils.createProvider<BigQSdkDatabase>(self, 7)
    val assetProvider: Provider = HashUtils.createProvider(self, 1)
    /**
     * Index 0 goes through SdkServiceFactory rather than HashUtils; the CachingProvider starts
     * with its instance set to the UNINITIALIZED marker and the factory as its source.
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
    val appScopeProvider = HashUtils.createProvider<CoroutineScope>(self, 14)
    val dataStoreProvider: Provider = HashUtils.createProvider(self, 13)
    /**
     * Built the same way as cachedProvider, but around SdkServiceFactory index 8.
     */
    val lazyProvider: Provider = SdkServiceFactory(self, 8).let { factory ->
        CachingProvider().apply {
            instance = CachingProvider.UNINITIALIZED
            provider = factory
        }
    }
    val okHttpClientProvider = HashUtils.createProvider<OkHttpClient>(self, 16)
    val soundProvider: Provider = HashUtils.createProvider(self, 15)
    val firebaseRemoteConfigProvider = HashUtils.createProvider<FirebaseRemoteConfig>(self, 18)
    @JvmField val remoteConfigProvider: Provider = HashUtils.createProvider(self, 17)
    val firebaseAnalyticsProvider = HashUtils.createProvider<FirebaseAnalytics>(self, 20)
    @JvmField val shareProvider: Provider = HashUtils.createProvider(self, 19)
    /**
     * Views shareProvider (index 19) as a typed javax.inject.Provider; the cast checks only the
     * interface, so a wrong element type shows up as a ClassCastException where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    val analyticsLoggerProvider get() = shareProvider as javax.inject.Provider<FirebaseAnalyticsLogger>
    @JvmField val billingLifecycleProvider: Provider = HashUtils.createProvider(self, 21)
    val statsProvider: Provider = HashUtils.createProvider(self, 22)
    /**
     * Views statsProvider (index 22) as a typed provider with the same unchecked element type as
     * analyticsLoggerProvider.
     */
    @Suppress("UNCHECKED_CAST")
    val applicationAdManagerProvider get() = statsProvider as javax.inject.Provider<ApplicationAdManager>
    val feedProvider: Provider = HashUtils.createProvider(self, 23)
    val adProvider: Provider = HashUtils.createProvider(self, 24)
    val audioManagerProvider: Provider = HashUtils.createProvider(self, 25)
    val networkAdLoaderProvider = HashUtils.createProvider<NetworkAdLoader>(self, 28)
    val networkAdDisplayProvider = HashUtils.createProvider<NetworkAdDisplay>(self, 29)
    val mediationAdLoaderProvider = HashUtils.createProvider<MediationAdLoader>(self, 30)
    val mediationAdDisplayProvider = HashUtils.createProvider<MediationAdDisplay>(self, 31)
    val directAdLoaderProvider = HashUtils.createProvider<DirectAdLoader>(self, 32)
    val directAdDisplayProvider = HashUtils.createProvider<DirectAdDisplay>(self, 33)
    val adLoaderGroupProvider = HashUtils.createProvider<AdLoaderGroup>(self, 34)
    val adDisplayGroupProvider = HashUtils.createProvider<AdDisplayGroup>(self, 35)
    val adCoordinatorProvider = HashUtils.createProvider<AdCoordinator>(self, 27)
    val analyticsProvider: Provider = HashUtils.createProvider(self, 26)
    val networkHelperProvider: Provider = HashUtils.createProvider(self, 36)

    companion object {
        // Builds a CompositeRepository over the record DAO with a new media loader; it differs
        // from createSoundRepository only in the DAO and the trailing 22 instead of 21.
        @JvmStatic
        fun createRecordRepository(component: AppComponent): CompositeRepository =
            CompositeRepository(
                (component.databaseProvider.get() as AhsDatabase).recordDao(),
                component.createMediaLoader(),
                DispatcherModule.provideDispatcher(),
                22
            )

        // Creates the repository with a no-argument constructor, then fills in its four
        // properties; each call reads the database and data store providers again and makes a new
        // media loader.
        @JvmStatic
        fun createSettingsRepository(component: AppComponent): SoundRepository {
            val dao = (component.databaseProvider.get() as AhsDatabase).settingsDao()
            val dataSource = component.createMediaLoader()
            // The data store provider's value is cast to DataStore<UserPreferences> without a
            // check of the element type.
            val stateHolder = PreferencesDataSource(component.dataStoreProvider.get() as DataStore<UserPreferences>)
            val dispatcher = DispatcherModule.provideDispatcher()
            val repository = SoundRepository()
            repository.dao = dao
            repository.dataSource = dataSource
            repository.stateHolder = stateHolder
            repository.dispatcher = dispatcher
            return repository
        }

        // Returns a new PreferencesStore on every call, so each view model built in
        // ServiceProvider gets its own store over the shared data store.
        @JvmStatic
        fun createPreferenceSource(component: AppComponent): PreferencesStore =
            PreferencesStore(
                PreferencesDataSource(component.dataStoreProvider.get() as DataStore<UserPreferences>),
                DispatcherModule.provideDispatcher()
            )

        // Same as createRecordRepository but over the sound DAO with 21; a view model that needs
        // both repositories gets two separate media loaders.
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
     * Builds a new NetworkDataSource on each call from the helper providers at indexes 10, 11 and
     * 12 plus the application context; the cast throws if a provider returns something other than
     * an HttpClient.
     */
    fun createMediaLoader(): NetworkDataSource =
        NetworkDataSource(
            firstHelperProvider.get() as DataHelper,
            secondHelperProvider.get() as DataHelper,
            thirdHelperProvider.get() as DataHelper,
            contextHolder.context
        )
}
