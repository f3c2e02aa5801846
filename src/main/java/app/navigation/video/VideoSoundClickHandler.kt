package app.navigation.video

import app.content.model.Sound
import app.ui2.MultiActionLambda
import app.navigation.sound.SoundNavigation
import e3.E_2
import E9.B_2
import U.a0_2

class VideoSoundClickHandler(
    val navController: E_2,
    val showDialogAction: S9.f_2,
    val premiumState: a0_2,
    val caseIndex: Int
) : S9.c_2 {

    /**
     * caseIndex 0 expects a String video type and any other value a Sound; a mismatched argument
     * throws ClassCastException.
     */
    override fun invoke(any: Any?): Any {
        when (this.caseIndex) {
            0 -> return openVideoType(any as String)
            else -> return openSound(any as Sound)
        }
    }


    private fun openVideoType(videoType: String): B_2 {
        // Only an explicit true navigates directly; false or null shows the dialog, which gets a
        // lambda holding the same navController and target.
        if (premiumState.getValue() == true) {
            Ja.d_2.O(navController, videoType)
        } else {
            showDialogAction.invoke(
                "VideoScreen",
                false,
                MultiActionLambda(13, navController, videoType)
            )
        }
        return B_2.a
    }

    private fun openSound(valueSound: Sound): B_2 {
        if (premiumState.getValue() == true) {
            SoundNavigation.navigateToSound(navController, valueSound.id)
        } else {
            showDialogAction.invoke(
                "BelviRixScreen",
                false,
                ScreenContentLambda(navController, valueSound, 0)
            )
        }
        return B_2.a
    }

}
