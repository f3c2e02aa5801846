package app.repository

import app.content.model.ChallengeSound
import app.content.model.Video
import app.dao.ChallengeDao
import app.dao.VideoDao
import app.dao.observeAll
import app.network2.NetworkDataSource
import app.util.toSoundList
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
) {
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
}
