/*
 * Composable that draws one of two icon resources through R.u0_2.a, using the first resource when
 * filled is true and the second otherwise.
 */
package app.ui2;

public final class FilledIconComposable implements S9.e_2 {
    public final boolean filled;

    public FilledIconComposable(boolean filled) {
        this.filled = filled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.q_2 composer = (U.q_2)p1;
        // draw unless nothing changed and the composer may skip
        if ((((Number)p2).intValue() & 3) != 2 || !composer.x()) {
            R.u0_2.a(s4.a_2.J(filled ? 2131231160 : 2131231161, composer), null, null, n0.t_2.i, composer, 3120, 4);
        } else {
            composer.K();
        }
        return E9.B_2.a;
    }
}
