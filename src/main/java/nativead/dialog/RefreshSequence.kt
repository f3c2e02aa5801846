package nativead.dialog

/**
 * Runs the host's animation, then its reload, one after the other.
 */
suspend fun RefreshSequence(host: RefreshHost) {
    host.animation.play()

    // The reload begins only after play returns.
    host.loader.load()
}
