package app.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import app.game.navigation.GamePlayerRoute

/** The game player's game: the page [url] of its GamePlayerRoute. */
class GameViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val url: String = savedStateHandle.toRoute<GamePlayerRoute>().gameUrl
}
