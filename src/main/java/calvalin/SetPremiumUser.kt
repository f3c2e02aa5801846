/*
 * Builds preferences from message through copy with isPremiumUser set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setPremiumUser(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isPremiumUser = enabled
    }
}
