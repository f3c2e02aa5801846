/*
 * Stores a screen's arguments so the screen can be called later with only a composer. Kind 0
 * forwards them to AppUtils.DialogScreen, and any other kind forwards them to
 * FavoriteSoundScreenKt.FavoriteSoundScreen. The eight argument slots are loosely typed and cast
 * only at call time, so what each slot holds depends on kind.
 */
package app.ads.ui;

import app.adloading.AdLoader;
import app.favorites.FavoriteSoundScreenKt;
import app.favorites.FavoriteSoundUiState;
import app.flow.mapping.HomeViewModel;
import app.navigation.video.FavoriteActions;
import app.navigation.video.FavoritesViewModel;
import app.navigation.video.NavActionHandler;
import app.navigation.video.SoundsState;
import app.util4.AppUtils;

public final class ComposableLambdaWrapper implements S9.e_2 {

    /**
     * Each branch ORs bit 0 into this value before passing it through U.e_2.a0. For example, 4
     * becomes 5 before that call.
     */
    public final int changedFlags;
    public final S9.a_2 fourth;
    public final E9.e_2 third;
    public final E9.e_2 fifth;
    public final E9.e_2 sixth;

    public final Object first;
    public final Object second;
    public final S9.a_2 seventh;
    public final Object eighth;
    public final Object owner;
    public final int kind;

    public ComposableLambdaWrapper(Object owner, Object first, Object second, E9.e_2 third, S9.a_2 fourth, E9.e_2 fifth, E9.e_2 sixth, S9.a_2 seventh, Object eighth, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Slots are cast to the types the chosen screen expects. A value of the wrong type for
        // this kind throws ClassCastException here, not when the object is constructed.
        switch (this.kind) {
            case 0: {
                U.q_2 composer = (U.q_2) obj;
                int flags = U.e_2.a0(this.changedFlags | 1);
                AppUtils.DialogScreen((SettingsViewModel) this.owner, (HomeViewModel) this.first, (AdLoader) this.second,
                        (SoundsState) this.third, (NavActionHandler) this.fourth, (app.ads2.ScreenLambda) this.fifth,
                        (NavActionHandler) this.sixth, (NavActionHandler) this.seventh, (NavActionHandler) this.eighth,
                        composer, flags);
                return E9.B_2.a;
            }
            default: {
                U.q_2 composer = (U.q_2) obj;
                int flags = U.e_2.a0(this.changedFlags | 1);
                // In this branch fourth and seventh are passed uncast, and eighth is read as a
                // Boolean.
                FavoriteSoundScreenKt.FavoriteSoundScreen((FavoritesViewModel) this.owner, (FavoriteSoundUiState) this.first,
                        (FavoriteActions) this.second, (S9.e_2) this.third, this.fourth, (S9.a_2) this.fifth,
                        (S9.f_2) this.sixth, this.seventh, (Boolean) this.eighth, composer, flags);
                return E9.B_2.a;
            }
        }
    }
}
