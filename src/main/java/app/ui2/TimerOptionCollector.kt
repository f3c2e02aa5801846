package app.ui2

import kotlinx.coroutines.CoroutineScope

class TimerOptionCollector(private val viewModel: SoundViewModel) {
    suspend fun collectTimerOption(scope: CoroutineScope) {
        // Suspends for as long as timerOptionFlow keeps emitting. The scope argument is not read here.
        viewModel.timerOptionFlow.collect(PlaybackStateCollector(viewModel, 2))
    }
}
