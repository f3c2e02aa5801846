/*
 * Holds a mutable keyed entry map and a thirty-second default timeout.
 */
package app.ads6

import android.content.Context
import app.analytics.Analytics

class AdCacheStore(
    val context: Context,
    val analyticsHelper: Analytics,
) : AdCache {

    val entries = mutableMapOf<String, Any?>()

    var timeoutMillis: Long = 30_000L
}
