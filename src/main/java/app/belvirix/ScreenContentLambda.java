/*
 * Re-runs AppUtils.ScreenContent with the modifier and defaults captured at creation. The stored
 * changed value is passed with bit 0 set, so 4 becomes 5 before U.e_2.a0. The changedObject
 * argument is never read.
 */
package app.belvirix;

import E9.B_2;

import g0.q_2;

import app.util2.AppUtils;

/**
 * Restart lambda that re-invokes {@link AppUtils#ScreenContent}.
 */
public final class ScreenContentLambda implements S9.e_2 {

    public final q_2 modifier;

    public final int defaults;

    public final int changed;

    public ScreenContentLambda(q_2 modifier, int defaults, int changed) {
        this.modifier = modifier;
        this.defaults = defaults;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        U.q_2 composer = (U.q_2) composerObject;
        int flags = U.e_2.a0(this.changed | 1);
        q_2 modifier = this.modifier;
        AppUtils.ScreenContent(this.defaults, flags, composer, modifier);
        return B_2.a;
    }
}
