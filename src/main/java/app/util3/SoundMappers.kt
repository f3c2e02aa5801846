package app.util3

import app.content.model.Sound
import entity.SoundEntity

/**
 * A stored sound as the screens show it, at the given rank. Locks come from the user preferences
 * and are applied by the repositories, so a mapped sound starts unlocked.
 */
fun SoundEntity.toSoundItem(rank: Int = 0): Sound =
    Sound(id, name, play, rank, isEarned, imageUrl, audioUrl, false)
