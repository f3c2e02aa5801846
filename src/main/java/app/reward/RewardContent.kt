/*
 * Draws the body of a reward dialog in one of four layouts selected by an integer. Variants 0 and
 * 2 each build a column holding an animation, a "Congratulations!" title, an inner column with an
 * icon and a reward description, and a button whose callback wraps onDismiss. The two differ in
 * icon, text, button content and the numbers passed to the action classes. Variant 1 wraps variant
 * 0 in a rounded surface, and any other value wraps variant 2, each time by creating a second
 * RewardContent with the same fields. Callbacks are stored through rememberedValue and rebuilt
 * only when viewModel or onDismiss changes.
 */
package app.reward

import actions.PlayerActions
import actions.WrappedActions
import composable.LambdaHolders
import core.UnitValue
import functions.Callback0
import functions.Callback2
import graphics.ColorPalette
import layout.Arrangements
import layout.Columns
import layout.Spacers
import material.ButtonStyles
import material.Controls
import material.IconViews
import material.Surfaces
import material.Texts
import material.TypographyLocals
import material.TypographySet
import node.UiNode
import player.PlayerState
import player.ResultHolder
import resources.Assets
import runtime.Composers
import runtime.UiComposer
import runtime.Updaters
import shape.CornerShapes
import state.RewardState
import style.TextAlignment
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers

/**
 * viewModel feeds the animation's progress callback, onDismiss the button's action, and
 * rewardState the animation data read on each composition. variant picks which layout invoke
 * draws.
 */
class RewardContent(
    val viewModel: PlayerState,
    val onDismiss: Callback0<*>,
    val rewardState: ResultHolder,
    val variant: Int,
) : Callback2<UiComposer, Int, UnitValue> {

    override fun invoke(composer: UiComposer, changed: Int): UnitValue {
        // These values are shared by every branch: EMPTY is the object compared against
        // rememberedValue, root is the base modifier and unit is the value every branch returns.
        val empty = Composers.EMPTY
        val root = EmptyModifier.INSTANCE
        val unit = UnitValue.INSTANCE
        when (variant) {
            0 -> {
                // changed = 2 with a skipping composer reuses the previous output; any other value
                // of the low two bits composes the column.
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padding = 24f
                    // padding (24f) is used twice, for the outer column modifier and for the
                    // spacer before the button.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(root, padding)
                    val alignment = Alignments.columnAlignment
                    val arrangement = Arrangements.verticalDefault
                    val columnPolicy = Columns.measurePolicy(arrangement, alignment, composer, 48)
                    // The hash and locals are read before startReusableNode and written to the
                    // node once it is created or reused.
                    val keyHash = composer.compositeKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val columnModifier = Modifiers.materialize(composer, paddedModifier)
                    val factory = UiNode.factory
                    // This node is the outer column. It stays open until the end(true) at the end
                    // of this branch, and everything emitted before that becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNode.setMeasurePolicy
                    Updaters.update(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = UiNode.setLocals
                    Updaters.update(setLocals, composer, locals)
                    val setKeyHash = UiNode.setCompositeKeyHash
                    // Stores the key hash on new nodes or when it changed.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        kotlin.jvm.internal.k.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNode.setModifier
                    Updaters.update(setModifier, composer, columnModifier)
                    // The cast throws if rewardState.value is null or not a RewardState, so the
                    // holder must contain one before this variant composes.
                    val composition = rewardState.value as RewardState
                    composer.startReplaceGroup(-1680183558)
                    // The progress callback is rebuilt only when viewModel changes or nothing is
                    // stored yet; otherwise the same PlayerActions instance is passed to the
                    // animation on every composition.
                    val stateChanged = composer.changed(viewModel)
                    var progress = composer.rememberedValue()
                    if (stateChanged || progress === empty) {
                        progress = PlayerActions(viewModel, 8)
                        composer.updateRememberedValue(progress)
                    }
                    val progressProvider = progress as Callback0<*>
                    composer.end(false)
                    Assets.animation(
                        composition, progressProvider, null, false, false, false, 0, false, null, null, false, false,
                        null, 0, false, composer, 0, 0, 65532
                    )
                    val titleColor = AppColors.primaryText
                    val typography = TypographyLocals.typography
                    val titleStyle = (composer.consume(typography) as TypographySet).titleStyle
                    // The title and the description both pass TextAlignment(3), and the title uses
                    // the title style from the same typography local.
                    Texts.text(
                        "Congratulations!", null, titleColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 390, 0, 65018
                    )
                    // The 10f spacer separates the title from the inner column.
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(root, 10f))
                    // The inner column reuses the outer arrangement, alignment, factory and
                    // setters but takes root as its modifier. It groups the icon with the
                    // description.
                    val rewardPolicy = Columns.measurePolicy(arrangement, alignment, composer, 48)
                    val rewardKeyHash = composer.compositeKeyHash
                    val rewardLocals = composer.currentCompositionLocalMap()
                    val rewardModifier = Modifiers.materialize(composer, root)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.update(setMeasurePolicy, composer, rewardPolicy)
                    Updaters.update(setLocals, composer, rewardLocals)
                    if (composer.inserting || composer.rememberedValue() != rewardKeyHash) {
                        kotlin.jvm.internal.k.t(rewardKeyHash, composer, rewardKeyHash, setKeyHash)
                    }
                    Updaters.update(setModifier, composer, rewardModifier)
                    // The icon is emitted before the description inside the inner column.
                    IconViews.icon(Assets.painter(2131231199, composer), null, null, ColorPalette.none, composer, 3120, 4)
                    val bodyStyle = (composer.consume(typography) as TypographySet).bodyStyle
                    Texts.text(
                        "You've received the reward: \nRemove Interstitial Full Screen Ads", null,
                        AppColors.secondaryText, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                        null, bodyStyle, composer, 390, 0, 65018
                    )
                    // Closes the inner column; the spacer and button after it belong to the outer
                    // column.
                    composer.end(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(root, padding))
                    // The button's modifier is built from root and 250f, independent of the outer
                    // column's modifier.
                    val buttonModifier = androidx.compose.foundation.layout.c_2.n(root, 250f)
                    val contentPadding = ButtonStyles.contentPadding
                    val buttonColors = ButtonStyles.colors(AppColors.accent, 0L, composer, 14)
                    composer.startReplaceGroup(-1680144963)
                    // The wrapper is keyed only on onDismiss, so recompositions that change only
                    // viewModel or rewardState keep the same WrappedActions instance.
                    val dismissChanged = composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = WrappedActions(onDismiss, 13)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onClick = dismissAction as Callback0<*>
                    composer.end(false)
                    // Controls.button receives the stored wrapper, not onDismiss itself, and
                    // RemoveAdsButtonContent.content as its label content.
                    Controls.button(
                        onClick, buttonModifier, false, null, buttonColors, null, null, null, null,
                        RemoveAdsButtonContent.content, composer, 805306416, 492
                    )
                    // Closes the outer column opened at the start of this branch.
                    composer.end(true)
                }
                return unit
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Builds a variant 0 RewardContent with the same fields on each call and
                    // passes it with a fixed key to LambdaHolders.remember. The result goes to the
                    // surface along with a rounded(28) shape and the light palette colour.
                    Surfaces.surface(
                        null, CornerShapes.rounded(28), ColorPalette.light, 0L, 0.0f, 0.0f, null,
                        LambdaHolders.remember(-400386861, RewardContent(viewModel, onDismiss, rewardState, 0), composer),
                        composer, 12583296, 121
                    )
                }
                return unit
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Follows variant 0 step for step, with the same node and group pairing, so a
                    // change to the shared layout has to be made in both branches.
                    val padding = 24f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(root, padding)
                    val alignment = Alignments.columnAlignment
                    val arrangement = Arrangements.verticalDefault
                    val columnPolicy = Columns.measurePolicy(arrangement, alignment, composer, 48)
                    val keyHash = composer.compositeKeyHash
                    val locals = composer.currentCompositionLocalMap()
                    val columnModifier = Modifiers.materialize(composer, paddedModifier)
                    val factory = UiNode.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = UiNode.setMeasurePolicy
                    Updaters.update(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = UiNode.setLocals
                    Updaters.update(setLocals, composer, locals)
                    val setKeyHash = UiNode.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        kotlin.jvm.internal.k.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = UiNode.setModifier
                    Updaters.update(setModifier, composer, columnModifier)
                    // Same cast as variant 0: it throws if the holder is empty or holds another
                    // type.
                    val composition = rewardState.value as RewardState
                    composer.startReplaceGroup(1684696771)
                    val stateChanged = composer.changed(viewModel)
                    var progress = composer.rememberedValue()
                    if (stateChanged || progress === empty) {
                        // Passes 9 where variant 0 passes 8; the keying on viewModel is the same.
                        progress = PlayerActions(viewModel, 9)
                        composer.updateRememberedValue(progress)
                    }
                    val progressProvider = progress as Callback0<*>
                    composer.end(false)
                    Assets.animation(
                        composition, progressProvider, null, false, false, false, 0, false, null, null, false, false,
                        null, 0, false, composer, 0, 0, 65532
                    )
                    val titleColor = AppColors.primaryText
                    val typography = TypographyLocals.typography
                    val titleStyle = (composer.consume(typography) as TypographySet).titleStyle
                    Texts.text(
                        "Congratulations!", null, titleColor, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 390, 0, 65018
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(root, 10f))
                    val rewardPolicy = Columns.measurePolicy(arrangement, alignment, composer, 48)
                    val rewardKeyHash = composer.compositeKeyHash
                    val rewardLocals = composer.currentCompositionLocalMap()
                    val rewardModifier = Modifiers.materialize(composer, root)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.update(setMeasurePolicy, composer, rewardPolicy)
                    Updaters.update(setLocals, composer, rewardLocals)
                    if (composer.inserting || composer.rememberedValue() != rewardKeyHash) {
                        kotlin.jvm.internal.k.t(rewardKeyHash, composer, rewardKeyHash, setKeyHash)
                    }
                    Updaters.update(setModifier, composer, rewardModifier)
                    // The painter resource and the description text below are the visible
                    // differences from variant 0.
                    IconViews.icon(Assets.painter(2131231220, composer), null, null, ColorPalette.none, composer, 3120, 4)
                    val bodyStyle = (composer.consume(typography) as TypographySet).bodyStyle
                    Texts.text(
                        "You've received the reward: Unlock All Contents", null, AppColors.secondaryText, 0L, null,
                        null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer, 390, 0,
                        65018
                    )
                    composer.end(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(root, padding))
                    val buttonModifier = androidx.compose.foundation.layout.c_2.n(root, 250f)
                    val contentPadding = ButtonStyles.contentPadding
                    val buttonColors = ButtonStyles.colors(AppColors.accent, 0L, composer, 14)
                    composer.startReplaceGroup(1684733510)
                    val dismissChanged = composer.changed(onDismiss)
                    var dismissAction = composer.rememberedValue()
                    if (dismissChanged || dismissAction === empty) {
                        // Passes 14 where variant 0 passes 13; the keying on onDismiss is the
                        // same.
                        dismissAction = WrappedActions(onDismiss, 14)
                        composer.updateRememberedValue(dismissAction)
                    }
                    val onClick = dismissAction as Callback0<*>
                    composer.end(false)
                    // UnlockButtonContent.content takes the place of the RemoveAdsButtonContent
                    // used by variant 0.
                    Controls.button(
                        onClick, buttonModifier, false, null, buttonColors, null, null, null, null,
                        UnlockButtonContent.content, composer, 805306416, 492
                    )
                    composer.end(true)
                }
                return unit
            }
            else -> {
                // Every variant other than 0, 1 and 2 lands here and wraps variant 2. Variant 3
                // and negative values therefore all show the unlock content inside a surface.
                if ((changed and 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Surfaces.surface(
                        null, CornerShapes.rounded(28), ColorPalette.light, 0L, 0.0f, 0.0f, null,
                        LambdaHolders.remember(-1375148237, RewardContent(viewModel, onDismiss, rewardState, 2), composer),
                        composer, 12583296, 121
                    )
                }
                return unit
            }
        }
    }
}
