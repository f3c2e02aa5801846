/*
 * Turns ConnectivityManager's default-network callbacks into a cold Flow of
 * connected/not-connected values. Each collector registers its own callback and unregisters it
 * when collection stops.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

/**
 * The network monitor that the object graph builds as `CompositeHandler(context, dispatcher)`:
 * [statusFlow] emits true while a network with internet access is up, false otherwise.
 */
class NetworkMonitor(context: Context, dispatcher: CoroutineDispatcher) {
    val statusFlow: Flow<Boolean> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Without a ConnectivityManager, the flow reports offline once and ends.
        if (connectivityManager == null) {
            trySend(false)
            close()
            return@callbackFlow
        }
        // Tracks every network reported available, so losing one network keeps the status true
        // while another remains. Example: A and B are up; losing A leaves {B}, which emits true;
        // losing B emits false.
        val networks = mutableSetOf<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                networks += network
                // A network that becomes available counts as connected without its capabilities
                // being checked.
                trySend(true)
            }

            override fun onLost(network: Network) {
                networks -= network
                trySend(networks.isNotEmpty())
            }
        }
        connectivityManager.registerDefaultNetworkCallback(callback)
        // The current state is sent after registering, so a collector gets a value even if no
        // callback fires.
        trySend(connectivityManager.isCurrentlyConnected())
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.flowOn(dispatcher).conflate()

    /**
     * Only an active network that has the internet capability counts; null capabilities give
     * false.
     */
    private fun ConnectivityManager.isCurrentlyConnected(): Boolean =
        getNetworkCapabilities(activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
