/*
 * Shows the user's favorite sounds as a grid, with a select mode for removing several at once.
 * favoriteSoundRoute reads two state flows from SoundListViewModel and hands the values, along
 * with the view model's methods as callbacks, to favoriteSoundContent, which holds only UI-local
 * state for the dialog and select mode. Checking a card calls selectSound, and the Remove button
 * opens a confirm dialog whose Yes action calls removeFromFavorites and leaves select mode.
 * Messages in uiState appear as a snackbar and are then reported back as shown. A bottom banner
 * appears only in portrait when the favoritesState flag is not true.
 */
@file:JvmName("FavoriteSoundScreenKt")

package app.favorites

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ads.banner.AdBanner
import app.ads.banner.AdPosition
import app.ads.banner.rememberAdView
import app.ads.support.trackScreen
import app.navigation.video.AppNavigator
import app.navigation.video.SoundPlayerCallbacks
import app.ui.theme.AccentColor
import app.content.model.Sound
import com.calbedor.airhornsound.R
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Renders one SoundItemCard per sound and reports each checkbox change through onCheckedChange
 * with the sound id and the new checked value.
 */
@Composable
fun soundList(
    modifier: Modifier = Modifier,
    sounds: List<Sound>,
    selectedIds: Set<String>,
    listener: SoundPlayerCallbacks,
    isEnabled: Boolean,
    onCheckedChange: (String, Boolean) -> Unit
) {
    // Adaptive makes as many columns of at least 160dp as fit, with a minimum of one. For example,
    // a 360dp width gives 2 columns of 180dp each, since no horizontal spacing is set.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(160.dp),
        modifier = modifier,
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // A card shows as selected when its id is in selectedIds. Every card shares isEnabled,
        // which the caller sets to select mode.
        items(sounds) { sound ->
            SoundItemCard(
                modifier = Modifier.fillMaxWidth(),
                listener = listener,
                sound = sound,
                selected = sound.id in selectedIds,
                onSelectionChanged = onCheckedChange,
                enabled = isEnabled,
            )
        }
    }
}

/**
 * The default view model is scoped to LocalContext.current cast to ViewModelStoreOwner, so the
 * host context must implement it or the cast throws.
 */
@Composable
fun favoriteSoundRoute(
    viewModel: SoundListViewModel = viewModel(LocalContext.current as ViewModelStoreOwner),
    navController: AppNavigator,
    onShowSnackBar: suspend (String, String?) -> Boolean,
    listener: SoundPlayerCallbacks,
) {
    // Both flows are collected here, so any new emission recomposes the content with fresh values.
    val uiState by viewModel.uiState.collectAsState()
    val showSnackBarMessage by viewModel.favoritesState.collectAsState()

    // Method references bind to this viewModel instance, and each forwards straight to it.
    val onSelectionChanged = viewModel::selectSound
    val onClearSelection = viewModel::clearSelection
    val onRemoveFromFavorites = viewModel::removeFromFavorites
    val onSnackBarMessageShown = viewModel::snackBarMessageShown
    favoriteSoundContent(
        navController = navController,
        uiState = uiState,
        listener = listener,
        selectSound = onSelectionChanged,
        clearSelection = onClearSelection,
        removeFromFavorite = onRemoveFromFavorites,
        onShowSnackBar = onShowSnackBar,
        onSnackBarMessageShown = onSnackBarMessageShown,
        showSnackBarMessage = showSnackBarMessage,
    )
}

/**
 * Stateless with respect to data: sounds, selection and messages come from uiState, and every
 * change goes out through the callbacks.
 */
@Composable
fun favoriteSoundContent(
    navController: AppNavigator,
    uiState: FavoriteSoundUiState,
    listener: SoundPlayerCallbacks,
    selectSound: (String, Boolean) -> Unit,
    clearSelection: () -> Unit,
    removeFromFavorite: () -> Unit,
    onShowSnackBar: suspend (String, String?) -> Boolean,
    onSnackBarMessageShown: () -> Unit,
    showSnackBarMessage: Boolean? = false,
) {
    // Dialog visibility is local and is lost on leaving composition.
    var showRemoveDialog by remember { mutableStateOf(false) }
    // The MutableState object itself is passed to ConditionalActionCoroutine below, while
    // selectMode reads and writes that same object through delegation.
    val selectModeState = remember { mutableStateOf(false) }
    var selectMode by selectModeState
    val context = LocalContext.current
    // Re-evaluated whenever the configuration changes, so rotating the screen shows or hides the
    // banner.
    val isPortrait = LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // The ad view is remembered with a bottom position and the same flag that gates the banner
    // further down.
    val adView = rememberAdView("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdPosition.BOTTOM, showSnackBarMessage)

    // Leaving select mode drops the current selection
    LaunchedEffect(selectMode, ConditionalActionCoroutine(clearSelection, selectModeState, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the message text, so the effect restarts only when the text changes.
    uiState.userMessage?.let {
        LaunchedEffect(it) {
            // onShowSnackBar suspends, so onSnackBarMessageShown runs only after it returns. If
            // the effect is cancelled first, the message is not marked as shown.
            onShowSnackBar(it, null)
            onSnackBarMessageShown()
        }
    }

    // The column stacks the top bar, the list area and the optional banner, all inset by the
    // system bars.
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // The checkbox is offered only when there is at least one sound to select.
        selectModeButton(
            navController = navController,
            enabled = uiState.sounds.isNotEmpty(),
            selected = selectMode,
            onSelectChange = { selectMode = it },
        )
        // Weight 1f lets the list area take whatever height the top bar and banner leave.
        Box(modifier = Modifier.weight(1f)) {
            if (uiState.sounds.isEmpty()) {
                emptyFavorites()
            } else {
                // Cards are enabled only while select mode is on, so checkboxes act only in that
                // mode.
                soundList(
                    modifier = Modifier,
                    sounds = uiState.sounds,
                    selectedIds = uiState.selectedIds,
                    listener = listener,
                    isEnabled = selectMode,
                    onCheckedChange = { id, checked -> selectSound(id, checked) },
                )
            }
            // The Remove button is drawn over the grid inside the same Box rather than below it.
            if (selectMode && uiState.shouldShowRemoveButton) {
                Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The spacer takes all free height, pushing the button to the bottom edge,
                    // 30dp above it.
                    Spacer(Modifier.weight(1f))
                    Button(
                        onClick = { showRemoveDialog = true },
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 30.dp)
                            .align(Alignment.CenterHorizontally),
                        colors = ButtonDefaults.buttonColors(containerColor = AccentColor),
                    ) {
                        Text("Remove")
                    }
                }
            }
        }
        // The banner is hidden for a premium user (the flag) and in landscape. A null flag counts
        // as not premium.
        if (showSnackBarMessage != true && isPortrait) {
            AdBanner(Modifier.background(Color.White, RectangleShape), adView)
        }
    }

    // Dismissing or cancelling only closes the dialog. Yes also removes the selection and sets
    // selectMode to false, which changes the key of the LaunchedEffect above.
    if (showRemoveDialog) {
        showConfirmDialog(
            onDismissRequest = { showRemoveDialog = false },
            onCancelClick = { showRemoveDialog = false },
            onYesClick = {
                removeFromFavorite()
                showRemoveDialog = false
                selectMode = false
            },
        )
    }
    trackScreen("FavoriteSoundScreen")
}

/**
 * The top app bar has a back arrow that pops the navigator's back stack and a checkbox that
 * switches select mode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun selectModeButton(
    modifier: Modifier = Modifier,
    navController: AppNavigator,
    enabled: Boolean,
    selected: Boolean,
    onSelectChange: (Boolean) -> Unit,
) {
    TopAppBar(
        title = { Text("Favorites") },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (enabled) {
                // The new checked value goes to the caller, which stores it as selectMode.
                Checkbox(
                    checked = selected,
                    onCheckedChange = { newState -> onSelectChange(newState) },
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Blue),
    )
}

/**
 * The placeholder shown when there are no favorite sounds: an image, a title and the hint line.
 */
@Composable
fun emptyFavorites(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = R.drawable.img_no_favorite),
            contentDescription = null,
        )
        Text(
            text = "No favorites yet",
            modifier = Modifier.padding(top = 16.dp),
            color = AccentColor,
            style = MaterialTheme.typography.titleLarge,
        )
        addToFavoritesHint()
    }
}

@Composable
fun addToFavoritesHint(modifier: Modifier = Modifier) {
    // The "[icon]" text is the alternate text for the inline slot keyed "favoriteIcon".
    val text = buildAnnotatedString {
        append("Click button ")
        appendInlineContent("favoriteIcon", "[icon]")
        append(" to add sound to your favorite")
    }
    // The map key must equal the id given to appendInlineContent, or no icon is drawn. Sizes in sp
    // make the 30 by 30 slot scale with the user's font size.
    val inlineContent = mapOf(
        "favoriteIcon" to InlineTextContent(
            Placeholder(
                width = 30.sp,
                height = 30.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center,
            )
        ) {
            Icon(Icons.Filled.Favorite, contentDescription = null)
        }
    )
    Text(
        text = text,
        modifier = modifier,
        color = AccentColor,
        textAlign = TextAlign.Center,
        inlineContent = inlineContent,
        style = MaterialTheme.typography.titleMedium,
    )
}
