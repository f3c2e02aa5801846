package mapping

import app.content.model.Sound
import app.util3.toSoundItem
import entity.SoundEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits each list of stored sounds from [source] as the screens' sounds. Kind 3, the only one
 * the program builds (top sounds and favourites), maps every entity with toSoundItem.
 */
class EntityListFlow(
    @JvmField val source: Flow<List<SoundEntity>>,
    @JvmField val kind: Int,
) : Flow<List<Sound>> {
    override suspend fun collect(collector: FlowCollector<List<Sound>>) {
        when (kind) {
            3 -> source.collect { entities -> collector.emit(entities.map { it.toSoundItem() }) }
            else -> throw IllegalArgumentException("No mapping for kind $kind")
        }
    }
}
