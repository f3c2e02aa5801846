/*
 * Composable content whose variant field, fixed by the five shared constants, picks one of five
 * dialog pieces for invoke to draw: two drawable icons through u0_2.a and three styled texts
 * through s3_2.b. Every piece first tests the changed bits. When they equal 2 and composer.x()
 * returns true, it calls composer.K() instead of emitting anything; otherwise it draws its
 * content.
 */
package app.favorites;

import E9.B_2;

import O0.K_2;

import R.A3_2;
import R.B3_2;
import R.s3_2;
import R.u0_2;

import n0.t_2;

public final class SoundDialogContent implements S9.e_2 {
    public static final SoundDialogContent ICON_BUTTON = new SoundDialogContent(0);
    public static final SoundDialogContent CONFIRM_REMOVE = new SoundDialogContent(1);
    public static final SoundDialogContent CONFIRM_REMOVE_FAVORITES = new SoundDialogContent(2);
    public static final SoundDialogContent FAVORITE_SOUND = new SoundDialogContent(3);
    public static final SoundDialogContent DEFAULT_ICON = new SoundDialogContent(4);
    /**
     * Read only by invoke. Values 0 to 3 pick a named piece, and any other value, including 4,
     * draws the default icon.
     */
    public final int variant;

    public SoundDialogContent(int i) {
        this.variant = i;
    }

    private final Object iconButton(U.q_2 composer, int changed) {
        // Only the low two bits of changed are tested. For example, changed 6 gives 6 & 3 = 2, so
        // nothing is drawn when composer.x() is true; changed 1 always draws.
        if ((changed & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            // The two icon pieces differ only in the resource id passed to s4.a_2.J.
            u0_2.a(s4.a_2.J(2131231218, composer), null, null, t_2.i, composer, 3120, 4);
        }
        return B_2.a;
    }

    private final Object confirmRemovalTitle(U.q_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            // The text style is field e of the value composer.k returns for B3_2.a. The other two
            // texts use fields h and f of that same value.
            K_2 style = ((A3_2) composer.k(B3_2.a)).e;
            s3_2.b("Confirm Removal?", null, d5.DialogColors.CONFIRM, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530);
        }
        return B_2.a;
    }

    private final Object removeFavoritesText(U.q_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            K_2 style = ((A3_2) composer.k(B3_2.a)).h;
            s3_2.b("Are you sure you want to remove the selected sounds from your favorites list", null, d5.DialogColors.REMOVE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530);
        }
        return B_2.a;
    }

    private final Object favoriteSoundTitle(U.q_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            K_2 style = ((A3_2) composer.k(B3_2.a)).f;
            s3_2.b("Favorite Sound", null, d5.DialogColors.FAVORITE, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530);
        }
        return B_2.a;
    }

    private final Object defaultIcon(U.q_2 composer, int changed) {
        if ((changed & 3) == 2 && composer.x()) {
            composer.K();
        } else {
            u0_2.a(s4.a_2.J(2131231135, composer), null, null, t_2.i, composer, 3120, 4);
        }
        return B_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is unboxed as a Number, so any boxed numeric type works, while a non-Number throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return iconButton((U.q_2) obj, ((Number) obj2).intValue());
            case 1:
                return confirmRemovalTitle((U.q_2) obj, ((Number) obj2).intValue());
            case 2:
                return removeFavoritesText((U.q_2) obj, ((Number) obj2).intValue());
            case 3:
                return favoriteSoundTitle((U.q_2) obj, ((Number) obj2).intValue());
            default:
                return defaultIcon((U.q_2) obj, ((Number) obj2).intValue());
        }
    }
}
