package app.repository

import app.content.model.ChallengeSound
import app.content.model.Video
import app.dao.ChallengeDao
import app.dao.VideoDao
import app.dao.observeAll
import app.network2.NetworkDataSource
import app.util.toSoundList
import data.SyncRepository
import entity.ChallengeSoundEntity
import entity.VideoEntity
import util.Logs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A content repository over one DAO and the network source. AppComponent builds it with tag 21
 * over soundDao (the challenge sounds) and tag 22 over recordDao (the videos).
 */
class CompositeRepository(
    val dao: Any,
    val dataSource: NetworkDataSource,
    val dispatcher: CoroutineDispatcher,
    val tag: Int,
) : SyncRepository {
    /** The stored challenge sounds, again each time the table changes. */
    fun observeItems(): Flow<List<ChallengeSound>> = (dao as ChallengeDao).observeAll().map { it.toSoundList() }

    /** The challenge sounds, as the For You screen names them. */
    fun favoritesFlow(): Flow<List<ChallengeSound>> = observeItems()

    /** The stored videos, again each time the table changes. */
    fun observeStatus(): Flow<List<Video>> = (dao as VideoDao).observeAll().map { entities ->
        entities.map { Video(it.id, it.name, it.type, it.isLocked, it.videoUrl, it.thumbnailUrl) }
    }

    /** The videos of the type [id]. */
    fun observe(id: String): Flow<List<Video>> = observeStatus().map { videos -> videos.filter { it.type == id } }

    /**
     * Stores the challenge sounds (tag 21) or the videos (tag 22) the network lists and drops the
     * stored ones it no longer lists: a stored challenge sound stays as it is, with the user's
     * unlock, and a stored video takes the listed values. An empty list (also what a failed fetch
     * gives) is success and changes nothing; an error is false.
     */
    override suspend fun sync(): Boolean {
        try {
            if (tag == 21) {
                val items = dataSource.fetchChallenges()
                if (items.isEmpty()) return true
                val dao = dao as ChallengeDao
                dao.removeChallenges(items.map { ChallengeSoundEntity(it.id, it.name, it.lockType, it.imageUrl, it.audioUrl) })
                val ids = items.map { it.id }
                dao.deleteChallenges(dao.getAllIds().filter { it !in ids })
            } else {
                val items = dataSource.fetchVideos()
                if (items.isEmpty()) return true
                val dao = dao as VideoDao
                dao.removeVideos(items.map { VideoEntity(it.id, it.name, it.type, it.videoUrl, it.thumbnailUrl, it.isLocked) })
                val ids = items.map { it.id }
                dao.deleteVideos(dao.getAllIds().filter { it !in ids })
            }
            return true
        } catch (e: Exception) {
            Logs.log("sync: ", e.message, "CompositeRepository")
            return false
        }
    }
}
