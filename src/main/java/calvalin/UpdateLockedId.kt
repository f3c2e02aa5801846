/*
 * When enabled, maps key to itself in lockedIds, otherwise drops it; clearLockedIds empties all
 * entries.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun updateLockedId(
    message: UserPreferences,
    enabled: Boolean,
    key: String
): UserPreferences {
    return message.copy {
        if (enabled) {
            lockedIds[key] = key
        } else {
            lockedIds.remove(key)
        }
    }
}
