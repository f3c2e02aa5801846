package app.sounds

import app.content.model.ChallengeSound
import app.content.model.LockedSound
import app.content.model.ProgressSound
import app.content.model.UnlockedSound
import kotlin.coroutines.Continuation

private fun buildUiState(
    challenges: List<ChallengeSound>,
    userMessage: String?,
    previewPaywall: Boolean,
): ChallengeSoundUiState {
    // In paywall preview, locked and in-progress sounds are shown as unlocked
    val displayedChallenges = if (previewPaywall) {
        // Other lock types pass through unchanged. map builds a new list, so the input list is
        // left untouched.
        challenges.map { it.copy(lockType = if (it.lockType is LockedSound || it.lockType is ProgressSound) UnlockedSound else it.lockType) }
    } else {
        challenges
    }

    return ChallengeSoundUiState(
        challengeSounds = displayedChallenges,
        userMessage = userMessage,
    )
}

/** combine's step for the For You state; the arguments are those of the compiled suspend lambda. */
class BuildUiStateCoroutine(arity: Int, completion: Continuation<*>?) :
    suspend (List<ChallengeSound>, String?, Boolean) -> ChallengeSoundUiState {
    override suspend fun invoke(challenges: List<ChallengeSound>, userMessage: String?, previewPaywall: Boolean) =
        buildUiState(challenges, userMessage, previewPaywall)
}
