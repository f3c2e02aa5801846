/*
 * Asks the repository to preload the given sound by its id.
 */
package app.sounds

import app.content.model.ChallengeSound

suspend fun ForYouViewModel.preloadSound(sound: ChallengeSound) {
    repository.preload(sound.id)
}
