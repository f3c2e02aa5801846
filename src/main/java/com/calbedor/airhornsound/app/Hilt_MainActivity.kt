/*
 * Builds the activity's graph from the application's component and injects the activity once it
 * has a context. It also creates every view model asked of this activity, or of a nav entry
 * through entryViewModel. The factory finds the requested class in VIEW_MODELS and asks
 * ServiceProvider for that position, with a saved-state handle built from the request's extras.
 */
package com.calbedor.airhornsound.app

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.ads.ui.SettingsViewModel
import app.ads2.FeedListViewModel
import app.ads2.FeedViewModel
import app.belvirix.BelviRixViewModel
import app.connectivity.ConnectivityViewModel
import app.entries.EntryListViewModel
import app.favorites.SoundListViewModel
import app.flow.mapping.ActivityInjector
import app.flow.mapping.HomeViewModel
import app.main.AppViewModel
import app.records.RecordDetailViewModel
import app.ringtone.RingtoneViewModel
import app.soundpick.SoundPickViewModel
import app.sounds.ForYouViewModel
import app.tracking.AnalyticsViewModel
import app.ui2.SoundViewModel
import feedback.ui.FeedbackViewModel
import nativead.dialog.RefreshHost
import paywall.PaywallViewModel
import app.flow.mapping.ServiceProvider
import app.flow.mapping.SingletonComponentImpl
import app.flow.mapping.ViewModelComponentImpl
import app.flow.mapping.ViewModelKeyMap
import com.calbedor.airhornsound.AhsApplication

/**
 * What Hilt would generate for MainActivity: it injects the activity's fields through
 * [ActivityInjector] once a context is available, and creates its view models through the
 * graph's [ServiceProvider]s.
 */
abstract class Hilt_MainActivity : ComponentActivity() {
    @JvmField
    var componentInjected = false

    /**
     * Built on first use, after AhsApplication.onCreate has set component, and then kept for the
     * activity's life.
     */
    private val activityComponent: ViewModelKeyMap by lazy {
        val appComponent = (application as AhsApplication).component
        ViewModelKeyMap(appComponent, SingletonComponentImpl(appComponent))
    }

    init {
        // Registered in init, so ComponentActivity.onCreate runs the injection before a subclass's
        // onCreate continues past super.onCreate.
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    /** The activity component that ActivityInjector injects from. */
    fun a(): Any = activityComponent

    /**
     * A new factory object on each read; it keeps no state of its own.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Matches the exact class: FeedViewModel gives 13, and a class not listed gives
                // -1, which fails the require with IllegalArgumentException.
                val index = VIEW_MODELS.indexOf(modelClass)
                require(index >= 0) { "No provider for $modelClass" }
                // One view-model component per creation; its saved-state handle carries the
                // extras' arguments, such as a route's.
                val viewModelComponent = ViewModelComponentImpl(
                    activityComponent.component, activityComponent.builder, extras.createSavedStateHandle()
                )
                @Suppress("UNCHECKED_CAST")
                return ServiceProvider(activityComponent.component, viewModelComponent, index).get() as T
            }
        }

    /**
     * The list order is the ServiceProvider index, so inserting or moving a class changes which
     * view model each index builds.
     */
    companion object {
        /** The view models of the graph, at their ServiceProvider index. */
        val VIEW_MODELS: List<Class<out ViewModel>> = listOf(
            AppViewModel::class.java, PaywallViewModel::class.java, RingtoneViewModel::class.java,
            ForYouViewModel::class.java, SoundListViewModel::class.java, FeedbackViewModel::class.java,
            EntryListViewModel::class.java, HomeViewModel::class.java, AnalyticsViewModel::class.java,
            SoundViewModel::class.java, SettingsViewModel::class.java, ConnectivityViewModel::class.java,
            BelviRixViewModel::class.java, FeedViewModel::class.java, RefreshHost::class.java,
            SoundPickViewModel::class.java, RecordDetailViewModel::class.java, FeedListViewModel::class.java,
        )
    }
}
