package app.ui2

import app.ads.ui.SoundUiState
import app.belvirix.BelviRixSuccess
import app.content.model.Sound
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits each value of [source], reshaped by [kind]. Only the kinds the program builds are here:
 * 1 wraps a sound list as a successful [Result] and 2 turns a [Result] into the [SoundUiState] the
 * sounds screen shows (the failure's message as its user message), for SettingsViewModel; 4 gives
 * the top sounds as the Top Sounds screen's loaded state.
 */
class CollectingFlow(
    @JvmField val source: Flow<*>,
    @JvmField val kind: Int,
) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                1 -> collector.emit(Result.success(value as List<Sound>))
                2 -> {
                    val result = value as Result<List<Sound>>
                    collector.emit(SoundUiState(result.getOrDefault(emptyList()), result.exceptionOrNull()?.message))
                }
                4 -> collector.emit(BelviRixSuccess(value as List<Sound>))
                else -> throw IllegalArgumentException("No mapping for kind $kind")
            }
        }
    }
}
