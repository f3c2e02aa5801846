/*
 * A two-argument lambda that calls one of three composables again with seven captured values and
 * the stored change flags. kind 0 calls AppUtils.SoundPlayerContent, kind 1 calls
 * AppComposables.VideoAdContent, and kind 2 or any other value calls
 * FeedbackComposables.ChallengeRoute. The slots are untyped, so each branch casts them to the
 * types its target expects. A kind paired with the wrong values fails with ClassCastException when
 * invoke runs, not at construction.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.action.ActionHandler;
import app.ads.support.FeedbackComposables;
import app.ads2.ScreenLambda;
import app.ads2.VideoAdSource;
import app.flow.mapping.HomeViewModel;
import app.navigation.video.IndexedVideoTypeHandler;
import app.navigation.video.NavActionHandler;
import app.navigation.video.SoundPlayerCallbacks;
import app.navigation.video.SoundPlayerFlow;
import app.navigation.video.VideoActionHandler;
import app.navigation.video.VideoSoundClickHandler;
import app.sounds.ForYouViewModel;
import app.ui.compose.AppComposables;
import app.util3.AppUtils;
import com.google.android.gms.ads.nativead.NativeAd;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MultiStepLambda implements Function2 {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Function arg3;
    public final Object arg4;
    public final Function arg5;
    public final Object arg6;
    public final int flags;

    /**
     * General constructor: arguments go into arg0 to arg6 in the order given, and kind comes from
     * the caller.
     */
    public MultiStepLambda(Object arg0, Object arg1, Object arg2, Function arg3, Object arg4, Function arg5, Object arg6, int flags, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.flags = flags;
    }

    /**
     * Typed constructor for the ChallengeRoute case. It fixes kind at 2 and stores actionHandler
     * in arg2, videoActionHandler in arg1, content in arg4 and multiActionLambda in arg3, which is
     * the reverse of their parameter order.
     */
    public MultiStepLambda(ForYouViewModel forYouViewModel, ActionHandler actionHandler, VideoActionHandler videoActionHandler, Function3 content, MultiActionLambda multiActionLambda, NavActionHandler navActionHandler, SoundPlayerCallbacks soundPlayerCallbacks, int flags) {
        this.kind = 2;
        this.arg0 = forYouViewModel;
        this.arg2 = actionHandler;
        this.arg1 = videoActionHandler;
        this.arg4 = content;
        this.arg3 = multiActionLambda;
        this.arg5 = navActionHandler;
        this.arg6 = soundPlayerCallbacks;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object value5 = this.arg5;
        Object value4 = this.arg4;
        Function value3 = this.arg3;
        int mode = this.kind;
        Object value1 = this.arg1;
        Object value0 = this.arg0;
        Object value6 = this.arg6;
        Object value2 = this.arg2;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // value3 comes from the Function-typed slot, so a SoundPlayerFlow passed here must
                // also be a kotlin Function for the general constructor to accept it.
                AppUtils.SoundPlayerContent((RingtoneViewModel) value0, (HomeViewModel) value1, (ActionHandler) value2, (SoundPlayerFlow) value3, (Function3) value4, (ScreenLambda) value5, (NavActionHandler) value6, composer, updateChangedFlags);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // For kind 1, the arg4 slot carries a Boolean and arg6 a NativeAd. Both are passed
                // on without a null check.
                AppComposables.VideoAdContent((VideoActionHandler) value0, (VideoAdSource) value1, (VideoSoundClickHandler) value2, (IndexedVideoTypeHandler) value3, (Boolean) value4, (Function0) value5, (NativeAd) value6, composer, updateChangedFlags);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Reading value2 before value1, and value4 before value3, undoes the slot swap
                // made by the typed constructor, so ChallengeRoute receives its arguments in that
                // constructor's parameter order.
                FeedbackComposables.ChallengeRoute((ForYouViewModel) value0, (ActionHandler) value2, (VideoActionHandler) value1, (Function3) value4, (MultiActionLambda) value3, (NavActionHandler) value5, (SoundPlayerCallbacks) value6, composer, updateChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
