package app.content.model

/** How a challenge sound stands: still locked, being earned, or open to play. */
sealed interface UnlockType

object LockedSound : UnlockType

object ProgressSound : UnlockType

object UnlockedSound : UnlockType
