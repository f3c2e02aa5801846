/*
 * Restart callback that calls FavoriteSoundScreenKt.soundList again with the captured panel state,
 * list, set, callbacks, flag and content lambda, plus the composer supplied to invoke.
 */
package app.favorites;

import E9.B_2;

import java.util.List;
import java.util.Set;

public final class SoundPanelContent implements S9.e_2 {
    public final g0.q_2 content;
    public final List listener;
    public final Set isEnabled;
    public final S4.SoundPlayerCallbacks callbacks;
    public final boolean useSystemDefaults;
    public final S9.e_2 sound;
    public final int changed;

    public SoundPanelContent(g0.q_2 panelState, List list, Set set, S4.SoundPlayerCallbacks soundPlayerCallbacks, boolean isEnabled, S9.e_2 sound, int i) {
        this.content = panelState;
        this.listener = list;
        this.isEnabled = set;
        this.callbacks = soundPlayerCallbacks;
        this.useSystemDefaults = isEnabled;
        this.sound = sound;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.q_2 composer = (U.q_2) obj;
        ((Integer) obj2).intValue();
        // The flags are handled as in the other restart callback: changed is ORed with 1 and run
        // through U.e_2.a0, and the int argument is unboxed and dropped.
        int flags = U.e_2.a0(this.changed | 1);
        FavoriteSoundScreenKt.soundList(this.content, this.listener, this.isEnabled, this.callbacks, this.useSystemDefaults, this.sound, composer, flags);
        return B_2.a;
    }
}
