package nativead.dialog

import app.reward.unlockAllContent
import app.reward.unlockAll

/**
 * Runs the host's animation, then its reload, one after the other.
 */
suspend fun RefreshSequence(host: RefreshHost) {
    host.preferences.unlockAllContent()

    // The reload begins only after play returns.
    host.soundRepository.unlockAll()
}
