/*
 * Draws one of two pieces of Compose content, chosen by the index fixed at construction. Index 0
 * draws the "Top Sounds" text in the title color, using a style read from the composer. Any other
 * index draws an image from a drawable resource. The two shared instances cover both cases. Every
 * call returns the same unit value from B_2.
 */
package app.belvirix;

import E9.B_2;

import O0.K_2;

import R.A3_2;
import R.B3_2;
import R.s3_2;
import R.u0_2;

import U.q_2;

import n0.t_2;

import theme.ThemeColors;

/**
 * Composable content for the Top Sounds title (case 0) and icon (case 1).
 */
public final class BelviRixPreviewContent implements S9.e_2 {

    public static final BelviRixPreviewContent belviRixContent = new BelviRixPreviewContent(0);
    public static final BelviRixPreviewContent iconContent = new BelviRixPreviewContent(1);

    public final int caseIndex;

    public BelviRixPreviewContent(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.caseIndex) {
            case 0:
                q_2 composer = (q_2) composerObject;
                // Draws unless the low two bits of changed equal 2 and composer.x() is true. For
                // example, changed 2 with x() true takes the else branch, while changed 3 always
                // draws.
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer.x()) {
                    K_2 style = ((A3_2) composer.k(B3_2.a)).f;
                    s3_2.b("Top Sounds", null, ThemeColors.titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530);
                } else {
                    composer.K();
                }
                return B_2.a;
            default:
                q_2 composer2 = (q_2) composerObject;
                // Same skip test as case 0, applied to the image branch.
                if ((((Number) changedObject).intValue() & 3) != 2 || !composer2.x()) {
                    u0_2.a(s4.a_2.J(2131231171, composer2), null, null, t_2.i, composer2, 3120, 4);
                } else {
                    composer2.K();
                }
                return B_2.a;
        }
    }
}
