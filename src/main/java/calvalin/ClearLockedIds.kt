/*
 * Builds preferences from message through copy with every lockedIds entry cleared.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun clearLockedIds(message: UserPreferences): UserPreferences {
    return message.copy {
        lockedIds.clear()
    }
}
