/*
 * Five shared instances, ZERO to FOUR, each render one fixed element chosen by index. Indexes 0, 3
 * and 4 draw a drawable resource through u0_2.a. Indexes 1 and 2 draw a fixed title through s3_2.b
 * with a theme style and an AppColors colour. Apart from index the object holds no state, so one
 * instance can be reused wherever its element is needed.
 */
package app.ads.ui;

import app.theme.AppColors;

import O0.K_2;

import R.A3_2;
import R.B3_2;
import R.s3_2;
import R.u0_2;

public final class ComposableSwitchFunction implements S9.e_2 {

    public static final ComposableSwitchFunction FOUR;
    public static final ComposableSwitchFunction ONE;
    public static final ComposableSwitchFunction THREE;
    public static final ComposableSwitchFunction TWO;
    public static final ComposableSwitchFunction ZERO;
    public final int index;

    static {
        ZERO = new ComposableSwitchFunction(0);
        ONE = new ComposableSwitchFunction(1);
        TWO = new ComposableSwitchFunction(2);
        THREE = new ComposableSwitchFunction(3);
        FOUR = new ComposableSwitchFunction(4);
    }

    public ComposableSwitchFunction(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.q_2 composer = (U.q_2) obj;
        // The second argument must be a Number, and its low two bits select the path below. For
        // example, 6 & 3 is 2, so when composer.x() is true, composer.K() runs and nothing is
        // drawn. 5 & 3 is 1, so that value always draws.
        int intValue = ((Number) obj2).intValue();
        // each branch skips when nothing changed and the composer allows skipping
        switch (this.index) {
            case 0:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    u0_2.a(s4.a_2.J(2131231190, composer), null, null, n0.t_2.i, composer, 3120, 4);
                }
                break;
            case 1:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // The text style is field f of the value the composer returns for B3_2.a.
                    K_2 style = ((A3_2) composer.k(B3_2.a)).f;
                    s3_2.b("Notification Permission", null, AppColors.permissionTitle, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, style, composer, 390, 0, 65530);
                }
                break;
            case 2:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    K_2 style = ((A3_2) composer.k(B3_2.a)).f;
                    s3_2.b("Sounds", null, AppColors.soundsTitle, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composer, 390, 0, 65530);
                }
                break;
            case 3:
                if ((intValue & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    u0_2.a(s4.a_2.J(2131231171, composer), null, null, n0.t_2.i, composer, 3120, 4);
                }
                break;
            default:
                // This is the same test as in the other branches with the condition inverted.
                // Drawing still happens unless the low bits are 2 and composer.x() is true.
                if ((intValue & 3) != 2 || !composer.x()) {
                    u0_2.a(s4.a_2.J(2131231168, composer), null, null, n0.t_2.i, composer, 3120, 4);
                } else {
                    composer.K();
                }
                break;
        }
        return E9.B_2.a;
    }
}
