/*
 * Emits a Column layout node whose only child is a LazyColumn padded 16 dp at the top, as a
 * two-argument composable that takes the composer and a change bitmask. The list content is a
 * ScreenLambda of kind 0. It is remembered in the composer's slot table and rebuilt only when the
 * AdsState, showAds, either callback or the native ad changes. The column node is created on first
 * composition and reused after that. Each node property is pushed only when it differs from the
 * value remembered for it. ItemContent then draws each row.
 */
package app.ads2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.navigation.video.IndexedVideoTypeHandler
import app.navigation.video.VideoSoundClickHandler
import com.google.android.gms.ads.nativead.NativeAd

class ScreenContent(
    val state: AdsState,
    val showAds: Boolean?,
    val onItemClick: VideoSoundClickHandler,
    val onItemToggle: IndexedVideoTypeHandler,
    val nativeAd: NativeAd?
) : (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // Despite its name, changed holds the Composer; the change bitmask is changedArg.
        val changed = composerArg as Composer

        // Skips when the low two bits of changedArg equal 2 and the composer allows skipping:
        // changedArg 2 can skip, while 0 or 3 always recompose.
        if (((changedArg as Number).toInt() and 3) == 2 && changed.skipping) {
            changed.skipToGroupEnd()
        } else {
            // Column layout node with top arrangement and start alignment
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, changed, 0)
            val compositeKeyHash = changed.compoundKeyHash
            val localMap = changed.currentCompositionLocalMap
            val materialized = changed.materializeModifier(Modifier)
            val factory = ComposeUiNode.Constructor
            // startReusableNode here and endNode below bracket the column; on first composition
            // the node is built from the ComposeUiNode constructor, otherwise the existing node is
            // reused.
            changed.startReusableNode()
            if (changed.inserting) {
                changed.createNode(factory)
            } else {
                changed.useNode()
            }
            // Each setter runs on insert or when its value differs from the slot's remembered one,
            // so recomposition does not reapply an unchanged measure policy, locals, key hash or
            // modifier.
            if (changed.inserting || changed.rememberedValue() != measurePolicy) {
                changed.updateRememberedValue(measurePolicy)
                changed.apply(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            }
            if (changed.inserting || changed.rememberedValue() != localMap) {
                changed.updateRememberedValue(localMap)
                changed.apply(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            }
            if (changed.inserting || changed.rememberedValue() != compositeKeyHash) {
                changed.updateRememberedValue(compositeKeyHash)
                changed.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            }
            if (changed.inserting || changed.rememberedValue() != materialized) {
                changed.updateRememberedValue(materialized)
                changed.apply(materialized, ComposeUiNode.SetModifier)
            }

            val modifier = Modifier.padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 0.dp
            )
            changed.startReplaceGroup(696801438)
            // state and nativeAd are compared by instance, the other three by equals; the
            // non-short-circuit or runs every changed call, so each keeps its slot in step.
            val invalid = changed.changedInstance(state) or
                changed.changed(showAds) or
                changed.changed(onItemClick) or
                changed.changed(onItemToggle) or
                changed.changedInstance(nativeAd)
            var content = changed.rememberedValue()
            // Composer.Empty means nothing is remembered in this slot yet, as on first
            // composition.
            if (invalid || content === Composer.Empty) {
                // Argument order puts showAds into soundsCallback, onItemClick into
                // navigateCallback and onItemToggle into soundsFlow, and kind 0 selects
                // ScreenLambda's list-building branch.
                content = ScreenLambda(state, showAds, onItemClick, onItemToggle, nativeAd, 0)
                changed.updateRememberedValue(content)
            }
            changed.endReplaceGroup()
            LazyColumn(
                modifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                content as (LazyListScope) -> Unit,
                changed,
                6,
                254
            )
            // Closes the column node opened by startReusableNode, so the LazyColumn above is its
            // only child.
            changed.endNode()
        }
        return Unit
    }
}
