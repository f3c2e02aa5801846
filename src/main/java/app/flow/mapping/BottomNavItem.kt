package app.flow.mapping

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.outlined.Face
import androidx.compose.ui.graphics.vector.ImageVector
import app.favorites.FavoritesRoute
import app.library.LibraryRoute
import app.profile.ProfileRoute
import app.sounds.BelviRixRoute
import app.videos.VideosRoute
import com.calbedor.airhornsound.R
import kotlin.reflect.KClass

/**
 * The bottom bar's top-level destinations, in the order of the drawer indexes the graph gives
 * their screens (0 videos, 1 For You (FavoritesRoute), 2 home, 3 games, 4 top sounds).
 */
enum class BottomNavItem(
    val destination: Any,
    val labelRes: Int,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
) {
    VIDEOS(VideosRoute, R.string.nav_videos, Icons.Filled.PlayArrow, Icons.Outlined.PlayArrow),
    FOR_YOU(FavoritesRoute, R.string.nav_for_you, Icons.Filled.Favorite, Icons.Outlined.FavoriteBorder),
    HOME(LibraryRoute, R.string.nav_home, Icons.Filled.Home, Icons.Outlined.Home),
    GAMES(ProfileRoute, R.string.nav_games, Icons.Filled.Face, Icons.Outlined.Face),
    TOP_SOUNDS(BelviRixRoute, R.string.nav_top_sounds, Icons.Filled.Star, Icons.Outlined.Star);

    /** The route class of [destination], which the current destination is matched against. */
    val route: KClass<*> get() = destination::class
}
