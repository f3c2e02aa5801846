/*
 * Builds preferences from message through copy with isAllContentUnlocked set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setAllContentUnlocked(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isAllContentUnlocked = enabled
    }
}
