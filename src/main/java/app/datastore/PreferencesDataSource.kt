package app.datastore

import android.util.Log
import androidx.datastore.core.DataStore
import app.content.model.UserData
import app.flow.mapping.MappedFlowCollector
import app.userprefs.UserPreferences
import calvalin.clearLockedIds
import calvalin.resetFirstRun
import calvalin.setAllContentUnlocked
import calvalin.setLevelUpdate
import calvalin.setPremiumUser
import calvalin.setReviewAppNeeded
import calvalin.setShouldNotShowDialogAgain
import calvalin.setSpecialGiftShown
import calvalin.setSpotlightTutorialShown
import calvalin.setVibrationEnabled
import calvalin.updateFavoritedId
import calvalin.updateLockedId
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The user preferences: reads the DataStore as UserData (MappedFlowCollector kind 19) and writes
 * it through the calvalin transforms. A failed write is logged and dropped.
 */
class PreferencesDataSource(private val dataStore: DataStore<UserPreferences>) {
    @Suppress("UNCHECKED_CAST")
    val settings: Flow<UserData> =
        flow<Any?> { dataStore.data.collect(MappedFlowCollector(this, 19)) } as Flow<UserData>

    suspend fun resetFirstRun() = update { resetFirstRun(it) }

    suspend fun setPremiumUser(enabled: Boolean) = update { setPremiumUser(it, enabled) }

    suspend fun setReviewAppNeeded(enabled: Boolean) = update { setReviewAppNeeded(it, enabled) }

    suspend fun setLevelUpdate(level: Int) = update { setLevelUpdate(it, level) }

    suspend fun setShouldNotShowDialogAgain(enabled: Boolean) = update { setShouldNotShowDialogAgain(it, enabled) }

    suspend fun setVibrationEnabled(enabled: Boolean) = update { setVibrationEnabled(it, enabled) }

    /** Adds [id] to the favorites, or takes it out. */
    suspend fun updateFavoritedId(id: String, favorited: Boolean) = update { updateFavoritedId(it, favorited, id) }

    /** Locks the sound [id] (the sound sync locks a sample of new sounds), or unlocks it. */
    suspend fun setSoundState(id: String, locked: Boolean) = update { updateLockedId(it, locked, id) }

    /** The unlock-all gift: the gift seen, all content unlocked, no sound locked. */
    suspend fun setSpecialGiftShown(enabled: Boolean) = update { setSpecialGiftShown(it, enabled) }

    suspend fun setAllContentUnlocked(enabled: Boolean) = update { setAllContentUnlocked(it, enabled) }

    suspend fun clearLockedIds() = update { clearLockedIds(it) }

    /** The sound player's spotlight tutorial has been seen. */
    suspend fun setSpotlightTutorialShown(enabled: Boolean) = update { setSpotlightTutorialShown(it, enabled) }

    private suspend fun update(transform: (UserPreferences) -> UserPreferences) {
        try {
            dataStore.updateData { transform(it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }
}
