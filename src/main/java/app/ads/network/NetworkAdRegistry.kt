package app.ads.network

import android.content.Context

/**
 * Ad-layer stand-in: the process-wide registry that SdkServiceFactory
 * slot 36 creates once under [lock] and keeps in [instance].
 */
class NetworkAdRegistry(val context: Context) {
    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        @Volatile
        var instance: NetworkAdRegistry? = null
    }
}
