/*
 * Runs LoadAdsTask as the block of a nested coroutineScope, suspending until it and any children
 * it starts complete; the task gets adCount reduced by 32 and an AdViewCallback over adViews.
 */
package app.ads.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.AdViewCallback
import app.analytics.Analytics
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LoadAdsCoroutine(private val context: Context, private val adCount: Int, private val items: List<*>, private val analytics: Analytics, private val adViews: SnapshotStateList<AdView>) : suspend CoroutineScope.() -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(LoadAdsTask(items, context, adCount - 32, analytics, AdViewCallback(adViews, 1)))
    }
}
