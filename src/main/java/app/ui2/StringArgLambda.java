/*
 * A two-argument lambda that replays a small composable with a captured Modifier, String and
 * ComposableLambda. kind 0 calls AppUtils.ActionButton, and any other kind calls
 * SoundPlayerUtils.RemainTimeText.
 */
package app.ui2;

import android.support.v4.media.session.SoundPlayerUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringArgLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String name;
    public final ComposableLambda callback;
    /**
     * flags holds the caller's change mask. Each invoke sets its lowest bit and runs it through
     * RecomposeScopeImplKt.updateChangedFlags before the call.
     */
    public final int flags;

    /**
     * kind is not validated: any value other than 0, negatives included, selects RemainTimeText.
     */
    public StringArgLambda(Modifier modifier, String name, ComposableLambda callback, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.name = name;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both targets take modifier, name, callback, composer and flags in that order. The second
        // invoke argument is ignored.
        String name = this.name;
        ComposableLambda callback = this.callback;
        Modifier modifier = this.modifier;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                AppUtils.ActionButton(modifier, name, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                SoundPlayerUtils.RemainTimeText(modifier, name, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
