/*
 * Immutable screen state: the sounds to display and an optional user message.
 */
package app.sounds

import app.content.model.ChallengeSound

data class ChallengeSoundUiState(
    val challengeSounds: List<ChallengeSound>,
    val userMessage: String?,
)
