package app.navigation.player

import androidx.navigation.NavController

object PlayerNavigation {
    /** Opens the video player at [index] of the videos of [type] (the graph's string route). */
    fun navigateToPlayer(navController: NavController, index: Int, type: String) {
        navController.navigate("video_player_route?video_player_type=$type&video_player_index=$index")
    }
}
