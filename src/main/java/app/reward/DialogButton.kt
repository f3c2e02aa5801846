/*
 * Draws the label of a dialog button, chosen by an integer variant fixed when the instance is
 * built. invoke receives the button scope, the composer and a change mask. When the mask and
 * composer allow skipping, it jumps to the group end; otherwise it emits the label for its
 * variant. Variants 0 to 3 each draw one text in the typography's label style, and any other value
 * draws an icon, a spacer and a "Watch Video" text. The companion holds one prebuilt instance per
 * variant.
 */
package app.reward

import core.UnitValue
import functions.Callback3
import graphics.ColorPalette
import layout.ButtonScope
import layout.Spacers
import material.IconViews
import material.Texts
import material.TypographyLocals
import material.TypographySet
import resources.Assets
import runtime.UiComposer
import theme.AppColors
import ui.EmptyModifier

/**
 * variant picks the branch in invoke; every value outside 0 to 3, negatives included, falls to the
 * icon-and-text branch.
 */
class DialogButton(val variant: Int) : Callback3<ButtonScope, UiComposer, Int, UnitValue> {
    override fun invoke(scope: ButtonScope, composer: UiComposer, changed: Int): UnitValue {
        // Each branch starts with the same skip test. (changed and 0x11) == 16 holds only when bit
        // 4 is set and bit 0 is clear: changed = 16 gives 16 and may skip if composer.skipping()
        // is true, while changed = 17 gives 17 and goes on to draw.
        when (variant) {
            0 -> {
                // Nothing to redraw when the inputs are unchanged.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The label style is read from the typography composition local on every draw;
                    // the cast throws ClassCastException if that local holds something other than
                    // a TypographySet.
                    Texts.text(
                        "OK", null, ColorPalette.light, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyLocals.typography) as TypographySet).labelStyle, composer, 390, 0,
                        65530
                    )
                }
                return UnitValue.INSTANCE
            }
            // Variant 1 draws the same light "OK" label as variant 0, with identical arguments.
            1 -> {
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        "OK", null, ColorPalette.light, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyLocals.typography) as TypographySet).labelStyle, composer, 390, 0,
                        65530
                    )
                }
                return UnitValue.INSTANCE
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Variant 2 is the only text branch coloured with AppColors.danger instead of
                    // ColorPalette.light.
                    val labelStyle = (composer.consume(TypographyLocals.typography) as TypographySet).labelStyle
                    Texts.text(
                        "Exit", null, AppColors.danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 390, 0, 65530
                    )
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Same label style lookup as the other branches, held in a local before the
                    // call.
                    val labelStyle = (composer.consume(TypographyLocals.typography) as TypographySet).labelStyle
                    Texts.text(
                        "Cancel", null, ColorPalette.light, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, labelStyle, composer, 390, 0, 65530
                    )
                }
                return UnitValue.INSTANCE
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Emits three children in order: the painter-backed icon, an 8f spacer and the
                    // "Watch Video" text. Reordering these calls changes the order they are placed
                    // in.
                    IconViews.icon(Assets.painter(2131231227, composer), null, null, ColorPalette.none, composer, 3120, 4)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.j(EmptyModifier.INSTANCE, 8f))
                    Texts.text(
                        "Watch Video", null, ColorPalette.light, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.consume(TypographyLocals.typography) as TypographySet).labelStyle, composer,
                        390, 0, 65530
                    )
                }
                return UnitValue.INSTANCE
            }
        }
    }

    companion object {
        /**
         * Prebuilt instances, one per variant; OK and OK_ALT render the same label.
         */
        @JvmField val OK = DialogButton(0)
        @JvmField val OK_ALT = DialogButton(1)
        @JvmField val EXIT = DialogButton(2)
        @JvmField val CANCEL = DialogButton(3)
        @JvmField val WATCH_VIDEO = DialogButton(4)
    }
}
