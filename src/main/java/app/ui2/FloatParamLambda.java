/*
 * A two-argument lambda that reruns a volume slider composable with values captured at
 * construction. invoke casts its first argument to a Composer and passes the seven captured values
 * plus adjusted flags to AppUtils.VolumeSlider when kind is 0, or to SoundPlayerUtils.VolumeSlider
 * otherwise. The second argument is ignored.
 */
package app.ui2;

import android.support.v4.media.session.SoundPlayerUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FloatParamLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Function0 leading;
    public final Function0 trailing;
    public final float width;
    public final Function1 onChanged;
    public final float offsetX;
    public final float offsetY;
    /**
     * flags is the change mask the slider was first called with. On every call, invoke sets its
     * lowest bit and passes the result through RecomposeScopeImplKt.updateChangedFlags.
     */
    public final int flags;

    public FloatParamLambda(Modifier modifier, Function0 leading, Function0 trailing, float width, Function1 onChanged, float offsetX, float offsetY, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.width = width;
        this.onChanged = onChanged;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        float offsetY = this.offsetY;
        float offsetX = this.offsetX;
        Function1 onChanged = this.onChanged;
        float width = this.width;
        Function0 trailing = this.trailing;
        Function0 leading = this.leading;
        Modifier modifier = this.modifier;
        // Both branches use the same argument order, so any change to the fields must match both
        // VolumeSlider signatures. Any kind other than 0 selects the SoundPlayerUtils version.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppUtils.VolumeSlider(modifier, leading, trailing, width, onChanged, offsetX, offsetY, composer, updateChangedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                SoundPlayerUtils.VolumeSlider(modifier, leading, trailing, width, onChanged, offsetX, offsetY, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
