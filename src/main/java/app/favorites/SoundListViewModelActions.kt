package app.favorites

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The favorites screen's actions on [SoundListViewModel]: searchState holds the ticked ids, errorState the message. */
fun SoundListViewModel.selectSound(id: String, selected: Boolean) {
    searchState.value = if (selected) searchState.value + id else searchState.value - id
}

fun SoundListViewModel.clearSelection() {
    searchState.value = emptySet()
}

fun SoundListViewModel.removeFromFavorites() {
    val selected = searchState.value
    viewModelScope.launch { RemoveFavoritesCoroutine(selected, source, errorState) }
}

fun SoundListViewModel.snackBarMessageShown() {
    errorState.value = null
}
