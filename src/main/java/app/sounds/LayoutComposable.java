/*
 * Restart lambda for a FeedbackComposables.ChallengeTopBar call. It stores the config, store,
 * action, enabled flag and masks from the first call, and when Compose restarts that scope it
 * replays them with the Composer it receives.
 */
package app.sounds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.support.FeedbackComposables;

import app.navigation.video.VideoConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutComposable implements Function2 {
    public final boolean enabled;
    public final S9.a_2 action;
    public final VideoConfig config;
    public final int flags;
    public final int changedBits;
    public final s0.b_2 store;

    public LayoutComposable(VideoConfig videoConfig, s0.b_2 store, S9.a_2 action, boolean enabled, int flags, int changedBits) {
        this.config = videoConfig;
        this.store = store;
        this.action = action;
        this.enabled = enabled;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object composer, final Object state) {
        // bit 0 forces the restarted group to recompose
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The second invoke parameter is not used, so only the Composer and the recomputed changed
        // flags differ from the first call.
        FeedbackComposables.ChallengeTopBar(this.config, this.store, this.action, this.enabled, this.flags, (Composer) composer, changedBits);
        return Unit.INSTANCE;
    }
}
