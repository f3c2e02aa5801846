/*
 * Builds preferences from message through copy with isFirstRun always set to false.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun resetFirstRun(message: UserPreferences): UserPreferences {
    return message.copy {
        isFirstRun = false
    }
}
