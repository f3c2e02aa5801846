package app.navigation.video

import app.navigation.player.PlayerNavigation
import e3.E_2
import E9.B_2

class IndexedVideoTypeHandler(
    val navController: E_2,
    val caseIndex: Int
) : S9.e_2 {
    /**
     * Every caseIndex opens the player the same way; the first argument must be an Int and the
     * second a String.
     */
    override fun invoke(any: Any?, valueType: Any?): Any {
        val number = any as Int
        val str = valueType as String

        return when(this.caseIndex) {
            0 -> openPlayer(number, str)
            else -> openPlayer(number, str)
        }
    }

    private fun openPlayer(
        index: Int,
        typeVideo: String
    ): B_2 {
        PlayerNavigation.navigateToPlayer(navController, index, typeVideo)
        return B_2.a
    }

}
