/*
 * Writes the notification-enabled preference on the store's own dispatcher, suspending until the
 * update returns.
 */
package app.ui2

import app.ringtone.RingtoneViewModel
import kotlinx.coroutines.withContext

suspend fun RingtoneViewModel.updateSetting(value: Boolean) {
    val store = this.preferencesStore
    withContext(store.dispatcher) {
        store.updateNotificationEnabled(value)
    }
}
