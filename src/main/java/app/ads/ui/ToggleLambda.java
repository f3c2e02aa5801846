/*
 * Holds the arguments of AppUtils.NativeAdSection so that it can be run later with only a
 * composer. The stored values are forwarded in constructor order, and the second invoke argument
 * is ignored.
 */
package app.ads.ui;

import app.navigation.video.NavActionHandler;
import app.navigation.video.SoundsState;
import app.util4.AppUtils;

public final class ToggleLambda implements S9.e_2 {

    public final SoundsState sounds;
    public final S9.a_2 context;
    public final NavActionHandler dialogCallback;
    public final Boolean dialogOkButton3;
    public final boolean editTextInputType;
    public final boolean initClass;
    public final int changedFlags;

    public ToggleLambda(SoundsState sounds, S9.a_2 context, Boolean dialogOkButton3, boolean editTextInputType, boolean initClass, NavActionHandler dialogCallback, int changedFlags) {
        this.sounds = sounds;
        this.context = context;
        this.dialogOkButton3 = dialogOkButton3;
        this.editTextInputType = editTextInputType;
        this.initClass = initClass;
        this.dialogCallback = dialogCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.q_2 composer = (U.q_2) obj;
        // Bit 0 is ORed into changedFlags before U.e_2.a0, so 8 becomes 9. This happens on every
        // call, and the field keeps its stored value.
        int flags = U.e_2.a0(this.changedFlags | 1);
        AppUtils.NativeAdSection(this.sounds, this.context, this.dialogOkButton3, this.editTextInputType, this.initClass,
                this.dialogCallback, composer, flags);
        return E9.B_2.a;
    }
}
