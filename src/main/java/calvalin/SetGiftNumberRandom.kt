/*
 * Builds preferences through copy with giftNumberRandom set to level, unchecked.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setGiftNumberRandom(message: UserPreferences, level: Int): UserPreferences {
    return message.copy {
        giftNumberRandom = level
    }
}
