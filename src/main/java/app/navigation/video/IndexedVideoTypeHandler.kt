/*
 * Two-argument callback that opens the video player, casting its first argument to an Int index
 * and its second to a String video type. Both caseIndex branches make the same PlayerNavigation
 * call.
 */
package app.navigation.video

import app.navigation.player.PlayerNavigation
import androidx.navigation.NavHostController

class IndexedVideoTypeHandler(
    val navController: NavHostController,
    val caseIndex: Int
) : (Any?, Any?) -> Any {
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
    ): Unit {
        PlayerNavigation.navigateToPlayer(navController, index, typeVideo)
        return Unit
    }

}
