/*
 * Twelve static instances, told apart by index, each draw one fixed piece of content: an icon from
 * a resource through R.u0_2.a, a line of text through R.s3_2.b, or, for index 3, nothing. Every
 * branch first checks whether the low two bits of p2 equal 2 and composer.x() returns true. In
 * that case it calls composer.K() and draws nothing. The key holder classes wrap these instances
 * in c0.b_2 values, so the index fixed here decides what each key shows.
 */
package app.ui2;

import app.theme.ThemeColors;

public final class PlaybackMessageComposable implements S9.e_2 {
    /**
     * Each instance is created once and shared. index is its only field, so the same object can
     * back every use of its key.
     */
    public static final PlaybackMessageComposable iconContent = new PlaybackMessageComposable(0);
    public static final PlaybackMessageComposable playingSoundContent = new PlaybackMessageComposable(1);
    public static final PlaybackMessageComposable networkNoticeContent = new PlaybackMessageComposable(2);
    public static final PlaybackMessageComposable blankContent = new PlaybackMessageComposable(3);
    public static final PlaybackMessageComposable permissionIconContent = new PlaybackMessageComposable(4);
    public static final PlaybackMessageComposable permissionIconContent2 = new PlaybackMessageComposable(5);
    public static final PlaybackMessageComposable permissionContent = new PlaybackMessageComposable(6);
    public static final PlaybackMessageComposable permissionIconContent3 = new PlaybackMessageComposable(7);
    public static final PlaybackMessageComposable settingsIconContent = new PlaybackMessageComposable(8);
    public static final PlaybackMessageComposable permissionIconContent4 = new PlaybackMessageComposable(9);
    public static final PlaybackMessageComposable permissionIconContent5 = new PlaybackMessageComposable(10);
    public static final PlaybackMessageComposable settingsPermissionContent = new PlaybackMessageComposable(11);

    /**
     * Chooses the branch in invoke. Indices 0 and 4 to 9 draw icons. Indices 1 and 10 draw text in
     * ThemeColors.textColor with style e, and 2 and 11 in ThemeColors.errorColor with style h.
     * Index 3 draws nothing. Any value other than 0 to 10 behaves like 11.
     */
    public final int index;

    public PlaybackMessageComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.q_2 composer;
        int flags;
        switch (index) {
            case 0: {
                composer = (U.q_2)p1;
                // flags is 1 only when p2 & 3 equals 2. For example, p2 = 6 gives 6 & 3 = 2 and so
                // 1, while p2 = 7 gives 3, which forces drawing.
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                    break;
                }
                // The resource id is resolved through s4.a_2.J with the composer. Every icon
                // branch passes the same trailing arguments, so only the id differs between them.
                R.u0_2.a(s4.a_2.J(2131231187, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                break;
            }
            case 1: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    // The text style is field e of the value composer.k returns for R.B3_2.a, cast
                    // to R.A3_2. Branches 2 and 11 read field h instead.
                    O0.K_2 bodyStyle = ((R.A3_2)composer.k(R.B3_2.a)).e;
                    // The text is a literal in code, unlike the icons, which come from resource
                    // ids.
                    R.s3_2.b("Playing sound", null, ThemeColors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 390, 0, 65530);
                }
                break;
            }
            case 2: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    O0.K_2 labelStyle = ((R.A3_2)composer.k(R.B3_2.a)).h;
                    // Branches 2 and 11 pair ThemeColors.errorColor with style h, so these two
                    // messages match each other and differ from the textColor ones.
                    R.s3_2.b("To continue playing sound, please enable network connection", null, ThemeColors.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 390, 0, 65530);
                }
                break;
            }
            case 3: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                // Index 3 never draws. When the bits are not 2 it returns at once, and otherwise
                // it calls composer.K() only if composer.x() is true.
                if (flags == 0) break;
                if (composer.x()) {
                    composer.K();
                }
                break;
            }
            case 4: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    R.u0_2.a(s4.a_2.J(2131231135, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                }
                break;
            }
            case 5: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    R.u0_2.a(s4.a_2.J(2131231186, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                }
                break;
            }
            case 6: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    R.u0_2.a(s4.a_2.J(2131231209, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                }
                break;
            }
            case 7: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    R.u0_2.a(s4.a_2.J(2131231185, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                }
                break;
            }
            case 8: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    R.u0_2.a(s4.a_2.J(2131231230, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                }
                break;
            }
            case 9: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    R.u0_2.a(s4.a_2.J(2131231202, composer), null, null, n0.t_2.i, composer, 48 | 3072, 4);
                }
                break;
            }
            case 10: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    O0.K_2 bodyStyle = ((R.A3_2)composer.k(R.B3_2.a)).e;
                    R.s3_2.b("Open system settings", null, ThemeColors.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 390, 0, 65530);
                }
                break;
            }
            default: {
                composer = (U.q_2)p1;
                flags = (((Number)p2).intValue() & 3) == 2 ? 1 : 0;
                if (flags != 0 && composer.x()) {
                    composer.K();
                } else {
                    O0.K_2 labelStyle = ((R.A3_2)composer.k(R.B3_2.a)).h;
                    R.s3_2.b("Enable this permission in settings to use the feature", null, ThemeColors.errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 390, 0, 65530);
                }
                break;
            }
        }
        // Every branch returns E9.B_2.a, including the ones that draw nothing.
        return E9.B_2.a;
    }
}
