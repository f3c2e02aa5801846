/*
 * Builds the navigation graph: invoke receives a NavGraphBuilder, creates the callback objects
 * each screen needs from the constructor's view models, states and lambdas, and registers one
 * composable destination per route. The content objects are created once per invoke call and
 * captured by the destination lambdas, so every recomposition of a destination reuses the same
 * callbacks. Many handlers share navController, premiumState and showDialogAction, so premium
 * checks and dialog gating read the same state across screens. The numeric last argument of the
 * handlers in this package fixes which branch they take.
 */
package app.navigation.video

import app.about.AboutRoute
import app.ads.support.viewModelScreen
import app.game.navigation.GamePlayerRoute
import app.ui.GameViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.common.SimpleScreenContent
import app.remoteconfig.RemoteConfigHelper
import app.downloads.DownloadsRoute
import app.favorites.FavoritesRoute
import app.flow.mapping.HomeViewModel
import app.help.HelpRoute
import app.history.HistoryRoute
import app.home.HomeRoute
import app.intro.IntroContent
import app.intro.IntroRoute
import app.library.LibraryContent
import app.library.LibraryRoute
import app.navigation.actions.ScreenActions
import app.navigation.shared.CallbackWrapper
import app.navigation.shared.DestinationAction
import app.navigation.shared.DestinationContent
import app.main.AppViewModel
import app.tracking.AnalyticsViewModel
import app.premium.PremiumRoute
import paywall.PaywallDestination
import routes.PaywallRoute
import app.profile.ProfileEditRoute
import app.profile.ProfileRoute
import app.search.SearchContent
import app.search.SearchRoute
import app.settings.SettingsRoute
import app.sounds.BelviRixContent
import app.sounds.BelviRixRoute
import app.videos.VideoTypeRoute
import app.videos.VideosContent
import app.videos.VideosRoute
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope

/**
 * Registers all destinations on the graph builder passed to invoke. Each follows one sequence:
 * build the content, then register it as a composable destination of its route.
 */
class NavGraphSetup(
    val optionsRepo: AppViewModel,
    val playerRepo: AnalyticsViewModel,
    val homeViewModel: HomeViewModel,
    val onShowSnackBar: Function3<Any?, Any?, Any?, Any?>,
    val remoteConfig: RemoteConfigHelper,
    val showDialogAction: (String, Boolean, Any?) -> Unit,
    val trailerAction: (Any?) -> Unit,
    val navController: NavHostController,
    val languageState: MutableState<Boolean?>,
    val premiumState: MutableState<Boolean?>,
    val adState: MutableState<Boolean>,
    val analyticsTracker: CoroutineScope,
    val preferences: DrawerState,
    val searchAction: (Any?) -> Unit,
    val isTablet: Boolean,
    val filterState: MutableState<Boolean?>,
    val sortState: MutableState<Boolean?>,
    val onRetry: (Any?) -> Unit,
    val onClose: (Any?) -> Unit,
    val downloadState: MutableState<Boolean>
) : Function1<Any?, Any?> {

    /**
     * Each call creates a fresh set of handler and content objects and adds every destination to
     * the given builder.
     */
    override fun invoke(any: Any?): Any? {
        // Any argument other than a NavGraphBuilder fails this cast.
        val navGraphBuilder = any as NavGraphBuilder

        val homeCallbacks = SplashAdFlow(
            remoteConfig, showDialogAction, trailerAction, navController,
            homeViewModel, languageState, premiumState, adState
        )
        val homeContent = DestinationContent(optionsRepo, playerRepo, homeCallbacks, 1)
        // The typed composable registers the destination under the HomeRoute class, and its lambda
        // passes the NavBackStackEntry on to Content.
        navGraphBuilder.composable<HomeRoute> { homeContent.Content(it) }

        val introAction = DestinationAction(navController, remoteConfig, premiumState, 5)
        val introContent = IntroContent(optionsRepo, introAction, 0)
        navGraphBuilder.composable<IntroRoute> { introContent.Content(it) }

        val libraryMessage = MessageAction(analyticsTracker, preferences, 2)
        // Index 6 opens SettingsRoute.
        val openSettings = NavActionHandler(navController, 6)
        val libraryActions = ScreenActions(navController, searchAction, showDialogAction, premiumState, homeViewModel, 1)
        // Indexes 7 and 8 both navigate home, so the library gets two home callbacks that behave
        // the same.
        val libraryHomeFirst = NavActionHandler(navController, 7)
        val libraryHomeSecond = NavActionHandler(navController, 8)
        // Index 9 opens DownloadsRoute.
        val openDownloads = NavActionHandler(navController, 9)
        val libraryContent = LibraryContent(
            homeViewModel, optionsRepo, libraryMessage, openSettings,
            libraryActions, libraryHomeFirst, libraryHomeSecond, openDownloads
        )
        navGraphBuilder.composable<LibraryRoute> { libraryContent.Content(it) }

        val searchCallbacks = SearchScreenCallbacks(
            navController, isTablet, remoteConfig, showDialogAction,
            premiumState, filterState, sortState
        )
        val searchActions = ScreenActions(showDialogAction, premiumState, remoteConfig, optionsRepo, homeViewModel, 2)
        // Index 10 navigates home.
        val searchHome = NavActionHandler(navController, 10)
        val searchContent = SearchContent(homeViewModel, optionsRepo, searchCallbacks, onShowSnackBar, searchActions, searchHome)
        navGraphBuilder.composable<SearchRoute> { searchContent.Content(it) }

        val soundsMessage = MessageAction(analyticsTracker, preferences, 4)
        // Index 1 takes the sound path: the click argument must be a Sound, and users who are not
        // premium see the BelviRixScreen dialog first.
        val soundClick = VideoSoundClickHandler(navController, showDialogAction, premiumState, 1)
        // Index 11 has no case of its own and falls to else, which navigates home.
        val soundsHome = NavActionHandler(navController, 11)
        val soundsContent = BelviRixContent(optionsRepo, soundsMessage, soundClick, soundsHome)
        navGraphBuilder.composable<BelviRixRoute> { soundsContent.Content(it) }

        val settingsAction = GatedNavAction(showDialogAction, navController, 1)
        val settingsCallback = SoundPlayerCallbacks(navController, 6)
        val settingsContent = DestinationContent(settingsAction, onShowSnackBar, settingsCallback, 8)
        navGraphBuilder.composable<SettingsRoute> { settingsContent.Content(it) }

        val videosMessage = MessageAction(analyticsTracker, preferences, 0)
        // Index 0 takes the video-type path: the click argument must be a String, which becomes
        // the VideoTypeRoute argument.
        val videoTypeClick = VideoSoundClickHandler(navController, showDialogAction, premiumState, 0)
        // IndexedVideoTypeHandler behaves the same for index 0 and 1, so this screen and the
        // video-type screen open the player identically.
        val videosPlayerClick = IndexedVideoTypeHandler(navController, 0)
        // Index 0 navigates home.
        val videosHome = NavActionHandler(navController, 0)
        val videosContent = VideosContent(optionsRepo, videosMessage, videoTypeClick, videosPlayerClick, videosHome)
        navGraphBuilder.composable<VideosRoute> { videosContent.Content(it) }

        // Index 0 pops the back stack for premium users and otherwise shows the TypeVideoScreen
        // dialog.
        val videoTypeBack = ScreenOpenHandler(navController, showDialogAction, premiumState, 0)
        val videoTypePlayerClick = IndexedVideoTypeHandler(navController, 1)
        val videoTypeContent = DestinationContent(optionsRepo, videoTypeBack, videoTypePlayerClick, 3)
        navGraphBuilder.composable<VideoTypeRoute> { videoTypeContent.Content(it) }

        // Video player destination with an index and a type argument
        val playerBack = NavActionHandler(navController, 1)
        val retryCallback = CallbackWrapper(3, onRetry)
        val closeCallback = CallbackWrapper(4, onClose)
        // Both arguments are declared non-nullable, one Int and one String, and their names must
        // match the placeholders in the route string below.
        val indexArgument = navArgument("video_player_index") {
            nullable = false
            type = NavType.IntType
        }
        val typeArgument = navArgument("video_player_type") {
            nullable = false
            type = NavType.StringType
        }
        val playerContent = DestinationContent(playerBack, closeCallback, retryCallback, 4)
        // The only destination with a string route; its two arguments fill the query.
        navGraphBuilder.composable(
            "video_player_route?video_player_type={video_player_type}&video_player_index={video_player_index}",
            listOf(indexArgument, typeArgument),
        ) { playerContent.Content(it) }

        val favoritesMessage = MessageAction(analyticsTracker, preferences, 1)
        // A null premiumState counts as not premium, so those users go through searchAction too.
        val favoritesSearch = { onEarnedReward: (Any?) -> Any? ->
            // Premium users get the reward at once; others watch the rewarded ad first.
            if (premiumState.value == true) onEarnedReward(true) else searchAction { earned: Any? -> onEarnedReward(earned) }
        }
        // Index 2 navigates home.
        val favoritesHome = NavActionHandler(navController, 2)
        val favoritesCallback = SoundPlayerCallbacks(navController, 0)
        val favoritesContent = SearchContent(
            optionsRepo, favoritesMessage, onShowSnackBar, favoritesSearch, favoritesHome, favoritesCallback
        )
        navGraphBuilder.composable<FavoritesRoute> { favoritesContent.Content(it) }

        // Index 3 pops the back stack.
        val aboutBack = NavActionHandler(navController, 3)
        val aboutContent = DestinationContent(optionsRepo, aboutBack, onShowSnackBar, 7)
        navGraphBuilder.composable<AboutRoute> { aboutContent.Content(it) }

        val profileMessage = MessageAction(analyticsTracker, preferences, 3)
        val profileCallbacks = GameAdFlow(
            navController, remoteConfig, searchAction, showDialogAction, premiumState, downloadState
        )
        val profileContent = DestinationContent(profileMessage, profileCallbacks, optionsRepo, 9)
        navGraphBuilder.composable<ProfileRoute> { profileContent.Content(it) }
        // The viewModel factory lambda creates GameViewModel with a SavedStateHandle from
        // createSavedStateHandle, scoped to this back stack entry; the trailing lambda pops the
        // back stack.
        navGraphBuilder.composable<GamePlayerRoute> { viewModelScreen(viewModel { GameViewModel(createSavedStateHandle()) }) { navController.popBackStack() } }

        val profileEditAction = GatedNavAction(showDialogAction, navController, 0)
        val profileEditContent = SimpleScreenContent(profileEditAction, 2)
        navGraphBuilder.composable<ProfileEditRoute> { profileEditContent.Content(it) }

        // Index 4 pops the back stack.
        val helpBack = NavActionHandler(navController, 4)
        val helpContent = SimpleScreenContent(helpBack, 1)
        navGraphBuilder.composable<HelpRoute> { helpContent.Content(it) }

        // Index 5 pops the back stack.
        val premiumBack = NavActionHandler(navController, 5)
        // This handler reads adState rather than premiumState: true opens billing directly, and
        // false shows the BillingScreen dialog first.
        val openBilling = ScreenOpenHandler(navController, showDialogAction, adState, 1)
        val premiumContent = DestinationContent(optionsRepo, premiumBack, openBilling, 5)
        navGraphBuilder.composable<PremiumRoute> { premiumContent.Content(it) }
        // The billing destination that BillingNavigation opens.
        navGraphBuilder.composable<PaywallRoute> { PaywallDestination(navController) }

        val downloadsAction = RewardGate(searchAction, homeViewModel, navController)
        val downloadsCallback = ViewModelNavCallback(homeViewModel, navController, 0)
        val downloadsContent = DestinationContent(optionsRepo, downloadsAction, downloadsCallback, 2)
        navGraphBuilder.composable<DownloadsRoute> { downloadsContent.Content(it) }

        val historyCallback = ViewModelNavCallback(homeViewModel, navController, 1)
        val historyAction = RewardGate(homeViewModel, onRetry, navController)
        val historyContent = IntroContent(historyCallback, historyAction, 1)
        navGraphBuilder.composable<HistoryRoute> { historyContent.Content(it) }
        // Returns Unit once all destinations are added, as every handler in these files does.
        return Unit
    }

}
