/*
 * A single function class that does one of three jobs, chosen by kind. Kind 0 fills a
 * LazyListScope from an AdsState, kind 1 handles a tap on a Sound, and any other value handles a
 * request to go to the next screen. The five fields are untyped, and each kind casts them to
 * different types, so a caller must pass values that match the kind it sets. ScreenContent builds
 * it with kind 0.
 */
package app.ads2

import ads.nativead.ui.MultiModeLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.compose.ComposableBlock
import app.config.AdConfigs
import app.content.model.Sound
import app.core.AdsUtils
import app.flow.mapping.HomeViewModel
import app.navigation.video.IndexedVideoTypeHandler
import app.navigation.video.VideoSoundClickHandler
import app.navigation.video.VideoSoundDialogLambda
import app.remoteconfig.RemoteConfigReader as RemoteConfig
import app.ui2.IndexAccessLambda
import com.google.android.gms.ads.nativead.NativeAd

class ScreenLambda(
    val state: Any?,
    val soundsCallback: Any?,
    val navigateCallback: Any?,
    val soundsFlow: Any?,
    val nativeAd: Any?,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> invokeScreenLambda(arg)
            1 -> invokeVideoContentLambda(arg)
            else -> invokeMediaItemLambda(arg)
        }
    }

    private fun invokeScreenLambda(arg: Any?): Any {
        val scope = arg as LazyListScope
        val currentState = state as AdsState

        // Idle adds no items, which leaves the list empty.
        if (currentState == AdsState.Idle) {
            return Unit
        }

        // Any AdsState that is neither Idle nor LoadAdsTask throws NoWhenBranchMatchedException.
        if (currentState !is LoadAdsTask) {
            throw NoWhenBranchMatchedException()
        }
        val state = currentState
        val millisUntilFinished = state.groupedItems
        // The map entries become a list so that rows can be reached by index; row order follows
        // the map's iteration order.
        val items = millisUntilFinished.entries.toList()
        val itemCount = items.size
        val arguments = IndexAccessLambda(items, 3)
        val itemContent = ItemContent(
            items = items,
            showAds = soundsCallback as Boolean?,
            onSoundSelect = navigateCallback as VideoSoundClickHandler,
            onSoundToggle = soundsFlow as IndexedVideoTypeHandler,
            nativeAd = nativeAd as NativeAd?
        )
        // Under LazyListScope.items, a null key means rows are keyed by position, and arguments
        // supplies each row's content type.
        scope.items(itemCount, null, arguments, ComposableBlock(-632812321, itemContent, true))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeVideoContentLambda(arg: Any?): Any {
        val sound = arg as Sound
        // Only an explicit true counts; false or null falls through to the other branches.
        val p0Value = (soundsFlow as MutableState<Boolean?>).value == true
        val navController = state as NavController

        // A true flag opens the sound by id. Otherwise premium sounds go through soundsCallback,
        // and the rest go through navigateCallback with "SoundsScreen" and false.
        if (p0Value) {
            AdsUtils.openSound(navController, sound.id)
        } else if (sound.isPremium) {
            val ads1 = MultiModeLambda(nativeAd as HomeViewModel, sound, navController, 1)
            val fetchJob = soundsCallback as (Any?) -> Any?
            fetchJob.invoke(ads1)
        } else {
            val obj = false
            val videoContentLambda = VideoSoundDialogLambda(navController, sound, 1)
            val bottomSheetContent = navigateCallback as (Any?, Any?, Any?) -> Any?
            bottomSheetContent.invoke("SoundsScreen", obj, videoContentLambda)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeMediaItemLambda(arg: Any?): Any {
        val onGoToNextScreen = arg as () -> Any?
        val booleanValue = (soundsCallback as MutableState<Boolean?>).value == true

        // A true flag runs onGoToNextScreen at once. Otherwise it is wrapped in an ItemsHolder and
        // passed, with "SoundPlayerScreen" and false, to the callback held in state.
        if (booleanValue) {
            onGoToNextScreen.invoke()
        } else {
            val obj = false
            val mediaItemLambda = ItemsHolder(
                onGoToNextScreen,
                navigateCallback as RemoteConfig,
                soundsFlow as AdConfigs,
                nativeAd as HomeViewModel,
                1
            )
            // This local shadows the field navigateCallback, which the ItemsHolder call above
            // already cast to RemoteConfig.
            val navigateCallback = state as (Any?, Any?, Any?) -> Any?
            navigateCallback.invoke("SoundPlayerScreen", obj, mediaItemLambda)
        }
        return Unit
    }
}
