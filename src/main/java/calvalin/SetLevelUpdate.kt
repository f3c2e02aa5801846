/*
 * Builds preferences through copy, storing the level argument in totalCoin.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setLevelUpdate(message: UserPreferences, level: Int): UserPreferences {
    return message.copy {
        totalCoin = level
    }
}
