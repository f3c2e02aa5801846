/*
 * A ViewModel that only keeps the context, preferences store and network ad registry it is built
 * with.
 */
package app.connectivity

import android.content.Context
import androidx.lifecycle.ViewModel
import app.ads.network.NetworkAdRegistry
import app.preferences.PreferencesStore

class ConnectivityViewModel(
    val context: Context,
    val preferences: PreferencesStore,
    val adRegistry: NetworkAdRegistry
) : ViewModel()
