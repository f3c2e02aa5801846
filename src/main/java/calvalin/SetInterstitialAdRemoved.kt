/*
 * Builds preferences from message through copy with isInterstitialAdRemoved set to enabled.
 */
package calvalin

import app.userprefs.UserPreferences
import userprefs.copy

fun setInterstitialAdRemoved(message: UserPreferences, enabled: Boolean): UserPreferences {
    return message.copy {
        isInterstitialAdRemoved = enabled
    }
}
