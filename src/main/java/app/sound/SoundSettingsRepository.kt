package app.sound

import app.content.model.Sound
import app.dao.SoundDao
import app.dao.markSoundEarned
import app.dao.observeAll
import app.datastore.PreferencesDataSource
import app.network2.NetworkDataSource
import app.util3.toSoundItem
import entity.SoundEntity
import util.Logs
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.random.Random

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
     * Stores the sounds the network lists, locks a sample of them and drops the stored ones it no
     * longer lists. An empty list (also what a failed fetch gives) is success and changes nothing;
     * an error is false.
     */
    suspend fun sync(): Boolean {
        try {
            val networkSounds = dataSource.fetchSounds()
            if (networkSounds.isEmpty()) return true
            (dao as SoundDao).upsertAll(networkSounds.map { SoundEntity(false, it.id, it.name, it.audioUrl, it.imageUrl, it.play) })
            val remoteIds = networkSounds.map { it.id }
            // The left-out syncFromNetwork's rule, whose PreferenceFlagFlow kinds 0 and 1 read what
            // MappedFlowCollector's kinds 17 and 18 read: unless all sounds are unlocked or a sound
            // is locked already, a sample of the sounds past the 20th is locked. The unlock-all
            // gift's isAllContentUnlocked ends the rule too.
            val userData = stateHolder.settings.first()
            if (!userData.isAllSoundUnlocked && !userData.isAllContentUnlocked && userData.lockedIds.isEmpty() && remoteIds.size > 20) {
                for (id in sampleList(remoteIds)) stateHolder.setSoundState(id, true)
            }
            (dao as SoundDao).deleteAll((dao as SoundDao).getAllIds().filter { it !in remoteIds })
            return true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Logs.log("sync: ", e.message, "DefaultSoundRepository")
            return false
        }
    }

    /** Marks the sound [id] as earned. */
    suspend fun markEarned(id: String) = withContext(dispatcher) { markSoundEarned(dao as SoundDao, id) }

    /** Adds the sound [id] to the favorites, or takes it out. */
    suspend fun setFavorite(id: String, favorite: Boolean) = withContext(dispatcher) { stateHolder.updateFavoritedId(id, favorite) }
}

// Moved from the companion of the left-out SoundRepository.kt, whose syncFromNetwork calls it too.
// Skips the first 20 ids, keeps at most the last 80 and returns a random tenth (at least one)
fun sampleList(list: List<String>): List<String> {
    // For example, 150 ids leave 130, trimmed to 80, giving 8. 25 ids leave 5, and 0.5
    // truncates to 0, so 1 is returned. With 20 or fewer ids, the result is empty.
    var candidates = list.drop(20)
    if (candidates.size > 80) {
        candidates = candidates.takeLast(80)
    }
    val shuffled = candidates.shuffled(Random)
    val sampleSize = (shuffled.size * 0.1).toInt()
    return shuffled.take(if (sampleSize < 1) 1 else sampleSize)
}
