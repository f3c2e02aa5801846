/*
 * One-argument click callback that opens either a video-type screen or a sound screen. caseIndex 0
 * treats the argument as a String video type, and any other index treats it as a Sound. When
 * premiumState is true it navigates at once; otherwise showDialogAction gets a screen name, false
 * and a callback that performs the same navigation, so the dialog decides when that navigation
 * runs.
 */
package app.navigation.video

import app.content.model.Sound
import app.navigation.sound.SoundNavigation
import app.videos.VideoTypeRoute
import androidx.navigation.NavHostController
import androidx.compose.runtime.MutableState

class VideoSoundClickHandler(
    val navController: NavHostController,
    val showDialogAction: (String, Boolean, Any?) -> Unit,
    val premiumState: MutableState<out Boolean?>,
    val caseIndex: Int
) : (Any?) -> Any {

    override fun invoke(any: Any?): Any {
        when (this.caseIndex) {
            // An argument of the wrong type throws ClassCastException here.
            0 -> return openVideoType(any as String)
            else -> return openSound(any as Sound)
        }
    }


    private fun openVideoType(videoType: String): Unit {
        if (premiumState.value == true) {
            navController.navigate(VideoTypeRoute(videoType))
        } else {
            showDialogAction.invoke(
                "VideoScreen",
                false,
                { _: Any? -> navController.navigate(VideoTypeRoute(videoType)) }
            )
        }
        return Unit
    }

    private fun openSound(valueSound: Sound): Unit {
        if (premiumState.value == true) {
            SoundNavigation.navigateToSound(navController, valueSound.id)
        } else {
            showDialogAction.invoke(
                "BelviRixScreen",
                false,
                { _: Any? -> SoundNavigation.navigateToSound(navController, valueSound.id) }
            )
        }
        return Unit
    }

}
