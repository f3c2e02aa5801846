package app.ui2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class UnlockResultCollector(private val viewModel: SoundViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleUnlockState(value)
    }

    private suspend fun handleUnlockState(isUnlocked: Boolean) {
        if (!isUnlocked) return
        // The ad flag is read only once an unlock arrives, and only its current first value
        // counts.
        val adWatched = viewModel.adWatchedFlow.first()
        if (!adWatched) viewModel.config.unlockAd()
        val item = viewModel.soundInfoFlow.first() ?: return
        if (item.isEarned) return
        // Example: with 25 credits, 35 is saved. An already earned item adds nothing.
        val credit = viewModel.credits.state.value + 10
        viewModel.config.saveRank(credit)
        viewModel.soundRepository.markUnlocked(item.id)
    }
}
