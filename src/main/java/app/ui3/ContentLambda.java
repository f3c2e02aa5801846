/*
 * Composable content bodies chosen by kind: kind 0 draws nothing, and any other kind draws one
 * tinted icon from a drawable resource. Both share a skip check on the low two bits of the changed
 * argument.
 */
package app.ui3;

import stdlib.Unit;

import compose.Composer;

import graphics.ColorPalette;

import material.IconComposables;

import resources.PainterResources;

public final class ContentLambda implements functions.Function2 {
    public static final ContentLambda lambdaKindOne;
    public static final ContentLambda lambdaKindZero;
    /**
     * Selects the branch in invoke. Only 0 and 1 are created here, but any non-zero value behaves
     * like 1.
     */
    public final int kind;

    static {
        ContentLambda contentLambda = new ContentLambda(0);
        lambdaKindZero = contentLambda;
        lambdaKindOne = new ContentLambda(1);
    }

    public ContentLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Skipping needs the low bits to equal 2 and the composer to report that it can
                // skip. For example, flags 6 give 6 & 3 = 2, while flags 7 give 3 and never skip.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // 2131231138 is a drawable resource id
                    IconComposables.icon(PainterResources.painterResource(2131231138, composer2), null, null, ColorPalette.iconTint, composer2, 3120, 4);
                }
                return unit;
        }
    }
}
