/*
 * When enabled, maps key to itself in favoritedIds, otherwise removes it; adding twice leaves one
 * entry.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun updateFavoritedId(
    message: UserPreferences,
    enabled: Boolean,
    key: String
): UserPreferences {
    return message.copy {
        if (enabled) {
            favoritedIds[key] = key
        } else {
            favoritedIds.remove(key)
        }
    }
}
