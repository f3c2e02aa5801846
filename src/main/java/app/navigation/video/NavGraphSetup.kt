package app.navigation.video

import app.about.AboutRoute
import app.common.SimpleScreenContent
import app.config.RemoteConfig
import app.data.options.OptionsRepository
import app.data.player.PlayerRepository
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
import app.ui2.MultiActionLambda
import app.premium.PremiumRoute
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
import e3.C_2
import e3.E_2
import e3.O_2
import E9.B_2
import R.n0_2
import U.a0_2

/**
 * Registers all destinations on the graph builder passed to invoke. Each follows one sequence:
 * build the content, wrap it with c0.b_2, look up the f3.i_2 navigator from the provider, create
 * the destination, clear i through m, then add it with d.
 */
class NavGraphSetup(
    val optionsRepo: OptionsRepository,
    val playerRepo: PlayerRepository,
    val homeViewModel: HomeViewModel,
    val onShowSnackBar: S9.f_2,
    val remoteConfig: RemoteConfig,
    val showDialogAction: S9.f_2,
    val trailerAction: S9.c_2,
    val navController: E_2,
    val languageState: a0_2,
    val premiumState: a0_2,
    val adState: a0_2,
    val analyticsTracker: ja.c_2,
    val preferences: n0_2,
    val searchAction: S9.c_2,
    val isTablet: Boolean,
    val filterState: a0_2,
    val sortState: a0_2,
    val onRetry: S9.c_2,
    val onClose: S9.c_2,
    val downloadState: a0_2
) : S9.c_2 {

    override fun invoke(any: Any?): Any {
        // Any argument other than a C_2 fails this cast.
        val navGraphBuilder = any as C_2
        val provider = navGraphBuilder.g

        val homeCallbacks = HomeScreenCallbacks(
            remoteConfig, showDialogAction, trailerAction, navController,
            homeViewModel, languageState, premiumState, adState
        )
        // The trailing number differs for each DestinationContent here: 1 home, 8 settings, 3
        // video type, 4 player, 5 premium, 7 about, 9 profile, 2 downloads.
        val homeContent = DestinationContent(optionsRepo, playerRepo, homeCallbacks, 1)
        val homeLambda = c0.b_2(-1254982588, homeContent, true)
        // The same f3.i_2 navigator type is looked up for every destination.
        val homeNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val homeDestination = f3.j_2(homeNavigator, HomeRoute::class, homeLambda)
        // Every destination clears the same five fields before d is called; a new destination
        // should follow the same steps.
        homeDestination.i = null
        homeDestination.j = null
        homeDestination.k = null
        homeDestination.l = null
        homeDestination.m = null
        navGraphBuilder.d(homeDestination)

        val introAction = DestinationAction(navController, remoteConfig, premiumState, 5)
        val introContent = IntroContent(optionsRepo, introAction, 0)
        val introLambda = c0.b_2(994363586, introContent, true)
        val introNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val introDestination = f3.j_2(introNavigator, IntroRoute::class, introLambda)
        introDestination.i = null
        introDestination.j = null
        introDestination.k = null
        introDestination.l = null
        introDestination.m = null
        navGraphBuilder.d(introDestination)

        // MessageAction cases are distinct per screen: 2 library, 4 top sounds, 0 videos, 1
        // favorites, 3 profile.
        val libraryMessage = MessageAction(analyticsTracker, preferences, 2)
        // NavActionHandler cases: 6 opens settings, 7 and 8 both call navigateHome, 9 opens
        // downloads.
        val openSettings = NavActionHandler(navController, 6)
        val libraryActions = ScreenActions(navController, searchAction, showDialogAction, premiumState, homeViewModel, 1)
        val libraryHomeFirst = NavActionHandler(navController, 7)
        val libraryHomeSecond = NavActionHandler(navController, 8)
        val openDownloads = NavActionHandler(navController, 9)
        val libraryContent = LibraryContent(
            homeViewModel, optionsRepo, libraryMessage, openSettings,
            libraryActions, libraryHomeFirst, libraryHomeSecond, openDownloads
        )
        val libraryLambda = c0.b_2(-608889090, libraryContent, true)
        val libraryNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val libraryDestination = f3.j_2(libraryNavigator, LibraryRoute::class, libraryLambda)
        libraryDestination.i = null
        libraryDestination.j = null
        libraryDestination.k = null
        libraryDestination.l = null
        libraryDestination.m = null
        navGraphBuilder.d(libraryDestination)

        val searchCallbacks = SearchScreenCallbacks(
            navController, isTablet, remoteConfig, showDialogAction,
            premiumState, filterState, sortState
        )
        // Case 2 of ScreenActions takes a different argument set from the case 1 used for the
        // library.
        val searchActions = ScreenActions(showDialogAction, premiumState, remoteConfig, optionsRepo, homeViewModel, 2)
        val searchHome = NavActionHandler(navController, 10)
        val searchContent = SearchContent(homeViewModel, optionsRepo, searchCallbacks, onShowSnackBar, searchActions, searchHome)
        val searchLambda = c0.b_2(1391917376, searchContent, true)
        val searchNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val searchDestination = f3.j_2(searchNavigator, SearchRoute::class, searchLambda)
        searchDestination.i = null
        searchDestination.j = null
        searchDestination.k = null
        searchDestination.l = null
        searchDestination.m = null
        navGraphBuilder.d(searchDestination)

        val soundsMessage = MessageAction(analyticsTracker, preferences, 4)
        // Case 1 opens a Sound, gated by premiumState.
        val soundClick = VideoSoundClickHandler(navController, showDialogAction, premiumState, 1)
        // 11 has no case of its own in NavActionHandler, so it falls to the default and calls
        // navigateHome.
        val soundsHome = NavActionHandler(navController, 11)
        val soundsContent = BelviRixContent(optionsRepo, soundsMessage, soundClick, soundsHome)
        val soundsLambda = c0.b_2(1716771315, soundsContent, true)
        val soundsNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val soundsDestination = f3.j_2(soundsNavigator, BelviRixRoute::class, soundsLambda)
        soundsDestination.i = null
        soundsDestination.j = null
        soundsDestination.k = null
        soundsDestination.l = null
        soundsDestination.m = null
        navGraphBuilder.d(soundsDestination)

        // GatedNavAction case 1 here; case 0 is used for profile edit.
        val settingsAction = GatedNavAction(showDialogAction, navController, 1)
        val settingsCallback = NavCallback(navController, 6)
        val settingsContent = DestinationContent(settingsAction, onShowSnackBar, settingsCallback, 8)
        val settingsLambda = c0.b_2(1013575385, settingsContent, true)
        val settingsNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val settingsDestination = f3.j_2(settingsNavigator, SettingsRoute::class, settingsLambda)
        settingsDestination.i = null
        settingsDestination.j = null
        settingsDestination.k = null
        settingsDestination.l = null
        settingsDestination.m = null
        navGraphBuilder.d(settingsDestination)

        val videosMessage = MessageAction(analyticsTracker, preferences, 0)
        // Case 0 takes a String video type, unlike case 1 on the top sounds screen.
        val videoTypeClick = VideoSoundClickHandler(navController, showDialogAction, premiumState, 0)
        // Cases 0 and 1 of IndexedVideoTypeHandler behave identically; both open the player.
        val videosPlayerClick = IndexedVideoTypeHandler(navController, 0)
        val videosHome = NavActionHandler(navController, 0)
        val videosContent = VideosContent(optionsRepo, videosMessage, videoTypeClick, videosPlayerClick, videosHome)
        val videosLambda = c0.b_2(2116047235, videosContent, true)
        val videosNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val videosDestination = f3.j_2(videosNavigator, VideosRoute::class, videosLambda)
        videosDestination.i = null
        videosDestination.j = null
        videosDestination.k = null
        videosDestination.l = null
        videosDestination.m = null
        navGraphBuilder.d(videosDestination)

        // Case 0 calls n() on navController when premium and otherwise shows the TypeVideoScreen
        // dialog.
        val videoTypeBack = ScreenOpenHandler(navController, showDialogAction, premiumState, 0)
        val videoTypePlayerClick = IndexedVideoTypeHandler(navController, 1)
        val videoTypeContent = DestinationContent(optionsRepo, videoTypeBack, videoTypePlayerClick, 3)
        val videoTypeLambda = c0.b_2(890946850, videoTypeContent, true)
        val videoTypeNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val videoTypeDestination = f3.j_2(videoTypeNavigator, VideoTypeRoute::class, videoTypeLambda)
        videoTypeDestination.i = null
        videoTypeDestination.j = null
        videoTypeDestination.k = null
        videoTypeDestination.l = null
        videoTypeDestination.m = null
        navGraphBuilder.d(videoTypeDestination)

        // Video player destination with an index and a type argument
        val playerBack = NavActionHandler(navController, 1)
        val retryCallback = CallbackWrapper(3, onRetry)
        val closeCallback = CallbackWrapper(4, onClose)
        val indexArgumentBuilder = e3.i_2().a
        indexArgumentBuilder.b = false
        indexArgumentBuilder.a = O_2.b
        val indexType = indexArgumentBuilder.a
        val stringType = O_2.n
        // stringType is used only when the builder's type is null; it was set to O_2.b just above,
        // so the index keeps O_2.b.
        val resolvedIndexType = indexType ?: stringType
        val indexArgument = e3.h_2(resolvedIndexType, indexArgumentBuilder.b, indexArgumentBuilder.c)
        // These names become the keys in d in the loop below.
        val namedIndexArgument = e3.f_2("video_player_index", indexArgument)
        val typeArgumentBuilder = e3.i_2().a
        typeArgumentBuilder.b = false
        typeArgumentBuilder.a = stringType
        val typeType = typeArgumentBuilder.a
        // Same fallback, but the type argument was already set to stringType, so both paths give
        // O_2.n.
        val resolvedTypeType = typeType ?: stringType
        val typeArgument = e3.h_2(resolvedTypeType, typeArgumentBuilder.b, typeArgumentBuilder.c)
        val namedArguments = arrayOf(namedIndexArgument, e3.f_2("video_player_type", typeArgument))
        val argumentList = F9.m_2.R(namedArguments)
        val playerContent = DestinationContent(playerBack, closeCallback, retryCallback, 4)
        val playerLambda = c0.b_2(-591859533, playerContent, true)
        val playerNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        // Created without a route class, unlike every other destination; its two arguments are put
        // into d below.
        val playerDestination = f3.j_2(playerNavigator, playerLambda)
        // Each argument is stored in d under its name before the destination is added.
        for (namedArgument in argumentList as List<e3.f_2>) {
            val name = namedArgument.a
            val argument = namedArgument.b
            playerDestination.d.put(name, argument)
        }
        playerDestination.i = null
        playerDestination.j = null
        playerDestination.k = null
        playerDestination.l = null
        playerDestination.m = null
        navGraphBuilder.d(playerDestination)

        val favoritesMessage = MessageAction(analyticsTracker, preferences, 1)
        val favoritesSearch = MultiActionLambda(11, searchAction, premiumState)
        val favoritesHome = NavActionHandler(navController, 2)
        val favoritesCallback = NavCallback(navController, 0)
        // SearchContent is reused for favorites with a different argument list than the search
        // screen's.
        val favoritesContent = SearchContent(
            optionsRepo, favoritesMessage, onShowSnackBar, favoritesSearch, favoritesHome, favoritesCallback
        )
        val favoritesLambda = c0.b_2(-316494315, favoritesContent, true)
        val favoritesNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val favoritesDestination = f3.j_2(favoritesNavigator, FavoritesRoute::class, favoritesLambda)
        favoritesDestination.i = null
        favoritesDestination.j = null
        favoritesDestination.k = null
        favoritesDestination.l = null
        favoritesDestination.m = null
        navGraphBuilder.d(favoritesDestination)

        val aboutBack = NavActionHandler(navController, 3)
        val aboutContent = DestinationContent(optionsRepo, aboutBack, onShowSnackBar, 7)
        val aboutLambda = c0.b_2(-1108843543, aboutContent, true)
        val aboutNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val aboutDestination = f3.j_2(aboutNavigator, AboutRoute::class, aboutLambda)
        aboutDestination.i = null
        aboutDestination.j = null
        aboutDestination.k = null
        aboutDestination.l = null
        aboutDestination.m = null
        navGraphBuilder.d(aboutDestination)

        val profileMessage = MessageAction(analyticsTracker, preferences, 3)
        val profileCallbacks = ProfileScreenCallbacks(
            navController, remoteConfig, searchAction, showDialogAction, premiumState, downloadState
        )
        val profileContent = DestinationContent(profileMessage, profileCallbacks, optionsRepo, 9)
        val profileLambda = c0.b_2(-630606241, profileContent, true)
        val profileNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val profileDestination = f3.j_2(profileNavigator, ProfileRoute::class, profileLambda)
        profileDestination.i = null
        profileDestination.j = null
        profileDestination.k = null
        profileDestination.l = null
        profileDestination.m = null
        navGraphBuilder.d(profileDestination)

        val profileEditAction = GatedNavAction(showDialogAction, navController, 0)
        // SimpleScreenContent case 2 here, case 1 for help.
        val profileEditContent = SimpleScreenContent(profileEditAction, 2)
        val profileEditLambda = c0.b_2(1749180445, profileEditContent, true)
        val profileEditNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val profileEditDestination = f3.j_2(profileEditNavigator, ProfileEditRoute::class, profileEditLambda)
        profileEditDestination.i = null
        profileEditDestination.j = null
        profileEditDestination.k = null
        profileEditDestination.l = null
        profileEditDestination.m = null
        navGraphBuilder.d(profileEditDestination)

        val helpBack = NavActionHandler(navController, 4)
        val helpContent = SimpleScreenContent(helpBack, 1)
        val helpLambda = c0.b_2(-1595496277, helpContent, true)
        val helpNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val helpDestination = f3.j_2(helpNavigator, HelpRoute::class, helpLambda)
        helpDestination.i = null
        helpDestination.j = null
        helpDestination.k = null
        helpDestination.l = null
        helpDestination.m = null
        navGraphBuilder.d(helpDestination)

        val premiumBack = NavActionHandler(navController, 5)
        // Billing is gated on adState, not premiumState, and ScreenOpenHandler casts it with as
        // Boolean, so adState must hold a non-null Boolean.
        val openBilling = ScreenOpenHandler(navController, showDialogAction, adState, 1)
        val premiumContent = DestinationContent(optionsRepo, premiumBack, openBilling, 5)
        val premiumLambda = c0.b_2(1161374254, premiumContent, true)
        val premiumNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val premiumDestination = f3.j_2(premiumNavigator, PremiumRoute::class, premiumLambda)
        premiumDestination.i = null
        premiumDestination.j = null
        premiumDestination.k = null
        premiumDestination.l = null
        premiumDestination.m = null
        navGraphBuilder.d(premiumDestination)

        val downloadsAction = ViewModelNavAction(searchAction, homeViewModel, navController)
        // ViewModelNavCallback case 0 for downloads, case 1 for history.
        val downloadsCallback = ViewModelNavCallback(homeViewModel, navController, 0)
        val downloadsContent = DestinationContent(optionsRepo, downloadsAction, downloadsCallback, 2)
        val downloadsLambda = c0.b_2(1942381016, downloadsContent, true)
        val downloadsNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val downloadsDestination = f3.j_2(downloadsNavigator, DownloadsRoute::class, downloadsLambda)
        downloadsDestination.i = null
        downloadsDestination.j = null
        downloadsDestination.k = null
        downloadsDestination.l = null
        downloadsDestination.m = null
        navGraphBuilder.d(downloadsDestination)

        val historyCallback = ViewModelNavCallback(homeViewModel, navController, 1)
        // Arguments differ from the downloads ViewModelNavAction: homeViewModel and onRetry here,
        // searchAction and homeViewModel there; navController is last in both.
        val historyAction = ViewModelNavAction(homeViewModel, onRetry, navController)
        // IntroContent is reused with case 1; the intro screen uses case 0.
        val historyContent = IntroContent(historyCallback, historyAction, 1)
        val historyLambda = c0.b_2(-2094655766, historyContent, true)
        val historyNavigator = provider.b(Ja.l.y(f3.i_2::class.java)) as f3.i_2
        val historyDestination = f3.j_2(historyNavigator, HistoryRoute::class, historyLambda)
        historyDestination.i = null
        historyDestination.j = null
        historyDestination.k = null
        historyDestination.l = null
        historyDestination.m = null
        navGraphBuilder.d(historyDestination)
        // Returns B_2.a once all destinations are added, as every handler in these files does.
        return B_2.a
    }

}
