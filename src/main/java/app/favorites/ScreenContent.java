/*
 * Restart callback that calls FavoriteSoundScreenKt.selectModeButton again with the arguments
 * captured at construction and the composer supplied to invoke.
 */
package app.favorites;

import E9.B_2;

public final class ScreenContent implements S9.e_2 {
    public final g0.q_2 state;
    public final S4.ResultCallback layout;
    public final boolean showBanner;
    public final boolean showHeader;
    public final S9.c_2 onDismiss;
    public final int changed;

    public ScreenContent(g0.q_2 panelState, S4.ResultCallback resultCallback, boolean showBanner, boolean showHeader, S9.c_2 onDismiss, int i) {
        this.state = panelState;
        this.layout = resultCallback;
        this.showBanner = showBanner;
        this.showHeader = showHeader;
        this.onDismiss = onDismiss;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.q_2 composer = (U.q_2) obj;
        ((Integer) obj2).intValue();
        // The saved changed flags are ORed with 1 and passed through U.e_2.a0 before being reused.
        // The second invoke argument is unboxed but otherwise ignored.
        int flags = U.e_2.a0(this.changed | 1);
        FavoriteSoundScreenKt.selectModeButton(this.state, this.layout, this.showBanner, this.showHeader, this.onDismiss, composer, flags);
        return B_2.a;
    }
}
