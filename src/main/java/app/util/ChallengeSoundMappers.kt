package app.util

import app.content.model.ChallengeSound
import app.content.model.LockedSound
import app.content.model.ProgressSound
import app.content.model.UnlockType
import app.content.model.UnlockedSound
import entity.ChallengeSoundEntity

/** The stored challenge sound as the screens show it; its lock string picks the lock type. */
fun ChallengeSoundEntity.toSoundItem(): ChallengeSound =
    ChallengeSound(id, name, lockType.toUnlockType(), imageUrl, audioUrl)

fun List<ChallengeSoundEntity>.toSoundList(): List<ChallengeSound> = map { it.toSoundItem() }

/** "coin" is unlocked with coins, "ads" by watching ads; anything else ("free") is open. */
private fun String.toUnlockType(): UnlockType = when (this) {
    "coin" -> LockedSound
    "ads" -> ProgressSound
    else -> UnlockedSound
}
