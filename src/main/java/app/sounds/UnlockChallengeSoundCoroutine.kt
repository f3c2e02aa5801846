/*
 * Spends 30 coins to unlock a sound, so 45 coins becomes 15; with fewer than 30 coins, only a
 * shortage message is set.
 */
package app.sounds

import androidx.lifecycle.viewModelScope
import app.content.model.ChallengeSound
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun ForYouViewModel.unlockChallengeSound(challengeSound: ChallengeSound) {
    val balance = soundsRepository.coins.first()

    if (balance < 30) {
        pendingState.value = "You don't have enough coin"
        return
    }

    soundsRepository.updateCoins(newBalance = balance - 30)

    // This is not awaited, so the success message is set before preloading finishes.
    viewModelScope.launch { preloadSound(challengeSound) }

    pendingState.value = "You have unlocked a sound"
}
