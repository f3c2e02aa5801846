/*
 * Builds preferences from message through copy with isSpotlightTutorialShown set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setSpotlightTutorialShown(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isSpotlightTutorialShown = enabled
    }
}
