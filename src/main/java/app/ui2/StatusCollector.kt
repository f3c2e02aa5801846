package app.ui2

import kotlinx.coroutines.CoroutineScope

class StatusCollector(private val viewModel: SoundViewModel) {
    suspend fun collectStatus(scope: CoroutineScope) {
        // Suspends for as long as statusFlow keeps emitting. The scope argument is not read here.
        viewModel.vibrationModeFlow.collect(PlaybackStateCollector(viewModel, 2))
    }
}
