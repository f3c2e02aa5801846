/*
 * Bundles up to three arguments and a flags value so that one of twelve composable functions can
 * be called later with a composer. The kind chosen at construction selects the target. invoke
 * casts p1 to U.q_2, unboxes p2 without using it, sets bit 0 of flags and passes the result of
 * U.e_2.a0 as the last argument. The casts of first, second and third must match the kind, so a
 * mismatch only shows up as a ClassCastException when invoke runs.
 */
package app.ui2;

import app.content.model.Sound;
import app.navigation.video.ResultCallback;
import app.navigation.video.RewardGate;
import app.navigation.video.VideoNavigationState;
import app.navigation.video.VideoSoundClickHandler;
import app.ringtone.RingtoneTimerOption;
import app.util.AppHelpers;
import app.util3.AppUtils;
import app.preferences.MapUtils;
import app.ads.support.FeedbackComposables;
import app.ads.support.ScreenHelpersKt;
import app.game.GameFeedbackKt;
import app.refresh.RefreshComposablesKt;
import ads.nativead.ui.NativeAdViewKt;
import nativead.dialog.RefreshHost;
import com.google.android.gms.ads.nativead.NativeAd;

public final class DispatchComposable implements S9.e_2 {
    /**
     * Selects the branch in invoke. Values 0 to 10 each have a case, and every other value falls
     * to the showGameDialog branch.
     */
    public final int kind;
    /**
     * The three argument slots are untyped, and each branch casts them to its own parameter types.
     * first is a modifier in most branches, but it is an S9.a_2 in kinds 3, 6 and 7 and a
     * RefreshHost in kind 5.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    public DispatchComposable(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Builds the kind-4 case. The content goes in second and the factory in third, the reverse of
     * the parameter order, because case 4 reads the content from second and the factory from
     * third.
     */
    public DispatchComposable(g0.q_2 modifier, S9.c_2 factory, c0.b_2 content, int flags) {
        this.kind = 4;
        this.first = modifier;
        this.third = factory;
        this.second = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.q_2 composer;
        int changed;
        switch (kind) {
            case 0: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                // Every branch sets bit 0 the same way before U.e_2.a0. For example, stored flags
                // 6 are passed in as 7.
                changed = U.e_2.a0(flags | 1);
                Sound sound = (Sound)second;
                S9.c_2 func = (S9.c_2)third;
                AppUtils.SoundItem((g0.q_2)first, sound, func, composer, changed);
                break;
            }
            case 1: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                // Kind 1 expects a TimerOption, the same type PlaybackStateCollector switches on.
                // Kind 8 expects a RingtoneTimerOption instead.
                TimerOption timer = (TimerOption)second;
                S9.c_2 func = (S9.c_2)third;
                AppUtils.DelayTimeSection((g0.q_2)first, timer, func, composer, changed);
                break;
            }
            case 2: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                VideoSoundClickHandler handler = (VideoSoundClickHandler)third;
                // Kind 2 differs from kind 0: it calls the composable in app.util2.AppUtils and
                // takes a VideoSoundClickHandler instead of an S9.c_2 callback.
                app.util2.AppUtils.composeSoundItem((g0.q_2)first, (Sound)second, handler, composer, changed);
                break;
            }
            case 3: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                VideoNavigationState state = (VideoNavigationState)second;
                NativeAd ad = (NativeAd)third;
                AppHelpers.renderClaimRewardCard((S9.a_2)first, state, ad, composer, changed);
                break;
            }
            case 4: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                c0.b_2 body = (c0.b_2)second;
                NativeAdViewKt.EmbedNativeAdResult((g0.q_2)first, (S9.c_2)third, body, composer, changed);
                break;
            }
            case 5: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                VideoNavigationState state = (VideoNavigationState)second;
                RewardGate gate = (RewardGate)third;
                RefreshComposablesKt.RefreshSection((RefreshHost)first, state, gate, composer, changed);
                break;
            }
            case 6: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                MapUtils.renderMapNativeAd((S9.a_2)first, (S9.a_2)second, (NativeAd)third, composer, changed);
                break;
            }
            case 7: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                S9.a_2 second2 = (S9.a_2)second;
                S9.a_2 third2 = (S9.a_2)third;
                app.util2.AppUtils.composeWatchVideoDialog((S9.a_2)first, second2, third2, composer, changed);
                break;
            }
            case 8: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                RingtoneTimerOption timer = (RingtoneTimerOption)second;
                S9.c_2 func = (S9.c_2)third;
                android.support.v4.media.session.b_2.g((g0.q_2)first, timer, func, composer, changed);
                break;
            }
            case 9: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                // Kind 9 expects a String in second. A null passes the cast and goes to
                // TextFieldSection unchanged.
                String text = (String)second;
                S9.c_2 func = (S9.c_2)third;
                FeedbackComposables.TextFieldSection((g0.q_2)first, text, func, composer, changed);
                break;
            }
            case 10: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                S9.a_2 second3 = (S9.a_2)second;
                S9.e_2 third2 = (S9.e_2)third;
                GameFeedbackKt.FeedbackDialog((g0.q_2)first, second3, third2, composer, changed);
                break;
            }
            // Reached for kind 11 and for any value not matched above, including negative kinds.
            default: {
                composer = (U.q_2)p1;
                ((Integer)p2).intValue();
                changed = U.e_2.a0(flags | 1);
                ResultCallback callback = (ResultCallback)third;
                ScreenHelpersKt.showGameDialog((g0.q_2)first, (S9.a_2)second, callback, composer, changed);
                break;
            }
        }
        return E9.B_2.a;
    }
}
