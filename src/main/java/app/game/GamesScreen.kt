/*
 * Lists the games that EntryListViewModel publishes, each under its category heading, and hands a
 * tapped game to the ad flow together with a running count. The view model belongs to the
 * context's store owner rather than to the navigation entry, so both the list and the counter
 * outlive this screen's composition. The screen itself only reads the state and bumps the counter.
 */
package app.game

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ads.support.trackScreen
import app.entries.EntryListViewModel
import app.grouping.EmptyResult
import app.grouping.GroupedResult
import app.navigation.video.GameAdFlow
import com.calbedor.airhornsound.R

/**
 * The games list: the stored games by category. A game opens through [gameAdFlow] with the number
 * of games opened before it in this session, which decides its ad.
 */
@Composable
fun GamesScreen(gameAdFlow: GameAdFlow, modifier: Modifier) {
    // Casting the context to ViewModelStoreOwner takes the view model from that owner's store, so
    // gameViews keeps counting across visits to this tab.
    val viewModel: EntryListViewModel = viewModel(LocalContext.current as ViewModelStoreOwner)
    val games = viewModel.games.collectAsState().value
    Column(modifier.fillMaxSize()) {
        Text(stringResource(R.string.games_title), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        // EmptyResult gets a message. A value that is neither EmptyResult nor GroupedResult draws
        // only the title.
        if (games == EmptyResult) Text(stringResource(R.string.no_games), Modifier.padding(16.dp))
        if (games is GroupedResult) {
            LazyColumn(contentPadding = PaddingValues(16.dp)) {
                // Each map entry becomes a header item followed by its games, in the map's
                // iteration order.
                games.groups.forEach { (category, list) ->
                    item { Text(category, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleMedium) }
                    items(list) { game ->
                        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { gameAdFlow(game, viewModel.gameViews++) }) {
                            Text(game.name, Modifier.padding(16.dp))
                        }
                    }
                }
            }
        }
    }
    // Records the screen under the name "GameScreen", not the function's own name.
    trackScreen("GameScreen")
}
