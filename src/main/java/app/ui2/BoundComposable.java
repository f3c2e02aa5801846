/*
 * Adapts one of two composable calls to a two-argument function object. It stores a modifier, two
 * S9.a_2 callbacks and a flags value, then passes them with the composer from p1 to ActionBox when
 * kind is 0, or to PermissionRationale for any other kind.
 */
package app.ui2;

import app.ui.actions.ActionBoxKt;
import app.ui.media.MediaUiUtils;

public final class BoundComposable implements S9.e_2 {
    public final int kind;
    public final g0.q_2 modifier;
    public final S9.a_2 content;
    public final S9.a_2 action;
    public final int flags;

    public BoundComposable(g0.q_2 modifier, S9.a_2 content, S9.a_2 action, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.q_2 composer = (U.q_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // The stored flags get bit 0 set before U.e_2.a0. p2 is only cast and unboxed, so
                // a non-Integer fails here and its value is never used.
                int updated = U.e_2.a0(flags | 1);
                ActionBoxKt.ActionBox(modifier, content, action, composer, updated);
                return E9.B_2.a;
            default:
                int updated2 = U.e_2.a0(flags | 1);
                MediaUiUtils.PermissionRationale(modifier, content, action, composer, updated2);
                return E9.B_2.a;
        }
    }
}
