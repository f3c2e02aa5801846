/*
 * Renders one row of a lazy list as a four-argument composable function that takes the item scope,
 * the row index, the composer and a change bitmask. It reads the map entry at that index from
 * items. When showAds is false and the entry key is "1.1 Ads", it draws a padded, bordered
 * NativeAdCard with themed colors; otherwise it draws AppComposables.CategorySection with the
 * entry's key, its value list, both callbacks and the ad. ScreenLambda builds one instance per
 * list and hands it to LazyListScope.items.
 */
package app.ads2

import ads.nativead.ui.createDefaultColors
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import app.nativead.NativeAdCard
import app.navigation.video.IndexedVideoTypeHandler
import app.navigation.video.VideoSoundClickHandler
import app.theme.AppColors
import app.ui.compose.AppComposables
import app.ui2.ColorPalette
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Any>(4) records an arity of four, matching the four-parameter invoke below.
 */
class ItemContent(
    val items: List<Map.Entry<String, List<Any?>>>,
    val showAds: Boolean?,
    val onSoundSelect: VideoSoundClickHandler,
    val onSoundToggle: IndexedVideoTypeHandler,
    val nativeAd: NativeAd?
) : Lambda<Any>(4), (Any?, Any?, Any?, Any?) -> Any {

    /**
     * Each argument arrives untyped and is cast, so a caller passing other types gets a
     * ClassCastException.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        val scope = scopeArg as LazyItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()

        // dirty gets 4 or 2 for the scope and 32 or 16 for the index, and each is tested only when
        // the caller left those bits at zero in changed.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the scope bits read 2, the index bits read 16, bit 0x80 came in set from
        // changed and the composer allows skipping. With changed 0 and nothing changed, dirty is
        // 18, and 18 and 0x93 is 18, not 146, so the row is drawn.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }

        // The item count given to LazyListScope.items equals items.size, which keeps index in
        // range.
        val item = items[index]
        composer.startReplaceGroup(-1022276711)
        // showAds must be non-null here, because !! throws NullPointerException on null; only an
        // explicit false takes the first branch.
        val isAdsDisabled = showAds!! == false

        // Each branch opens a replace group with its own key, so switching branch on recomposition
        // discards the other branch's slots instead of reusing them.
        if (isAdsDisabled) {
            composer.startReplaceGroup(-1022266048)
            // Only an exact key of "1.1 Ads" gets the ad card; any other key in this branch falls
            // back to CategorySection.
            val isAdSection = item.key == "1.1 Ads"
            if (isAdSection) {
                composer.startReplaceGroup(-1021665516)
                val padding = Modifier.padding(16.dp)
                val delegate = ColorPalette.border
                val shape = RoundedCornerShape(8)
                val border = Modifier.border(0.5.dp, SolidColor(delegate), shape)
                // Padding comes before the border, so the border is drawn inside the 16 dp inset.
                val a = padding.then(border)
                val g = AppColors.ctaBackground
                val delegate2 = ColorPalette.ctaText
                val b = ColorPalette.text
                // Title and body share ColorPalette.text, and the CTA text and border share
                // ColorPalette.ctaText.
                val material3Colors = createDefaultColors(
                    titleColor = b,
                    bodyColor = b,
                    ctaTextColor = delegate2,
                    ctaBorderColor = delegate2,
                    ctaBackgroundColor = g
                )
                NativeAdCard(a, nativeAd, "VideoScreen", material3Colors, composer, 384, 0)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1022239729)
                AppComposables.CategorySection(item.key, item.value, onSoundSelect, onSoundToggle, showAds, nativeAd, composer, 0)
                composer.endReplaceGroup()
            }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1020497901)
            AppComposables.CategorySection(item.key, item.value, onSoundSelect, onSoundToggle, showAds, nativeAd, composer, 0)
            composer.endReplaceGroup()
        }
        composer.endReplaceGroup()
        return Unit
    }
}
