/*
 * Builds preferences from message through copy with isVibrationEnabled set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setVibrationEnabled(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isVibrationEnabled = enabled
    }
}
