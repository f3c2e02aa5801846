/*
 * Builds the lazy grid's contents: one header cell, then one cell per item in list order, with ad
 * cells interleaved only when showAds is true.
 */
package app.ads.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.actions.GridItemContent
import app.ads2.ScreenLambda
import app.navigation.video.NavActionHandler
import app.ui2.AppSetupLambda
import com.google.android.gms.ads.AdView

class AdGridContent(private val items: ItemsHolder, private val screenConfig: NavActionHandler, private val showAds: Boolean?, private val adInterval: Int, private val adViews: SnapshotStateList<AdView>, private val adLoader: ScreenLambda) : (LazyGridScope) -> Unit {
    override fun invoke(gridScope: LazyGridScope) {
        // counter starts at 1 and counts item cells only, so with adInterval 3 ads follow the 2nd,
        // 5th and 8th items.
        var counter = 1
        var screenCounter = 0
        gridScope.item(content = { ContentRenderer(0, screenConfig)(this) })

        for (sound in items.list) {
            gridScope.item(content = { GridItemContent(2, adLoader, sound)(this) })
            counter++

            // An ad cell follows every adInterval-th cell; the cell keeps the counter value at its position.
            if ((showAds == true) && (counter % adInterval == 0)) {
                // Ads rotate round-robin through adViews, and an empty list yields a null ad.
                val ad = if (adViews.isEmpty()) null else adViews[screenCounter % adViews.size]
                val position = counter
                gridScope.item(span = AppSetupLambda(1), content = { GridItemContent(3, ad, position)(this) })
                screenCounter++
            }
        }
    }
}
