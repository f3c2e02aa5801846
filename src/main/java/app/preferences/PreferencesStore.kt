package app.preferences

import app.datastore.PreferencesDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The user-preferences store the view models get: the data source and the dispatcher to write on. */
class PreferencesStore(
    @JvmField val stateHolder: PreferencesDataSource,
    @JvmField val dispatcher: CoroutineDispatcher,
) {
    /** Records that the sound player's unlock asked for the ad flag (SettingsFlow kind 2). */
    suspend fun unlockAd() = withContext(dispatcher) { stateHolder.setReviewAppNeeded(true) }

    /** Stores the coins the user holds. */
    suspend fun saveRank(rank: Int) = withContext(dispatcher) { stateHolder.setLevelUpdate(rank) }

    /** The "don't show this dialog again" box of the notification-permission dialog. */
    suspend fun updateNotificationEnabled(value: Boolean) = stateHolder.setShouldNotShowDialogAgain(value)
}
