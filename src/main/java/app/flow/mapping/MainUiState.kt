package app.flow.mapping

import app.content.model.UserData

/** What MainActivity shows: nothing while the user data loads, then the main screen. */
sealed interface MainUiState

object LoadingState : MainUiState

data class SuccessState(val userData: UserData) : MainUiState
