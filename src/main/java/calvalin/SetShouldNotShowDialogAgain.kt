/*
 * Builds preferences from message through copy with shouldNotShowDialogAgain set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setShouldNotShowDialogAgain(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        shouldNotShowDialogAgain = enabled
    }
}
