/*
 * Builds preferences from message through copy with isSpecialGiftShown set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setSpecialGiftShown(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isSpecialGiftShown = enabled
    }
}
