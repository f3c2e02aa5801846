/*
 * Builds preferences from message through copy with isAppReviewed set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setAppReviewed(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isAppReviewed = enabled
    }
}
