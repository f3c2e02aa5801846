/*
 * A no-argument callback that, when invoked, passes its captured context, result callback and two
 * MutableState holders to one of two helpers, together with a small integer chosen by mode. Modes
 * 0 to 2 go to AppUtils.applySystemSetting, and every other mode goes to
 * SoundPlayerUtils.applyVolume.
 */
package app.ui2;

import android.content.Context;
import android.support.v4.media.session.SoundPlayerUtils;
import androidx.compose.runtime.MutableState;
import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextActionLambda implements Function0 {
    public final int mode;
    public final Function1 onResult;
    public final Context context;
    public final MutableState permissionState;
    public final MutableState rationaleState;

    /**
     * The constructor stores its arguments as given. The four object values reach the helpers in
     * the order context, onResult, permissionState, rationaleState.
     */
    public ContextActionLambda(Context context, Function1 onResult, MutableState permissionState, MutableState rationaleState, int mode) {
        this.mode = mode;
        this.context = context;
        this.onResult = onResult;
        this.permissionState = permissionState;
        this.rationaleState = rationaleState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState rationale = this.rationaleState;
        MutableState permission = this.permissionState;
        Function1 callback = this.onResult;
        Context context = this.context;
        // Traced through the cases: modes 0, 1 and 2 pass 2, 4 and 1 to applySystemSetting. Modes
        // 3 and 4 pass 4 and 1 to applyVolume, and any other value, negatives included, passes 2
        // to applyVolume.
        switch (this.mode) {
            case 0:
                AppUtils.applySystemSetting(context, callback, permission, rationale, 2);
                return unit;
            case 1:
                AppUtils.applySystemSetting(context, callback, permission, rationale, 4);
                return unit;
            case 2:
                AppUtils.applySystemSetting(context, callback, permission, rationale, 1);
                return unit;
            case 3:
                SoundPlayerUtils.applyVolume(context, callback, permission, rationale, 4);
                return unit;
            case 4:
                SoundPlayerUtils.applyVolume(context, callback, permission, rationale, 1);
                return unit;
            default:
                SoundPlayerUtils.applyVolume(context, callback, permission, rationale, 2);
                return unit;
        }
    }
}
