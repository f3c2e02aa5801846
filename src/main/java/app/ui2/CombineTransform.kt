package app.ui2

import app.content.model.ChallengeSound
import app.content.model.UnlockedSound
import app.content.model.Video
import kotlin.coroutines.Continuation

/**
 * The two-flow combine step that HomeViewModel builds with kind 1: true when a sound or a video
 * is still locked. `arity` and `continuation` are the lambda's own, kept as given.
 */
class CombineTransform(
    @JvmField val arity: Int,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? =
        (first as List<ChallengeSound>).any { it.lockType != UnlockedSound } || (second as List<Video>).any { it.isLocked }
}
