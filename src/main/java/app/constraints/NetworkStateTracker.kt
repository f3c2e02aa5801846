/*
 * Derives a NetworkState snapshot from the ConnectivityManager's active network. Connected and
 * not-roaming come from the NetworkInfo, validated from the active network's capabilities, and
 * metered from the manager's own flag.
 */
package app.constraints

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState

private val TAG: String = Logger.tagWithPrefix("NetworkStateTracker")

public val ConnectivityManager.activeNetworkState: NetworkState
    get() {
        val info: NetworkInfo? = activeNetworkInfo
        val isConnected =
            info != null && info.isConnected
        val isValidated =
            try {
                val nwCap: NetworkCapabilities? = getNetworkCapabilities(activeNetwork)
                nwCap != null && nwCap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } catch (e: SecurityException) {
                // Unable to validate active network
                Logger.get().error(TAG, "Unable to validate active network", e)
                false
            }
        val isMetered = isActiveNetworkMetered
        // With no active network info, both isConnected and isNotRoaming come out false.
        val isNotRoaming = info != null && !info.isRoaming
        return NetworkState(
            isConnected = isConnected,
            isValidated = isValidated,
            isMetered = isMetered,
            isNotRoaming = isNotRoaming
        )
    }
