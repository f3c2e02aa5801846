package app.sounds

import app.content.model.ChallengeSound
import app.dao.ChallengeDao
import app.dao.loadChallenge
import app.preferences.PreferencesStore
import app.repository.CompositeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/** The names the For You callers give ForYouViewModel's parts: the coins are kept in the preferences store. */
val ForYouViewModel.soundsRepository: PreferencesStore get() = config

/** The user message (ActionDispatcher2 and MultiActionLambda name it so). */
val ForYouViewModel.pendingState: MutableStateFlow<String?> get() = pendingAction
val ForYouViewModel.toastMessage: MutableStateFlow<String?> get() = pendingAction

/** The coins the user holds. */
val PreferencesStore.coins: Flow<Int> get() = stateHolder.settings.map { it.totalCoin }

suspend fun PreferencesStore.updateCoins(newBalance: Int) = saveRank(newBalance)

/** Unlocks the challenge sound [id] for good: its stored lock becomes "free". */
suspend fun CompositeRepository.preload(id: String) = withContext(dispatcher) { loadChallenge(dao as ChallengeDao, id) }

/** The unlock that a watched rewarded ad pays for: no coins are spent. */
fun ChallengeSoundUnlockTask(viewModel: ForYouViewModel, challengeSound: ChallengeSound): suspend CoroutineScope.() -> Unit = {
    viewModel.preloadSound(challengeSound)
    viewModel.pendingState.value = "You have unlocked a sound"
}
