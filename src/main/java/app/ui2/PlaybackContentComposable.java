/*
 * Defers a call to SoundPlayerScaffold. It keeps the scaffold's seven arguments plus extraFlags,
 * and on invoke passes them with the composer from p1, setting bit 0 of extraFlags before
 * U.e_2.a0.
 */
package app.ui2;

import app.util3.AppUtils;

public final class PlaybackContentComposable implements S9.e_2 {
    public final S9.a_2 content;
    public final S9.c_2 state;
    public final S9.a_2 onClick;
    public final S9.a_2 onDismiss;
    public final boolean enabled;
    public final int flags;
    public final boolean visible;
    /**
     * extraFlags feeds U.e_2.a0, while flags is passed through untouched as an ordinary scaffold
     * argument, so swapping the two changes what the scaffold receives.
     */
    public final int extraFlags;

    public PlaybackContentComposable(S9.a_2 content, S9.c_2 state, S9.a_2 onClick, S9.a_2 onDismiss, boolean enabled, int flags, boolean visible, int extraFlags) {
        this.content = content;
        this.state = state;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.flags = flags;
        this.visible = visible;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.q_2 composer = (U.q_2)p1;
        ((Integer)p2).intValue();
        int updated = U.e_2.a0(extraFlags | 1);
        AppUtils.SoundPlayerScaffold(content, state, onClick, onDismiss, enabled, flags, visible, composer, updated);
        return E9.B_2.a;
    }
}
