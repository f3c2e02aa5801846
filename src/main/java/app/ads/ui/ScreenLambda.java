/*
 * Captures every argument of AppUtils.SoundsScreenContent so that the screen can be invoked later
 * with only a composer. The second invoke argument is unused.
 */
package app.ads.ui;

import app.adloading.AdLoader;
import app.navigation.video.NavActionHandler;
import app.navigation.video.SoundsState;
import app.util4.AppUtils;

public final class ScreenLambda implements S9.e_2 {

    public final SoundsState sounds2;
    public final NavActionHandler utilForgotPassword2;
    public final S9.a_2 context;
    public final SoundUiState dialogEditText2;
    public final app.ads2.ScreenLambda dialogMessage2;
    public final Boolean dialogOkButton3;
    public final boolean editTextInputType;
    public final S9.c_2 generator;
    public final boolean initClass;
    public final S9.c_2 modifier;
    public final boolean negativeButtonText;
    public final boolean positiveButtonText;
    public final NavActionHandler navController;
    public final AdLoader onDataChanged;
    /**
     * Before use, bit 0 is ORed in, so 0 becomes 1 and 6 becomes 7.
     */
    public final int changedFlags;
    /**
     * Set from the constructor's last parameter, trueValue. Unlike changedFlags, it passes through
     * U.e_2.a0 without bit 0 being ORed in first.
     */
    public final int hour;

    public ScreenLambda(SoundsState sounds2, NavActionHandler utilForgotPassword2, SoundUiState dialogEditText2, app.ads2.ScreenLambda dialogMessage2, S9.a_2 context, Boolean dialogOkButton3, boolean editTextInputType, S9.c_2 generator, boolean negativeButtonText, S9.c_2 modifier, boolean initClass, boolean positiveButtonText, NavActionHandler navController, AdLoader onDataChanged, int changedFlags, int trueValue) {
        this.sounds2 = sounds2;
        this.utilForgotPassword2 = utilForgotPassword2;
        this.dialogEditText2 = dialogEditText2;
        this.dialogMessage2 = dialogMessage2;
        this.context = context;
        this.dialogOkButton3 = dialogOkButton3;
        this.editTextInputType = editTextInputType;
        this.generator = generator;
        this.negativeButtonText = negativeButtonText;
        this.modifier = modifier;
        this.initClass = initClass;
        this.positiveButtonText = positiveButtonText;
        this.navController = navController;
        this.onDataChanged = onDataChanged;
        this.changedFlags = changedFlags;
        this.hour = trueValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.q_2 composer = (U.q_2) obj;
        // Both flag values are computed anew on each call, and the final fields stay as
        // constructed.
        int flags = U.e_2.a0(this.changedFlags | 1);
        int defaultFlags = U.e_2.a0(this.hour);
        // Arguments go in the same positions as the constructor's parameters. Adding or reordering
        // a parameter of SoundsScreenContent therefore needs the same change in the constructor
        // and in this call.
        AppUtils.SoundsScreenContent(this.sounds2, this.utilForgotPassword2, this.dialogEditText2, this.dialogMessage2,
                this.context, this.dialogOkButton3, this.editTextInputType, this.generator, this.negativeButtonText,
                this.modifier, this.initClass, this.positiveButtonText, this.navController, this.onDataChanged,
                composer, flags, defaultFlags);
        return E9.B_2.a;
    }
}
