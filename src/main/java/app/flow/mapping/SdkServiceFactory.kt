/*
 * Acts as a single Provider that builds one kind of dependency, chosen by the id given at
 * construction. Most branches create a new object on every get() call. Ids 6, 18 and 20 return
 * library-held instances instead, and 36 returns a lazily created process-wide registry. Branches
 * pull what they need from other providers on container, so the graph is wired through those
 * providers rather than by direct construction. Context lookups go through
 * checkNotNullFromProvides, which throws if the module returns null. An unhandled id throws
 * AssertionError carrying that id.
 */
package app.flow.mapping

import android.content.Context
import android.media.AudioManager
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import app.ads.AdDisplayGroup
import app.ads.AdLoaderGroup
import ads.applovin.AppLovinRewardedAdManager as DirectAdDisplay
import ads.applovin.AppLovinInterstitialAdManager as DirectAdLoader
import app.ads6.AppOpenAdManager as ApplicationAdManager
import app.ads.lifecycle.ContextAdManager
import app.ads5.RewardedAdManager as MediationAdDisplay
import app.ads5.InterstitialAdManager as MediationAdLoader
import app.ads4.RewardedAdManager as NetworkAdDisplay
import app.ads.network.NetworkAdHelper
import app.ads4.InterstitialAdManager as NetworkAdLoader
import app.ads.network.NetworkAdRegistry
import app.analytics.FirebaseAnalyticsLogger
import app.datastore.SettingsSerializer
import app.billing.BillingClientLifecycle
import app.di.DispatcherModule
import app.network.BigQApiNetworkDataSource
import app.network.ClientConfig
import app.remoteconfig.RemoteConfigHelper
import app.lanvofen.AdManagerRouter as AdCoordinator
import app.sdk.AdFacade
import app.lanvofen.FeedbackRepository
import app.ui2.ContextCallback
import coil.ImageLoader
import coil.decode.BitmapFactoryDecoder
import com.galtano.sdk.compose.core.database.BigQSdkDatabase
import com.calbedor.airhornsound.core.database.AhsDatabase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.Contexts
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient

public class SdkServiceFactory(
    public val container: AppComponent,
    public val id: Int
) : Provider<Any> {
    public override fun get(): Any = when (id) {
        // Ids 0 and 8 both return a ScopeEntry that holds this factory, with index 0 or 1
        // respectively.
        0 -> ScopeEntry(this, 0)

        1 -> {
            // The four clients are passed by position, so reordering these provider calls would
            // swap the roles they play inside the data source.
            val remoteDataSource = BigQApiNetworkDataSource(
                container.apiClientProvider.get(),
                container.feedbackClientProvider.get(),
                container.webClientProvider.get(),
                container.defaultClientProvider.get(),
                DispatcherModule.provideDispatcher(),
                Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            )
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            val messaging = container.firebaseMessagingProvider.get()
            val dispatcher = DispatcherModule.provideDispatcher()
            val database = container.sdkDatabaseProvider.get()
            // A null result from sdkDao() throws here instead of reaching the repository.
            val dao = Preconditions.checkNotNullFromProvides(database.sdkDao())
            FeedbackRepository(remoteDataSource, context, messaging, dispatcher, dao)
        }

        // Ids 2 to 5 build Ktor clients on the OkHttp engine. They differ only in base URL and the
        // second ClientConfig argument, which is 0 here and 2 for ids 10 to 12.
        2 -> HttpClient(OkHttp, ClientConfig("https://api.vendor.example/", 0))

        3 -> HttpClient(OkHttp, ClientConfig("https://api-feedback.vendor.example/", 0))

        4 -> HttpClient(OkHttp, ClientConfig("https://vendor.example/", 0))

        5 -> HttpClient(OkHttp, ClientConfig("", 0))

        // Returns the library's shared messaging instance, not a new object.
        6 -> FirebaseMessaging.getInstance()

        7 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            // Built on the application context rather than whatever context was provided. With
            // destructive fallback, a schema version that has no migration drops and recreates the
            // tables, losing stored rows.
            Room.databaseBuilder(context.applicationContext, BigQSdkDatabase::class.java, "bigqsdk_db")
                .fallbackToDestructiveMigration()
                .build()
        }

        8 -> ScopeEntry(this, 1)

        9 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            // Same setup as id 7 but with a separate database class and its own file name, so the
            // two stores never share tables.
            Room.databaseBuilder(context.applicationContext, AhsDatabase::class.java, "ahs_db")
                .fallbackToDestructiveMigration()
                .build()
        }

        10 -> HttpClient(OkHttp, ClientConfig("https://vendor.example/", 2))

        11 -> HttpClient(OkHttp, ClientConfig("https://static.vendor-play.example/", 2))

        12 -> HttpClient(OkHttp, ClientConfig("", 2))

        13 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            val dispatcher = DispatcherModule.provideDispatcher()
            val scope = container.appScopeProvider.get()
            // The store's work runs in the app scope with the injected dispatcher added, so it is
            // cancelled along with that scope. Each call creates a new DataStore, and DataStore
            // allows only one active instance per file in a process, so this id must be resolved
            // only once.
            val store = DataStoreFactory.create(
                serializer = SettingsSerializer(),
                scope = CoroutineScope(scope.coroutineContext + dispatcher),
                produceFile = ContextCallback(context, 7)
            )
            Preconditions.checkNotNullFromProvides(store)
        }

        14 -> {
            // SupervisorJob keeps a failing child from cancelling the scope or its sibling
            // coroutines, and work runs on Dispatchers.Default.
            val dispatcher = Dispatchers.Default
            Preconditions.checkNotNullFromProvides(dispatcher)
            CoroutineScope(SupervisorJob() + dispatcher)
        }

        15 -> {
            // DoubleCheck.lazy delays creating the OkHttp client until Coil makes its first
            // network call, then reuses that same client for later calls.
            val okHttpCallFactory = DoubleCheck.lazy(container.okHttpClientProvider)
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            ImageLoader.Builder(context)
                .callFactory { okHttpCallFactory.get() }
                .components { add(BitmapFactoryDecoder.Factory()) }
                .respectCacheHeaders(false)
                .build()
        }

        // Client with library defaults, since no timeouts or interceptors are set here.
        16 -> OkHttpClient.Builder().build()

        // Wraps the remote config instance supplied by firebaseRemoteConfigProvider, which id 18
        // builds as the library's shared instance.
        17 -> RemoteConfigHelper(container.firebaseRemoteConfigProvider.get())

        18 -> FirebaseRemoteConfig.getInstance()

        19 -> FirebaseAnalyticsLogger(container.firebaseAnalyticsProvider.get())

        20 -> Firebase.analytics

        21 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            val scope = container.appScopeProvider.get()
            // Billing gets Dispatchers.Default with the shared app scope, not the injected
            // dispatcher used by ids 1 and 13.
            val dispatcher = Dispatchers.Default
            Preconditions.checkNotNullFromProvides(dispatcher)
            val logger = container.analyticsLoggerProvider.get()
            BillingClientLifecycle(context, scope, dispatcher, logger)
        }

        22 -> {
            // The ad manager needs the Application itself, so the provided context is unwrapped
            // with Contexts.getApplication before the null check.
            val application = Contexts.getApplication(container.applicationContextModule.provideContext())
            Preconditions.checkNotNullFromProvides(application)
            ApplicationAdManager(application, container.analyticsLoggerProvider.get())
        }

        23 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            NetworkAdHelper(context, container.analyticsLoggerProvider.get())
        }

        24 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            ContextAdManager(context, container.analyticsLoggerProvider.get())
        }

        25 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            // Looked up from the system on each call and cast to AudioManager.
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // Pairs the coordinator with the application-level ad manager, each taken from its own
        // provider.
        26 -> AdFacade(container.adCoordinatorProvider.get(), container.applicationAdManagerProvider.get())

        // Argument order matters: a loader and a display alternate for each of the three sources,
        // followed by the loader group and the display group.
        27 -> AdCoordinator(
            container.networkAdLoaderProvider.get(),
            container.networkAdDisplayProvider.get(),
            container.mediationAdLoaderProvider.get(),
            container.mediationAdDisplayProvider.get(),
            container.directAdLoaderProvider.get(),
            container.directAdDisplayProvider.get(),
            container.adLoaderGroupProvider.get(),
            container.adDisplayGroupProvider.get()
        )

        // Ids 28 to 33 build loader and display managers for three ad sources, and all of them
        // share the analytics logger provider.
        28 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            NetworkAdLoader(context, container.analyticsLoggerProvider.get())
        }

        29 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            NetworkAdDisplay(context, container.analyticsLoggerProvider.get())
        }

        30 -> MediationAdLoader(container.analyticsLoggerProvider.get())

        31 -> MediationAdDisplay(container.analyticsLoggerProvider.get())

        32 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            DirectAdLoader(context, container.analyticsLoggerProvider.get())
        }

        33 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            DirectAdDisplay(context, container.analyticsLoggerProvider.get())
        }

        // Collects the three loaders from their providers, and whether these are the same objects
        // the coordinator gets depends on how those providers are scoped.
        34 -> AdLoaderGroup(
            container.networkAdLoaderProvider.get(),
            container.mediationAdLoaderProvider.get(),
            container.directAdLoaderProvider.get()
        )

        // Display counterpart of id 34, listing the sources in the same order.
        35 -> AdDisplayGroup(
            container.networkAdDisplayProvider.get(),
            container.mediationAdDisplayProvider.get(),
            container.directAdDisplayProvider.get()
        )

        36 -> {
            val context = Preconditions.checkNotNullFromProvides(container.applicationContextModule.provideContext())
            val lock = NetworkAdRegistry.lock
            // The first read skips the lock, so calls after creation take no synchronization.
            var registry = NetworkAdRegistry.instance
            // Lazily created process-wide instance, double-checked under the shared lock
            if (registry == null) {
                synchronized(lock) {
                    // Reads again under the lock because another thread may have created the
                    // registry between the first check and taking the lock. Without this second
                    // read, two registries could be created.
                    registry = NetworkAdRegistry.instance
                    if (registry == null) {
                        // Only the call that creates the registry uses its context, and later
                        // calls return the existing instance whatever context they carry.
                        registry = NetworkAdRegistry(context)
                        NetworkAdRegistry.instance = registry
                    }
                }
            }
            // Non-null at this point, since it was either found outside the lock or set inside it.
            registry!!
        }

        else -> throw AssertionError(id)
    }
}
