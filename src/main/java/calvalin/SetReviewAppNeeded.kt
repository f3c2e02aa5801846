/*
 * Builds preferences from message through copy with isReviewAppNeeded set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setReviewAppNeeded(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isReviewAppNeeded = enabled
    }
}
