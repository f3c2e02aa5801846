package app.sound

import app.content.model.Sound
import app.dao.SoundDao
import app.dao.loadSound
import app.dao.observeAll
import app.datastore.PreferencesDataSource
import app.network2.NetworkDataSource
import app.util3.toSoundItem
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

    /** Marks the sound [id] as earned. */
    suspend fun markUnlocked(id: String) = withContext(dispatcher) { loadSound(dao as SoundDao, id) }
}
