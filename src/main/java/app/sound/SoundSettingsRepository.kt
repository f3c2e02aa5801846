package app.sound

import app.content.model.Sound
import app.dao.SoundDao
import app.dao.loadSound
import app.dao.observeAll
import app.datastore.PreferencesDataSource
import app.network2.NetworkDataSource
import app.util3.toSoundItem
import entity.SoundEntity
import util.Logs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext

/**
 * The sound-repository role of the merged SoundRepository.kt, which stays out of the build.
 * AppComponent builds it empty and then sets all four parts.
 */
class SoundSettingsRepository {
    lateinit var dao: Any
    lateinit var dataSource: NetworkDataSource
    lateinit var stateHolder: PreferencesDataSource
    lateinit var dispatcher: CoroutineDispatcher

    /** Every stored sound, locked when the user data lists its id. */
    fun getAllSounds(): Flow<List<Sound>> =
        combine((dao as SoundDao).observeAll(), stateHolder.settings) { entities, userData ->
            entities.map { it.toSoundItem().copy(isLocked = it.id in userData.lockedIds) }
        }

    /**
     * Stores the sounds the network lists and drops the stored ones it no longer lists. An empty
     * list (also what a failed fetch gives) is success and changes nothing; an error is false.
     */
    suspend fun sync(): Boolean {
        try {
            val networkSounds = dataSource.fetchSounds()
            if (networkSounds.isEmpty()) return true
            (dao as SoundDao).upsertAll(networkSounds.map { SoundEntity(false, it.id, it.name, it.audioUrl, it.imageUrl, it.play) })
            val remoteIds = networkSounds.map { it.id }
            (dao as SoundDao).deleteAll((dao as SoundDao).getAllIds().filter { it !in remoteIds })
            return true
        } catch (e: Exception) {
            Logs.log("sync: ", e.message, "DefaultSoundRepository")
            return false
        }
    }

    /** Marks the sound [id] as earned. */
    suspend fun markUnlocked(id: String) = withContext(dispatcher) { loadSound(dao as SoundDao, id) }

    /** Adds the sound [id] to the favorites, or takes it out. */
    suspend fun setFavorite(id: String, favorite: Boolean) = withContext(dispatcher) { stateHolder.updateFavoritedId(id, favorite) }
}
