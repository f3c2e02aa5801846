/*
 * Holds the arguments of one FeedbackComposables.ChallengeScreen call so that Compose can run it
 * again when this scope recomposes on its own; invoke replays the stored values with the Composer
 * it is handed.
 */
package app.sounds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ads.support.FeedbackComposables;

import app.navigation.video.NavActionHandler;
import app.navigation.video.VideoConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigComposable implements Function2 {
    public final VideoConfig config;
    public final boolean enabled;
    public final int flags;
    public final S9.c_2 action;
    /**
     * Changed-flags captured from the original call, which invoke adjusts before each replay.
     */
    public final int changedBits;
    public final ChallengeSoundUiState state;

    public ConfigComposable(VideoConfig config, ChallengeSoundUiState state, S9.c_2 action, S9.f_2 onDismiss, S9.a_2 onRetry, boolean enabled, NavActionHandler options, int flags, int changedBits) {
        this.config = config;
        this.state = state;
        this.action = action;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.enabled = enabled;
        this.options = options;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    public final S9.f_2 onDismiss;
    public final S9.a_2 onRetry;
    public final NavActionHandler options;

    @Override
    public final Object invoke(final Object config, final Object state) {
        // bit 0 forces the restarted group to recompose
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The first invoke parameter, though named config, is the Composer, and the second
        // parameter is ignored; the stored config field is what reaches the screen.
        FeedbackComposables.ChallengeScreen(this.config, this.state, this.action, this.onDismiss, this.onRetry, this.enabled, this.options, this.flags, (Composer) config, changedBits);
        return Unit.INSTANCE;
    }
}
