/*
 * Re-runs a composable with two objects and a flag captured at creation. caseIndex 0 runs
 * ActionContent, and any other index runs VideoPlayer. Both paths set bit 0 of the stored changed
 * value before U.e_2.a0 and never read the changedObject argument.
 */
package app.belvirix;

import E9.B_2;

import U.q_2;

import domain.ScreenController;

import app.ui.media.MediaUiUtils;

import app.util2.AppUtils;

/**
 * Restart lambda shared by two composables; {@link #caseIndex} selects which one is re-invoked.
 */
public final class DelegatingUnitLambda implements S9.e_2 {

    public final int caseIndex;
    public final Object item1;
    public final Object item2;
    public final boolean item3;
    public final int changed;

    public DelegatingUnitLambda(Object first, Object second, boolean flag, int changed, int index) {
        this.caseIndex = index;
        this.item1 = first;
        this.item2 = second;
        this.item3 = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int index = this.caseIndex;
        q_2 composer = (q_2) composerObject;
        switch (index) {
            case 0:
                int flags = U.e_2.a0(this.changed | 1);
                // Case 0 needs item1 to be a ScreenController and item2 an S9 a_2, or the casts
                // throw.
                AppUtils.ActionContent((ScreenController) this.item1, (S9.a_2) this.item2, this.item3, composer, flags);
                return B_2.a;
            default:
                int flags2 = U.e_2.a0(this.changed | 1);
                // The default case expects item1 to be a g0 modifier and item2 the embed URL
                // String; a mismatch throws ClassCastException.
                String embedUrl = (String) this.item2;
                boolean cookiesAccepted = this.item3;
                MediaUiUtils.VideoPlayer((g0.q_2) this.item1, embedUrl, cookiesAccepted, composer, flags2);
                return B_2.a;
        }
    }
}
