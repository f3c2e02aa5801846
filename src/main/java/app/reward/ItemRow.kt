/*
 * Renders one sound item as a clickable box, built directly from composer node calls. The outer
 * box holds a column with the item's image and name. When selected is true, a toggle bound to
 * checked follows, and when the item is locked and showIcon is true, an icon follows. Click and
 * toggle callbacks are kept with rememberedValue and rebuilt only when their inputs change or
 * nothing is stored yet. The node and group calls must stay paired in the order shown: each
 * startReusableNode closes with end(true) and each startReplaceGroup with end(false).
 */
package app.reward

import actions.ItemActions
import androidx.compose.foundation.layout.FillElement
import core.UnitValue
import functions.Callback0
import functions.Callback1
import functions.Callback2
import graphics.ColorPalette
import image.Images
import layout.Arrangements
import layout.Boxes
import layout.ColumnModifiers
import layout.Columns
import material.Controls
import material.IconViews
import material.Texts
import material.Toggles
import material.TypographyLocals
import material.TypographySet
import measure.ImageScales
import app.content.model.Sound
import node.UiNode
import resources.Assets
import runtime.Composers
import runtime.UiComposer
import runtime.Updaters
import theme.AppColors
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import ui.ViewModifier

/**
 * The fields are fixed per instance. invoke reads them on each composition and compares them
 * through composer.changed to decide whether the stored callbacks must be rebuilt.
 */
class ItemRow(
    val modifier: ViewModifier,
    val selected: Boolean,
    val content: Callback2<*, *, *>,
    val item: Sound,
    val checked: Boolean,
    val onClick: Callback1<*, *>,
    val showIcon: Boolean,
) : Callback2<UiComposer, Int, UnitValue> {

    override fun invoke(composer: UiComposer, changed: Int): UnitValue {
        // The body is skipped only when the low two bits of changed are exactly 10. changed = 2
        // may skip if composer.skipping() is true, while changed = 0, 1 or 3 always composes.
        if ((changed and 3) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            val height = 160f
            val sizedModifier = androidx.compose.foundation.layout.c_2.j(modifier, height)
            // This group wraps only the stored click callback and is closed with end(false) before
            // any node is emitted.
            composer.startReplaceGroup(-1917677091)
            val isSelected = selected
            val selectedChanged = composer.changed(isSelected)
            // Every input is checked so the click action is rebuilt when any of them changed.
            val contentChanged = selectedChanged or composer.changed(content)
            // Using or rather than || evaluates every composer.changed call each time, so no check
            // is left out when an earlier one already returned true.
            val anyChanged = contentChanged or composer.changedInstance(item) or composer.changed(checked) or
                composer.changed(onClick)
            var clickAction = composer.rememberedValue()
            val empty = Composers.EMPTY
            // A rememberedValue identical to Composers.EMPTY counts as nothing stored, so the
            // first composition always builds ItemClickAction even if no input reported a change.
            if (anyChanged || clickAction === empty) {
                clickAction = ItemClickAction(selected, content, item, checked, onClick)
                composer.updateRememberedValue(clickAction)
            }
            val onItemClick = clickAction as Callback0<*>
            composer.end(false)
            val clickableModifier = androidx.compose.foundation.a_2.e(sizedModifier, false, null, onItemClick, 7)
            val boxPolicy = Boxes.measurePolicy(Alignments.defaultBoxAlignment, false)
            // The key hash and composition locals are read before startReusableNode and written to
            // the node through the Updaters setters once it exists.
            val keyHash = composer.compositeKeyHash
            val locals = composer.currentCompositionLocalMap()
            val boxModifier = Modifiers.materialize(composer, clickableModifier)
            val factory = UiNode.factory
            composer.startReusableNode()
            // composer.inserting chooses between creating a fresh node from UiNode.factory and
            // reusing the current one. Both paths then run the same four updates.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNode.setMeasurePolicy
            Updaters.update(setMeasurePolicy, composer, boxPolicy)
            val setLocals = UiNode.setLocals
            Updaters.update(setLocals, composer, locals)
            val setKeyHash = UiNode.setCompositeKeyHash
            // Stores the key hash on new nodes or when it changed.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                kotlin.jvm.internal.k.t(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = UiNode.setModifier
            Updaters.update(setModifier, composer, boxModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val root = EmptyModifier.INSTANCE
            // The column node reuses the setters and factory read for the box. It takes
            // fillModifier as its modifier rather than the caller's modifier.
            val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.c
            val alignment = Alignments.columnAlignment
            val columnPolicy = Columns.measurePolicy(Arrangements.verticalDefault, alignment, composer, 48)
            val columnKeyHash = composer.compositeKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val columnModifier = Modifiers.materialize(composer, fillModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updaters.update(setMeasurePolicy, composer, columnPolicy)
            Updaters.update(setLocals, composer, columnLocals)
            // Same key-hash check as for the box node, applied here against the column's own hash.
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                kotlin.jvm.internal.k.t(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updaters.update(setModifier, composer, columnModifier)
            // spacing (10f) is passed to the image modifier and, as the fourth value, to the name
            // modifier, so changing it affects both children.
            val imageBase = ColumnModifiers.forImage(root)
            val spacing = 10f
            val imageModifier = androidx.compose.foundation.layout.a_2.h(imageBase, spacing)
            // The image is loaded from item.imageUrl and scaled with ImageScales.itemScale.
            Images.asyncImage(item.imageUrl, imageModifier, ImageScales.itemScale, composer, 1572912, 4024)
            val nameModifier = androidx.compose.foundation.layout.a_2.l(root, 0.0f, 0.0f, 0.0f, spacing, 7)
            val labelStyle = (composer.consume(TypographyLocals.typography) as TypographySet).labelStyle
            val textColor = AppColors.primaryText
            Texts.text(
                item.name, nameModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                labelStyle, composer, 432, 0, 65528
            )
            // Closes the column node. The toggle and icon that follow become children of the box,
            // not of the column.
            composer.end(true)
            composer.startReplaceGroup(156283715)
            // isSelected is the value read at the start of composition, so the toggle appears
            // exactly when selected is true for this pass.
            if (isSelected) {
                val toggleModifier = androidx.compose.foundation.layout.a_2.h(root, 8f)
                val accent = AppColors.accent
                val toggleColors = Controls.toggleColors(accent, accent, AppColors.checkmark, composer)
                composer.startReplaceGroup(156289529)
                // The toggle callback depends only on content and item; a change to checked or
                // onClick leaves the stored ItemActions in place.
                val toggleChanged = composer.changed(content) or composer.changedInstance(item)
                var toggleAction = composer.rememberedValue()
                if (toggleChanged || toggleAction === empty) {
                    toggleAction = ItemActions(18, content, item)
                    composer.updateRememberedValue(toggleAction)
                }
                val onCheckedChange = toggleAction as Callback1<*, *>
                composer.end(false)
                // The toggle shows checked and hands changes to onCheckedChange; the accent colour
                // is passed for both of the first two colour arguments.
                Toggles.toggle(checked, onCheckedChange, toggleModifier, false, toggleColors, null, composer, 384, 40)
            }
            composer.end(false)
            composer.startReplaceGroup(156302454)
            // Both conditions must hold, so a locked item with showIcon false shows no icon.
            if (item.isLocked && showIcon) {
                val lockModifier = androidx.compose.foundation.layout.a_2.h(
                    boxScope.a(root, Alignments.iconAlignment), 14f
                )
                IconViews.icon(Assets.painter(2131231226, composer), null, lockModifier, ColorPalette.none, composer, 3120, 0)
            }
            composer.end(false)
            // Closes the outer box node opened before the column.
            composer.end(true)
        }
        return UnitValue.INSTANCE
    }
}
